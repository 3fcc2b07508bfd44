package zaltevo.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one pixel dotted border drawn on the chosen sides of a component, in the
 * component's foreground color.
 */
public class DottedBorder extends AbstractBorder
{
    private final boolean m_Top;
    private final boolean m_Left;
    private final boolean m_Bottom;
    private final boolean m_Right;

    /**
     * @param top true to draw the top side
     * @param left true to draw the left side
     * @param bottom true to draw the bottom side
     * @param right true to draw the right side
     */
    public DottedBorder(boolean top, boolean left, boolean bottom, boolean right)
    {
        m_Top = top;
        m_Left = left;
        m_Bottom = bottom;
        m_Right = right;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Color oldColor = g.getColor();
        g.setColor(c.getForeground());
        for (int i = 0; i < width; i += 2)
        {
            if (m_Top)
                g.drawLine(x + i, y, x + i, y);
            if (m_Bottom)
                g.drawLine(x + i, y + height - 1, x + i, y + height - 1);
        }
        for (int i = 0; i < height; i += 2)
        {
            if (m_Left)
                g.drawLine(x, y + i, x, y + i);
            if (m_Right)
                g.drawLine(x + width - 1, y + i, x + width - 1, y + i);
        }
        g.setColor(oldColor);
    }

    @Override
    public Insets getBorderInsets(Component c)
    {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets)
    {
        insets.top = m_Top ? 1 : 0;
        insets.left = m_Left ? 1 : 0;
        insets.bottom = m_Bottom ? 1 : 0;
        insets.right = m_Right ? 1 : 0;
        return insets;
    }
}
