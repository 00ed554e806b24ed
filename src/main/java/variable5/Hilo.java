/*
 * Runs the animation as a worker thread driven by the shared msg field, which putMsg and run both
 * touch under this object's monitor. While moving, it calls the canvas's mover() about once per
 * millisecond; while paused it waits; after a step message it makes exactly one call and pauses
 * again.
 */
package variable5;

public class Hilo extends Thread {
  VariableApplet5 parent;
  int msg=0;     // 0 pausa, 1 paso, 2 moviendo; empieza en pausa

  public Hilo(VariableApplet5 p) {
    parent=p;
  }

  // Llamado por los botones y por el propio hilo, desde MiCanvas.mover()
  public synchronized void putMsg(int msg){
    this.msg=msg;
    notify();
  }

  public void run() {
    try {
      while (true){
        synchronized(this){
          // A loop rather than an if, so any wakeup that still finds msg at 0 goes back to
          // waiting.
          while (msg==0){
            wait();   // en pausa hasta el próximo mensaje
          }
          if (msg==1){
            msg=0;    // un solo paso y queda en pausa
          }
          // mover() puede poner la pausa; no se sobrescribe después
          parent.canvas.mover();
        }
        sleep(1);   // dt=0.001 s, tiempo real
      }
    } catch (InterruptedException e) {
    }
  }

}
