/*
 * Relays each mouse click on the component it listens to into Frame_Proj_1's
 * jButton_OperacoesSAMADel_mouseClicked, passing the event unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Proj_1_jButton_OperacoesSAMADel_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_Proj_1 adaptee;

    Frame_Proj_1_jButton_OperacoesSAMADel_mouseAdapter(Frame_Proj_1 adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_OperacoesSAMADel_mouseClicked(e);
    }
}
