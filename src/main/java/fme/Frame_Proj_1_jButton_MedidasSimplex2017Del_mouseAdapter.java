/*
 * Relays each mouse click on the component it listens to into the matching Del handler of
 * Frame_Proj_1; press, release and movement events do nothing.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Proj_1_jButton_MedidasSimplex2017Del_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_Proj_1 adaptee;

    Frame_Proj_1_jButton_MedidasSimplex2017Del_mouseAdapter(Frame_Proj_1 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_MedidasSimplex2017Del_mouseClicked(e);
    }
}
