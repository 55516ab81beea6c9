/*
 * Rebuilds the profile list from both trainer tables, with internal rows before external ones.
 */
package fme;

/**
 * The trainer profiles that an action's trainers are chosen from, internal (CBData.FormadoresInt)
 * then external (CBData.FormadoresExt). Column 0 the profile ("I.2", "E.3": category and row
 * number, as the action rows' perfil holds it), column 1 the designation, column 2 the
 * category ("I" / "E"), column 3 the cost per hour. FormadoresF1 shares this Vector, so it is
 * refilled in place.
 */
class CFormadores extends CTabela {
	CFormadores() {
		name = "Formadores";
		cCol = 0;
		dCol = 1;
	}

	void refresh() {
		data_table.clear();
		add(CBData.FormadoresInt, "I");
		add(CBData.FormadoresExt, "E");
	}

	private void add(CBTabela t, String cat) {
		// A missing or unstarted table adds nothing.
		if (t == null || !t.started) return;
		for (int i = 0; i < t.dados.size(); i++) {
			String n = t.getColValue("n_ordem", i);
			String design = t.getColValue("design", i);
			// Rows without a number or a designation are left out. The cost per hour is copied as
			// stored text.
			if (n.length() > 0 && design.length() > 0)
				data_table.add(new String[] { cat + "." + n, design, cat,
						t.getColValue("custo_hora", i) });
		}
	}
}
