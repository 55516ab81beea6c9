/*
 * Forwards each mouse click it receives to the jButton_MedidasSimplexDel_mouseClicked handler of
 * the Frame_Proj_1 passed at construction, adding no logic of its own.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Proj_1_jButton_MedidasSimplexDel_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_Proj_1 adaptee;

    Frame_Proj_1_jButton_MedidasSimplexDel_mouseAdapter(Frame_Proj_1 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_MedidasSimplexDel_mouseClicked(e);
    }
}
