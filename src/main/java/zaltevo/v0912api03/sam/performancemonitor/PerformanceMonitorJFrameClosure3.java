/*
 * Listens for a close request on the monitor frame and answers it only by repainting the frame it
 * was given at construction.
 */
package zaltevo.v0912api03.sam.performancemonitor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PerformanceMonitorJFrameClosure3 extends WindowAdapter
{
    private final PerformanceMonitorJFrame frame;
      PerformanceMonitorJFrameClosure3(PerformanceMonitorJFrame frame)
      {
        super();
        this.frame = frame;
      }

  public void windowClosing(WindowEvent windowEvent)
  {
     frame.repaint();
  }

}
