/*
 * Relays each click on the establishments add-row button to the Frame_IdProm_1 passed at
 * construction, which adds a row.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_IdProm_1_jButton_LocalAdd_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_IdProm_1 adaptee;

	Frame_IdProm_1_jButton_LocalAdd_mouseAdapter(Frame_IdProm_1 adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_LocalAdd_mouseClicked(e);
	}
}
