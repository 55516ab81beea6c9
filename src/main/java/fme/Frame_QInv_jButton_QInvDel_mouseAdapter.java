/*
 * Only mouseClicked is overridden, so presses, releases and drags leave the frame untouched; the
 * frame reference is fixed at construction.
 */
package fme;

import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the investment-table delete-row button to the frame's handler.
 */
class Frame_QInv_jButton_QInvDel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_QInv adaptee;

	Frame_QInv_jButton_QInvDel_mouseAdapter(Frame_QInv adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_QInvDel_mouseClicked(e);
	}
}
