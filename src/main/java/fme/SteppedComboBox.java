/*
 * Widens the popup list by reporting a larger size only while the popup is opening, because the
 * list takes its width from getSize at that moment.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A combo whose list can be wider than the combo itself (a narrow table cell with long
 * descriptions): setPopupWidth.
 */
class SteppedComboBox extends JComboBox<Object> {

	private static final long serialVersionUID = 1L;

	int popupWidth = 0;		// 0: as wide as the combo
	boolean opening = false;	// the list is being placed: it takes its width from getSize

	SteppedComboBox() {
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				opening = true;
				// opening is reset on the next turn of the event queue, after the popup is placed,
				// so everywhere else the combo keeps its real width.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						opening = false;
					}
				});
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	void setPopupWidth(int w) {
		popupWidth = w;
	}

	public Dimension getSize() {
		Dimension d = super.getSize();
		if (opening && popupWidth > d.width)
			d.width = popupWidth;
		return d;
	}
}
