/*
 * A right-aligning table cell renderer that reformats plain decimal numbers for display.
 */
package fme;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/** Right-aligned cells; a stored decimal number ("1234.5") shows in the shown form ("1.234,50"). */
@SuppressWarnings("serial")
class DefaultTableCellRenderer_RIGTH extends DefaultTableCellRenderer {

	DefaultTableCellRenderer_RIGTH() {
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	protected void setValue(Object value) {
		String s = value == null ? "" : value.toString();
		// Only an optional minus, digits, a point and digits match: "-12.5" is reformatted, while
		// "1234" and text are shown as they are.
		setText(s.matches("-?\\d+\\.\\d+") ? _lib.to_format(_lib.to_double(s)) : s);
	}
}
