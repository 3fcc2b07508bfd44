/*
 * Window listener that calls destroyRecGuruJFrame to tear the recovery guru frame down once its
 * window has closed.
 */
package zaltevo.v0912api03.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RecGuruJFrameClosure4
  extends WindowAdapter
{
  private final RecGuruJFrame m_Frame;
  
  RecGuruJFrameClosure4(RecGuruJFrame frame)
  {
    this.m_Frame = frame;
  }
  
  public void windowClosed(WindowEvent event)
  {
    this.m_Frame.destroyRecGuruJFrame();
  }
}
