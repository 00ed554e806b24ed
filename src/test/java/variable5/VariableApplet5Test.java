/*
 * Drives the applet through the same Visor start-up the program uses. Synthetic events are
 * delivered on the AWT event thread, and the canvas's public fields are read after real sleeps, so
 * timings bound what each test can see. Every test opens a fresh window, and cierra disposes of it
 * afterwards.
 */
package variable5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

// Se ejecuta con pantalla (xvfb-run): el applet se arranca como lo hace Visor.
public class VariableApplet5Test {
  Visor visor;

  VariableApplet5 arranca(String ancho) {
    visor=new Visor(new String[]{"WIDTH="+ancho, "HEIGHT=400"});
    return visor.applet;
  }

  void envia(Component c, AWTEvent e) throws Exception {
    // invokeAndWait returns only after the handler has run, so the state the test reads next
    // already reflects the event.
    EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
  }

  void pulsa(Component boton) throws Exception {
    envia(boton, new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, ""));
  }

  /**
   * The scroll value maps to the length over 100: value 30 shows "0.3".
   */
  void desliza(VariableApplet5 a, int valor) throws Exception {
    envia(a.sbLongitud, new AdjustmentEvent(a.sbLongitud, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
        AdjustmentEvent.TRACK, valor));
  }

  // en marcha desde Empieza y luego en pausa
  VariableApplet5 enPausa() throws Exception {
    VariableApplet5 a=arranca("500");
    pulsa(a.btnEmpieza);
    // 300 ms gives the thread time to move t past zero before the pause.
    Thread.sleep(300);
    pulsa(a.btnPausa);
    return a;
  }

  @After
  public void cierra() {
    visor.marco.dispose();
  }

  @Test
  public void empiezaConLaInterfazAlTamanoPedidoYQuieta() throws Exception {
    VariableApplet5 a=arranca("500");
    assertEquals(new Dimension(500, 400), a.getSize());
    List<Component> partes=Arrays.asList(a.canvas, a.btnEmpieza, a.btnPausa, a.btnPaso, a.sbLongitud);
    for (Component c : partes){
      assertTrue(c.isShowing());
    }
    assertEquals("0.1", a.textLongitud.getText());
    Thread.sleep(200);
    // t still at 0 after 200 ms shows the thread starts paused.
    assertEquals(0.0, a.canvas.t, 0.0);
  }

  @Test
  public void anchoNoNumericoNoConstruyeLaInterfaz() {
    VariableApplet5 a=arranca("abc");
    // A non-numeric WIDTH must leave the applet with no child components at all.
    assertEquals(0, a.getComponentCount());
  }

  @Test
  public void laBarraFijaLaLongitudInicial() throws Exception {
    VariableApplet5 a=arranca("500");
    desliza(a, 30);
    assertEquals("0.3", a.textLongitud.getText());
  }

  @Test
  public void empiezaCaeDesdeLaLongitudYParaAlFinalDeLaCuerda() throws Exception {
    VariableApplet5 a=arranca("500");
    desliza(a, 45);
    pulsa(a.btnEmpieza);
    // Polls for up to about 10 s until x reaches 1.
    for (int i=0; i<100 && a.canvas.x<1; i++){
      Thread.sleep(100);
    }
    // The waits around t check that the motion has really stopped, not just slowed.
    Thread.sleep(100);
    double t=a.canvas.t;
    Thread.sleep(200);
    assertEquals(t, a.canvas.t, 0.0);
    double x=a.canvas.x;
    // Closed form with x0 = 0.45 and g = 9.8. Here x reaches 1 when cosh(3.13 t) ≈ 2.22, that is t
    // ≈ 0.46 s.
    assertEquals(0.45*Math.cosh(Math.sqrt(9.8)*t), x, 1e-9);
    // The last step may overshoot 1, but by less than 0.01.
    assertTrue(x>=1 && x<1.01);
    assertEquals(0.45*Math.sqrt(9.8)*Math.sinh(Math.sqrt(9.8)*t), a.canvas.v, 1e-9);
  }

  @Test
  public void pausaDetieneYContinuaReanuda() throws Exception {
    VariableApplet5 a=enPausa();
    double t=a.canvas.t;
    Thread.sleep(300);
    assertEquals(t, a.canvas.t, 0.0);
    assertEquals("Continua", a.btnPausa.getLabel());
    pulsa(a.btnPausa);
    Thread.sleep(300);
    assertTrue(a.canvas.t>t);
    assertEquals("  Pausa  ", a.btnPausa.getLabel());
  }

  @Test
  public void pasoAvanzaUnSoloIntervalo() throws Exception {
    VariableApplet5 a=enPausa();
    double t=a.canvas.t;
    pulsa(a.btnPaso);
    Thread.sleep(300);
    // Exactly one dt is added, and the button keeps the paused label.
    assertEquals(t+a.canvas.dt, a.canvas.t, 0.0);
    assertEquals("Continua", a.btnPausa.getLabel());
  }

  @Test
  public void laParteQueCuelgaSeDibujaHastaX() throws Exception {
    VariableApplet5 a=arranca("500");
    MiCanvas c=a.canvas;
    BufferedImage imagen=new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> c.paint(imagen.getGraphics()));
    // Pixel row where the hanging part ends: orgY plus x in metres times escala. The row just
    // above it must be red and this row must not.
    int fin=c.orgY+(int) (c.x*c.escala);
    int rojo=Color.red.getRGB();
    assertEquals(rojo, imagen.getRGB(c.orgX+1, fin-1));
    assertFalse(imagen.getRGB(c.orgX+1, fin)==rojo);
  }

}
