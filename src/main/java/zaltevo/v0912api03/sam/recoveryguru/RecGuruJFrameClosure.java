/*
 * Closes the recovery guru frame when its window is closing: it stops the frame listening to the
 * storage array facade, then hides and disposes it.
 */
package zaltevo.v0912api03.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RecGuruJFrameClosure
  extends WindowAdapter
{
  private final RecGuruJFrame m_Frame;
  
  RecGuruJFrameClosure(RecGuruJFrame frame)
  {
    this.m_Frame = frame;
  }
  
  public void windowClosing(WindowEvent event)
  {
    if (event.getSource() == this.m_Frame)
    {
      this.m_Frame.m_StorageArrayFacade.removeStorageArrayListener(this.m_Frame);
      this.m_Frame.setVisible(false);
      this.m_Frame.dispose();
    }
  }
}
