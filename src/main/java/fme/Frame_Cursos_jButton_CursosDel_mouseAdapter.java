/*
 * Forwards every mouse click on the button it is registered with to
 * Frame_Cursos.jButton_CursosDel_mouseClicked, unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Cursos_jButton_CursosDel_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_Cursos adaptee;

    Frame_Cursos_jButton_CursosDel_mouseAdapter(Frame_Cursos adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_CursosDel_mouseClicked(e);
    }
}
