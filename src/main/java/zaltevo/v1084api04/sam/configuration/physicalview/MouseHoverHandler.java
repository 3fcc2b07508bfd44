/*
 * Swaps a component's border for a hover border while the mouse is over the listened component,
 * and puts the earlier border back on exit.
 */
package zaltevo.v1084api04.sam.configuration.physicalview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 *
 * This class handles setting the borders when a mouse is overed and out of a drive.
 */
public class MouseHoverHandler extends MouseAdapter {
  private Border m_MouseOveredBorder;
  private Border m_PreEnteredBorder;
  private JComponent m_BorderComponent;

  public MouseHoverHandler(JComponent component, Border mouseOveredBorder) {
    m_BorderComponent = component;
    m_MouseOveredBorder = mouseOveredBorder;
  }

  /**
   * Records the border in effect on entry so that mouseExited can restore it.
   */
  public void mouseEntered(MouseEvent me) {
    // Store the previous border
    m_PreEnteredBorder = getComponentForBorder().getBorder();
    getComponentForBorder().setBorder(getMouseOveredBorder());
  }

  /**
   * The border is restored only if the hover border is still set, so a border that something else
   * set during the hover stays in place.
   */
  public void mouseExited(MouseEvent me) {
    if (getComponentForBorder().getBorder() ==  getMouseOveredBorder()) {
      getComponentForBorder().setBorder(m_PreEnteredBorder);
    }
  }

  private JComponent getComponentForBorder() {
    return m_BorderComponent;
  }

  private Border getMouseOveredBorder() {
    return m_MouseOveredBorder;
  }
}
