package zaltevo.v1015api00.sam.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Draws an etched line.
 */
public class EtchedSeparator extends JComponent
{
  public EtchedSeparator()
  {
    setMinimumSize(new Dimension (15, 4));
    setMaximumSize(new Dimension (Short.MAX_VALUE, 4));
  }

  public void paint(Graphics g)
  {
    Dimension size = getSize();

    /* Draw a dark line at y coord 1... */
    g.setColor(getBackground().darker());
    g.drawLine(1, 1, size.width - 2, 1);

    /* ...and a bright line below it */
    g.setColor(getBackground().brighter());
    g.drawLine(1, 2, size.width - 2, 2);
  }
}
