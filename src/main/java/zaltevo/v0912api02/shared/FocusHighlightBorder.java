/*
 * Swing border that draws a one-pixel outline whose color follows focus: the focused color while
 * the component has focus, otherwise the unfocused color or, when that is null, the parent's
 * background so the outline blends away. It reserves no space, so the outline is drawn over the
 * component's outer edge.
 */
package zaltevo.v0912api02.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class FocusHighlightBorder extends AbstractBorder
{
    /**
     * Shared by both getBorderInsets forms and the drawing offsets; all zero, so the rectangle
     * starts at the given origin.
     */
    Insets m_Insets = new Insets(0, 0, 0, 0);
    Color m_FocusedColor;
    Color m_UnFocusedColor;

    public FocusHighlightBorder()
    {
        // The default focused color comes from the look and feel's tree selection border color;
        // the two-color constructor replaces it.
        m_FocusedColor = UIManager.getColor("Tree.selectionBorderColor");
        m_UnFocusedColor = null;
    }

    public FocusHighlightBorder(Color a_UnFocusedColor)
    {
        this();
        this.m_UnFocusedColor = a_UnFocusedColor;
    }

    public FocusHighlightBorder(Color a_FocusedColor, Color a_UnFocusedColor)
    {
        this();

        this.m_FocusedColor = a_FocusedColor;
        this.m_UnFocusedColor = a_UnFocusedColor;
    }


    public Insets getBorderInsets(Component a_Component)
    {
        // Returns the field itself, so a caller that changes it alters this border's insets.
        return m_Insets;
    } // end of getBorderInsets


    public Insets getBorderInsets(Component a_Component, Insets a_Insets)
    {
        a_Insets.left = m_Insets.left;
        a_Insets.right = m_Insets.right;
        a_Insets.top = m_Insets.top;
        a_Insets.bottom = m_Insets.bottom;
        return a_Insets;
    } // end of getBorderInsets


    public void paintBorder(Component a_Component, Graphics a_Graphics, int a_X, int a_Y, int a_Width, int a_Height)
    {
        Color l_OldColor = a_Graphics.getColor();

        if(a_Component.hasFocus())
        {
             a_Graphics.setColor(m_FocusedColor);
             // With zero insets a 100x20 area gives drawRect(x, y, 99, 19), outlining the last
             // visible column and row.
             a_Graphics.drawRect(a_X+m_Insets.left,
                                 a_Y+m_Insets.top,
                                 a_Width-m_Insets.right-m_Insets.left-1,
                                 a_Height-m_Insets.bottom-m_Insets.top-1);
             a_Graphics.setColor(l_OldColor);
        } // end of if has focus
        else
        {
             if(m_UnFocusedColor != null)
             {
               a_Graphics.setColor(m_UnFocusedColor);
             }
             else
             {
                 // Needs the component to have a parent when no unfocused color was given.
                 a_Graphics.setColor(a_Component.getParent().getBackground());
             }

             a_Graphics.drawRect(a_X+m_Insets.left,
                                 a_Y+m_Insets.top,
                                 a_Width-m_Insets.right-m_Insets.left-1,
                                 a_Height-m_Insets.bottom-m_Insets.top-1);
             a_Graphics.setColor(l_OldColor);
        } // end of if loses focus
    } // end of paintBorder
} // end of FocusHighlightBorder class
