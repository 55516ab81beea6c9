/*
 * Base for every editable table. Rows live in dados as String arrays with one cell per column of
 * cols, and a CHTabela handler shows them in a JTable. The row operations (insert, delete, copy,
 * move, clear) change dados and then call changed, which brings the grid and its selection back in
 * step. Cell changes pass through on_update, the hook subclasses use to fill derived columns.
 * df_nlines is the lowest row count that del_row_at and Clear will leave. Writing emits one Reg
 * per non-empty row; reading moves idx_xml on at the start of each Reg and stores each element
 * into that row.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * A table record: rows in dados (one String[] a row, one cell a column of cols), shown and edited
 * in a JTable through its grid (handler). It writes its rows to XML as Reg elements and, as an
 * XMLDataHandler, takes them back when a document is read.
 */
class CBTabela implements XMLDataHandler {

	/**
	 * Every row holds cols.length cells, and a row made by new_row starts with no null cell.
	 */
	Vector<String[]> dados = new Vector<String[]>();
	CHTabColModel cols[];
	CHTabela handler = null;
	GroupableTableHeaderUI ui = null;

	String tag = "";
	boolean started = false;
	boolean force_xml = false;	// write every row, empty or not
	int df_nlines = 0;			// rows the table starts with and never goes below
	int keyCol = -1;			// column holding each row's code: rows read from XML are found by it
	int idx_xml = -1;			// row being read from XML

	/** The tag of the page that shows this table. */
	public String getPagina() {
		return "";
	}

	// ------------------------------------------------------------------ rows

	String[] new_row() {
		// Each cell starts as "", so getColValue, isRowEmpty and the sums can read it straight
		// away.
		String r[] = new String[cols.length];
		for (int i = 0; i < r.length; i++)
			r[i] = "";
		return r;
	}

	/**
	 * Replaces dados outright and makes n the new floor, so a table started with init_dados(6)
	 * never drops below six rows.
	 */
	void init_dados(int n) {
		dados = new Vector<String[]>();
		for (int i = 0; i < n; i++)
			dados.add(new_row());
		df_nlines = n;
		changed(-1);
	}

	void add_row() {
		dados.add(new_row());
		changed(-1);
	}

	void ins_row_at(int n) {
		ins_row_at(n, true);
	}

	/**
	 * A blank row at n. With remove_empty, a blank last row is dropped, so the rows below n move
	 * down into the free space instead of making the table longer.
	 */
	void ins_row_at(int n, boolean remove_empty) {
		if (n < 0 || n > dados.size())
			return;
		dados.insertElementAt(new_row(), n);
		// Example: a table has 5 rows, a floor of 3 and a blank last row, and a row is inserted at
		// 1. That makes 6 rows, the blank sixth row is dropped, and the table is back to 5. The
		// inserted row itself is never the one dropped. A filled last row is always kept, and so
		// is any row when the table is at or below its floor.
		int last = dados.size() - 1;
		if (remove_empty && last != n && dados.size() > df_nlines && String.join("", dados.elementAt(last)).isEmpty())
			dados.removeElementAt(last);
		changed(n);
	}

	/** Removes row n; a blank row is added at the end when the table would go below df_nlines. */
	void del_row_at(int n) {
		if (n < 0 || n >= dados.size())
			return;
		dados.removeElementAt(n);
		// Example: with a floor of 6 and 6 rows, deleting row 2 leaves five, so a blank row is
		// appended to get back to six.
		while (dados.size() < df_nlines)
			dados.add(new_row());
		// The selection stays at n, or moves to the new last row when n was the last one.
		changed(Math.min(n, dados.size() - 1));
	}

	/** Blanks the cells the user can edit and passes each through on_update. */
	void clearRow(int i) {
		for (int j = 0; j < cols.length; j++) {
			// Editability comes from the grid when there is one, so the grid's per-cell rules
			// apply; without a grid only the column's editable flag counts. Cells that cannot be
			// edited keep their values.
			if (!(handler != null ? handler.isCellEditable(i, j) : isCellEditable(i, j)))
				continue;
			dados.elementAt(i)[j] = "";
			// on_update runs for each cleared cell, so derived cells such as costs and totals
			// follow the cleared values.
			on_update(cols[j].col_tag, i, "");
		}
	}

	/** Back to the rows the table starts with (df_nlines), each blanked. */
	public void Clear() {
		// Rows above the floor go one at a time from the end, each through del_row_at and
		// therefore through changed.
		while (dados.size() > df_nlines)
			del_row_at(dados.size() - 1);
		for (int i = 0; i < dados.size(); i++)
			clearRow(i);
		// Resetting idx_xml means the next Reg that is read goes to row 0.
		idx_xml = -1;
		if (handler != null)
			handler.j.repaint();
	}

	/** Column nCol numbered 1..N. */
	void numerar(int nCol) {
		for (int i = 0; i < dados.size(); i++)
			dados.elementAt(i)[nCol] = Integer.toString(i + 1);
	}

	/** The grid follows dados after rows changed; sel (when a row) becomes the selected row. */
	void changed(int sel) {
		if (handler == null)
			return;
		// Any open editor is cancelled, which discards its pending value, before the model reports
		// the change.
		if (handler.j.isEditing())
			handler.j.getCellEditor().cancelCellEditing();
		handler.fireTableDataChanged();
		if (sel >= 0 && sel < dados.size())
			handler.j.setRowSelectionInterval(sel, sel);
		handler.j.revalidate();
		handler.j.repaint();
	}

	// ------------------------------------------------------------------ row buttons

	/** The selected row of the grid after editing stops, -1 when none. */
	int selected() {
		if (handler == null)
			return -1;
		handler.stop_editing();
		int n = handler.j.getSelectedRow();
		// A selection that lies beyond dados counts as none.
		return n < dados.size() ? n : -1;
	}

	/** A blank row at the end, which becomes the selected one. */
	boolean on_add_row() {
		if (handler != null)
			handler.stop_editing();
		dados.add(new_row());
		changed(dados.size() - 1);
		return true;
	}

	boolean on_ins_row() {
		return on_ins_row(true);
	}

	/** A blank row at the selected one; false when no row is selected. */
	boolean on_ins_row(boolean remove_empty) {
		int n = selected();
		if (n < 0)
			return false;
		ins_row_at(n, remove_empty);
		return true;
	}

	boolean on_del_row() {
		return on_del_row(false);
	}

	/** Deletes the selected row after asking; cascade warns that the row's other data goes too. */
	boolean on_del_row(boolean cascade) {
		int n = selected();
		if (n < 0) {
			JOptionPane.showMessageDialog(null, "Não selecionou nenhuma linha na tabela!", "Apagar Linha",
					JOptionPane.INFORMATION_MESSAGE, null);
			return false;
		}
		Object[] options = { "   Sim   ", "   Não   " };
		// The default button is the second option, "Não", so the row is deleted only after an
		// explicit "Sim".
		int q = JOptionPane.showOptionDialog(null, "<html>A linha selecionada "
				+ (cascade ? "<strong><u>e toda a informação associada</u></strong> " : "")
				+ "será eliminada. Pretende continuar?</html>", "Apagar Linha", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		if (q != JOptionPane.YES_OPTION)
			return false;
		del_row_at(n);
		return true;
	}

	/** A copy of the selected row below it; false when no row is selected. */
	boolean on_copy_row() {
		int n = selected();
		if (n < 0)
			return false;
		// The copy goes into the blank row inserted at n + 1. With remove_empty, a blank last row
		// may be dropped, so the table does not always grow.
		ins_row_at(n + 1, true);
		String src[] = dados.elementAt(n), dst[] = dados.elementAt(n + 1);
		// The cells are copied, so the two rows do not share an array.
		System.arraycopy(src, 0, dst, 0, src.length);
		changed(n + 1);
		return true;
	}

	/** The selected row changes places with the one above; false for the first row or none. */
	boolean on_up_row() {
		int n = selected();
		if (n < 1)
			return false;
		// Moves row n above row n - 1 with one remove and one insert, and the selection follows
		// the row.
		dados.insertElementAt(dados.remove(n), n - 1);
		changed(n - 1);
		return true;
	}

	// ------------------------------------------------------------------ values

	int getColIndex(String col) {
		for (int j = 0; j < cols.length; j++)
			if (cols[j].col_tag.equals(col))
				return j;
		return -1;
	}

	/** "" for an unknown column or a row out of range. */
	String getColValue(String col, int row) {
		int j = getColIndex(col);
		if (j < 0 || row < 0 || row >= dados.size())
			return "";
		String v = dados.elementAt(row)[j];
		return v == null ? "" : v;
	}

	/** Sets a cell (no on_update). */
	void setColValue(String col, int row, String v) {
		int j = getColIndex(col);
		if (j < 0 || row < 0 || row >= dados.size())
			return;
		// Null is stored as "". Because no on_update runs, this table's derived columns are not
		// recalculated here.
		dados.elementAt(row)[j] = v == null ? "" : v;
		if (handler != null)
			handler.j.repaint();
	}

	double getSum(String col) {
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			s += _lib.to_double(getColValue(col, i));
		return s;
	}

	/** Sum of col over the rows whose date "calendario" (aaaa-mm) falls in the year ano. */
	double getSum(String col, String ano) {
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			if (getColValue("calendario", i).startsWith(ano))
				s += _lib.to_double(getColValue(col, i));
		return s;
	}

	/** Sum of sumCol over the rows whose keyName column equals key. */
	double getColSum(String keyName, String key, String sumCol) {
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			if (getColValue(keyName, i).equals(key))
				s += _lib.to_double(getColValue(sumCol, i));
		return s;
	}

	/** The row formulas of a CHTabQuadro, e.g. "$soma(+1,+2,-3)": each term adds or takes a row. */
	void autocalc() {
		// Only a grid of type CHTabQuadro has row formulas; any other table returns at once.
		if (!(handler instanceof CHTabQuadro))
			return;
		String f[] = ((CHTabQuadro) handler).row_autocalc;
		for (int r = 0; f != null && r < f.length && r < dados.size(); r++) {
			// Rows with no formula, or with no parenthesis in it, keep their values.
			if (f[r] == null || f[r].indexOf('(') < 0)
				continue;
			// Example: "$soma(+1,+2,-3)" gives the terms "+1", "+2" and "-3". For row r and each
			// column c, the cell becomes row 1 plus row 2 minus row 3 of that column.
			String terms[] = f[r].substring(f[r].indexOf('(') + 1, f[r].lastIndexOf(')')).split(",");
			for (int c = 0; c < cols.length; c++) {
				// Columns marked disable_row_calc, or without a validator, are not summed and keep
				// their values.
				if (cols[c].disable_row_calc || cols[c].vld == null)
					continue;
				double s = 0;
				boolean any = false;
				for (String t : terms) {
					t = t.trim();
					// Term numbers are 0-based indexes into dados and must be within its size.
					// Rows are computed from the top, so a term that points to a later formula row
					// reads that row's value from before this pass.
					int row = Integer.parseInt(t.replace("+", ""));
					String v = dados.elementAt(Math.abs(row))[c];
					// The result is blank when every term's cell is blank, so an untouched total
					// stays empty rather than showing 0.
					any |= v.length() > 0;
					s += (t.startsWith("-") ? -1 : 1) * _lib.to_double(v);
				}
				dados.elementAt(r)[c] = any ? _lib.to_string(_lib.round(s)) : "";
			}
		}
	}

	// ------------------------------------------------------------------ checks

	boolean isCellEditable(int i, int j) {
		return cols[j].editable;
	}

	/** No cell the user can fill (numbering and computed columns do not count). */
	boolean isRowEmpty(int i) {
		for (int j = 0; j < cols.length; j++)
			if (cols[j].editable && dados.elementAt(i)[j].trim().length() > 0)
				return false;
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i))
				return false;
		return true;
	}

	/** No value of the column repeated (empty cells aside). */
	boolean isUnique(String col) {
		// Compares every pair of cells with an exact, case-sensitive equals.
		for (int i = 0; i < dados.size(); i++) {
			String v = getColValue(col, i);
			if (v.length() == 0)
				continue;
			for (int k = i + 1; k < dados.size(); k++)
				if (v.equals(getColValue(col, k)))
					return false;
		}
		return true;
	}

	/**
	 * The empty required cells of row i: mask has one character a column, 'R' for required (a
	 * longer mask is cut to the columns). Null when there are none, or when the row is not begun:
	 * no cell the user edits and no required cell holds a value (a blank row of an optional list).
	 */
	TabError[] isIncompletAll(int i, String mask) {
		Vector<TabError> e = new Vector<TabError>();
		// begun starts true when the user filled any editable cell. It also becomes true when a
		// required cell holds a value, even if that column is not editable. Example: with mask
		// "--RR" and only column 2 filled, the row counts as begun and gives one error, for column
		// 3.
		boolean begun = !isRowEmpty(i);
		for (int j = 0; j < cols.length && j < mask.length(); j++)
			if (mask.charAt(j) == 'R' && dados.elementAt(i)[j].trim().length() == 0)
				e.add(new TabError(i, j, cols[j].title()));
			else if (mask.charAt(j) == 'R')
				begun = true;
		return e.isEmpty() || !begun ? null : e.toArray(new TabError[0]);
	}

	/** The first empty required cell of the table, null when there is none. */
	TabError isIncomplet(String mask) {
		for (int i = 0; i < dados.size(); i++) {
			TabError e[] = isIncompletAll(i, mask);
			// Returns only the first error of the first incomplete row.
			if (e != null)
				return e[0];
		}
		return null;
	}

	// ------------------------------------------------------------------ hooks

	/** After cell (col, row) changed to v. */
	void on_update(String col, int row, String v) {
	}

	/** When row n is selected. */
	void on_row(int n) {
	}

	/** Extra XML written right after the cell (tag, row). */
	String on_xml(String tag, int row, String v) {
		return "";
	}

	/** Extra XML written inside row's Reg, after its cells. */
	String xmlPrintInternal(int row) {
		return "";
	}

	public void on_external_update(String tag) {
	}

	/** After a document was read. */
	void after_open() {
	}

	// ------------------------------------------------------------------ grid

	void init_handler(JTable t) {
		init_handler(new CHTabela(), t);
	}

	void init_handler(CHTabela h, JTable t) {
		handler = h;
		h.init(this, t);
	}

	// ------------------------------------------------------------------ XML

	/** <tag> with one Reg a row (empty rows only when force_xml), then xmlPrintEnd, </tag>. */
	public String xmlPrint() {
		// A table that has not started, or has no columns, writes nothing at all, not even an
		// empty element.
		if (!started || cols == null)
			return "";
		StringBuilder xml = new StringBuilder("<" + tag + ">\n");
		for (int i = 0; i < dados.size(); i++) {
			// Blank rows are skipped and reading fills rows from the top. As a result, a filled
			// row that sat below a blank one comes back higher up, unless keyCol places it.
			if (!force_xml && isRowEmpty(i))
				continue;
			xml.append("<Reg>\n");
			for (int j = 0; j < cols.length; j++) {
				// Columns whose xml flag is false are neither written nor read back.
				if (!cols[j].xml)
					continue;
				String v = dados.elementAt(i)[j];
				xml.append(_lib.xml_encode(cols[j].col_tag, v)).append(on_xml(cols[j].col_tag, i, v));
			}
			xml.append(xmlPrintInternal(i)).append("</Reg>\n");
		}
		return xml.append(xmlPrintEnd()).append("</" + tag + ">\n").toString();
	}

	public String xmlPrintEnd() {
		return "";
	}

	/** Each Reg of this table moves to the next row, adding one when dados is shorter. */
	public void xmlBegin(String path) {
		// Only Reg elements directly inside this table's tag move idx_xml on.
		if (!path.endsWith("/" + tag + "/Reg"))
			return;
		idx_xml++;
		// Rows are added when the file holds more Regs than the table currently has.
		while (dados.size() <= idx_xml)
			add_row();
	}

	public XMLDataHandler getHandler(String path) {
		return null;
	}

	/**
	 * A saved cell of the Reg being read (the descriptions on_xml adds follow from their codes); the
	 * key column (keyCol) moves to the row holding that code.
	 */
	public void xmlValue(String path, String tag, String value) {
		int c = getColIndex(tag);
		// Unknown tags, columns that are not saved, and elements that are not directly inside a
		// Reg are all skipped.
		if (c < 0 || !cols[c].xml || !path.endsWith("/Reg/" + tag))
			return;
		// For the key column, the value is looked up in the existing rows. If found, idx_xml jumps
		// to that row, so this cell and the later cells of the same Reg land there. Example: with
		// fixed rows coded A, B and C, a Reg whose key is C writes into row 2, wherever that Reg
		// stands in the file. Without a match, idx_xml stays on the row xmlBegin chose.
		for (int i = 0; c == keyCol && i < dados.size(); i++)
			if (dados.elementAt(i)[c].equals(value)) {
				idx_xml = i;
				break;
			}
		// A cell read before any Reg has begun, while idx_xml is still -1, is dropped.
		if (idx_xml < 0 || idx_xml >= dados.size())
			return;
		dados.elementAt(idx_xml)[c] = value;
		// on_update runs for each cell read, so derived columns are rebuilt just as they are on
		// editing.
		on_update(tag, idx_xml, value);
	}
}
