/*
 * Connects a CBTabela's cols and dados to a JTable. init installs the model, the set_col_* calls
 * style the columns and give them editors, and edits flow back into dados. Values are stored as
 * strings: the validator's show turns a stored value into its shown form, and setText/getText
 * turns typed text back into the stored form. After each change the whole grid is refreshed, which
 * also covers whatever on_update changed.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * The grid of a CBTabela: the model of its JTable (j). Cells show in the form of the column's
 * validator; an edit goes through the validator, then into dados, then to the table's on_update.
 * Hidden columns stay in the model but not in the JTable's columns, so view positions count the
 * visible columns only, while set_col_* take the index in cols.
 */
class CHTabela extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	CBTabela d;
	JTable j;
	/**
	 * Must be set before set_col; while it is 0, every column gets width 0.
	 */
	int width = 0;	// the columns' fractions are taken of this

	void init(CBTabela _d, JTable _j) {
		d = _d;
		j = _j;
		// Columns are built from the model once. Turning auto-creation off afterwards keeps later
		// model events from rebuilding the columns and bringing hidden ones back.
		j.setAutoCreateColumnsFromModel(true);
		j.setModel(this);
		j.setAutoCreateColumnsFromModel(false);
		// Each hidden column is found through its model index, because view positions change as
		// columns are removed.
		for (int c = d.cols.length - 1; c >= 0; c--)
			if (!d.cols[c].visible)
				j.removeColumn(j.getColumnModel().getColumn(j.convertColumnIndexToView(c)));
	}

	// ------------------------------------------------------------------ model

	public int getRowCount() {
		return d.dados.size();
	}

	public int getColumnCount() {
		return d.cols.length;
	}

	public String getColumnName(int c) {
		String s = d.cols[c].col_name;
		// The HTML wrapper centres the title and lets "<br>" in col_name break it over lines. A
		// null name gives an empty header.
		return s == null ? "" : "<html><center>" + s + "</center></html>";
	}

	public Class<?> getColumnClass(int c) {
		// Boolean for check columns makes JTable use its check-box renderer, matching the Boolean
		// that getValueAt returns.
		return d.cols[c].is_check ? Boolean.class : String.class;
	}

	public boolean isCellEditable(int r, int c) {
		return d.isCellEditable(r, c);
	}

	/** The validator of a cell. */
	CFType getVld(int r, int c) {
		return d.cols[c].vld;
	}

	public Object getValueAt(int r, int c) {
		// Empty cells are shown as they are and never passed to the validator's show.
		String v = d.dados.elementAt(r)[c];
		if (d.cols[c].is_check)
			return Boolean.valueOf("S".equals(v));
		CFType vld = getVld(r, c);
		return vld == null || v.length() == 0 ? v : vld.show(v);
	}

	/** A user edit: refused when the validator refuses it, else stored and passed to on_update. */
	public void setValueAt(Object value, int r, int c) {
		if (r < 0 || r >= d.dados.size())
			return;
		// A check-box edit arrives as a Boolean: ticked is stored as "S" and unticked as "". A
		// null value becomes "".
		String s = value instanceof Boolean ? (((Boolean) value) ? "S" : "") : value == null ? "" : value.toString();
		CFType vld = getVld(r, c);
		if (vld != null) {
			// A value the validator counts as empty is stored as "". An accepted value is stored
			// in the validator's stored form. A refused value is dropped, leaving dados unchanged.
			if (vld.isnull(s))
				s = "";
			else if (vld.setText(s, true))
				s = vld.getText();
			else
				return;
		}
		// An unchanged value neither calls on_update nor repaints.
		if (s.equals(d.dados.elementAt(r)[c]))
			return;
		// The count is taken before on_update, which may add or remove rows. If the count changes,
		// a full data-change event is needed instead of a row update.
		int n = getRowCount();
		d.dados.elementAt(r)[c] = s;
		d.on_update(d.cols[c].col_tag, r, s);
		if (n == getRowCount())
			fireTableRowsUpdated(0, n - 1);
		else
			fireTableDataChanged();
		j.repaint();
	}

	// ------------------------------------------------------------------ columns

	/** Stops the edit in progress, keeping the value typed (or dropping it when refused). */
	void stop_editing() {
		TableCellEditor e = j.getCellEditor();
		// stopCellEditing returns false when the editor refuses its value. The edit is then
		// cancelled, so the table leaves editing mode either way.
		if (j.isEditing() && e != null && !e.stopCellEditing())
			e.cancelCellEditing();
	}

	TableColumn column(int c) {
		// Gives -1, and so null, for a hidden column, which has no view column.
		int v = j.convertColumnIndexToView(c);
		return v < 0 ? null : j.getColumnModel().getColumn(v);
	}

	/** Width (fraction of width) and alignment ("C", "R", or null for left) of a shown column. */
	void set_col(int c, double w, String align) {
		TableColumn tc = column(c);
		if (tc == null)
			return;
		// Example: width 600 and w 0.25 give 150 pixels for both the preferred and the current
		// width.
		tc.setPreferredWidth((int) (w * width));
		tc.setWidth((int) (w * width));
		// An alignment other than "R" or "C" leaves the renderer already set.
		if ("R".equals(align))
			tc.setCellRenderer(CFLib.TCRenderer_Rigth);
		if ("C".equals(align))
			tc.setCellRenderer(CFLib.TCRenderer_Center);
	}

	/** A column edited as text. */
	void set_col_text(int c, double w, String align) {
		set_col(c, w, align);
		JTextField t = new JTextField();
		t.setFont(j.getFont());
		// The editor's text sits where the renderer puts it, so the value does not jump when
		// editing starts.
		t.setHorizontalAlignment("R".equals(align) ? JTextField.RIGHT : "C".equals(align) ? JTextField.CENTER : JTextField.LEFT);
		set_editor(c, new DefaultCellEditor(t));
	}

	/** A check box column ("S" ticked). */
	void set_col_check(int c, double w) {
		set_col(c, w, null);
		TableColumn tc = column(c);
		if (tc == null)
			return;
		// The Boolean renderer draws the ticks, and the editor's centred JCheckBox matches it.
		tc.setCellRenderer(j.getDefaultRenderer(Boolean.class));
		JCheckBox b = new JCheckBox();
		b.setHorizontalAlignment(JCheckBox.CENTER);
		tc.setCellEditor(new DefaultCellEditor(b));
	}

	void set_editor(int c, TableCellEditor e) {
		TableColumn tc = column(c);
		if (tc != null)
			tc.setCellEditor(e);
	}

	SteppedComboBox combo(int c, double w, String align, int popup_w) {
		set_col(c, w, align);
		SteppedComboBox cbo = new SteppedComboBox();
		cbo.setFont(j.getFont());
		// The popup list can be wider than the column: popup_w pixels.
		cbo.setPopupWidth(popup_w);
		return cbo;
	}

	/** A combo filled with column tcol of the table; the cell keeps the item chosen. */
	SteppedComboBox set_col_comboS(int c, double w, String align, CTabela t, int tcol, int popup_w) {
		SteppedComboBox cbo = combo(c, w, align, popup_w);
		// The items are the values of column tcol after a blank first item, and the cell stores
		// the chosen string.
		t._populateComboBox(cbo, tcol);
		set_editor(c, new DefaultCellEditor(cbo));
		return cbo;
	}

	/** As comboS with codes (column tcol), the list showing each code with its description. */
	SteppedComboBox set_col_comboD(int c, double w, String align, CTabela t, int tcol, int popup_w) {
		SteppedComboBox cbo = set_col_comboS(c, w, align, t, tcol, popup_w);
		// Only how the list draws changes; the items and the stored value stay the codes.
		cbo.setRenderer(new Design(t));
		return cbo;
	}

	/** A combo refilled for the edited row (FreguesiaCellEditor, by the JTable's name). */
	SteppedComboBox set_col_comboF(int c, double w, String align, CTabela t, int tcol, int popup_w) {
		SteppedComboBox cbo = combo(c, w, align, popup_w);
		// With no table, the combo starts empty and FreguesiaCellEditor fills it.
		if (t != null)
			t._populateComboBox(cbo, tcol);
		set_editor(c, new FreguesiaCellEditor(cbo));
		return cbo;
	}

	/** As comboF, the list showing each code with its description in t. */
	SteppedComboBox set_col_comboFD(int c, double w, String align, CTabelaF1 t, int tcol, int popup_w) {
		// Passing null leaves the filling to the editor; t is used only by the renderer, for
		// descriptions.
		SteppedComboBox cbo = set_col_comboF(c, w, align, null, tcol, popup_w);
		cbo.setRenderer(new Design(t));
		return cbo;
	}

	/** A combo with a fixed list of values. */
	SteppedComboBox set_col_comboL(int c, double w, String align, String[] list, int tcol, int popup_w) {
		SteppedComboBox cbo = combo(c, w, align, popup_w);
		for (String s : list)
			cbo.addItem(s);
		set_editor(c, new DefaultCellEditor(cbo));
		return cbo;
	}

	/** Shows the titles again after col_name changed. */
	void repaint_col_names() {
		// TableColumn keeps its own header value, so each shown column is reset from getColumnName
		// through its model index.
		for (int v = 0; v < j.getColumnCount(); v++) {
			TableColumn tc = j.getColumnModel().getColumn(v);
			tc.setHeaderValue(getColumnName(tc.getModelIndex()));
		}
		if (j.getTableHeader() != null)
			j.getTableHeader().repaint();
	}

	/** List items of a code combo: "code - description". */
	static class Design extends DefaultListCellRenderer {
		private static final long serialVersionUID = 1L;
		CTabela t;

		Design(CTabela _t) {
			t = _t;
		}

		public Component getListCellRendererComponent(JList<?> l, Object v, int i, boolean sel, boolean focus) {
			JLabel c = (JLabel) super.getListCellRendererComponent(l, v, i, sel, focus);
			String code = v == null ? "" : v.toString();
			// Index -1 is the closed combo's own display, which shows the code alone. Blank items,
			// and codes with no description or a description equal to the code, keep their plain
			// text.
			String desc = i < 0 || code.length() == 0 ? "" : t.getDesign(code);
			if (desc.length() > 0 && !desc.equals(code))
				c.setText(code + " - " + desc);
			return c;
		}
	}
}
