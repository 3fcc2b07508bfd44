package zaltevo.v1152api2.shared;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * BottomBorder is a utility class for drawing a bottom borders in row header rendering components.
 * The default color is the colour "controlShadow", default thickness is 1.
 */
public class BottomBorder extends AbstractBorder
{

  // ***** Static Constants **************************************

  // Default border thickness
  private static final int BORDER_THICKNESS = 1;
  // ***** Instance Variables **************************************

  private Color m_Color;
  private int m_Thickness = BORDER_THICKNESS;
  // ***** Initialization **************************************

  /**
   * Creates BottomBorder.
   */
  public BottomBorder()
  {
    Color color = UIManager.getColor("controlShadow");
    if (color == null) {
      color = SystemColor.controlShadow;
    }

    m_Color = color;
  }

  /**
   * Creates a BottomBorder with the specified color and the default thickness.
   *
   * @param borderColor the color for the border
   */
  public BottomBorder(Color borderColor)
  {
    this(borderColor, BORDER_THICKNESS);
  }
  /**
   * Creates a BottomBorder with the specified color and thickness.
   *
   * @param borderColor
   * @param thickness
   */
  public BottomBorder(Color borderColor, int thickness)
  {
    super();
    m_Color = borderColor;
    m_Thickness = thickness;
  }


  /**
   * Sets the color used to render the border.
   *
   * @param color the color for the border
   */
  public void setColor(Color color)
  {
    m_Color = color;
  }

  /**
   * Returns the color used to render the border.
   *
   * @return The color used to render the border.
   */
  public Color getColor()
  {
    return m_Color;
  }


  //------------------------------------------------------------------------
  // Border Methods
  //------------------------------------------------------------------------

  /**
   * Returns the insets of the border.
   * @param c the component for which this border insets value applies
   */
  public Insets getBorderInsets(Component c)
  {
    return new Insets(0, 0, m_Thickness, 0);
  }

  /**
   * Reinitialize the insets parameter with this Border's current Insets.
   * @param component the component for which this border insets value applies
   * @param insets the object to be reinitialized
   */
  public Insets getBorderInsets(Component component, Insets insets)
  {
    insets.set(0, 0, m_Thickness, 0);
    return insets;
  }

  /**
   * Paints the border for the specified component with the specified
   * position and size.
   * @param component the component for which this border insets value applies
   * @param graphics the paint graphics
   * @param x the x position of the painted border
   * @param y the y position of the painted border
   * @param width the width of the painted border
   * @param height the height of the painted border
   */
  public void paintBorder(Component component, Graphics graphics,
                          int x, int y, int width, int height)
  {
    graphics.setColor(m_Color);
    graphics.drawLine(x, y + height - m_Thickness, x + width, y + height - m_Thickness);
  }
}
