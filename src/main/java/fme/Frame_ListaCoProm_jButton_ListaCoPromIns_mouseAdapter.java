/*
 * Relays each mouse click on the component it listens to into Frame_ListaCoProm's
 * jButton_ListaCoPromIns_mouseClicked, passing the event unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_ListaCoProm_jButton_ListaCoPromIns_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_ListaCoProm adaptee;

	Frame_ListaCoProm_jButton_ListaCoPromIns_mouseAdapter(Frame_ListaCoProm adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_ListaCoPromIns_mouseClicked(e);
	}
}
