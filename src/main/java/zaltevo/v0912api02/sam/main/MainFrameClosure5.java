/*
 * Keeps the main frame's logo label at the right edge: on each resize the label moves to x = width
 * minus logo width, y = 1. For example, an 800-wide frame with a 120-wide logo puts it at x = 680.
 */
package zaltevo.v0912api02.sam.main;

import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class MainFrameClosure5 extends ComponentAdapter
{
  private final MainFrame mainFrame;

  MainFrameClosure5(MainFrame mainFrame)
  {
    this.mainFrame = mainFrame;
  }

  public void componentResized(ComponentEvent e)
  {
    Rectangle r = e.getComponent().getBounds();
    mainFrame.m_LogoLabel.setLocation(r.width - mainFrame.m_LogoWidth, 1);
  }
}
