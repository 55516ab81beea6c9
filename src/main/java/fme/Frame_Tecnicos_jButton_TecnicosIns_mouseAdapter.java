/*
 * Relays each mouse click on the component it listens to into Frame_Tecnicos's
 * jButton_TecnicosIns_mouseClicked, passing the event unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Tecnicos_jButton_TecnicosIns_mouseAdapter extends
        java.awt.event.MouseAdapter {
    Frame_Tecnicos adaptee;

    Frame_Tecnicos_jButton_TecnicosIns_mouseAdapter(Frame_Tecnicos adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_TecnicosIns_mouseClicked(e);
    }
}
