/*
 * Adds per-row rules on top of a CHTabela. start_rows must run once the fixed rows are in dados.
 * After that, the row arrays take precedence over the column settings in isCellEditable and
 * getVld.
 */
package fme;

/**
 * A grid with fixed rows (budget and indicator tables): per row, whether it can be edited, a
 * formula computing it from other rows (see CBTabela.autocalc) and a validator that takes the place
 * of the columns' own in its editable cells.
 */
class CHTabQuadro extends CHTabela {

	private static final long serialVersionUID = 1L;

	String row_autocalc[];
	boolean row_editable[];
	CFType row_vld[];

	/** One entry a row of the table as it is now: editable, no formula, no validator. */
	void start_rows() {
		int n = d.dados.size();
		row_autocalc = new String[n];
		row_editable = new boolean[n];
		row_vld = new CFType[n];
		for (int i = 0; i < n; i++) {
			row_autocalc[i] = "";
			row_editable[i] = true;
		}
	}

	public boolean isCellEditable(int r, int c) {
		// Rows beyond the arrays, or any row before start_rows, fall back to the table's own rule.
		// A row marked editable still has to pass that rule.
		if (row_editable != null && r < row_editable.length && !row_editable[r])
			return false;
		return super.isCellEditable(r, c);
	}

	CFType getVld(int r, int c) {
		// A row validator applies only to editable columns, so read-only columns keep their own
		// format.
		if (row_vld != null && r < row_vld.length && row_vld[r] != null && d.cols[c].editable)
			return row_vld[r];
		return super.getVld(r, c);
	}
}
