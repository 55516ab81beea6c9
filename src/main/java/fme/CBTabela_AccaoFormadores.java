/*
 * Holds the trainers table of one training action's tab, shown in that page's Formadores grid with
 * at least six rows. Choosing a trainer type clears the row's profile. Choosing a profile copies
 * its hourly cost and description from the internal or external trainers list. Any change to the
 * profile, the hourly cost or the hours recomputes the row cost and then the action's totals by
 * type in CBData.ListaAccoes. Descriptions are saved next to their codes, and validar reports
 * filled rows that miss required cells.
 */
package fme;

/**
 * Trainers of one training action (tab n of ListaAccoes). Each row names a profile "I.n" or "E.n"
 * of the internal or external trainers list, copies its hourly cost, and the row costs add up by
 * type into the action's R2 (Internos/Externos) columns.
 */
class CBTabela_AccaoFormadores extends CBTabela {
	Frame_DadosAccao PAG;

	@Override
	public String getPagina() {
		return "DadosAccao";
	}

	int index = 0; // 1-based row of the action in CBData.ListaAccoes

	CBTabela_AccaoFormadores(Frame_DadosAccao frame, int idx) {
		index = idx;
		PAG = frame;
		initialize();
	}

	void initialize() {
		// The table registers itself on the page before the grid is set up.
		PAG.CBData_AccaoFormadores = this;
		tag = "AccaoFormadores";
		started = true;

		cols = new CHTabColModel[8];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("categoria", "Tipo (id)", true, true, false, null);
		cols[2] = new CHTabColModel("categoria_d", "Tipo de Formador", false, true, true, null);
		cols[3] = new CHTabColModel("perfil", "Perfil", true, true, true, null);
		cols[4] = new CHTabColModel("perfil_d", "Designação", false, false, true, null);
		cols[5] = new CHTabColModel("n_horas", "Nº<br>Horas", true, true, true, CFLib.VLD_VALOR_0);
		cols[6] = new CHTabColModel("custo_hora", "Custo/Hora", true, false, true, CFLib.VLD_VALOR);
		cols[7] = new CHTabColModel("custo", "Custo<br>Total", true, false, true, CFLib.VLD_VALOR);

		// Six rows to start with, and never fewer.
		init_dados(6);
		init_handler(PAG.getJTable_Formadores());
		// FreguesiaCellEditor finds this table again by the grid's name.
		PAG.getJTable_Formadores().setName("Formadores_" + index);
		PAG.getJTable_Formadores().addKeyListener(new TableKeyListener(this));

		// The column fractions below add up to 1.0 of the scroll pane's width less 20, as measured
		// when this runs.
		handler.width = PAG.getJScrollPane_Formadores().getWidth() - 20;
		handler.set_col_text(0, 0.07, "C");
		handler.set_col_comboS(2, 0.17, null, CTabelas.TipoFormador, 1, 0);
		handler.set_col_comboFD(3, 0.09, "C", CTabelas.FormadoresF1, 0, 250);
		handler.set_col_text(4, 0.37, null);
		handler.set_col_text(5, 0.10, "R");
		handler.set_col_text(6, 0.10, "R");
		handler.set_col_text(7, 0.10, "R");
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		// Numbering is rewritten on every cell change.
		numerar(0);
		// The chosen type description is looked up in TipoFormador to find its code in column 0.
		// An empty choice clears the code.
		if (colname.equals("categoria_d")) {
			String categoria = "";
			if (v.length() > 0)
				categoria = CTabelas.TipoFormador.lookup(1, v, 0);
			setColValue("categoria", nRow, categoria);
			// the profile belongs to the other list of trainers: drop it
			setColValue("perfil", nRow, "");
			// Passing the cleared profile through on_update also blanks the hourly cost, the
			// description and the cost, and recomputes the action totals.
			on_update("perfil", nRow, "");
		}
		// Setting the code fills its description from TipoFormador, without touching the profile.
		if (colname.equals("categoria")) {
			String categoria_d = "";
			if (v.length() > 0)
				categoria_d = CTabelas.TipoFormador.lookup(0, v, 1);
			setColValue("categoria_d", nRow, categoria_d);
		}
		if (colname.equals("perfil"))
			setColValue("custo_hora", nRow, perfil_value(v, "custo_hora"));
		if (colname.matches("perfil|custo_hora"))
			setColValue("perfil_d", nRow, perfil_value(getColValue("perfil", nRow), "design"));
		if (colname.matches("perfil|custo_hora|n_horas")) {
			// Example: 12 hours at 15.5 an hour gives a cost of 186.0. A zero or blank product
			// leaves the cell blank.
			double custo = _lib.round(_lib.to_double(getColValue("n_horas", nRow))
					* _lib.to_double(getColValue("custo_hora", nRow)));
			setColValue("custo", nRow, custo > 0 ? "" + custo : "");
			calc_custos();
		}
	}

	/** Column col of the trainer "I.n" (CBData.FormadoresInt) or "E.n" (CBData.FormadoresExt). */
	String perfil_value(String perfil, String col) {
		CBTabela t = null;
		// The prefix picks the list, and the rest of the profile is matched against that list's
		// n_ordem. For example, "E.3" reads the row numbered 3 of FormadoresExt.
		if (perfil.startsWith("I."))
			t = CBData.FormadoresInt;
		if (perfil.startsWith("E."))
			t = CBData.FormadoresExt;
		// An unknown prefix, an unstarted list, or a number that is not found gives "".
		if (t == null || !t.started)
			return "";
		for (int i = 0; i < t.dados.size(); i++)
			if (t.getColValue("n_ordem", i).equals(perfil.substring(2)))
				return t.getColValue(col, i);
		return "";
	}

	/** The trainers' costs by type go to R2 (Internos) and R2 (Externos) of the action. */
	void calc_custos() {
		double r2_i = 0, r2_e = 0;
		for (int i = 0; i < dados.size(); i++) {
			double c = _lib.to_double(getColValue("custo", i));
			// Rows of any other category, or with none, count in neither total.
			if (getColValue("categoria", i).equals("I"))
				r2_i += c;
			if (getColValue("categoria", i).equals("E"))
				r2_e += c;
		}
		r2_i = _lib.round(r2_i);
		r2_e = _lib.round(r2_e);
		// Row index - 1 of ListaAccoes receives the totals, so index must be 1 or more. A zero
		// total is written blank, and the writes are plain cell sets.
		CBData.ListaAccoes.setColValue("r2_i", index - 1, r2_i > 0 ? "" + r2_i : "");
		CBData.ListaAccoes.setColValue("r2_e", index - 1, r2_e > 0 ? "" + r2_e : "");
		// Requires ListaAccoes to have a grid; the repaint shows the new totals.
		CBData.ListaAccoes.handler.j.repaint();
	}

	/** Fills the profile combo with the profiles of the row's type of trainer. */
	void _filter_populate_formadores(SteppedComboBox cbo, int row) {
		// With no type chosen, the combo offers only a blank item.
		String categoria = getColValue("categoria", row);
		String perfil = getColValue("perfil", row);
		if (categoria.length() == 0) {
			cbo.removeAllItems();
			cbo.addItem("");
			return;
		}
		// the trainers lookup: column 0 the profile "I.n" / "E.n", column 2 its type
		CTabelas.FormadoresF1.set_filter(2, categoria);
		// The filter restricts the combo to that type's profiles before it is filled.
		CTabelas.FormadoresF1._populateComboBox(cbo, 0);
		if (perfil.length() > 0) {
			// The row's current profile is selected again. A profile missing from the filtered
			// list leaves the combo's default selection.
			int n = CTabelas.FormadoresF1.getIndexFromCode(perfil);
			// the combo starts with a blank item
			if (n >= 0)
				cbo.setSelectedIndex(n + 1);
		}
	}

	@Override
	String on_xml(String tag, int row, String v) {
		String s = "";
		// Each code is followed by its description, for example categoria then categoria_d, so the
		// file carries both.
		if (tag.equals("categoria"))
			s += _lib.xml_encode("categoria_d", getColValue("categoria_d", row));
		if (tag.equals("perfil"))
			s += _lib.xml_encode("perfil_d", getColValue("perfil_d", row));
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Formadores" + nt);
		if (!started)
			return err_list;
		for (int j = 0; j < dados.size(); j++) {
			// Blank rows are skipped, so unused rows raise no errors; every message uses the key
			// incomplet.
			if (isRowEmpty(j))
				continue;
			// type, profile, hours and hourly cost are required
			TabError[] e = isIncompletAll(j, "--RR-RR-");
			for (int ii = 0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
		}
		return err_list;
	}
}
