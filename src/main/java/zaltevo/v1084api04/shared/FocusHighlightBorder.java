package zaltevo.v1084api04.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * FocusHighlightBorder is a border that draws a rectangle around its component.
 * This Border has two colors associated with it. One color is used while the
 * component has focus, and the other while it does not.
 * If no focused color is provided upon creation, the look and feel's
 * "Tree.selectionBorderColor" is used, or black if there is none. If no
 * unfocused color is provided, nothing is drawn while the component lacks focus.
 * <p>
 * This border does not deal with three dimensional appearance, nor does it
 * include any kind of animation.
 * <p>
 * Insets specify the distance between the border and the component's outer side.
 * These default to 0 for each side, the same way the javax.swing.border.EmptyBorder does.
 */

public class FocusHighlightBorder extends AbstractBorder
{

	Insets m_Insets = new Insets(0, 0, 0, 0);
	// Color for focus gained
	Color m_FocusedColor = UIManager.getColor("Tree.selectionBorderColor");
	// Color for focus lost
	Color m_UnFocusedColor = null;


	/**
	 * Default constructor - no colors are passed in.
	 */
	public FocusHighlightBorder()
	{
		if (m_FocusedColor == null)
			m_FocusedColor = Color.black;
	}


	/**
	 * Constructor with only unfocused color as input
	 * @param unfocusedColor color for the component while it does not have focus
	 */
	public FocusHighlightBorder(Color unfocusedColor)
	{
		this();
		m_UnFocusedColor = unfocusedColor;
	}


	/**
	 * Full Constructor where a focused color and an unfocused color are input
	 * @param focusedColor color for component while it has focus.
	 * @param unfocusedColor color for component while it does not have focus - can be
	 * null if nothing should be drawn then.
	 */
	public FocusHighlightBorder(Color focusedColor, Color unfocusedColor)
	{
		this();
		m_FocusedColor = focusedColor;
		m_UnFocusedColor = unfocusedColor;
	}


	public Insets getBorderInsets(Component c)
	{
		return m_Insets;
	}


	/**
	 * Copies the current insets into the passed object and keeps it as the new insets.
	 * @param c the component the border belongs to
	 * @param box the insets object to fill
	 * @return the filled insets object
	 */
	public Insets getBorderInsets(Component c, Insets box)
	{
		// Invoked by Swing.  Store the insets inside the
		// provided insets object.
		box.left = m_Insets.left;
		box.right = m_Insets.right;
		box.top = m_Insets.top;
		box.bottom = m_Insets.bottom;
		m_Insets = box;
		return m_Insets;
	}


	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		// x, y, width and height indicate the location and size of the border being painted.

		// first, save the current color settings
		Color save = g.getColor();

		// next, if the component has the focus, then draw the focused border rectangle
		// if it doesn't, then draw a different border rectangle, or draw nothing
		// if no unfocused color was input.
		if (c.hasFocus())
		{
			g.setColor(m_FocusedColor);
			// Draw the outer perimeter first
			g.drawRect(x + m_Insets.left, y + m_Insets.top, width - m_Insets.right - m_Insets.left - 1,
					height - m_Insets.bottom - m_Insets.top - 1);
			// Finish by resetting the color back to what it was initially.
			g.setColor(save);
		}
		else if (m_UnFocusedColor != null)
		{
			g.setColor(m_UnFocusedColor);
			// the goal is to get the same rectangle as before.
			g.drawRect(x + m_Insets.left, y + m_Insets.top, width - m_Insets.right - m_Insets.left - 1,
					height - m_Insets.bottom - m_Insets.top - 1);
			// Finish by resetting the color back to what it was initially.
			g.setColor(save);
		}
	}

	/**
	 * This method finds the first parent of the passed component that is
	 * opaque, and returns the background attribute of this container.
	 */
	private Color getParentBackgroundColor(Component comp)
	{
		Container parent = comp.getParent();
		Container lastParent = parent;
		while (parent != null)
		{
			if (parent.isOpaque())
			{
				return parent.getBackground();
			}
			else
			{
				lastParent = parent;
				parent = parent.getParent();
			}
		}
		return lastParent.getBackground();
	}
}
