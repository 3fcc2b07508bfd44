package zaltevo.v0912api03.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * This is a border implementation that will draw a focus highlight area around the component.
 **/
public class FocusHighlightBorder extends AbstractBorder
{
    /**
     * The insets that indicate how much empty space to leave around the component before the highlight
     * area is shown.
     ****/
    Insets m_Insets = new Insets(0, 0, 0, 0);

    /**
     * The color of the focus highlight box that is shown around the component when it has focus
     ****/
    Color m_FocusedColor = UIManager.getColor("Tree.selectionBorderColor");

    /**
     * The color of the focus highlight that is drawn around the component when the component does not have
     * focus or when it loses focus.  A value of null means use the parent's background color.
     ****/
    Color m_UnFocusedColor = null;

    /**
     * This is the default constructor, which uses the default focused color and the parent's background
     * as the unfocused color.
     ****/
    public FocusHighlightBorder()
    {
    }

    /**
     * This is the constructor for the FocusHighlightBorder that allows the caller to change the color of the
     * focus box around the component when the component loses focus or when the component does not have focus.
     ****/
    public FocusHighlightBorder(Color unFocusedColor)
    {
        this();

        m_UnFocusedColor = unFocusedColor;
    }

    /**
     * This is the constructor for the FocusHighlightBorder that allows the caller to specify the color of the
     * focus box for the component when the component is focused and another color of the focus box for the
     * component when the component loses focus or does not have focus.
     ****/
    public FocusHighlightBorder(Color focusedColor, Color unFocusedColor)
    {
        this();

        m_FocusedColor = focusedColor;
        m_UnFocusedColor = unFocusedColor;
    }

    public Insets getBorderInsets(Component c)
    {
        return m_Insets;
    }

    public Insets getBorderInsets(Component c, Insets insets)
    {
        insets.left = m_Insets.left;
        insets.right = m_Insets.right;
        insets.top = m_Insets.top;
        insets.bottom = m_Insets.bottom;

        return insets;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        Color oldColor = g.getColor();

        if (c.hasFocus())
        {
            g.setColor(m_FocusedColor);

            g.drawRect(x + m_Insets.left, y + m_Insets.top, width - m_Insets.right - m_Insets.left - 1,
                       height - m_Insets.bottom - m_Insets.top - 1);

            g.setColor(oldColor);
        }
        else
        {
            if (m_UnFocusedColor != null)
            {
                g.setColor(m_UnFocusedColor);
            }
            else
            {
                g.setColor(c.getParent().getBackground());
            }

            g.drawRect(x + m_Insets.left, y + m_Insets.top, width - m_Insets.right - m_Insets.left - 1,
                       height - m_Insets.bottom - m_Insets.top - 1);

            g.setColor(oldColor);
        }
    }
}
