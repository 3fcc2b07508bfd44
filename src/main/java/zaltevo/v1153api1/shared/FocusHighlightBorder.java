package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Border that extends AbstractBorder and is drawn depending on the focus of its component.
 * It has two color depictions:
 * 1. Shown when it has focus
 * 2. Shown when it does not have focus (optional)
 */
public class FocusHighlightBorder extends AbstractBorder
{
    Insets m_Insets = new Insets(0, 0, 0, 0);
    Color m_FocusedColor = UIManager.getColor("Tree.selectionBorderColor");
    Color m_UnFocusedColor = null;

    /**
     * Sets the focus color to the Tree.Selection Border Color the component uses when it is focused and no
     * unfocused color.
     */
    public FocusHighlightBorder()
    {
        if (m_FocusedColor == null)
        {
            m_FocusedColor = Color.black;
        }
    }

    /**
     * Create a focus highlightBorder that uses:
     * Tree.Selection Border Color : when the component has focus
     * unFocusedColor : when the component does not have focus
     */
    public FocusHighlightBorder(Color unFocusedColor)
    {
        this();
        m_UnFocusedColor = unFocusedColor;
    }


    /**
     * Creates a border with the given focused and unfocused colors.
     */
    public FocusHighlightBorder(Color focusedColor, Color unFocusedColor)
    {
        this();
        m_FocusedColor = focusedColor;
        m_UnFocusedColor = unFocusedColor;
    }

    /**
     * Reimplements AbstractBorder.getBorderInsets.
     */
    public Insets getBorderInsets(Component component)
    {
        return m_Insets;
    }

    /**
     * Reimplements AbstractBorder.getBorderInsets.
     */
    public Insets getBorderInsets(Component component, Insets insets)
    {
        insets.left = m_Insets.left;
        insets.right = m_Insets.right;
        insets.top = m_Insets.top;
        insets.bottom = m_Insets.bottom;
        return insets;
    }

    /**
     * Paints the border for the specified component
     * with the specified position and size.
     * @param component the component for which this border is being painted.
     * @param graphics the paint graphics.
     * @param x the x position of the painted border.
     * @param y the y position of the painted border
     * @param width the width of the painted border.
     * @param height the height of the painted border.
     */
    public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
    {
        Color ocolor = graphics.getColor();
		
        if (component.hasFocus())
        {
            graphics.setColor(m_FocusedColor);
            graphics.drawRect(
                x + m_Insets.left,
                y + m_Insets.top,
                width - m_Insets.right - m_Insets.left - 1,
                height - m_Insets.bottom - m_Insets.top - 1);
            graphics.setColor(ocolor);
        }
        else if (m_UnFocusedColor != null)
        {
            graphics.setColor(m_UnFocusedColor);
            graphics.drawRect(
                x + m_Insets.left,
                y + m_Insets.top,
                width - m_Insets.right - m_Insets.left - 1,
                height - m_Insets.bottom - m_Insets.top - 1);
            graphics.setColor(ocolor);
        }
    }

    private Color getParentBackgroundColor(Component component)
    {
        Container parent = component.getParent();
        Container oldParent = parent;
        while (parent != null)
        {
            if (parent.isOpaque())
            {
                return parent.getBackground();
            }
            else
            {
                oldParent = parent;
                parent = parent.getParent();
            }
        }

        return oldParent.getBackground();
    }

}
