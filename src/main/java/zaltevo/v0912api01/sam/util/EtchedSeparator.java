package zaltevo.v0912api01.sam.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/*****************************************************
 *
 * Creates a component that looks like an etched separator.
 * It grows as needed in the horizontal dimension, and has a 
 * fixed 4 pixel height in the vertical. If you want one that
 * has a vertical layout, simply change the min and max dimensions
 * to 4,15 and 4,32767 respectively in the constructor.
 *
 */
public class EtchedSeparator extends JComponent
{
  
  public EtchedSeparator()
  {
    setMinimumSize(new Dimension(15, 4)); // horizontal
    setMaximumSize(new Dimension(32767, 4));
  }

  
  public void paint(Graphics graphics)
  {
    Dimension size = getSize();
    graphics.setColor(getBackground().darker());
    graphics.drawLine(1, 1, size.width - 2, 1);
    graphics.setColor(getBackground().brighter());
    graphics.drawLine(1, 2, size.width - 2, 2);
  }

}
