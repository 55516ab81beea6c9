/*
 * Keeps a code-to-designation lookup of the numbered activities in CBData.ActLista. load always
 * rebuilds it from scratch, and refresh also refills the investment table's activity combo. lookup
 * reloads before every answer, so it never reads a list left over from an earlier state.
 */
package fme;

/**
 * The activities of CBData.ActLista as a lookup: column 0 the activity number (n_ordem), column 1
 * its designation (activ_d).
 */
class CActividades extends CTabela {
	CActividades() {
		name = "Actividades";
		cCol = 0;
		dCol = 1;
	}

	/**
	 * Rebuilds the rows from ActLista, dropping rows with no number.
	 */
	void load() {
		data_table.clear();
		// The lookup stays empty until ActLista exists and has started.
		if (CBData.ActLista == null || !CBData.ActLista.started) return;
		for (int i = 0; i < CBData.ActLista.dados.size(); i++) {
			String n = CBData.ActLista.getColValue("n_ordem", i);
			// Rows without a number are dropped, but a numbered row is kept even when its
			// designation is empty.
			if (n.length() > 0)
				data_table.add(new String[] { n, CBData.ActLista.getColValue("activ_d", i) });
		}
	}

	/**
	 * Rebuilds the rows and refills the activity combo of the investment table.
	 */
	void refresh() {
		load();
		if (CBData.QInv != null && CBData.QInv.started && CBData.QInv.cboActiv != null)
			_populateComboBox(CBData.QInv.cboActiv, 0);
	}

	/**
	 * Reads the activities as they stand: ActLista renames an activity and then updates QInv before
	 * it refreshes this view.
	 */
	@Override
	public String lookup(int fromCol, String key, int toCol) {
		// Each lookup rescans every row of ActLista.
		load();
		return super.lookup(fromCol, key, toCol);
	}
}
