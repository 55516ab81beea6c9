/*
 * Answers Delete on a table that is not being edited by blanking each selected cell through the
 * handler's setValueAt, the same path a typed edit takes.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

/**
 * The keys a table answers to: Delete empties the selected cells that can be edited (each one as
 * an edit, through the validator and on_update).
 */
class TableKeyListener extends KeyAdapter {

	CBTabela t;

	TableKeyListener(CBTabela _t) {
		t = _t;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_DELETE || t.handler == null)
			return;
		JTable j = t.handler.j;
		if (j.isEditing())
			return;
		e.consume();
		for (int r : j.getSelectedRows())
			for (int v : j.getSelectedColumns()) {
				// Selected columns are view indices; both the editability check and the column
				// definition need model indices.
				int c = j.convertColumnIndexToModel(v);
				if (t.handler.isCellEditable(r, c))
					t.handler.setValueAt(t.cols[c].is_check ? Boolean.FALSE : "", r, c);
			}
	}

	public void keyTyped(KeyEvent e) {
		// the Delete character must not start an edit of the cell
		if (e.getKeyChar() == KeyEvent.VK_DELETE)
			e.consume();
	}
}
