/*
 * Keeps the list of training actions as an editable table whose rows stay in step with a tab page
 * and three companion records per action: trainees, trainers and free text. Row insertions and
 * deletions go through adicionar_linha, del_accao and actualizar, so the three vectors, the tabs
 * and the row numbers keep sharing one index. Edits to the course, municipality and beneficiary
 * columns fill in their paired id or description columns and the training volume. On XML load each
 * Reg element moves xml_input_counter, which getHandler uses to send nested sections to that
 * action's companions.
 */
package fme;

import java.util.Vector;

import javax.swing.ListSelectionModel;

class CBTabela_ListaAccoes extends CBTabela {
	@Override
	public String getPagina() {
		return "ListaAccoes";
	}

	// per-row sub-tables of each action, kept in step with the table rows
	Vector Lista_Formandos = new Vector();
	Vector Lista_Formadores = new Vector();
	Vector Lista_Texto = new Vector();

	Frame_ListaAccoes PAG;

	public SteppedComboBox cboCursos = null;
	public SteppedComboBox cboEntidades = null;

	/**
	 * If the page registry has no ListaAccoes page yet, initialisation is skipped and the handler
	 * and companion lists stay unset.
	 */
	CBTabela_ListaAccoes() {
		tag = "ListaAccoes";
		PAG = (Frame_ListaAccoes) fmeApp.Paginas.getPage("ListaAccoes");
		if (PAG == null)
			return;
		initialize();
	}

	CBTabela_ListaAccoes(Frame_ListaAccoes p) {
		tag = "ListaAccoes";
		PAG = p;
		initialize();
	}

	/**
	 * Sets up 22 column models, their editors, a companion per existing row and a two-level
	 * header; the header calls count only the 18 columns that get an editor here.
	 */
	void initialize() {
		force_xml = true;
		started = true;
		cols = new CHTabColModel[22];
		int i = 0;
		cols[i++] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[i++] = new CHTabColModel("curso", "Curso", true, true, true, null);
		cols[i++] = new CHTabColModel("curso_d", "Curso", false, true, false, null);
		cols[i++] = new CHTabColModel("design", "Designação da Ação", true, true, true, null);
		cols[i++] = new CHTabColModel("ano", "Ano", true, true, true, CFLib.VLD_ANO);
		cols[i++] = new CHTabColModel("dt_inicio", "Data de<br>Início", true, true, true, CFLib.VLD_DATA);
		cols[i++] = new CHTabColModel("dt_fim", "Data de<br>Fim", true, true, true, CFLib.VLD_DATA);
		cols[i++] = new CHTabColModel("concelho", "Concelho (id)", true, true, false, null);
		cols[i++] = new CHTabColModel("concelho_d", "Concelho", false, true, true, null);
		cols[i++] = new CHTabColModel("nuts_ii", "NUTS II (id)", true, true, false, null);
		cols[i++] = new CHTabColModel("nuts_ii_d", "NUTS II", false, false, true, null);
		cols[i++] = new CHTabColModel("cod_postal", "Cód. Postal - Realizado", true, true, true, CFLib.VLD_COD_POSTAL);
		cols[i++] = new CHTabColModel("nivel", "Nível", true, false, true, null);
		cols[i++] = new CHTabColModel("n_horas", "Nº Total<br>de Horas - Laboral", true, true, true, CFLib.VLD_VALOR_0);
		cols[i++] = new CHTabColModel("n_horas_pos", "Nº Total<br>de Horas - Pós-Lab.", true, true, true, CFLib.VLD_VALOR_0);
		cols[i++] = new CHTabColModel("n_formandos", "Nº<br>Formandos", true, false, true, CFLib.VLD_NUM);
		cols[i++] = new CHTabColModel("vol_form", "Volume de<br>Formação", true, false, true, CFLib.VLD_VALOR);
		cols[i++] = new CHTabColModel("r1", "R1", true, true, true, CFLib.VLD_VALOR);
		cols[i++] = new CHTabColModel("r2_i", "R2<br>(Internos)", true, false, true, CFLib.VLD_VALOR);
		cols[i++] = new CHTabColModel("r2_e", "R2<br>(Externos)", true, false, true, CFLib.VLD_VALOR);
		cols[i++] = new CHTabColModel("coprom", "Entidade<br>Beneficiária (id)", true, true, false, null);
		cols[i++] = new CHTabColModel("coprom_d", "Entidade<br>Beneficiária", false, false, true, null);

		// Companions are created after init_dados so that the loop below finds every initial row.
		init_dados(1);
		init_handler(PAG.getJTable_Accoes());
		PAG.getJTable_Accoes().addKeyListener(new TableKeyListener(this));
		i = 0;
		handler.width = PAG.getJScrollPane_Accoes().getWidth() - 20;
		handler.set_col_text(i++, 0.05, "C");
		cboCursos = handler.set_col_comboD(i++, 0.06, "C", CTabelas.Cursos, 0, 250);
		// The id columns curso_d, concelho, nuts_ii and coprom get no editor here; they are
		// skipped so that i stays aligned with the column models.
		i++;
		handler.set_col_text(i++, 0.30, null);
		handler.set_col_text(i++, 0.06, "C");
		handler.set_col_text(i++, 0.12, "C");
		handler.set_col_text(i++, 0.12, "C");
		i++;
		handler.set_col_comboS(i++, 0.20, null, CTabelas.Concelhos, 1, 250);
		i++;
		handler.set_col_text(i++, 0.12, null);
		handler.set_col_text(i++, 0.12, "C");
		handler.set_col_text(i++, 0.08, "C");
		handler.set_col_text(i++, 0.08, "C");
		handler.set_col_text(i++, 0.08, "C");
		handler.set_col_text(i++, 0.09, "C");
		handler.set_col_text(i++, 0.14, "R");
		handler.set_col_text(i++, 0.14, "R");
		handler.set_col_text(i++, 0.14, "R");
		handler.set_col_text(i++, 0.14, "R");
		i++;
		cboEntidades = handler.set_col_comboS(i++, 0.20, null, CTabelas.Empresas, 1, 280);

		// Each existing row gets its tab and three companions with a 1-based index.
		for (i = 0; i < dados.size(); i++)
			adicionar_linha(i);

		// Registers the course combo and the curso column with the course data under the label
		// shown to the user.
		CBData.Cursos.addClient(this, "curso", cboCursos, " na Lista de Ações");

		i = 0;
		ui = new GroupableTableHeaderUI();
		ui.setH(2, PAG.getJTable_Accoes());
		ui.add_col(i++, 0, 1, 2, "Nº");
		ui.add_col(i++, 0, 1, 2, "Curso");
		ui.add_col(i++, 0, 1, 2, "Designação");
		ui.add_col(i++, 0, 1, 2, "Ano");
		ui.add_col(i++, 0, 1, 2, "<html><center>Data de<br>Início</center></html>");
		ui.add_col(i++, 0, 1, 2, "<html><center>Data de<br>Fim</center></html>");
		ui.add_col(i++, 0, 1, 2, "Concelho");
		ui.add_col(i++, 0, 1, 2, "NUTS II");
		ui.add_col(i++, 0, 1, 2, "Cód. Postal");
		ui.add_col(i++, 0, 1, 2, "Nível");
		// The hours heading sits on header row 0 and takes two columns; Laboral and Pós-Lab. sit
		// under it on row 1 without advancing i first, while the other headings take both rows.
		ui.add_col(i, 0, 2, 1, "Nº Total de Horas");
		ui.add_col(i++, 1, 1, 1, "Laboral");
		ui.add_col(i++, 1, 1, 1, "Pós-Lab.");
		ui.add_col(i++, 0, 1, 2, "<html><center>Nº<br>Formandos</center></html>");
		ui.add_col(i++, 0, 1, 2, "<html><center>Volume de<br>Formação</center></html>");
		ui.add_col(i++, 0, 1, 2, "<html><center>R1</center></html>");
		ui.add_col(i++, 0, 1, 2, "<html><center>R2<br>(Internos)</center></html>");
		ui.add_col(i++, 0, 1, 2, "<html><center>R2<br>(Externos)</center></html>");
		ui.add_col(i++, 0, 1, 2, "<html><center>Entidade<br>Beneficiária</center></html>");

		PAG.getJTable_Accoes().getTableHeader().setUI(ui);
	}

	/**
	 * Resetting the counter makes the next XML load start again at row 0.
	 */
	public void Clear() {
		xml_input_counter = -1;
		// Row 0 stays; each higher row loses its companions and tab before the table row, so
		// indexes match during removal.
		while (dados.size() > 1) {
			del_accao(1);
			del_row_at(1);
		}
		super.Clear();
		handler.j.revalidate();
		handler.j.repaint();
	}

	/**
	 * Creates tab n titled n+1 and inserts the three companions at n; rows after n are not
	 * retitled here, which is why inserting callers then call actualizar.
	 */
	void adicionar_linha(int n) {
		numerar(0);
		Frame_DadosAccao p = PAG.nova_pagina(Integer.toString(n + 1), n);
		Lista_Formandos.insertElementAt(new CBTabela_AccaoFormandos(p, n + 1), n);
		Lista_Formadores.insertElementAt(new CBTabela_AccaoFormadores(p, n + 1), n);
		Lista_Texto.insertElementAt(new CBRegisto_AccaoTexto(p, n + 1), n);
	}

	/**
	 * Tab order equals row order, so selecting row i also shows that action's tab.
	 */
	void on_row(int i) {
		if (i < 0)
			return;
		ListSelectionModel rsm = PAG.getJTable_Accoes().getSelectionModel();
		rsm.setSelectionInterval(i, i);
		PAG.jTabbedPane.setSelectedIndex(i);
	}

	boolean on_add_row() {
		// Taken before the add, so n is the index of the new row; with 3 rows it becomes 3 and its
		// tab is titled "4".
		int n = dados.size();
		if (!super.on_add_row())
			return false;
		adicionar_linha(n);
		numerar(0);
		on_row(n);
		return true;
	}

	/**
	 * Returns false without touching the companion lists or tabs.
	 */
	boolean on_copy_row() {
		return false;
	}

	boolean on_ins_row() {
		// The selected row is read before the insert, because that is where the new row and its
		// companions go.
		int n = handler.j.getSelectedRow();
		if (!super.on_ins_row(false))
			return false;
		adicionar_linha(n);
		// Every row after n moved down one, so all tabs and companion indexes are renumbered.
		actualizar();
		on_row(n);
		return true;
	}

	/**
	 * Returns false, leaving rows, tabs and companions in their current order.
	 */
	boolean on_up_row() {
		return false;
	}

	/**
	 * Removes the action's three companions and its tab at the same index as its table row.
	 */
	void del_accao(int n) {
		Lista_Formandos.remove(n);
		Lista_Formadores.remove(n);
		Lista_Texto.remove(n);
		PAG.jTabbedPane.removeTabAt(n);
	}

	boolean on_del_row() {
		// Read before super.on_del_row moves the selection.
		int n = handler.j.getSelectedRow();
		if (!super.on_del_row(true))
			return false;
		del_accao(n);
		// If the companion lists become shorter than df_nlines, one is created for the last row of
		// dados so that row has a tab and companions.
		if (Lista_Formandos.size() < df_nlines)
			adicionar_linha(dados.size() - 1);
		actualizar();
		return true;
	}

	/**
	 * Writes a 1-based ordinal into column nCol of every row, so three rows get "1", "2" and "3".
	 */
	void numerar(int nCol) {
		int n = 1;
		for (int i = 0; i < dados.size(); i++) {
			dados.elementAt(i)[nCol] = Integer.toString(n++);
		}
	}

	void actualizar() {
		numerar(0);

		for (int i = 0; i < dados.size(); i++)
			actualizar(i);
	}

	/**
	 * Retitles tab nRow as nRow+1 and gives its companions the same 1-based index, which must
	 * follow after rows shift.
	 */
	void actualizar(int nRow) {
		PAG.jTabbedPane.setToolTipTextAt(nRow, Integer.toString(nRow + 1));
		PAG.jTabbedPane.setTitleAt(nRow, Integer.toString(nRow + 1));
		// The tab's tables follow their action's new row, and the trainers' grid its name.
		((CBTabela_AccaoFormandos) Lista_Formandos.elementAt(nRow)).index = nRow + 1;
		CBTabela_AccaoFormadores formadores = (CBTabela_AccaoFormadores) Lista_Formadores.elementAt(nRow);
		formadores.index = nRow + 1;
		formadores.PAG.getJTable_Formadores().setName("Formadores_" + (nRow + 1));
		((CBRegisto_AccaoTexto) Lista_Texto.elementAt(nRow)).index = nRow + 1;
	}

	void on_update(String colname, int nRow, String v) {
		// Course lookups are skipped while reading XML, so loaded values are kept; an empty course
		// clears the derived fields.
		if (colname.equals("curso") && !CBData.reading_xml) {
			String curso_d = "";
			String nivel = "";
			String n_horas = "";
			String n_horas_pos = "";
			String coprom = "";
			if (v.length() > 0) {
				curso_d = CTabelas.Cursos.lookup(0, v, 1);
				nivel = CTabelas.Cursos.lookup(0, v, 2);
				n_horas = CTabelas.Cursos.lookup(0, v, 3);
				n_horas_pos = CTabelas.Cursos.lookup(0, v, 4);
				coprom = CTabelas.Cursos.lookup(0, v, 5);
			}
			setColValue("curso_d", nRow, curso_d);
			setColValue("nivel", nRow, nivel);
			setColValue("n_horas", nRow, n_horas);
			setColValue("n_horas_pos", nRow, n_horas_pos);
			setColValue("coprom", nRow, coprom);
			// Called directly so that the beneficiary name follows the id just set from the
			// course.
			on_update("coprom", nRow, coprom);
			// A designation the user typed is kept; only a blank one takes the course name.
			if (getColValue("design", nRow).trim().equals(""))
				setColValue("design", nRow, curso_d);
		}

		if (colname.matches("n_horas|n_horas_pos|n_formandos")) {
			double n_horas = _lib.to_double(getColValue("n_horas", nRow));
			double n_horas_pos = _lib.to_double(getColValue("n_horas_pos", nRow));
			double n_formandos = _lib.to_double(getColValue("n_formandos", nRow));
			// Volume is total hours times trainees: 20 laboral plus 10 post-labour hours with 12
			// trainees gives 360.
			double vol_form = _lib.round((n_horas + n_horas_pos) * n_formandos);

			// A zero or negative volume is shown as an empty cell.
			setColValue("vol_form", nRow, vol_form > 0 ? ""+vol_form : "");
		}

		// The beneficiary name and id are kept paired: a name is looked up in column 1 to get the
		// id from column 0, and an id goes the other way.
		if (colname.equals("coprom_d")) {
			String coprom = "";
			if (v.length() > 0)
				coprom = CTabelas.Empresas.lookup(1, v, 0);
			setColValue("coprom", nRow, coprom);
		}
		if (colname.equals("coprom")) {
			String coprom_d = "";
			if (v.length() > 0)
				coprom_d = CTabelas.Empresas.lookup(0, v, 1);
			setColValue("coprom_d", nRow, coprom_d);
		}

		if (colname.equals("nuts_ii")) {
			String nuts_ii_d = "";
			if (v.length() > 0)
				nuts_ii_d = CTabelas.NUTS_II.lookup(0, v, 1);
			setColValue("nuts_ii_d", nRow, nuts_ii_d);
		}

		// Choosing a municipality by name sets its id and its NUTS II id from the same table row,
		// then fills the NUTS II name through the nuts_ii branch.
		if (colname.equals("concelho_d")) {
			String concelho = "";
			String nuts_ii = "";
			if (v.length() > 0) {
				concelho = CTabelas.Concelhos.lookup(1, v, 0);
				nuts_ii = CTabelas.Concelhos.lookup(1, v, 2);
			}
			setColValue("concelho", nRow, concelho);
			setColValue("nuts_ii", nRow, nuts_ii);
			on_update("nuts_ii", nRow, nuts_ii);
		}

		if (colname.equals("concelho")) {
			String concelho_d = "";
			if (v.length() > 0)
				concelho_d = CTabelas.Concelhos.lookup(0, v, 1);
			setColValue("concelho_d", nRow, concelho_d);
		}
	}

	/**
	 * For code columns, appends a sibling element that carries the matching description, so the
	 * XML has both id and name.
	 */
	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("tipo_activ"))
			s += _lib.xml_encode("tipo_activ_d", getColValue("tipo_activ_d", row));
		if (tag.equals("prioritaria"))
			s += _lib.xml_encode("prioritaria_d", getColValue("prioritaria_d", row));
		if (tag.equals("coprom"))
			s += _lib.xml_encode("coprom_d", getColValue("coprom_d", row));
		if (tag.equals("concelho"))
			s += _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
		if (tag.equals("nuts_ii"))
			s += _lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d", row));
		return s;
	}

	/**
	 * Wraps each companion's own XML in a named element for this row; these are the paths
	 * getHandler matches on reading.
	 */
	String xmlPrintInternal(int row) {
		String xml = "";
		xml += "<AccaoFormandos>\n";
		xml += ((CBTabela_AccaoFormandos) Lista_Formandos.elementAt(row)).xmlPrint();
		xml += "</AccaoFormandos>\n";
		xml += "<AccaoFormadores>\n";
		xml += ((CBTabela_AccaoFormadores) Lista_Formadores.elementAt(row)).xmlPrint();
		xml += "</AccaoFormadores>\n";
		xml += "<AccaoTexto>\n";
		xml += ((CBRegisto_AccaoTexto) Lista_Texto.elementAt(row)).xmlPrint();
		xml += "</AccaoTexto>\n";
		return xml;
	}

	/**
	 * Index of the Reg element being read; -1 before the first one.
	 */
	int xml_input_counter = -1;

	public void xmlBegin(String path) {
		// Other paths are ignored; each Reg is one action row.
		if (path.endsWith("/ListaAccoes/Reg")) {
			xml_input_counter++;
			// Rows are added through on_add_row, so each new row also gets its tab and companions
			// before its nested sections arrive.
			if (dados.size() < xml_input_counter + 1) {
				on_add_row();
			}
			super.xmlBegin(path);
		}
	}

	/**
	 * Uses the counter set by xmlBegin, so it must follow that row's Reg start; other paths get
	 * null.
	 */
	public XMLDataHandler getHandler(String path) {
		if (path.endsWith("/AccaoFormandos"))
			return (CBTabela_AccaoFormandos) Lista_Formandos.elementAt(xml_input_counter);
		if (path.endsWith("/AccaoFormadores"))
			return (CBTabela_AccaoFormadores) Lista_Formadores.elementAt(xml_input_counter);
		if (path.endsWith("/AccaoTexto"))
			return (CBRegisto_AccaoTexto) Lista_Texto.elementAt(xml_input_counter);
		return null;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Lista de Ações");
		if (!started)
			return err_list;
		if (!isEmpty())
			for (int i = 0; i < dados.size(); i++) {
				// One character per column: the 12 columns marked R are checked for completeness,
				// and the R1/R2 columns are checked on their own below.
				StringBuffer mask = new StringBuffer("-R-RRRR-R-RRRRR------R");
				TabError[] e = isIncompletAll(i, mask.toString());
				for (int ii = 0; e != null && ii < e.length; ii++)
					err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
				double r1 = _lib.to_double(getColValue("r1", i));
				double r2_i = _lib.to_double(getColValue("r2_i", i));
				double r2_e = _lib.to_double(getColValue("r2_e", i));
				// A row with R1, R2 internal and R2 external all empty or zero gets its own
				// message, e.g. "Linha 2 incompleta" for row index 1.
				if (r1 + r2_i + r2_e == 0)
					err_list.add_msg(new CHValid_Msg("incomplet", "Linha " + (i + 1) + " incompleta: R1 e/ou R2 - %o"));
			}
		return err_list;
	}

}
