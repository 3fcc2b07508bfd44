/*
 * Swing border with zero insets that draws a one-pixel rectangle around the component's edge, in
 * the focus color while the component has focus and in the unfocused color otherwise. Without an
 * unfocused color, the rectangle is drawn in the parent's background color, which makes it blend
 * in. The original graphics color is restored after either branch.
 */
package zaltevo.v0914api02.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class FocusHighlightBorder extends AbstractBorder
{
    Insets m_Insets;
    Color m_FocusedColor;
    Color m_UnFocusedColor;

    /**
     * The focus color defaults to the look and feel's tree selection border color; the other
     * constructors chain here and then replace one or both colors.
     */
    public FocusHighlightBorder()
    {
        m_Insets = new Insets(0,0,0,0);
        m_FocusedColor = (Color)UIManager.getColor("Tree.selectionBorderColor");
        m_UnFocusedColor = null;
    }

    public FocusHighlightBorder(Color nonFocusedColor)
    {
        this();
        m_UnFocusedColor = nonFocusedColor;
    }

    public FocusHighlightBorder(Color focusedColor, Color nonFocusedColor)
    {
        this();
        m_FocusedColor = focusedColor;
        m_UnFocusedColor = nonFocusedColor;
    }

    public Insets getBorderInsets(Component c)
    {
        return m_Insets;
    }

    /**
     * Copies the insets into the caller's object rather than handing out the field.
     */
    public Insets getBorderInsets(Component c, Insets newInsets)
    {
        newInsets.left = m_Insets.left;
        newInsets.right = m_Insets.right;
        newInsets.top = m_Insets.top;
        newInsets.bottom = m_Insets.bottom;
        return newInsets;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
    {
        Color saveColor = g.getColor();
        if (c.hasFocus())
        {
            g.setColor(m_FocusedColor);
            // drawRect covers one pixel more than its width and height, so subtracting 1 keeps the
            // outline inside the w by h area; with zero insets, a 100 by 20 component gets a 99 by
            // 19 rectangle starting at (x, y).
            g.drawRect(x + m_Insets.left,
                y + m_Insets.top,
                w - m_Insets.right - m_Insets.left - 1,
                h - m_Insets.bottom - m_Insets.top - 1);
            g.setColor(saveColor);
        }
        else
        {
            if (m_UnFocusedColor!=null)
            {
                g.setColor(m_UnFocusedColor);
            }
            else
            {
                // This path reads the parent's background, so the component must have a parent
                // when no unfocused color is set.
                g.setColor(c.getParent().getBackground());
            }
            g.drawRect(x + m_Insets.left,
                y + m_Insets.top,
                w - m_Insets.right - m_Insets.left - 1,
                h - m_Insets.bottom - m_Insets.top - 1);
            g.setColor(saveColor);
        }
    }
}
