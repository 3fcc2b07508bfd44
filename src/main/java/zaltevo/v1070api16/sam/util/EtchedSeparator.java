/*
 * Paints a two-pixel etched horizontal rule, a darker line above a brighter one, both derived from
 * the background color.
 */
package zaltevo.v1070api16.sam.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class EtchedSeparator extends JComponent
{
   public EtchedSeparator()
   {
      // Height is pinned at 4 pixels while the maximum width can stretch to fill a layout.
      setMinimumSize(new Dimension(15, 4));
      setMaximumSize(new Dimension(Short.MAX_VALUE, 4));
   }

   public void paint(Graphics gr)
   {
      Dimension d = getSize();
      Color frColor = getBackground().darker();
      gr.setColor(frColor);
      // Both lines span x=1 to width-2, so width 15 draws from 1 to 13.
      gr.drawLine(1, 1, d.width - 2, 1);

      frColor = getBackground().brighter();
      gr.setColor(frColor);
      gr.drawLine(1, 2, d.width - 2, 2);
   }
}
