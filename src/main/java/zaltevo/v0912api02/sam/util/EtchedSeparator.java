/*
 * A Swing component that draws a horizontal etched line from its own background colour: a darker
 * line at y=1 above a brighter one at y=2, spanning x=1 to width minus 2. Its size limits keep it
 * 4 pixels tall while letting it stretch in width.
 */
package zaltevo.v0912api02.sam.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class EtchedSeparator extends JComponent
{
    public EtchedSeparator()
    {
	super();
	setMinimumSize(new Dimension(15, 4));
	setMaximumSize(new Dimension(Short.MAX_VALUE, 4));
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
