/*
 * Builds the control panel around the animation canvas and turns button and scrollbar events into
 * canvas calls and messages to the hilo object. init creates the canvas and hilo, lays out a
 * label, a read-only length field, a scrollbar and three buttons below the canvas, and then starts
 * hilo. The scrollbar writes the length into the field. Empieza reads it back, resets the canvas
 * and sends message 2. Pausa switches between messages 0 and 2, and Paso sends message 1, while
 * bPausa records which action the Pausa button offers next.
 */
package variable5;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class VariableApplet5 extends Applet {
  Panel bevelPanel1 = new Panel();
  Panel bevelPanel2 = new Panel();
  Panel bevelPanel3 = new Panel();
  Panel bevelPanel4 = new Panel();
  Label label1 = new Label();
  TextField textLongitud = new TextField();
  Scrollbar sbLongitud = new Scrollbar();
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();


  MiCanvas canvas;
  Hilo hilo;
  /**
   * True while the Pausa button will pause (label "Pausa"), false while it will resume (label
   * "Continua"); it starts true.
   */
  boolean bPausa;

  //Construct the applet
  public VariableApplet5() {
    bPausa=true;
  }

  //Initialize the applet
  public void init() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // Size comes from the WIDTH and HEIGHT applet parameters; if one is missing or not a number,
    // parseInt throws, init prints the trace, and the rest of the setup is skipped.
    int ancho=Integer.parseInt(getParameter("WIDTH"));
    int alto=Integer.parseInt(getParameter("HEIGHT"));
    setSize(new Dimension(ancho, alto));

    canvas=new MiCanvas(this);
    hilo=new Hilo(this);
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout2);
    bevelPanel2.setBackground(Color.gray);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel4.setLayout(borderLayout1);
    bevelPanel2.setLayout(flowLayout1);
    label1.setText("Cuerda que cuelga");
    textLongitud.setText("0.1");
    textLongitud.setColumns(3);
    // Read-only, so it only ever holds values written by the scrollbar and btnEmpieza_actionPerformed
    // can parse it.
    textLongitud.setEditable(false);

    // Value 10 matches the field's initial text 0.1, since the field shows the value divided by
    // 100; the minimum of 5, set later, still leaves 10 in range.
    sbLongitud.setValue(10);
    sbLongitud.setOrientation(Scrollbar.HORIZONTAL);
    sbLongitud.setMaximum(55);
    sbLongitud.addAdjustmentListener(new AdjustmentListener()
    {
      public void adjustmentValueChanged(AdjustmentEvent e)
      {
        sbLongitud_adjustmentValueChanged(e);
      }
    });

    // One Accion object listens on all three buttons.
    Accion accion=new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");
    flowLayout1.setVgap(1);
    flowLayout2.setAlignment(FlowLayout.RIGHT);
    flowLayout2.setVgap(1);
    sbLongitud.setMinimum(5);
    this.setLayout(borderLayout3);   // el applet tiene un BorderLayout
    // agregamos el canvas y los paneles
    this.add(canvas, BorderLayout.CENTER);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    bevelPanel1.add(bevelPanel2, BorderLayout.EAST);
    bevelPanel2.add(btnEmpieza, null);
    bevelPanel2.add(btnPausa, null);
    bevelPanel2.add(btnPaso, null);
    bevelPanel1.add(bevelPanel3, BorderLayout.WEST);
    bevelPanel3.add(label1, null);
    bevelPanel3.add(textLongitud, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(sbLongitud, BorderLayout.CENTER);

    hilo.start();
  }

  void btnEmpieza_actionPerformed(ActionEvent e) {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // Resetting bPausa keeps the Pausa button in step with the running state that message 2
    // requests, even if the run had been paused before.
    bPausa=true;
    double distancia=Double.parseDouble(textLongitud.getText());
    canvas.setNuevo(distancia);
    hilo.putMsg(2); // moviendo
  }

  void btnPausa_actionPerformed(ActionEvent e) {
    if (bPausa){
      hilo.putMsg(0); // pausa
      btnPausa.setLabel("Continua");
      bPausa=false;
    } else {
      btnPausa.setLabel("  Pausa  ");
      hilo.putMsg(2); // moviendo
      bPausa=true;
    }
  }

  void btnPaso_actionPerformed(ActionEvent e) {
    // A single step leaves the run paused, so the Pausa button is switched to offer resuming.
    hilo.putMsg(1); // paso
    btnPausa.setLabel("Continua");
    bPausa=false;
  }

  //Get Applet information
  public String getAppletInfo() {
    return "(C) Autor Ejemplo. Universidad Ejemplo (País Ejemplo)";
  }

  void sbLongitud_adjustmentValueChanged(AdjustmentEvent e) {
    int valor=e.getValue();
    // Scrollbar units are hundredths of a metre of starting length; e.g. value 25 shows as 0.25 in
    // the field.
    textLongitud.setText(String.valueOf(valor/100.0));
  }

}
