/*
 * Receives mouse clicks from a button on the Frame_Formandos page and passes each click event
 * unchanged to the external-trainers delete-row handler.
 */
package fme;

import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the FormadoresExt delete-row button to the frame's handler.
 */
class Frame_Formandos_jButton_FormadoresExtDel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_Formandos adaptee;

	Frame_Formandos_jButton_FormadoresExtDel_mouseAdapter(Frame_Formandos adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_FormadoresExtDel_mouseClicked(e);
	}
}
