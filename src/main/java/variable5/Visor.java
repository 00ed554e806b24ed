/*
 * Builds the window and loads the parameter map before the applet runs. Then it calls init and
 * start, packs the frame around the applet and shows it. Closing the window ends the whole JVM.
 */
package variable5;

// Hace las veces del anfitrión del applet (un navegador o un visor de applets), que aquí no
// se tiene: le da los parámetros de la línea de órdenes, NOMBRE=VALOR, como los daba la
// etiqueta applet de la página, y lo muestra en una ventana.

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

public class Visor implements AppletStub {
  HashMap<String,String> parametros=new HashMap<String,String>();
  Frame marco=new Frame("Cuerda que cuelga");
  VariableApplet5 applet=new VariableApplet5();

  public Visor(String[] args) {
    // Only the first '=' splits, so "WIDTH=500" gives key "WIDTH" and value "500", and a value may
    // itself contain '='. Arguments with no '=' or a leading '=' are skipped, and a repeated name
    // keeps its last value.
    for (String arg : args){
      int i=arg.indexOf('=');
      if (i>0){
        parametros.put(arg.substring(0, i), arg.substring(i+1));
      }
    }
    // The stub must be in place before init, because Applet.getParameter and Applet.resize
    // delegate to it.
    applet.setStub(this);
    marco.add(applet);
    applet.init();
    applet.start();
    // Packing comes after init, so the frame is sized from the preferred size that appletResize
    // stored.
    marco.pack();
    marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    marco.setVisible(true);
  }

  public static void main(String[] args) {
    new Visor(args);
  }

  public String getParameter(String nombre) {
    // Names match case-sensitively, and an absent name yields null.
    return parametros.get(nombre);
  }

  // el applet se muestra al tamaño que pide init
  public void appletResize(int ancho, int alto) {
    applet.setPreferredSize(new Dimension(ancho, alto));
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return null;
  }

  public URL getCodeBase() {
    return null;
  }

  public AppletContext getAppletContext() {
    return null;
  }

}
