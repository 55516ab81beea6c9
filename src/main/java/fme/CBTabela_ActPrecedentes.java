/*
 * Keeps, for one activity, the list of activities that must come before it. The user picks a
 * designation in the combo on column 1, and on_update then finds that activity's number and copies
 * its start and end dates from CBData.ActLista. Rows are matched to ActLista by position, which is
 * the number minus one. Rows read from XML are left as they were stored. validar only checks that
 * no number repeats.
 */
package fme;

/**
 * Precedents of one activity (its tab in ActPrecedentes_N). Each row names another activity by
 * number (activ) and designation (activ_d); the dates are that activity's, copied from ActLista.
 */
class CBTabela_ActPrecedentes extends CBTabela {
	@Override
	public String getPagina() {
		return "ActPrecedentes";
	}

	Frame_ActPrecedentes PAG;
	/** 1-based position of the activity in ActLista, renumbered by CBTabela_ActLista. */
	int index = 0;
	public SteppedComboBox cboActiv = null;

	CBTabela_ActPrecedentes(Frame_ActPrecedentes pag, int i) {
		PAG = pag;
		index = i;
		// The page reaches its current table through this field, so a new instance replaces the
		// old one there.
		PAG.CBData_ActPrecedentes = this;
		tag = "ActPrecedentes";
		started = true;

		cols = new CHTabColModel[4];
		cols[0] = new CHTabColModel("activ", "Nº da<br>Ativ.", true, false, true, null);
		cols[1] = new CHTabColModel("activ_d", "Designação da Atividade", true, true, true, null);
		cols[2] = new CHTabColModel("data_ini", "Data de<br>Início", true, false, true, CFLib.VLD_DATA);
		cols[3] = new CHTabColModel("data_fim", "Data de<br>Fim", true, false, true, CFLib.VLD_DATA);

		init_dados(1);
		init_handler(PAG.getJTable_ActPrecedentes());
		PAG.getJTable_ActPrecedentes().addKeyListener(new TableKeyListener(this));
		// The column fractions below are shares of this width and add up to 1 (0.1 + 0.6 + 0.15 +
		// 0.15).
		handler.width = PAG.getJScrollPane_ActPrecedentes().getWidth() - 20;

		handler.set_col_text(0, 0.1, "C");
		cboActiv = handler.set_col_comboS(1, 0.6, null, CTabelas.ActPrecedentes, 1, 0);
		handler.set_col_text(2, 0.15, "C");
		handler.set_col_text(3, 0.15, "C");
	}

	void on_update(String colname, int nRow, String v) {
		// Only the designation drives the row, and rows loaded from XML keep their stored number
		// and dates.
		if (!colname.equals("activ_d") || CBData.reading_xml) return;

		CBTabela_ActLista act = CBData.ActLista;
		String activ = getColValue("activ", nRow);
		int k = _lib.to_int(activ) - 1;
		// A rename coming from ActLista keeps the number; a choice in the combo looks it up.
		if (v.length() == 0)
			activ = "";
		else if (k < 0 || k >= act.dados.size() || !act.getColValue("activ_d", k).equals(v)) {
			// The lookup table is refreshed with this activity's 0-based position before it is
			// searched.
			CTabelas.ActPrecedentes.refresh(index - 1);
			activ = CTabelas.ActPrecedentes.lookup(1, v, 0);
		}
		setColValue("activ", nRow, activ);

		// Example: number 3, whose ActLista row 2 still has designation v, keeps 3 and takes row
		// 2's dates. A blank or out-of-range number clears both dates.
		k = _lib.to_int(activ) - 1;
		boolean ok = activ.length() > 0 && k >= 0 && k < act.dados.size();
		setColValue("data_ini", nRow, ok ? act.getColValue("data_ini", k) : "");
		setColValue("data_fim", nRow, ok ? act.getColValue("data_fim", k) : "");
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list, "");
	}

	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Atividades Precedentes" + nt);
		if (!started) return err_list;

		// activ_d is the only cell the user fills, so a row is either empty or complete.
		if (!isUnique("activ"))
			err_list.add_msg(new CHValid_Msg("unique", "Não podem existir Atividades Precedentes repetidas"));
		return err_list;
	}
}
