/*
 * Keeps the grid of an operation's activities and, for each row, a matched set of four companion
 * objects bound to per-activity tab pages on two tabbed frames (precedents and results). Row add,
 * insert and delete go through the base table first and are then mirrored in the four parallel
 * Vectors, the tabs, the stored indexes and the activity numbers cited by precedents. on_update
 * pushes edited names, dates and code/description pairs to the companions and to the investment
 * table. On XML load, xmlBegin creates a row per Reg element and getHandler routes that row's
 * nested sections to its companions by xml_input_counter, while xmlPrintInternal writes the same
 * four sections; validar checks required cells, dates against the operation dates, and repeated
 * types.
 */
package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_ActLista extends CBTabela
{
	@Override
	public String getPagina() {
		return "ActLista";
	}
	/**
	 * Four parallel lists indexed like dados: entry i holds the description record, precedents
	 * table, results table and result description of activity i+1, so every row change has to
	 * touch all four at the same index.
	 */
	Vector Lista_Descricao = new Vector();
	Vector Lista_ActPrecedentes = new Vector();
	Vector Lista_Resultados = new Vector();
	Vector Lista_DescResult = new Vector();
	Frame_ActLista PAG;
	public SteppedComboBox cboEntidades=null;
	public SteppedComboBox cboTipos=null;
	/**
	 * True unless the global regime_op is 98 or 99; when true, the maintenance cost column gets a
	 * layout and choosing a type copies its description into the activity name; column 1 is built
	 * with the opposite flag and column 10 with the same one.
	 */
	boolean col = !CBData.regime_op.matches("98|99");

	
	/**
	 * When the "ActLista" page isn't registered, returns before initialize, leaving cols, handler
	 * and the companion lists unset.
	 */
	CBTabela_ActLista() // Handler default
	{
		tag="ActLista";
		PAG=(Frame_ActLista)fmeApp.Paginas.getPage("ActLista");
		if (PAG==null)
		{
			return;
		}
		
		initialize();
	}

	CBTabela_ActLista(Frame_ActLista pag)
	{
		tag="ActLista";

		PAG=pag;
		
		initialize();
	}
	
	void initialize()
	{
		force_xml=true;
		started=true;

		// Column positions here are the ones used by the 11-character mask in validar and by
		// getColIndex; the code/description pairs 2/3, 6/7 and 8/9 are kept in step by on_update.
		cols = new CHTabColModel[11];
		cols[0] = new CHTabColModel("n_ordem"  , "Nº da<br>Ativ."                    ,true,false,true ,null);
		cols[1]= new CHTabColModel("activ_d"  ,"Designação da Atividade"             ,true,!col,true,null); 
		cols[2] = new CHTabColModel("tipo_activ" , "Tipo de<br>Atividade(id)"          ,true,false,false,null);
		cols[3] = new CHTabColModel("tipo_activ_d" , "Tipo de Atividade"         		,false,true,true ,null);

		cols[4] = new CHTabColModel("data_ini" , "Data de<br>Início"         			,true,true,true ,CFLib.VLD_DATA);
		cols[5] = new CHTabColModel("data_fim" , "Data de<br>Fim"         				,true,true,true ,CFLib.VLD_DATA);
		cols[6] = new CHTabColModel("prioritaria" , "Atividade<br>Prioritária?(id)"     ,true,false,false,null);
		cols[7] = new CHTabColModel("prioritaria_d" , "Atividade<br>Prioritária?"         ,false,true,true,null);
		cols[8] = new CHTabColModel("coprom" , "Entidade<br>Beneficiária (id)"         	,true,true,false,null);
		cols[9] = new CHTabColModel("coprom_d" , "Entidade<br>Beneficiária"         	,false,true,true,null);
		cols[10] = new CHTabColModel("c_manut" , "Custos de<br>Manutenção"        ,true,true,col,CFLib.VLD_VALOR_0);
		

		init_dados(1);

		init_handler(PAG.getJTable_ActLista());		
		PAG.getJTable_ActLista().addKeyListener(new TableKeyListener(this));

		handler.width = PAG.getJScrollPane_ActLista().getWidth()-20;


		handler.set_col_text(0,0.06,"C");
		handler.set_col_text(1,0.25,null);
		// Kept in cboTipos, which _filter_populate_activs checks before filling a type combo.
		cboTipos = handler.set_col_comboF(3,0.2,null,null  ,1,CBData.regime_op.matches("98|99")? 0:550);
		handler.set_col_text(4,0.1,"C");
		handler.set_col_text(5,0.1,"C");
		handler.set_col_comboS(7,0.09,null,CTabelas.SimNao ,1,55);
		cboEntidades= handler.set_col_comboS(9,0.2,null,CTabelas.Empresas,1,280);
		// Column 10 is laid out only when col is true, matching the flag cols[10] was built with.
		if (col){handler.set_col_text(10,0.1,"R");}

		// A companion set is built for every row init_dados left in dados, so the lists start the
		// same size as the table.
		for (int l=0; l<dados.size(); l++) {adicionar_linha(l);}
	}

	@Override
	public void Clear()
	{
		// Reset so the next XML load starts again at row 0, since xmlBegin increments before use.
		xml_input_counter = -1;

		// Rows are always removed at index 1, each together with its companions and tabs, until
		// only row 0 remains; row 0 keeps its companion set.
		while (dados.size()>1) { del_activ(1); del_row_at(1); }
		super.Clear();
		
		handler.j.revalidate();
		handler.j.repaint();
	}
	
	/**
	 * Creates a tab titled "n+1 - " on both tabbed frames and inserts the four companions at index
	 * n, shifting later entries up; each caller runs it after the row exists in dados. Example:
	 * n=2 on a three-row table puts the new set at index 2 with number 3 and moves the old third
	 * set to index 3.
	 */
	void adicionar_linha(int n)
	{
		Frame_ActPrecedentes_N actT_N=(Frame_ActPrecedentes_N)fmeApp.Paginas.getPage("ActPrecedentes_N");
		Frame_ActPrecedentes actT=actT_N.nova_pagina((n+1) + " - ",n);
		Lista_Descricao.insertElementAt(new CBRegisto_ActDescricao(actT,n+1),n);
		Lista_ActPrecedentes.insertElementAt(new CBTabela_ActPrecedentes(actT,n+1), n);
		actT.getJTextField_Actividade().setEditable(false);

		Frame_ActResultados_N actS_N=(Frame_ActResultados_N)fmeApp.Paginas.getPage("ActResultados_N");
		Frame_ActResultados actS=actS_N.nova_pagina((n+1) + " - ",n);
		Lista_Resultados.insertElementAt(new CBTabela_ActResultados(actS,n+1), n);	
		Lista_DescResult.insertElementAt(new CBRegisto_ActDescResult(actS,n+1), n);

		CBData.Params.on_update("ano_cand");
	}

	@Override
	void on_row(int n) {
		// A negative row (no selection) is ignored.
		if (n<0)
			return;

		// Actualizar Lista de Actividades
		CTabelas.ActPrecedentes.refresh(n);

		// Keeps the grid selection and the tab shown on both tabbed frames on the same index.
		PAG.getJTable_ActLista().getSelectionModel().setSelectionInterval(n, n);
		
		// Seleccionar a mesma pagina
		((Frame_ActPrecedentes_N)fmeApp.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.setSelectedIndex(n);
		((Frame_ActResultados_N)fmeApp.Paginas.getPage("ActResultados_N")).jTabbedPane.setSelectedIndex(n);
	}

	@Override
	boolean on_add_row() {
		// Size is taken before the base add, so n is the index of the appended row.
		int n=dados.size();

		if (!super.on_add_row())
			return false;

		adicionar_linha(n);
		// Every row is renumbered, so the new row gets number size.
		numerar(0);

		on_row(n);

		return true;
	}

	@Override
	boolean on_copy_row() {
		// Copy and move-up are refused, so activity numbers change only through insert and delete.
		return false;
	}

	@Override
	boolean on_ins_row() {
		// Selected row read before the insert; the new activity takes index n, that is number n+1.
		int n = handler.j.getSelectedRow();

		if (!super.on_ins_row(false))
			return false;

		adicionar_linha(n);

		// Example: inserting at row 2 puts the new set at index 2 numbered 3, renumbers the sets
		// from index 3 on to 4 and up, and precedents citing activity 3 or higher now cite one
		// more.
		upd_tab_index(n + 1);
		upd_precedentes(n + 1, 1);
		actualizar();

		on_row(n);

		return true;
	}

	@Override
	boolean on_up_row() {
		return false;
	}

	/**
	 * Removes the four companions at n and the matching tab on both tabbed frames; the row in
	 * dados is removed separately, by the base class in on_del_row and by del_row_at in Clear.
	 */
	void del_activ(int n)
	{
		Lista_Descricao.remove(n);
		Lista_ActPrecedentes.remove(n);
		Lista_Resultados.remove(n);
		Lista_DescResult.remove(n);

		// Remover os separadores correspondentes
		((Frame_ActPrecedentes_N)fmeApp.Paginas.getPage("ActPrecedentes_N")).jTabbedPane.removeTabAt(n);
		((Frame_ActResultados_N)fmeApp.Paginas.getPage("ActResultados_N")).jTabbedPane.removeTabAt(n);	
	}
	@Override
	boolean on_del_row() {
		// Selected row read before the base delete changes the selection.
		int n = handler.j.getSelectedRow();

		if (!super.on_del_row(true))
			return false;

		del_activ(n);

		// If the companion lists fell below df_nlines entries, a set is created for the last row
		// of dados, so a table kept at that line count still has a set for its last row.
		if (Lista_Descricao.size()<df_nlines)
			{adicionar_linha(dados.size()-1);}

		// Row n now holds what was row n+1, so indexes are renumbered from n; precedents use the
		// one-based number n+1. Example: deleting row 1 (activity 2) clears precedents citing 2
		// and turns a citation of 5 into 4.
		upd_tab_index(n);
		upd_precedentes(n + 1, -1);
		actualizar();

		return true;
	}

	@Override
	void numerar(int nCol) 
	{
		// Numbers are always rewritten as 1..size regardless of old values; with 4 rows the column
		// becomes "1","2","3","4".
		int k=1;
		for (int l=0; l<dados.size(); l++) 	{dados.elementAt(l)[nCol]=Integer.toString(k++);}	
	}

	void actualizar()
	{
		numerar(0);
		for (int l=0; l<dados.size(); l++) 	{actualizar(l);}
	}

	void actualizar(int nRow)
	{
		// Tab titles are shortened while tooltips keep the full name: a name over 11 characters
		// keeps its first 8 plus "...", so a 12-character name shows 8 characters and dots, and
		// one of exactly 11 is shown whole.
		String nome=getColValue("activ_d", nRow);

		String small=nome;   
		if (nome.length()>11)
			{small=nome.substring(0,8)+"...";}

		Frame_ActPrecedentes_N actT_N=(Frame_ActPrecedentes_N)fmeApp.Paginas.getPage("ActPrecedentes_N");
		Frame_ActResultados_N actS_N=(Frame_ActResultados_N)fmeApp.Paginas.getPage("ActResultados_N");
		
		// The name is also written into the description record of row nRow and its activity field,
		// which adicionar_linha made read-only.
		Frame_ActPrecedentes actT = ((CBRegisto_ActDescricao)Lista_Descricao.get(nRow)).PAG;
		actT.CBData_ActDescricao.getByName("activ_d").setStringValue(nome);
		actT.getJTextField_Actividade().setText(nome);

		actT_N.jTabbedPane.setToolTipTextAt(nRow, (nRow + 1) + " - " + nome);
		actS_N.jTabbedPane.setToolTipTextAt(nRow, (nRow + 1) + " - " + nome);

		actT_N.jTabbedPane.setTitleAt(nRow, (nRow + 1) + " - " + small);
		actS_N.jTabbedPane.setTitleAt(nRow, (nRow + 1) + " - " + small);
	}

	/**
	 * Same work as actualizar(int) for all rows but without renumbering; on_update calls it after
	 * its own numerar.
	 */
	void upd_tab_labels()
	{
		for (int l=0; l<dados.size(); l++) 
		{
			String _nome=getColValue("activ_d", l);

			String nome=_nome;   
			if (nome.length()>11)
				{nome=_nome.substring(0,8)+"...";}
			
			Frame_ActPrecedentes actT = ((CBRegisto_ActDescricao)Lista_Descricao.get(l)).PAG;
			actT.CBData_ActDescricao.getByName("activ_d").setStringValue(_nome);
			actT.getJTextField_Actividade().setText(_nome);

			Frame_ActPrecedentes_N actT_N=(Frame_ActPrecedentes_N)fmeApp.Paginas.getPage("ActPrecedentes_N");
			actT_N.jTabbedPane.setToolTipTextAt(l, (l + 1) + " - " + _nome);
			actT_N.jTabbedPane.setTitleAt(l, (l + 1) + " - " + nome);

			Frame_ActResultados_N actS_N=(Frame_ActResultados_N)fmeApp.Paginas.getPage("ActResultados_N");
			actS_N.jTabbedPane.setToolTipTextAt(l, (l + 1) + " - " + _nome);
			actS_N.jTabbedPane.setTitleAt(l, (l + 1) + " - " + nome);
		}
	}


	void on_update(String colname,int nRow,String v)
	{
		// Numbers are rewritten first so the n_ordem read below is current.
		numerar(0);

		if (colname.equals("activ_d")) 
		{
			// The activity is matched by its number: each precedents row and QInv row whose
			// activity cell equals n_ordem gets the new name and its own on_update; empty cells
			// are skipped.
			String n_ordem=getColValue("n_ordem", nRow);
			
			for (int x = 0; x < CBData.ActLista.Lista_ActPrecedentes.size(); x++)
			{
				CBTabela_ActPrecedentes act_prec = (CBTabela_ActPrecedentes) CBData.ActLista.Lista_ActPrecedentes.elementAt(x);

				// verificar se existe alguma actividade com actividade relacionada
				for (int j = 0; j < act_prec.dados.size(); j++) 
				{
					String act = act_prec.getColValue("activ",j);
					
					if (act.length()==0)
						continue;

					if (act.equals(n_ordem))
					{
						act_prec.setColValue("activ_d", j, v);
						act_prec.on_update("activ_d", j, v);
					}
				}
			}

			// Update Q_Inv.
			for (int j = 0; j < CBData.QInv.dados.size(); j++) 
			{
				String act = CBData.QInv.getColValue("actividade",j);
				
				if (act.length()==0)
					continue;
				
				if (act.equals(n_ordem))
				{
					CBData.QInv.setColValue("actividade_d", j, v);
					CBData.QInv.on_update("actividade_d", j, v);
				}
			}
		}

		if (colname.equals("tipo_activ")) 
		{
			String tipo_activ_d="";

			if (v.equals("04")) {v="";} // Mapear
			// Code "04" is treated as no code, leaving the description empty; otherwise the type
			// table maps column 0 (code) to column 1 (description), and the branch below maps back
			// the other way.
			if (v.length()>0) {tipo_activ_d=CTabelas.TipoActiv.lookup(0,v,1);}
			setColValue("tipo_activ_d", nRow, tipo_activ_d);
		}
		
		if (colname.equals("tipo_activ_d")) 
		{
			String tipo_activ="";
			if (v.length()>0) {tipo_activ=CTabelas.TipoActiv.lookup(1,v,0);}
			setColValue("tipo_activ", nRow, tipo_activ);
			
			// With col, choosing a type also renames the activity; the recursive
			// on_update("activ_d") pushes the name to precedents and QInv, so the refreshes and
			// label updates run twice for this edit.
			if (col)
			{
				// Copiar para a designação
				setColValue("activ_d", nRow, v);
				on_update("activ_d",nRow,v);
			}
		}
		
		if (colname.equals("prioritaria")) 
		{
			String prioritaria_d="";
			if (v.length()>0) {prioritaria_d=CTabelas.SimNao.lookup(0,v,1);}
			setColValue("prioritaria_d", nRow, prioritaria_d);
		}
		
		if (colname.equals("prioritaria_d")) 
		{
			String prioritaria="";
			if (v.length()>0) {prioritaria=CTabelas.SimNao.lookup(1,v,0);}
			setColValue("prioritaria", nRow, prioritaria);
		}
		
		if (colname.equals("data_ini") || colname.equals("data_fim") ) 
		{
			// The value is re-read from the cell rather than taken from v.
			v = getColValue(colname, nRow);
			CBRegisto_ActDescricao act_desc = (CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt(nRow);
			act_desc.getByName(colname).setStringValue(v);
			act_desc.on_update(colname);

			// While XML is being read, precedents keep their loaded dates; otherwise every
			// precedents row citing this activity's number (nRow+1) gets the new date.
			if (!CBData.reading_xml)
			{
				for (int i=0; i<dados.size(); i++)
				{
					CBTabela_ActPrecedentes act_prec = (CBTabela_ActPrecedentes) Lista_ActPrecedentes.elementAt(i);
					for (int j=0; j<act_prec.dados.size(); j++)
					{
						String activ = act_prec.getColValue("activ", j);
						if (activ.equals(""+(nRow+1)))
						{
							act_prec.setColValue(colname, j, v);
						}
					}
				}
			}
		}
		
		if (colname.equals("coprom_d")) 
		{
			String coprom="";
			if (v.length()>0) {coprom=CTabelas.Empresas.lookup(1,v,0);}
			setColValue("coprom", nRow, coprom);
		}
		
		if (colname.equals("coprom")) 
		{
			String coprom_d="";
			if (v.length()>0) {coprom_d=CTabelas.Empresas.lookup(0,v,1);}
			setColValue("coprom_d", nRow, coprom_d);
		}
		
		// These refreshes run for every column, so any edit rebuilds the activity lists and all
		// tab labels.
		CTabelas.Actividades.refresh();
		CTabelas.ActPrecedentes.refresh(nRow);

		upd_tab_labels();
	}
	
	
	/**
	 * Fills a type combo for a row: under the global regimes 98 or 99 it shows all types;
	 * otherwise, if cboTipos exists, it shows the types whose column 2 equals the project's
	 * regime, or a single blank item when that regime is empty. The row's current code is then
	 * reselected at its table index plus one, and left unselected when not found.
	 */
	void _filter_populate_activs(SteppedComboBox cbo_subproj, int row)
	{
		String regime = CBData.DadosProjecto.getByName("regime_op").v;
				
		String lst_subprojecto="";
		
		// Selecionar apenas os Subprojectos indicados se Regime de Operacao diferente de 98/99
		if (regime.length()>0 && !CParseConfig.hconfig.get("regime_op").toString().matches("98|99"))
		{
			String tipo_act=CTabelas.RegimeOperacao.lookup(0,regime,2);
			
			if (tipo_act.equals("?")) 
			{ 
				for (int i=0; i<CBData.Subprojecto.dados.size(); i++)
				{
					if (CBData.Subprojecto.getColValue("subprojecto",i).length()>0)
						{lst_subprojecto += CBData.Subprojecto.getColValue("subprojecto",i).substring(1).toUpperCase()+"|";}
				}	
			}
		}

		lst_subprojecto += "X";		
		
		String tipo_activ=getColValue("tipo_activ",row);
		
		// Returns early so the project-regime filter below never applies to regimes 98/99.
		if (CBData.regime_op.matches("98|99")) // Activar sempre para regimes 98/99
		{
			CTabelas.TipoActivF1.clear_filter();
			CTabelas.TipoActivF1._populateComboBox(cbo_subproj,1);
			
			if (tipo_activ.length()>0)
			{
				int n=CTabelas.TipoActivF1.getIndexFromCode(tipo_activ);
				if (n>=0) {cbo_subproj.setSelectedIndex(n+1);}
			}
			
			return ;
		}
		
		if (cboTipos != null)
		{
		// preencher com as atividades correspondentes ao regime de operacao 
			if (regime.length()==0)
			{
				cbo_subproj.removeAllItems();
				cbo_subproj.addItem("");
			}
			else
			{
				CTabelas.TipoActivF1.set_filter3(2,regime);
				CTabelas.TipoActivF1._populateComboBox(cbo_subproj,1);
			}
			
			if (tipo_activ.length()>0)
			{
				int n=CTabelas.TipoActivF1.getIndexFromCode(tipo_activ);
				if (n>=0) {cbo_subproj.setSelectedIndex(n+1);}
			}
		}
	}

	/**
	 * Adds nothing for most tags; after each code tag (tipo_activ, prioritaria, coprom) it adds
	 * the matching description element from the same row, so the XML carries both.
	 */
	@Override
	String on_xml(String tag,int row,String v)
	{
		String s="";
		
		if (tag.equals("tipo_activ"))
		{
			s +=_lib.xml_encode("tipo_activ_d", getColValue("tipo_activ_d", row));
		}
		
		if (tag.equals("prioritaria"))
		{
			s +=_lib.xml_encode("prioritaria_d", getColValue("prioritaria_d", row));
		}
		
		if (tag.equals("coprom"))
		{
			s +=_lib.xml_encode("coprom_d", getColValue("coprom_d", row));
		}
		return s;
	}
	
	/**
	 * Sets the one-based index of every companion from row n to the end to row+1; the results
	 * table goes through upd_index, the others take the field directly.
	 */
	void upd_tab_index(int n)
	{
		for (int i = n; i < dados.size(); i++) 
		{
			CBRegisto_ActDescricao desc_act = (CBRegisto_ActDescricao) Lista_Descricao.elementAt(i);
			desc_act.index = i + 1;

			CBTabela_ActPrecedentes tarefa = (CBTabela_ActPrecedentes)Lista_ActPrecedentes.elementAt(i);
			tarefa.index = i + 1;

			CBTabela_ActResultados miles = (CBTabela_ActResultados)Lista_Resultados.elementAt(i);
			miles.upd_index(i + 1);

			CBRegisto_ActDescResult miles_d = (CBRegisto_ActDescResult)Lista_DescResult.elementAt(i);
			miles_d.index = i + 1;
		}
	}
	
	/**
	 * Precedents name activities by number: after an insert (d = 1) or a delete (d = -1) at number
	 * n, the numbers from n on move by d, and a precedent naming the deleted activity is cleared.
	 */
	void upd_precedentes(int n, int d)
	{
		for (int i = 0; i < Lista_ActPrecedentes.size(); i++)
		{
			CBTabela_ActPrecedentes act_prec = (CBTabela_ActPrecedentes) Lista_ActPrecedentes.elementAt(i);
			for (int j = 0; j < act_prec.dados.size(); j++)
			{
				int activ = _lib.to_int(act_prec.getColValue("activ", j));
				if (activ == n && d < 0)
					act_prec.clearRow(j);
				else if (activ >= n && n > 0)
					act_prec.setColValue("activ", j, "" + (activ + d));
			}
		}
	}

	/**
	 * Refuses a delete or insert at the selected row when any QInv row cites that activity's
	 * number or a higher one, showing an error dialog named after option and returning false.
	 * Example: selected activity 3 with a QInv row for activity 5 is refused; with QInv rows only
	 * for 1 and 2 it is allowed. A row with no number passes.
	 */
	boolean del_ins_ok(String option)
	{
		// Verificar se ja existe QInv
		// caso positivo, nao eliminar a linha
		handler.stop_editing();
		// Editing is stopped first so a pending cell edit is committed before the row and its
		// number are read.
		int n=handler.j.getSelectedRow();

		boolean emp_ok=false;
		String msg="";

		String n_ordem=getColValue("n_ordem",n);

		if (n_ordem.length()>0)
		{
			for (int j=0; j<CBData.QInv.dados.size(); j++)
			{
				String act=CBData.QInv.getColValue("actividade",j);
				if (act.length()>0)
				{
					// Both cells are parsed as integers; a non-numeric value throws
					// NumberFormatException.
					if (Integer.parseInt(act)>=Integer.parseInt(n_ordem))
						{emp_ok=true; msg = "Já existem linhas no Quadro de Investimentos definidas para a Atividade com o Nº " + n_ordem + " ou superior.\nImpossível " + option + " Linha!"; break;}
				}
			}

			if (emp_ok)
			{
				JOptionPane.showMessageDialog(null, msg, option + " Linha", JOptionPane.ERROR_MESSAGE,null);
				return false;
			}
		}

		return true;
	}

	/**
	 * Section names and order here must match the suffixes getHandler tests, so a written file
	 * reads back into the same companions.
	 */
	String xmlPrintInternal(int row)
	{
		String xml="";
		xml+="<Descricao>\n";
		xml+=((CBRegisto_ActDescricao)Lista_Descricao.elementAt(row)).xmlPrint();
		xml+="</Descricao>\n";
	
		xml+="<Precedentes>\n";
		xml+=((CBTabela_ActPrecedentes)Lista_ActPrecedentes.elementAt(row)).xmlPrint();
		xml+="</Precedentes>\n";

		xml+="<Resultados>\n";
		xml+=((CBTabela_ActResultados)Lista_Resultados.elementAt(row)).xmlPrint();
		xml+="</Resultados>\n";		

		xml+="<DescResult>\n";
		xml+=((CBRegisto_ActDescResult)Lista_DescResult.elementAt(row)).xmlPrint();
		xml+="</DescResult>\n";		

		return xml;
	}
	
	/**
	 * Index of the row being read from XML; -1 before the first Reg element and after Clear.
	 */
	int xml_input_counter=-1;

	/**
	 * Each Reg under ActLista moves to the next row, appending a row and its companions through
	 * on_add_row when the table is short. Example: a one-row table reading three Reg elements
	 * reuses row 0 and adds rows 1 and 2. Other paths aren't passed to the base class.
	 */
	public void xmlBegin(String path)
	{
		if (path.endsWith("/ActLista/Reg"))
		{
			xml_input_counter++;
			if (dados.size()<xml_input_counter+1)
				{on_add_row();}

			super.xmlBegin(path);
		}
	}

	/**
	 * Routes a nested section to the companion at xml_input_counter, so xmlBegin must have moved
	 * the counter to 0 or more first; any other path gets null.
	 */
	public XMLDataHandler getHandler(String path)
	{
		if (path.endsWith("/Descricao"))
			{return (CBRegisto_ActDescricao)Lista_Descricao.elementAt(xml_input_counter);}
		if (path.endsWith("/Precedentes"))
			{return (CBTabela_ActPrecedentes)Lista_ActPrecedentes.elementAt(xml_input_counter);}
		if (path.endsWith("/Resultados"))
			{return (CBTabela_ActResultados)Lista_Resultados.elementAt(xml_input_counter);}
		if (path.endsWith("/DescResult"))
			{return (CBRegisto_ActDescResult)Lista_DescResult.elementAt(xml_input_counter);}

		return null;
	}

	/**
	 * Adds messages to err_list, creating a new group when it is null; before initialize has run
	 * (started false) the list is returned unchanged.
	 */
	CHValid_Grp validar(CHValid_Grp err_list) 
	{
		if (err_list==null)
		{
			err_list=new CHValid_Grp(this,"Identificação das Atividades da Operação");
		}

		if (!started)
			{return err_list;}

		if (!isEmpty())
		{
			// Validar DataIni<=DataFim, DataOpIni<=DataAtividadeIni e DataAtividadeFim<=DataOpFim
			Date dt_inicio_op=CFLib.VLD_DATA.parse_date(CBData.DadosProjecto.getByName("dt_inicio").v);
			Date dt_fim_op=CFLib.VLD_DATA.parse_date(CBData.DadosProjecto.getByName("dt_fim").v);
			
			for (int j=0; j<dados.size(); j++) 
			{
				// One character per column, by index: the R positions 1, 3, 4, 5, 7 and 9 (name,
				// type, dates, priority, entity) go to isIncompletAll, and c_manut is added when
				// col is true and column 5 of the type table is "X" for this row's type.
				StringBuffer mask = new StringBuffer("-R-RRR-R-R-");

				String tipo_activ=getColValue("tipo_activ", j);
				// ter em conta a coluna 5 da tabela de tipos de atividade para os custos de manutenção
				if (!tipo_activ.equals("") && col) {
					if (CTabelas.TipoActiv.lookup(0, tipo_activ, 5).equals("X")) {
						mask.setCharAt(getColIndex("c_manut"), 'R');
					}
				}

				TabError[] e = isIncompletAll(j, mask.toString());
				for (int ii=0; e!=null && ii<e.length; ii++)
				{
					err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
				}

				Date dt_inicio=CFLib.VLD_DATA.parse_date(getColValue("data_ini",j));
				Date dt_fim=CFLib.VLD_DATA.parse_date(getColValue("data_fim",j));

				// after() is strict, so equal dates pass all three checks.
				if (dt_inicio!=null && dt_inicio_op!=null && dt_inicio_op.after(dt_inicio))
				{
					err_list.add_msg(new CHValid_Msg("dt_inicio","Linha " + (j+1) + ": A Data de Início da Atividade não pode ser anterior à Data de Início da Operação"));
				}

				if (dt_fim!=null && dt_fim_op!=null && dt_fim.after(dt_fim_op))
				{
					err_list.add_msg(new CHValid_Msg("dt_inicio","Linha " + (j+1) +": A Data de Fim da Atividade não pode ser posterior à Data de Fim da Operação"));
				}

				if (dt_inicio!=null && dt_fim!=null && dt_inicio.after(dt_fim))
				{
					err_list.add_msg(new CHValid_Msg("dt_inicio","Linha " + (j+1) +": A Data de Início não pode ser posterior à Data de Fim"));
				}
			}
			
			// Verificar duplicados
			if (!isUnique("tipo_activ") && !CBData.regime_op.matches("98|99"))
			{
				err_list.add_msg(new CHValid_Msg("dt_inicio","Não podem existir Tipos de Atividade repetidos"));
			}
		}
		else
		{
			err_list.add_msg(new CHValid_Msg("actlista","Lista vazia"));
		}
		return err_list;
	}
}
