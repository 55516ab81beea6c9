/*
 * Builds the list of activities that one activity may name as precedent from CBData.ActLista. It
 * then fills that activity's precedents combo from this list, passing column 1, the designation.
 */
package fme;

/**
 * The activities that one activity may name as precedent: every other numbered activity of
 * CBData.ActLista. Column 0 the activity number, column 1 its designation.
 */
class CActPrecedentes extends CTabela {
	CActPrecedentes() {
		name = "ActPrecedentes";
		cCol = 0;
		dCol = 1;
	}

	/**
	 * Rebuilds the list for the activity in row (0-based) and refills that activity's precedents
	 * combo.
	 */
	void refresh(int row) {
		data_table.clear();
		CBTabela_ActLista act = CBData.ActLista;
		if (act == null) return;
		for (int i = 0; i < act.dados.size(); i++) {
			String n = act.getColValue("n_ordem", i);
			String d = act.getColValue("activ_d", i);
			// Skips the activity itself, so it can never be its own precedent, and any row that
			// lacks its number or its designation.
			if (i != row && n.length() > 0 && d.length() > 0)
				data_table.add(new String[] { n, d });
		}
		// The rows come from ActLista.dados but the combos come from Lista_ActPrecedentes. A row
		// of -1, or one past that list, still rebuilds the data but fills no combo.
		if (row < 0 || row >= act.Lista_ActPrecedentes.size()) return;
		CBTabela_ActPrecedentes prec = (CBTabela_ActPrecedentes) act.Lista_ActPrecedentes.elementAt(row);
		if (prec.cboActiv != null)
			_populateComboBox(prec.cboActiv, 1);
	}
}
