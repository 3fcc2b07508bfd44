package zaltevo.v1086api28.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * A border that only appears on the bottom, one pixel thick by default. The default color is the
 * UIManager's "controlShadow" value. You can also add configurable
 * thickness using the associated constructor.
 */
public class BottomBorder extends AbstractBorder {

	///////////////////////////////////////////////////////////////////////////////////////////////
	// Private Constants
	///////////////////////////////////////////////////////////////////////////////////////////////

	/** Default border thickness. */
	private static final int BORDER_THICKNESS = 1;

	///////////////////////////////////////////////////////////////////////////////////////////////
	// Instance Members
	///////////////////////////////////////////////////////////////////////////////////////////////

	/** The color of the border. */
	private Color m_Color;

    /** Border thickness (~height). */
    private int m_Thickness = BORDER_THICKNESS;

	/**
	 * Constructs the border using the UIManager's "controlShadow" color.
	 */
	public BottomBorder() {
		Color color = UIManager.getColor("controlShadow");
		if (color == null)
			color = SystemColor.controlShadow;
		m_Color = color;
	}

	/**
	 * Constructs a border using the specified color.
	 * @param borderColor The color of the bottom border to draw.
	 */
	public BottomBorder(Color borderColor) {
        this(borderColor, BORDER_THICKNESS);
	}

    /**
     * Constructs a border using the specified color and thickness.
     * @param borderColor The color of the bottom border to draw.
     * @param thickness The thickness (~height, in pixels) of the border.
     */
    public BottomBorder(Color borderColor, int thickness) {
        super();
        m_Color = borderColor;
        m_Thickness = thickness;
    }

	/**
	 * Sets the color of the border.
	 * @param color The color of the border.
	 */
	public void setColor(Color color) {
		m_Color = color;
	}

	/**
	 * Gets the color of the border.
	 * @return The color of the border.
	 */
	public Color getColor() {
		return m_Color;
	}

	/**
	 * Returns the bottom border insets.
	 * @param c The parent component.
	 * @return The bottom border insets.
	 */
	public Insets getBorderInsets(Component c) {
		return new Insets(0, 0, m_Thickness, 0);
	}

	//---------------------------------------------------------------------------------------
	/**
	 * Returns the bottom border insets.
	 */
	public Insets getBorderInsets(Component component, Insets insets) {
		insets.set(0, 0, m_Thickness, 0);
		return insets;
	}

	/**
	 * Paints the border on the bottom of the component only.
	 * @param component The parent component.
	 * @param graphics The Graphics object.
	 * @param x The component x-coordinate.
	 * @param y The component y-coordinate.
	 * @param width The component width.
	 * @param height The component height.
	 */
	public void paintBorder(
		Component component,
		Graphics graphics,
		int x,
		int y,
		int width,
		int height) {
		graphics.setColor(m_Color);
		graphics.fillRect(x, y + height - m_Thickness, width, m_Thickness);
	}
}
