/*
 * Extends JTable with a header of fixed height and with tooltips that show a cell's full text.
 */
package fme;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * A JTable whose cells show their whole text as a tooltip. h is the height of the header (none
 * when h is 0 or less) and w its least width.
 */
class JTable_Tip extends JTable {

	private static final long serialVersionUID = 1L;

	int header_h;
	int header_w;

	JTable_Tip(int h) {
		this(h, 0);
	}

	JTable_Tip(int h, int w) {
		header_h = h;
		header_w = w;
		// A height of 0 or less removes the header altogether; otherwise columns cannot be dragged
		// into another order.
		if (h <= 0)
			setTableHeader(null);
		else
			getTableHeader().setReorderingAllowed(false);
	}

	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeader(columnModel) {
			private static final long serialVersionUID = 1L;

			public Dimension getPreferredSize() {
				Dimension d = super.getPreferredSize();
				// The fixed height applies only when there is a header; the width grows to
				// header_w but never drops below the columns' own width.
				if (header_h > 0) {
					d.height = header_h;
					d.width = Math.max(d.width, header_w);
				}
				return d;
			}
		};
	}

	public String getToolTipText(MouseEvent e) {
		int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
		if (r < 0 || c < 0)
			return null;
		Object v = getValueAt(r, c);
		// Check boxes and blank cells give no tooltip.
		if (v == null || v instanceof Boolean || v.toString().trim().length() == 0)
			return null;
		return v.toString();
	}
}
