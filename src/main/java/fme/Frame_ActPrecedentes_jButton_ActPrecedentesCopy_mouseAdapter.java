/*
 * Forwards every mouse click on the button it is registered with to
 * Frame_ActPrecedentes.jButton_ActPrecedentesCopy_mouseClicked, passing the event through
 * unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_ActPrecedentes_jButton_ActPrecedentesCopy_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_ActPrecedentes adaptee;

    Frame_ActPrecedentes_jButton_ActPrecedentesCopy_mouseAdapter(Frame_ActPrecedentes adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_ActPrecedentesCopy_mouseClicked(e);
    }
}
