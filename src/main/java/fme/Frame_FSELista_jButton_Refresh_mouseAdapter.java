/*
 * Forwards each mouse click on the Calcular button to its Frame_FSELista, which recomputes the
 * totals through calc_fse.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_FSELista_jButton_Refresh_mouseAdapter extends MouseAdapter {
   Frame_FSELista adaptee;

   @Override
   public void mouseClicked(MouseEvent e) {
      adaptee.jButton_Refresh_mouseClicked(e);
   }

   Frame_FSELista_jButton_Refresh_mouseAdapter(Frame_FSELista adaptee) {
      this.adaptee = adaptee;
   }
}
