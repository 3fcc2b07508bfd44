package zaltevo.shared.themeframework;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class GradientTopBorder extends AbstractBorder
{
	Color m_StartColor;
	Color m_EndColor;
	int m_Height;

	/**
	 * Constructor with a height
	 * @param start
	 * @param end
	 * @param aheight
	 */
	public GradientTopBorder(Color start, Color end, int aheight)
	{
		m_StartColor = start;
		m_EndColor = end;
		m_Height=aheight;
	}

	/**
	 * Changes the insets to match a gradient border
	 */
    public Insets getBorderInsets()
    {
        return new Insets(m_Height, 0, 0, 0);
    }


	/**
	 * Changes the insets to match a gradient border
	 * @param c
	 * @param newInsets
	 */
    public Insets getBorderInsets(Component c, Insets newInsets)
    {
        newInsets.top = m_Height;
        newInsets.left = 0;
        newInsets.bottom = 0;
        newInsets.right = 0;
        return newInsets;
    }
    /**
     * Changes the insets to match a gradient border
     */
    public Insets getBorderInsets(Component c)
    {
    	return getBorderInsets();
    }

	/**
	 * Adds the gradient border
	 * @param c
	 * @param g
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		// Clone the graphics, so that we don't screw up someone's graphics context
	    Graphics2D g2d = (Graphics2D)g.create();

		g2d.translate(x,y);

		// Create the gradient paint going vertically
		g2d.setPaint(new GradientPaint(0, 0, m_StartColor, 0, m_Height, m_EndColor, false));

		// Confine the drawing to the clip bounds.
		g2d.clipRect(0, 0, width, m_Height);

		// Draw the rectangle
		g2d.fillRect(0, 0, width, m_Height);

		// Clean up
		g2d.dispose();
	}
}
