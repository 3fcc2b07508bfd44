package zaltevo.v1153api1.sam.util;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class EtchedSeparator extends JComponent
{
    /**
     * Constructor. Create an etched separator.
     */
    public EtchedSeparator()
    {
        super();
        setMinimumSize(new Dimension(15, 4));
        setMaximumSize(new Dimension(Short.MAX_VALUE, 4));
    }

    /**
     * Paint an etched separator.
     * @param g The graphics to render with
     */

    public void paint(Graphics g)
    {
        Dimension size = getSize();
        g.setColor(getBackground().darker());
        g.drawLine( 1, 1, size.width - 2, 1);
        g.setColor(getBackground().brighter());
        g.drawLine( 1, 2, size.width - 2, 2);
    }
}
