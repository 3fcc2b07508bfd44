/*
 * Paints a one-pixel rectangle just inside a component's bounds, offset by m_Insets, which start
 * at zero. paintBorder checks focus on each paint: focused components get m_FocusedColor, others
 * get m_UnFocusedColor or, when that is null, the parent's background.
 */
package zaltevo.v0912api01.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class FocusHighlightBorder extends AbstractBorder {

	Insets m_Insets = new Insets(0, 0, 0, 0);
	/**
	 * Read from the look and feel once per instance; only the two-color constructor replaces it.
	 */
	Color m_FocusedColor = UIManager.getColor("Tree.selectionBorderColor");
	Color m_UnFocusedColor = null;

	public FocusHighlightBorder() {
		super();
	}

	public FocusHighlightBorder(Color unselectedColor) {
		this();
		m_UnFocusedColor = unselectedColor;
	}

	public FocusHighlightBorder(Color selectedColor, Color unselectedColor) {
		this();
		m_FocusedColor = selectedColor;
		m_UnFocusedColor = unselectedColor;
	}

	/* (non-Javadoc)
	 * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
	 */
	public Insets getBorderInsets(Component c) {
		return m_Insets;
	}

	/* (non-Javadoc)
	 * @see javax.swing.border.AbstractBorder#getBorderInsets(java.awt.Component, java.awt.Insets)
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.left = m_Insets.left;
		insets.right = m_Insets.right;
		insets.top = m_Insets.top;
		insets.bottom = m_Insets.bottom;
		// The caller's Insets object becomes the stored one, so painting and getBorderInsets(c)
		// use it afterwards.
		m_Insets = insets;
		return m_Insets;
	}

	/* (non-Javadoc)
	 * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

		// get the current color
		Color origColor = g.getColor();

		if (c.hasFocus()) {
			g.setColor(m_FocusedColor);
			// drawRect covers width+1 by height+1 pixels, hence the -1; with zero insets and a
			// 100x20 area it draws 99x19 at (x, y).
			g.drawRect(x+m_Insets.left, y+m_Insets.top, width-m_Insets.right-m_Insets.left-1, height-m_Insets.bottom-m_Insets.top-1);
			g.setColor(origColor);
		} else {
			// draw the border in the color passed via the constructor (if any)
			// else use the parent's background as the color
			if (null != m_UnFocusedColor) {
				g.setColor( m_UnFocusedColor );
			}
			else {
				// Needs a parent; this makes the unfocused border blend into the surroundings.
				g.setColor( c.getParent().getBackground() );
			}
			g.drawRect(x+m_Insets.left, y+m_Insets.top, width-m_Insets.right-m_Insets.left-1, height-m_Insets.bottom-m_Insets.top-1);
			g.setColor(origColor);
		}
	}

}
