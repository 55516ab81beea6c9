/*
 * A lookup built from a data table rather than a resource, so it is empty until refresh runs and
 * then holds what the last refresh found.
 */
package fme;

/**
 * The technical staff of CBData.Tecnicos as a lookup: column 0 the row number (n_ordem), column 1
 * the name.
 */
class CRecursoInt extends CTabela {
	CRecursoInt() {
		name = "RecursoInt";
		cCol = 0;
		dCol = 1;
	}

	/**
	 * Rebuilds the rows from the technicians table, dropping rows with no name.
	 */
	void refresh() {
		// Cleared first, so a missing or not-started technicians table leaves the lookup empty
		// rather than holding old rows.
		data_table.clear();
		if (CBData.Tecnicos == null || !CBData.Tecnicos.started) return;
		for (int i = 0; i < CBData.Tecnicos.dados.size(); i++) {
			String nome = CBData.Tecnicos.getColValue("nome", i);
			if (nome.length() > 0)
				data_table.add(new String[] { CBData.Tecnicos.getColValue("n_ordem", i), nome });
		}
	}
}
