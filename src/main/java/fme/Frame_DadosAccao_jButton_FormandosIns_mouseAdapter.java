/*
 * Receives mouse clicks from a button on the Frame_DadosAccao page and passes each click event
 * unchanged to that frame's trainees insert-row handler.
 */
package fme;

import java.awt.event.MouseEvent;

/**
 * Forwards clicks on the action trainees insert-row button to the frame's handler.
 */
class Frame_DadosAccao_jButton_FormandosIns_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_DadosAccao adaptee;

	Frame_DadosAccao_jButton_FormandosIns_mouseAdapter(Frame_DadosAccao adaptee) {
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_FormandosIns_mouseClicked(e);
	}
}
