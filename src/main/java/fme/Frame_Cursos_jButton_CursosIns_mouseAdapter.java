/*
 * Forwards every mouse click on the button it is registered with to
 * Frame_Cursos.jButton_CursosIns_mouseClicked, unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Cursos_jButton_CursosIns_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_Cursos adaptee;

    Frame_Cursos_jButton_CursosIns_mouseAdapter(Frame_Cursos adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_CursosIns_mouseClicked(e);
    }
}
