/*
 * Paints a table header of several rows from cells that each cover a run of shown columns and
 * header rows, drawing each cell with the header's default renderer. add_col fills two parallel
 * vectors; while they are empty, painting and sizing are those of the plain header. setH sets how
 * many rows the height is divided into and stops column dragging, because cells are placed by
 * fixed column positions.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * A header of several rows whose cells may span columns and rows (a title over the year columns,
 * say). setH gives the number of header rows; add_col places one cell by the position of the
 * shown columns (hidden columns do not count) and the header row.
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI {

	int n_rows = 1;
	/**
	 * cells and texts are parallel: element i of one belongs to element i of the other, so they
	 * must always be added together.
	 */
	Vector<int[]> cells = new Vector<int[]>();	// col, row, columns spanned, rows spanned
	Vector<String> texts = new Vector<String>();

	void setH(int n, JTable t) {
		n_rows = Math.max(1, n);
		if (t.getTableHeader() != null)
			t.getTableHeader().setReorderingAllowed(false);
	}

	void add_col(int col, int row, int ncols, int nrows, String text) {
		cells.add(new int[] { col, row, ncols, nrows });
		texts.add(text);
	}

	/** x and width of the shown columns col..col+n-1. */
	int[] span(TableColumnModel cm, int col, int n) {
		int x = 0, w = 0;
		// Walks the columns in view order up to the last spanned one; widths before col add to x,
		// the rest to w. Example: widths 50, 60, 70 with col 1 and n 2 give x 50 and w 130.
		for (int i = 0; i < cm.getColumnCount() && i < col + n; i++) {
			int cw = cm.getColumn(i).getWidth();
			if (i < col)
				x += cw;
			else
				w += cw;
		}
		return new int[] { x, w };
	}

	public void paint(Graphics g, JComponent c) {
		if (cells.isEmpty()) {
			super.paint(g, c);
			return;
		}
		TableColumnModel cm = header.getColumnModel();
		TableCellRenderer r = header.getDefaultRenderer();
		int rh = header.getHeight() / n_rows;
		for (int i = 0; i < cells.size(); i++) {
			int cell[] = cells.elementAt(i);
			if (cell[0] >= cm.getColumnCount())
				continue;
			int xw[] = span(cm, cell[0], cell[2]);
			int y = cell[1] * rh;
			// A cell reaching the last row takes the rest of the height, so rounding in rh leaves
			// no gap: height 50 over 3 rows gives rh 16 and a bottom cell from 32 to 50.
			int h = cell[1] + cell[3] >= n_rows ? header.getHeight() - y : cell[3] * rh;
			Component comp = r.getTableCellRendererComponent(header.getTable(), texts.elementAt(i), false, false, -1, cell[0]);
			rendererPane.paintComponent(g, comp, header, xw[0], y, xw[1], h, true);
		}
		rendererPane.removeAll();
	}

	public Dimension getPreferredSize(JComponent c) {
		TableColumnModel cm = header.getColumnModel();
		TableCellRenderer r = header.getDefaultRenderer();
		int rh = 0;
		for (int i = 0; i < cells.size(); i++) {
			Component comp = r.getTableCellRendererComponent(header.getTable(), texts.elementAt(i), false, false, -1, 0);
			// Each cell's text height is shared over the rows it spans; the tallest share, times
			// n_rows, gives the header height.
			rh = Math.max(rh, comp.getPreferredSize().height / Math.max(1, cells.elementAt(i)[3]));
		}
		return new Dimension(cm.getTotalColumnWidth(), cells.isEmpty() ? super.getPreferredSize(c).height : rh * n_rows);
	}
}
