/*
 * Keeps the list of training courses: a 15-column table whose rows mirror into a detail panel on
 * the Cursos page and whose row numbers are referenced by other tables. Every edit goes through
 * on_update, which pushes course changes into the actions rows that use the course, keeps each id
 * column in step with its description column, and then calls after_update. after_update renumbers
 * the non-empty rows from 1 and rewrites every reference held by the registered client tables.
 * Client tables register with addClient, and a registered client can block deleting a course it
 * still uses.
 */
package fme;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

class CBTabela_Cursos extends CBTabela {
	/**
	 * Cursos page that owns the table, scroll pane and detail widgets; if it is null, the
	 * constructor skips initialize and started stays unset.
	 */
	Frame_Cursos P;
	
	public String getPagina() { return "Cursos"; }
	
	public SteppedComboBox cboEntidades = null;

	/**
	 * One registered client: the column in the client table that holds course numbers, the combo
	 * that lists courses there, and the text added to the message that blocks a delete (null means
	 * that client never blocks one).
	 */
	class TagBoxMsg {
		private final String tag;
		private final String msg;
		private final JComboBox cbo;
		TagBoxMsg(String tag, JComboBox cbo, String msg) {
			this.tag = tag;
			this.cbo = cbo;
			this.msg = msg;
		}
	}
	
	/**
	 * Client tables keyed by table, so registering the same table again replaces its entry.
	 */
	Map<CBTabela, TagBoxMsg> client = new HashMap<CBTabela, TagBoxMsg>();
	/**
	 * Row currently shown in the detail panel; -1 when the panel is cleared.
	 */
	int detalhe = -1;
	/**
	 * Maximum length in characters of the description text, checked in validar.
	 */
	int limite = 9000;

	CBTabela_Cursos() { 
		P = (Frame_Cursos)fmeApp.Paginas.getPage("Cursos");
		if (P==null) return; 
		initialize(); 
	}

	//Table columns defined here
	void initialize() {

		tag = "Cursos";
		cols = new CHTabColModel[15];

		cols[0] = new CHTabColModel("n_ordem","Nº",true,false,true,null);
		cols[1] = new CHTabColModel("design","Designação",true,true,true,null);
		cols[2] = new CHTabColModel("nivel","Nível",true,true,true,null);
		cols[3] = new CHTabColModel("n_horas","Nº Total<br>de Horas do<br>Curso/Ação - Laboral",true,true,false,CFLib.VLD_VALOR_0);
		cols[4] = new CHTabColModel("n_horas_pos","Nº Total<br>de Horas do<br>Curso/Ação - Pós-Laboral",true,true,false,CFLib.VLD_VALOR_0);
		cols[5] = new CHTabColModel("area_form","Área de Educação e Formação (id)",true,true,false,null);
		cols[6] = new CHTabColModel("area_form_d","Área de Educação e Formação",false,true,true,null);
		cols[7] = new CHTabColModel("texto","Descrição",true,true,false,null);
		cols[8] = new CHTabColModel("nh_sala","Nº Total Horas - Em Sala",true,true,false,CFLib.VLD_VALOR_0);
		cols[9] = new CHTabColModel("nh_pct","Nº Total Horas - PCT",true,true,false,CFLib.VLD_VALOR_0);
		cols[10] = new CHTabColModel("nh_tic","Tecnologias da Informação e Comunicação",true,true,false,CFLib.VLD_VALOR_0);
		cols[11] = new CHTabColModel("nh_samb","Sensibilização Ambiental",true,true,false,CFLib.VLD_VALOR_0);
		cols[12] = new CHTabColModel("nh_tio","Igualdade de Oportunidades",true,true,false,CFLib.VLD_VALOR_0);
		cols[13] = new CHTabColModel("coprom","Entidade<br>Beneficiária (id)",true,true,false,null);
		cols[14] = new CHTabColModel("coprom_d","Entidade<br>Beneficiária",false,true,true,null);
		
		//database
		init_dados(6);
		//startup handlers and UI
		init_handler(P.getJTable_Cursos());
		P.getJTable_Cursos().addKeyListener(new TableKeyListener(this));
		handler.width = P.getJScrollPane_Cursos().getWidth();
		
		// Level choices for column 2; the leading empty string lets a row have no level.
		String[] nivel = {"","1","2","3","4","5","6"};

		//Set initial column widths and combos
		handler.set_col_text(0,0.055,"C");
		handler.set_col_text(1,0.4,null);
		handler.set_col_comboL(2,0.07,"C",nivel,1,0);
		
		handler.set_col_comboS(6,0.21,null,CTabelas.AreasFormacao,1,400);

		// Entity combo for column 14, kept so the combo can be reached from outside this class.
		cboEntidades = handler.set_col_comboS(14,0.24,null,CTabelas.Empresas,1,280);

		//Grouping headers
		ui = new GroupableTableHeaderUI();
		// Header grouping uses its own indexes 0 to 4, not model columns; entries 3 and 4 head the
		// visible area and entity description columns.
		ui.setH(2, P.getJTable_Cursos());
		ui.add_col(0, 0, 1, 2, "Nº");
		ui.add_col(1, 0, 1, 2, "Designação");
		ui.add_col(2, 0, 1, 2, "Nível");
		ui.add_col(3, 0, 1, 2, "<html><center>Área de Educação<br>e Formação</center></html>");
		ui.add_col(4, 0, 1, 2, "<html><center>Entidade<br>Beneficiária</center></html>");
		P.getJTable_Cursos().getTableHeader().setUI(ui);
		
		started = true;
	}
	 
   	//Runs when updating column with name='colname' since column name can change
   	void on_update(String colname, int nRow, String v) {

		//Designação Curso/Nivel/Horas or Entidade Beneficiária changed, update rows in Accoes
		if (colname.matches("nivel|design|coprom_d") || colname.startsWith("n_horas")) {
			// Actions link to a course by its n_ordem, so a row without a number has no actions to
			// update.
			String curso = getColValue("n_ordem",nRow);
			if (curso.length()>0) {
		  		for (int i=0; i<CBData.ListaAccoes.dados.size(); i++) {
					String curso_accao = CBData.ListaAccoes.getColValue("curso",i);
					if (curso_accao.equals(curso)) {
						// Only the actions whose curso matches this row are touched; other changes
						// below are skipped there.
						if (colname.equals("design")) {
							CBData.ListaAccoes.setColValue("curso_d",i,v);
						}
						// Hours are copied only into actions whose same hours column is still
						// blank, so a value already entered there is kept; the action's totals follow.
						if (colname.startsWith("n_horas")
						&& CBData.ListaAccoes.getColValue(colname,i).equals("")) {
							CBData.ListaAccoes.setColValue(colname,i,v);
							CBData.ListaAccoes.on_update(colname,i,v);
						}
						if (colname.equals("nivel")) {
							CBData.ListaAccoes.setColValue("nivel",i,v);
						}
						// The entity is copied and then run through the actions' own on_update so
						// that table can resolve its id column as well.
						if (colname.equals("coprom_d")) {
							CBData.ListaAccoes.setColValue("coprom_d",i,v);		
							CBData.ListaAccoes.on_update("coprom_d",i,v);
						}
						
					}
				}
			}
		}

		// Each pair below keeps id and description in step: a description is looked up by column 1
		// to get the code in column 0, and a code the other way; an empty value clears its
		// partner.
		if (colname.equals("area_form_d")) {
			String area_formacao = "";
			if (v.length()>0) area_formacao =
				CTabelas.AreasFormacao.lookup(1,v,0);
			setColValue("area_form",nRow,area_formacao);
		}

		if (colname.equals("area_form")) {
			String area_formacao_d = "";
			if (v.length()>0) area_formacao_d =
				CTabelas.AreasFormacao.lookup(0,v,1);
			setColValue("area_form_d",nRow,area_formacao_d);
		}

		if (colname.equals("coprom_d")) {
			String coprom = "";
			if (v.length()>0) coprom = 
				CTabelas.Empresas.lookup(1,v,0);
			setColValue("coprom",nRow,coprom);
		}

		if (colname.equals("coprom")) {
			String coprom_d = "";
			if (v.length()>0) coprom_d = 
				CTabelas.Empresas.lookup(0,v,1);
			setColValue("coprom_d",nRow,coprom_d);
		}
		
		// Renumbering and the detail refresh are skipped while the file is being read or the page
		// cleared.
		if (!CBData.reading_xml && !CBData.clear_pg) {
			after_update();
			altera_detalhe(nRow);
		}
	}
	
	public void after_update() {
		// Maps each old course number to its new one; numbers used by clients start mapped to ""
		// so that a reference to a number with no row ends up cleared.
		Map<String,String> alt = new HashMap<String,String>();

		//Build list of current codes in other tabs
		for (Map.Entry<CBTabela, TagBoxMsg> map : client.entrySet()) {
		    CBTabela tab = map.getKey();
		    String tag = map.getValue().tag;
			for (int i=0; i<tab.dados.size(); i++) {
				String v = tab.getColValue(tag,i);
				if (!v.equals("") && !alt.containsKey(v))
					alt.put(v,""); 
			}
		}
		
		//Renumber rows skipping empties
		int j = 1;
		for (int i=0; i<dados.size(); i++) {
			String v = getColValue("n_ordem",i);
			if (alt.containsKey(v) || !isRowEmpty(i)) {
				String w = Integer.toString(j++);
				setColValue("n_ordem",i,w);
				// A row that had no number gets one, but there is no old number to map.
				if (!v.equals("")) alt.put(v,w);  
			} else setColValue("n_ordem",i,"");
		}
		
		//Refresh combobox and update other tabs
		CTabelas.Cursos.refresh();
		for (Map.Entry<CBTabela, TagBoxMsg> map : client.entrySet()) {
		    CBTabela tab = map.getKey();
		    String tag = map.getValue().tag;
			for (int i=0; i<tab.dados.size(); i++) {
				String v = tab.getColValue(tag,i);
				if (!v.equals("")) {
					String w = "";
					if (alt.containsKey(v)) {
						w = alt.get(v);
					}
					// A client value changes only when its mapping differs; it gets the client's
					// on_update so that table can react, and an unknown number becomes "".
					if (! v.equals(w)) {
						tab.setColValue(tag,i,w);
						tab.on_update(tag,i,w);
					}
				}
			}
			CTabelas.Cursos._populateComboBox(map.getValue().cbo,0);
		}
		handler.j.repaint();
    }
	
	void on_current_row() {
		on_row(P.getJTable_Cursos().getSelectedRow());
	}

	//Update detail row
	void on_row(int nRow) {
		P.edit_fields(true);
		// Trace output goes to the console on every row change.
		System.out.println("on_row " + nRow);
		// Reloading is skipped when the row is already shown, so typing in the detail panel is not
		// overwritten; DadosCurso is refreshed either way.
		if (nRow != detalhe)
			altera_detalhe(nRow);
		CBData.DadosCurso.on_update2();
	}
	
	//Update Details
	void altera_detalhe(int nRow) {
		// An index outside the table, such as the -1 used before inserts and deletes, clears the
		// panel instead.
		if (nRow>=0 && nRow < P.getJTable_Cursos().getRowCount()) {
			P.getJTextField_N().setText(getColValue("n_ordem",nRow));
			P.getJTextField_Design().setText(getColValue("design",nRow));

			// The combo is filled with an offset of 1, so each code's list index is shifted by one
			// to match; index 0 is used for an empty value.
			CTabelas.NiveisCursos._populateComboBox(P.getJComboBox_Nivel(),1);
			if (!getColValue("nivel",nRow).equals(""))
				P.getJComboBox_Nivel().setSelectedIndex(CTabelas.NiveisCursos.getIndexFromCode(getColValue("nivel",nRow))+1);
			else P.getJComboBox_Nivel().setSelectedIndex(0);

			CTabelas.AreasFormacao._populateComboBox(P.getJComboBox_AreaForm(),1);
			if (!getColValue("area_form",nRow).equals("")) {
				P.getJComboBox_AreaForm().setSelectedIndex(CTabelas.AreasFormacao.getIndexFromCode(getColValue("area_form",nRow))+1);
			} else P.getJComboBox_AreaForm().setSelectedIndex(0);

			CTabelas.Empresas._populateComboBox(P.getJComboBox_Coprom(),1);
			if (!getColValue("coprom",nRow).equals(""))
				P.getJComboBox_Coprom().setSelectedIndex(CTabelas.Empresas.getIndexFromCode(getColValue("coprom",nRow))+1);
			else P.getJComboBox_Coprom().setSelectedIndex(0);

			// Blank hours stay blank rather than showing a formatted zero; other values are parsed
			// to double and shown in the library's number format.
			String n_horas = getColValue("n_horas",nRow);
			if (n_horas.equals(""))
				P.getJTextField_NHLaboral().setText("");
			else
				P.getJTextField_NHLaboral().setText(_lib.to_format(_lib.to_double(n_horas)));

			String n_horas_pos = getColValue("n_horas_pos",nRow);
			if (n_horas_pos.equals(""))
				P.getJTextField_NHPosLaboral().setText("");
			else
				P.getJTextField_NHPosLaboral().setText(_lib.to_format(_lib.to_double(n_horas_pos)));

			String nh_sala = getColValue("nh_sala",nRow);
			if (nh_sala.equals(""))
				P.getJTextField_EmSala().setText("");
			else
				P.getJTextField_EmSala().setText(_lib.to_format(_lib.to_double(nh_sala)));

			String nh_pct = getColValue("nh_pct",nRow);
			if (nh_pct.equals(""))
				P.getJTextField_PCT().setText("");
			else
				P.getJTextField_PCT().setText(_lib.to_format(_lib.to_double(nh_pct)));

			String nh_tic = getColValue("nh_tic",nRow);
			if (nh_tic.equals(""))
				P.getJTextField_TIC().setText("");
			else
				P.getJTextField_TIC().setText(_lib.to_format(_lib.to_double(nh_tic)));

			String nh_samb = getColValue("nh_samb",nRow);
			if (nh_samb.equals(""))
				P.getJTextField_SensAmb().setText("");
			else
				P.getJTextField_SensAmb().setText(_lib.to_format(_lib.to_double(nh_samb)));

			String nh_tio = getColValue("nh_tio",nRow);
			if (nh_tio.equals(""))
				P.getJTextField_TIO().setText("");
			else
				P.getJTextField_TIO().setText(_lib.to_format(_lib.to_double(nh_tio)));

			P.getJTextArea_Descricao().setText(getColValue("texto",nRow));
		} else {
			P.getJTextField_N().setText("");
			P.getJTextField_Design().setText("");
			P.getJTextField_NHLaboral().setText("");
			P.getJTextField_NHPosLaboral().setText("");
			CTabelas.NiveisCursos._populateComboBox(P.getJComboBox_Nivel());
			P.getJComboBox_Nivel().setSelectedItem("");
			CTabelas.AreasFormacao._populateComboBox(P.getJComboBox_AreaForm());
			P.getJComboBox_AreaForm().setSelectedItem("");
			CTabelas.Empresas._populateComboBox(P.getJComboBox_Coprom());
			P.getJComboBox_Coprom().setSelectedItem("");
			P.getJTextField_EmSala().setText("");
			P.getJTextField_PCT().setText("");
			P.getJTextField_TIC().setText("");
			P.getJTextField_SensAmb().setText("");
			P.getJTextField_TIO().setText("");
			P.getJTextArea_Descricao().setText("");
		}
		// detalhe is set before after_update, so the renumbering runs with the new row recorded.
		detalhe = nRow;
		after_update();
	}

	public void addClient(CBTabela tab, String tag, JComboBox cbo, String msg) {
		client.put(tab,new TagBoxMsg(tag,cbo,msg));
	}

	public void removeClient(CBTabela tab) {
		client.remove(tab);
	}

	/**
	 * The panel is cleared before the base class inserts, then the selected row is loaded; if the
	 * insert fails, the panel stays empty.
	 */
	public boolean on_ins_row() {
		altera_detalhe(-1);
		if (super.on_ins_row()) {
			on_current_row();
			return true;
		}
		return false;
	}

	public boolean on_add_row() {
		altera_detalhe(-1);
		if (super.on_add_row()) {
			on_current_row();
			return true;
		}
		return false;
	}

	public boolean on_del_row() {
		// The number of the selected row is read before any change, so the usage check compares
		// the number clients hold now.
		String w =getColValue("n_ordem",handler.j.getSelectedRow());
		for (Map.Entry<CBTabela, TagBoxMsg> map : client.entrySet()) {
		if (map.getValue().msg!=null) {		    
			    CBTabela tab = map.getKey();
			    String tag = map.getValue().tag;
				for (int i=0; i<tab.dados.size(); i++) {
					String v = tab.getColValue(tag,i);
					// An empty number never matches, so a row without a number can be deleted even
					// if client rows are blank.
					if (!v.equals("") && v.equals(w)) {
						JOptionPane.showMessageDialog(null,"Este Curso está a ser utlizado"+map.getValue().msg+".","Apagar Linha",JOptionPane.ERROR_MESSAGE,null);
						return false;
					}
				}
			}
		}
		altera_detalhe(-1);
		// After a delete, the base class is expected to leave a selection for on_current_row;
		// after_update then renumbers the rows and the client references.
		if (super.on_del_row()) {
			on_current_row();
			return true;
		}
		return false;
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) { 
		String titulo = "Lista de Cursos de Formação Profissional";
		if (err_list==null)
			err_list = new CHValid_Grp(this,titulo);
		// A table that never initialised reports no errors, only the group that was passed in or
		// created.
		if (!started) return err_list; 
		for (int i=0; i<dados.size(); i++) {
			//Check empty mandatory columns
			StringBuffer mask = new StringBuffer("-RRRR-RRRRRRR-R");
			TabError[] e = isIncompletAll(i,mask.toString());
			for (int ii=0; e!=null && ii<e.length; ii++) {
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			}
			if (getColValue("texto",i).length() > limite) {
				// The row in the message counts from 1, so row index 4 is reported as Linha 5.
				err_list.add_msg(new CHValid_Msg("texto","Linha "+(i+1)+": Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres."));
			}
		}
		return err_list; 
	}

	/**
	 * When the area or entity id is written, the matching description element is added after it;
	 * for any other tag nothing extra is written.
	 */
	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("area_form"))
			s += _lib.xml_encode("area_form_d",getColValue("area_form_d",row));
		if (tag.equals("coprom"))
			s += _lib.xml_encode("coprom_d",getColValue("coprom_d",row));
		return s;
	}
}
