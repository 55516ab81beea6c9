/*
 * Forwards every mouse click on the button it is registered with to
 * Frame_ActResultados.jButton_ActResultadosDel_mouseClicked, passing the event through unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_ActResultados_jButton_ActResultadosDel_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_ActResultados adaptee;

    Frame_ActResultados_jButton_ActResultadosDel_mouseAdapter(Frame_ActResultados adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_ActResultadosDel_mouseClicked(e);
    }
}
