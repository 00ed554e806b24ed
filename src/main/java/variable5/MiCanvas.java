/*
 * Animates a rope of 1 m total length, part of it hanging over an edge, with the hanging length
 * following x(t) = x0·cosh(√9.8·t). The owner calls setNuevo to set the starting length and reset
 * time. It then calls mover once per step, which advances t by dt, recomputes x and v, and asks
 * for a repaint. paint computes pixel scales from the window and font, then update draws the whole
 * scene into an off-screen image and copies it to the screen. When x reaches 1 m, a step sends
 * message 0 to the parent's hilo.
 */
package variable5;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class MiCanvas extends Canvas {
  VariableApplet5 parent;
  int wAncho,wAlto;       // tamaño de la ventana del canvas
  /**
   * Pixel sizes of one character, used to place every mark, bar and label.
   */
  int cAlto,cAncho;       // tamaño de un carácter
  int orgX,orgY;          // origen de la escala
  double escala;          // escala
  double lonInicial=0.1;  // longitud inicial
  double x=lonInicial;       // longitud de la cuerda
  double v;               // velocidad de la cuerda
  double t=0;      // tiempo
  /**
   * Simulated time added by each mover call, 1 ms per step.
   */
  double dt=0.001;  // intervalo de tiempo
  Image imag;
  Graphics gBuffer;
  Dimension dim;

  public MiCanvas(VariableApplet5 p) {
    parent=p;
    // blanco
    setBackground(Color.white);
  }

  void origenEscalas(Graphics g){
    // dimensiones de la ventana
    wAncho=getSize().width;
    wAlto=getSize().height;
    // dimensiones de un carácter
    cAlto=g.getFontMetrics().getHeight();
    cAncho=g.getFontMetrics().stringWidth("0");
    // The corner where the two tracks meet sits 5 character heights from the right and 2 from the
    // top; e.g. a 400-px-wide window with 15-px characters gives orgX 325, so 325 px per metre.
    orgX=wAncho-5*cAlto;
    orgY=2*cAlto;
    escala=orgX/1.0; // 1 metro ocupa la anchura total de x menos 5 caracteres
  }

  /**
   * Sets a new starting hanging length and restarts time at zero; x and v keep their old values
   * until the next mover call recomputes them.
   */
  void setNuevo(double lonInicial){
    this.lonInicial=lonInicial;
    t=0;
    repaint();
  }

  void mover(){
    t+=dt;
    double cte=Math.sqrt(9.8)*t;
    // These are x0·cosh(√9.8·t) and its derivative x0·√9.8·sinh(√9.8·t), which solve x'' = 9.8·x
    // starting at rest; from x0 = 0.1, cosh must reach 10, so x hits 1 m near t ≈ 0.96 s.
    x= lonInicial*(Math.exp(cte) + Math.exp(-cte))/2;
    v= lonInicial*(Math.sqrt(9.8))*(Math.exp(cte) - Math.exp(-cte))/2;
    // Once the whole length hangs, the step asks the parent's hilo to pause with message 0; the
    // repaint below still shows this final state.
    if (x>=1){
      parent.hilo.putMsg(0); // pausa
    }
    repaint();
  }

  void dispositivo(Graphics g){

    // x
    g.setColor(Color.lightGray);
    g.fillRect(0,orgY,orgX, 2*cAlto);
    g.fillRect(orgX-2*cAlto,orgY, 2*cAlto, wAlto-orgY);
    g.setColor(Color.black);
    g.drawLine(0,orgY,orgX,orgY);
    g.drawLine(orgX,orgY,orgX,wAlto);

    // graduación
    for(int i=-10; i<0; i++){
      // Ticks run from -1.0 m to -0.1 m left of the corner; e.g. i = -5 puts the -0.5 label
      // escala/2 pixels left of orgX, and the inner loop adds minor ticks every 0.02 m.
      int x1=orgX+(int) (i*escala/10);
      g.drawLine(x1, orgY+cAncho, x1, orgY);
      String texto= String.valueOf(i/10.0);
      g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2, orgY+cAncho+cAlto);
      for(int j=2; j<10; j+=2){
         x1=orgX+(int) ((i+j/10.0)*escala/10);
         g.drawLine(x1, orgY, x1, orgY+cAncho/2);
      }
    }
    // Indicador de x
    g.setColor(Color.red);
    // The red bar on the horizontal track covers the 1 - x metres not yet hanging, and the
    // vertical one runs x metres down from orgY, so together they show 1 m.
    int x1=orgX-(int) ((1-x)*escala);
    g.fillRect(x1, orgY-4, orgX-x1+4, 4);
    x1=orgY+(int)( x*escala);
    g.fillRect(orgX, orgY-4, 4, x1-orgY+4);

    // energías
    final int orgYEnergia=orgY+2*cAlto+cAncho+(wAlto-orgY-2*cAlto-2*cAncho)/2;
    final double escEnergia=(wAlto-orgYEnergia-cAncho)/4.9;
    g.setColor(Color.black);
    g.drawLine(4*cAncho, orgY+2*cAlto, 4*cAncho, wAlto);
    for(int i=-5; i<=5; i++){
      x1=orgYEnergia-(int) (i*escEnergia);
      g.drawLine(3*cAncho, x1, 4*cAncho, x1);
      String texto= String.valueOf(i);
      g.drawString(texto, 3*cAncho-g.getFontMetrics().stringWidth(texto), x1+cAlto/2);
    }
    // e. potencial
    g.setColor(Color.blue);
    // Potential energy 9.8·x²/2 is drawn downward from the zero line and kinetic energy v²/2
    // upward; e.g. x = 0.5 gives a bar 1.225 units below the line.
    x1=(int) (escEnergia*x*x*9.8/2);
    g.fillRect(4*cAncho, orgYEnergia, cAlto, x1);
    // pinta
    g.fillRect(10*cAncho,wAlto-cAlto/2,cAlto,cAncho);
    // e. cinética
    g.setColor(Color.red);
    x1=(int) (escEnergia*v*v/2);
    g.fillRect(4*cAncho, orgYEnergia-x1, cAlto, x1);
    // pinta
    g.fillRect(25*cAncho,wAlto-cAlto/2,cAlto,cAncho);
    g.setColor(Color.black);
    g.drawString("e. potencial", 11*cAncho+cAlto, wAlto-2);
    g.drawString("e. cinética", 26*cAncho+cAlto, wAlto-2);

    // información
    x1=8*cAlto; int y1=6*cAlto;
    Font oldFont=g.getFont();
    Font fuente = new Font("Times", Font.BOLD, 14);
    g.setFont(fuente);
    // Values are rounded to two decimals, e.g. t = 0.956 shows as 0.96; the old font is restored
    // afterwards so the labels drawn on the next frame keep their size.
    String texto= String.valueOf(Math.round(t*100)/100.0);
    g.drawString("t: "+texto,x1,y1+g.getFontMetrics().getHeight()+cAlto/2);
    texto= String.valueOf(Math.round(x*100)/100.0);
    g.drawString("x: "+texto,x1,y1+2*g.getFontMetrics().getHeight()+cAlto/2);
    texto= String.valueOf(Math.round(v*100)/100.0);
    g.drawString("v: "+texto,x1,y1+3*g.getFontMetrics().getHeight()+cAlto/2);
    // The sign of this force picks the arrow directions below.
    double fuerza=9.8*(2*x*x-x-lonInicial*lonInicial);
    texto= String.valueOf(Math.round(fuerza*100)/100.0);
    g.drawString("f: "+texto,x1,y1+4*g.getFontMetrics().getHeight()+cAlto/2);
    g.setFont(oldFont);

    // fuerzas
    // fuerza
    int longitud=(int) (cAlto*fuerza);
    // A negative force draws arrows pointing right and up from just past the corner, a positive
    // one left and down, each cAlto pixels long per unit of force.
    if (longitud<0){
        dibujaFlecha(g,0, orgX+cAncho, orgY-cAncho, -longitud, Color.blue);
        dibujaFlecha(g,Math.PI/2, orgX+cAncho, orgY-cAncho, -longitud, Color.blue);
    } else {
       dibujaFlecha(g,Math.PI, orgX+cAncho, orgY-cAncho, longitud, Color.blue);
       dibujaFlecha(g,-Math.PI/2, orgX+cAncho, orgY-cAncho, longitud, Color.blue);
    }
    // tensión
    y1=orgY+(int)( escala*x/2);
    longitud=(int) (cAlto*9.8*x*x/2);
    dibujaFlecha(g,-Math.PI/2, orgX+cAncho, y1, longitud, Color.blue);
  }

  /**
   * Draws a vector from (x1, y1) at angle fi, counter-clockwise with screen y flipped, so fi =
   * -π/2 points down; vectors shorter than one character width are not drawn. The head is two
   * strokes of one character width, 30 degrees either side of the reversed direction.
   */
  void dibujaFlecha(Graphics g, double fi, int x1,int y1, int longitud, Color color){
     int cap=g.getFontMetrics().stringWidth("0");
     if (longitud<cap){
       return;  // no se dibuja
     }
     // extremo de la línea
     int x2=x1+(int)( longitud*Math.cos(fi));
     int y2=y1-(int)( longitud*Math.sin(fi));
     // dibuja origen
     g.setColor(color);
     g.fillOval(x1-2, y1-2, 4,4);
     if (longitud==0){
       return;
     }
     // dibuja el vector
     g.drawLine(x1,y1,x2,y2);
     // dibuja flecha
     int x3=x2-(int)( cap*Math.cos(fi-Math.PI/6));
     int y3=y2+(int)( cap*Math.sin(fi-Math.PI/6));
     g.drawLine(x2,y2,x3,y3);
     x3=x2-(int)( cap*Math.sin(-fi+Math.PI/3));
     y3=y2+(int)( cap*Math.cos(-fi+Math.PI/3));
     g.drawLine(x2,y2,x3,y3);
  }

  /**
   * Scales are recomputed only here; calls to repaint reach the overridden update directly and
   * reuse the last scales.
   */
  public void paint(Graphics g) {
    origenEscalas(g);
    update(g);
  }

  // doble buffer
  public void update(Graphics g) {
    Dimension d = getSize();
    // The off-screen image is made on first use and remade whenever the canvas size changes; the
    // null test comes first, so dim is never read before it is set.
    if ((gBuffer == null) || (d.width != dim.width) || (d.height != dim.height)) {
       dim = d;
       imag = createImage(d.width, d.height);
       gBuffer = imag.getGraphics();
    }
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    gBuffer.setColor(Color.black);
    dispositivo(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }

}
