package zaltevo.v0912api04.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 This class is used to draw a border around any component that is a subclass
 of JComponent.  The border gets drawn when the component gains focus and is
 undrawn when the component loses focus.  The color of the border defaults to
 the UI default color for Tree.selectionBorderColor.  Constructors are available
 to change the default colors.
*/
public class FocusHighlightBorder extends AbstractBorder {
	Insets m_Insets = new Insets(0,0,0,0);
	Color  m_FocusedColor = UIManager.getColor("Tree.selectionBorderColor");
	Color  m_UnFocusedColor=null;

    public FocusHighlightBorder() { }

    /**
     Construct the FocusHighlightBorder with a different color.

     @param unFocusedColor is the Color to use when painting the border
    */
    public FocusHighlightBorder(Color unFocusedColor)
    {
		this();
		m_UnFocusedColor = unFocusedColor;
    }

    /**
     Construct the FocusHighlightBorder with a different color.

     @param focusedColor is the Color to use when painting the border
     @param unFocusedColor is the Color to use when painting the border
    */
    public FocusHighlightBorder(Color focusedColor, Color unFocusedColor)
    {
		this();
		m_FocusedColor  = focusedColor;
		m_UnFocusedColor = unFocusedColor;

    }

    public Insets getBorderInsets(Component c)
    {
		return m_Insets;
    }

    public Insets getBorderInsets(Component c, Insets pInsets)
    {
		pInsets.left   = m_Insets.left;
		pInsets.right  = m_Insets.right;
		pInsets.top    = m_Insets.top;
		pInsets.bottom = m_Insets.bottom;

		m_Insets= pInsets;

		return m_Insets;
    }

    /**
	 Draw the border around the component that called setBorder( this ) when the
	 component has focus and erase it when it does not.
	 @param c The component that called setBorder( this )
	 @param g The Graphics to draw the border with
	 @param x The upper left corner X coordinate where the border will be drawn
	 @param y The upper left corner Y coordinate where the border will be drawn
	 @param width The width of the Component
	 @param height The height of the Component
    */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {

		Color color = g.getColor();
		if (c.hasFocus()){
			g.setColor(m_FocusedColor);
			g.drawRect(x + m_Insets.left, y + m_Insets.top,
				width - m_Insets.right - m_Insets.left - 1,
				height - m_Insets.bottom - m_Insets.top - 1
			);
			g.setColor(color);
		} else {
	 		if (m_UnFocusedColor!=null) g.setColor(m_UnFocusedColor);
	 		else g.setColor(c.getParent().getBackground());
			g.drawRect(x + m_Insets.left, y + m_Insets.top,
				width - m_Insets.right - m_Insets.left - 1,
				height - m_Insets.bottom - m_Insets.top - 1
			);
			g.setColor(color);
		}
    }

}
