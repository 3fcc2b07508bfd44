/*
 * Swing border that reserves space only below a component and draws one line there, by default in
 * the look-and-feel shadow colour.
 */
package zaltevo.v1153api1.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

public class BottomBorder extends AbstractBorder
{
	private final static int BORDER_THICKNESS = 1;
	private Color m_Color;
	private int m_Thickness = BORDER_THICKNESS;

	public BottomBorder()
	{
		Color color = UIManager.getColor("controlShadow"); //$NON-NLS-1$

		if (color == null)
		{
			color = SystemColor.controlShadow;
		}

		m_Color = color;
	}

	public BottomBorder(Color borderColor)
	{
		this(borderColor, BORDER_THICKNESS);
	}

	public BottomBorder(Color borderColor, int thickness)
	{
		m_Color = borderColor;
		m_Thickness = thickness;
	}

	public void setColor(Color color)
	{
		m_Color = color;
	}

	public Color getColor()
	{
		return m_Color;
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		// Only the bottom inset is non-zero, equal to the thickness.
		return new Insets(0, 0, m_Thickness, 0);
	}

	@Override
	public Insets getBorderInsets(Component component, Insets insets)
	{
		insets.set(0, 0, m_Thickness, 0);
		return insets;
	}

	@Override
	public void paintBorder(Component component, Graphics graphics, int x, int y, int width,
			int height)
	{
		graphics.setColor(m_Color);
		// Draws one one-pixel line at the top of the reserved band: height 20 and thickness 1 put
		// it at y + 19. A larger thickness moves the line up but does not widen it.
		graphics.drawLine(x, y + height - m_Thickness, x + width, y + height - m_Thickness);
	}
}
