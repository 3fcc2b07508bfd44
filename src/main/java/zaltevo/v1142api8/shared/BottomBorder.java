package zaltevo.v1142api8.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * This class is a border used to draw a bottom border.
 */
public class BottomBorder extends AbstractBorder {
	private static final int BORDER_THICKNESS = 1;
	
	private Color	m_Color;		// The color to use for the border.
	private int		m_Thickness = BORDER_THICKNESS;	// The thickness of the border.

	/**
	 * Create an instance of BottomBorder.
	 */
	public BottomBorder() {
		Color color = UIManager.getColor("controlShadow");
		if (color == null) {
			color = SystemColor.controlShadow;
		}

		m_Color = color;
	}

	/**
	 * Create an instance of BottomBorder that uses the specified color.
	 * @param borderColor the color to use for the border.
	 */
	public BottomBorder(Color borderColor) {
		this(borderColor, BORDER_THICKNESS);
	}

	/**
	 * Create an instance of BottomBorder that uses the specified color.
	 * @param borderColor the color to use for the border.
	 * @param thickness the thickness of the border.
	 */
	public BottomBorder(Color borderColor, int thickness) {
		m_Color = borderColor;
		m_Thickness = thickness;
	}

	/**
	 * Set the color to use to draw the borders.
	 * @param color The color to use.
	 */
	public void setColor(Color color) {
		m_Color = color;
	}

	/**
	 * Get the color to use to draw the borders.
	 * @return the Color object
	 */
	public Color getColor() {
		return m_Color;
	}

	/**
	 * Return this Border's current Insets. 
	 * @param c the component for which this border insets value applies
	 * @return Insets object
	 */
	public Insets getBorderInsets(Component c) {
		return new Insets(0,0,m_Thickness,0);
	}

	/**
	 * Reinitialize the insets parameter with this Border's current Insets. 
	 * @param c the component for which this border insets value applies
	 * @param insets the Insets object to be reinitialized
	 * @return Insets object
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.set(0,0,m_Thickness,0);
	    return insets;
	}

	/**
	 * Paint the border for the specified component with the specified
	 * position and size.
	 * @param c the component for which this border is being painted
	 * @param g the paint graphics
	 * @param x the x position of the painted border
	 * @param y the y position of the painted border
	 * @param width the width of the painted border
	 * @param height the height of the painted border
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(m_Color);
		g.drawLine(x, (y+height-m_Thickness), (x+width), (y+height-m_Thickness));
	}
}
