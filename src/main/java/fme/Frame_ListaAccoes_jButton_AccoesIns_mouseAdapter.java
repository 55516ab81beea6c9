/*
 * A MouseAdapter subclass overriding only mouseClicked, so presses, releases and drags on the
 * button reach MouseAdapter's empty methods and do nothing.
 */
package fme;

import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the actions-list insert-row button to the frame's handler.
 */
class Frame_ListaAccoes_jButton_AccoesIns_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_ListaAccoes adaptee;

	Frame_ListaAccoes_jButton_AccoesIns_mouseAdapter(Frame_ListaAccoes adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_AccoesIns_mouseClicked(e);
	}
}
