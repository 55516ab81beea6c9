/*
 * A table cell renderer that draws every value centred and otherwise behaves as the default
 * renderer.
 */
package fme;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/** Centred cells. */
@SuppressWarnings("serial")
class DefaultTableCellRenderer_CENTER extends DefaultTableCellRenderer {

	DefaultTableCellRenderer_CENTER() {
		setHorizontalAlignment(SwingConstants.CENTER);
	}
}
