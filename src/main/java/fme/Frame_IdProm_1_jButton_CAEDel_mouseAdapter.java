/*
 * Relays each click on the CAE delete-row button to the Frame_IdProm_1 passed at construction,
 * which deletes a CAE row.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_IdProm_1_jButton_CAEDel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_IdProm_1 adaptee;

	Frame_IdProm_1_jButton_CAEDel_mouseAdapter(Frame_IdProm_1 adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_CAEDel_mouseClicked(e);
	}
}
