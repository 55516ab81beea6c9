/*
 * Relays each mouse click on the component it listens to into Frame_ListaCoProm's
 * jButton_ListaCoPromDel_mouseClicked, passing the event unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_ListaCoProm_jButton_ListaCoPromDel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_ListaCoProm adaptee;

	Frame_ListaCoProm_jButton_ListaCoPromDel_mouseAdapter(Frame_ListaCoProm adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_ListaCoPromDel_mouseClicked(e);
	}
}
