/*
 * Forwards every mouse click on the button it is registered with to
 * Frame_ActLista.jButton_ActListaDel_mouseClicked, passing the event through unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_ActLista_jButton_ActListaDel_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_ActLista adaptee;

    Frame_ActLista_jButton_ActListaDel_mouseAdapter(Frame_ActLista adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_ActListaDel_mouseClicked(e);
    }
}
