/*
 * Routes each button press to the matching handler on the VariableApplet5 it was built with. It
 * compares the event source by identity with the applet's three button fields, and ignores events
 * from any other source.
 */
package variable5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Accion implements ActionListener {
  VariableApplet5 parent;

  public Accion(VariableApplet5 p) {
    parent=p;
  }

  // reparte cada pulsación al método de su botón
  public void actionPerformed(ActionEvent e) {
    Object fuente=e.getSource();
    if (fuente==parent.btnEmpieza){
      parent.btnEmpieza_actionPerformed(e);
    } else if (fuente==parent.btnPausa){
      parent.btnPausa_actionPerformed(e);
    } else if (fuente==parent.btnPaso){
      parent.btnPaso_actionPerformed(e);
    }
  }

}
