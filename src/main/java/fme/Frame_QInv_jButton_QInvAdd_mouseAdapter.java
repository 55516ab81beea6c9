/*
 * Only mouseClicked is overridden, so presses, releases and drags leave the frame untouched; the
 * frame reference is fixed at construction.
 */
package fme;

import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the investment-table add-row button to the frame's handler.
 */
class Frame_QInv_jButton_QInvAdd_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_QInv adaptee;

	Frame_QInv_jButton_QInvAdd_mouseAdapter(Frame_QInv adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_QInvAdd_mouseClicked(e);
	}
}
