/*
 * Lets a group of check boxes end with none ticked.
 */
package fme;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

/**
 * A group of check boxes of which at most one is ticked: ticking one clears the others, and
 * unticking the ticked one leaves none.
 */
class MyButtonGroup extends ButtonGroup {

	private static final long serialVersionUID = 1L;

	public void setSelected(ButtonModel m, boolean b) {
		// ButtonGroup ignores an untick of its selected button, so that case clears the whole
		// group instead.
		if (!b && m == getSelection())
			clearSelection();
		else
			super.setSelected(m, b);
	}
}
