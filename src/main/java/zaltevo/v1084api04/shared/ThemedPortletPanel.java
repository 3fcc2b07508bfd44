package zaltevo.v1084api04.shared;

import zaltevo.shared.UserInterfaceConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Shape;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * This class is used to display portlets with a themed border.
 */
public class ThemedPortletPanel extends JPanel implements UserInterfaceConstants
{
  /*- Private Attributes ---------------------------------------------------*/
  private Color       m_BorderColorStart;
  private Color       m_BorderColorEnd;
  private String      m_Title;
  private Color       m_TitleColor;
  private JPanel      m_ContentPanel;
  private PortletBorder m_PortletBorder;

  /**
   * Create a themed portlet panel.
   *
   * @param start         - the start color of the border gradient
   * @param end           - the end color of the border gradient
   * @param title         - the name of the panel
   * @param titleColor    - the color for rendering the panel name
   */
  public ThemedPortletPanel(Color start, Color end, String title,
                            Color titleColor) {
    m_BorderColorStart = start;
    m_BorderColorEnd = end;
    m_Title = title;
    m_TitleColor = titleColor;
    m_ContentPanel = null;
    getAccessibleContext().setAccessibleName(MessageFormat.format(SharedResource.getString("PORTLET_ACCESSIBLE_NAME"), title));
  }

  /**
   * Places the given JPanel inside this themed portlet panel.
   *
   * @param panel      the content panel.
   */
  public void setPanel(JPanel panel)
  {
    m_ContentPanel = panel;
    m_ContentPanel.setOpaque(false);
    setBackground(m_ContentPanel.getBackground());
    setOpaque(true);
    setLayout(new BorderLayout());
    add(m_ContentPanel, BorderLayout.CENTER);

    m_PortletBorder = new PortletBorder(m_Title,
                              m_BorderColorStart, m_BorderColorEnd,
                              m_ContentPanel.getBackground(), m_TitleColor);
    setBorder(m_PortletBorder);

    setFocusable(true);
  }

  /**
   * This class is responsible for drawing an appropriate rounded border around the panel.
   */
  private class PortletBorder extends AbstractBorder
  {
    /*- Package Attributes ---------------------------------------------------*/
    static final int CORNER_ARC_WIDTH = 15;
    static final int CORNER_ARC_HEIGHT = 15;
    static final int DROP_SHADOW_HEIGHT = 10;

    /*- Private Constants ----------------------------------------------------*/
    private static final int TITLE_BAR_HEIGHT = 20;
    private static final int BOTTOM_CURVE_HEIGHT = 15;

    private static final int OUTLINE_INSET = 1;
    private static final int LINE_BORDER_OFFSET = 1;

    /*- Private Constants ----------------------------------------------------*/
    private static final int GREY_CONSTANT = 160;
    private static final int SHADOW_START_ALPHA = 90;
    private static final int SHADOW_END_ALPHA = 0;
    private static final int SHADOW_SHIFT = -5;

    /*- Private Attributes ---------------------------------------------------*/
    private Color m_BorderColorStart;
    private Color m_BorderColorEnd;
    private Color m_PanelColor;
    private Color m_TitleColor;
    private Color m_ShadowStartColor;
    private Color m_ShadowEndColor;
    private Color m_BorderColor;

    private Font  m_TitleFont;
    private String m_Title;
    private Insets m_Insets;

    /**
     * Constructs a new PortletBorder object.
     *
     * @param title         the title to be displayed in the title bar
     * @param borderColorStart      the start color of the title bar gradient
     * @param borderColorEnd        the end color of the title bar gradient
     * @param panelColor    the color of the panel background
     * @param titleColor    the color of the title
     */
    public PortletBorder(String title,
                         Color borderColorStart,
                         Color borderColorEnd,
                         Color panelColor,
                         Color titleColor) {
      m_Title = title;
      m_BorderColorStart = borderColorStart;
      m_BorderColorEnd = borderColorEnd;
      m_PanelColor = panelColor;
      m_TitleColor = titleColor;

      m_ShadowEndColor = new Color(GREY_CONSTANT, GREY_CONSTANT, GREY_CONSTANT, SHADOW_END_ALPHA);
      m_ShadowStartColor = new Color(GREY_CONSTANT, GREY_CONSTANT, GREY_CONSTANT, SHADOW_START_ALPHA);
      m_TitleFont = new Font(UIManager.getFont("Label.font").getName(),
                             Font.BOLD,
                             UIManager.getFont("Label.font").getSize());


      m_BorderColor = UIManager.getColor("summary.portletOutlineColor");

      //  1 pixel line for the border
      // 11 pixels for the dropshadow.
      FontMetrics metrics = ThemedPortletPanel.this.getFontMetrics(m_TitleFont);
      int titleHeight = metrics.getAscent() + metrics.getDescent() + 6;
      m_Insets = new Insets(Math.max(TITLE_BAR_HEIGHT,titleHeight),
                            1,
                            DROP_SHADOW_HEIGHT+1,
                            1);
    }
   /**
    * Returns this border's insets values.
    *
    * @param component The component for which this border insets value applies.
    * @return  The border's Insets object.
    */
    public Insets getBorderInsets(Component component) {
      return m_Insets;
    }

   /**
    * Returns the given Insets object containing this border's new insets values.
    *
    * @param component The component for which this border insets value applies.
    * @param insets  The given Insets object.
    * @return  The reinitialized insets parameter.
    */
    public Insets getBorderInsets(Component component, Insets insets) {
      insets.top =    m_Insets.top;
      insets.left =   m_Insets.left;
      insets.bottom = m_Insets.bottom;
      insets.right =  m_Insets.right;
      return insets;
    }

    /**
     * Paints the border to the given graphics for a component.
     * @param component the component with which this border is associated
     * @param g         the Graphics2D context to draw into
     * @param x         x-coordinate of the left-most point of the panel
     * @param y         y-coordinate of the top-most point of the panel
     * @param width     the width of the area to paint
     * @param height    the height of the area to paint
     */
    public void paintBorder(Component component, Graphics g,
                            int x, int y, int width, int height) {
      Graphics2D g2D = (Graphics2D)g.create();

      Shape clip  = g2D.getClip();
      Paint paint = g2D.getPaint();

      // paint the title bar with the provided start/end colors
      g2D.setPaint(new GradientPaint(x, y, m_BorderColorStart, x, y + m_Insets.top, m_BorderColorEnd, false));
      g2D.clipRect(x, y, width, m_Insets.top);
      g2D.fillRoundRect(x, y, width, height, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);

      // draw the drop shaddow for the panel
      g2D.setClip(clip);
      g2D.clipRect(x,
                   y + height - DROP_SHADOW_HEIGHT + SHADOW_SHIFT,
                   width, height);
      g2D.setPaint(new GradientPaint(x, y + height - DROP_SHADOW_HEIGHT, m_ShadowStartColor,
                                     x, y + height, m_ShadowEndColor, false));
      g2D.fillRoundRect(x, y, width, height, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);

      // paint the background of the panel.  the height must be reduced by the title bar height
      // and the shadow height to prevent the panel's background from bleeding into the shadow.
      g2D.setPaint(paint);
      g2D.setColor(m_PanelColor);
      // only the bottom curve just above the shadow is painted
      g2D.clipRect(x,
                 y + height - BOTTOM_CURVE_HEIGHT - DROP_SHADOW_HEIGHT,
                 width, BOTTOM_CURVE_HEIGHT);
      g2D.fillRoundRect(x, y + m_Insets.top, width, height - m_Insets.top - DROP_SHADOW_HEIGHT,
                        CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);

      // reset the clipping region.
      g2D.setClip(clip);
      g2D.setColor(m_TitleColor);
      FontMetrics metrics = g2D.getFontMetrics();
      g2D.drawString(m_Title,
                     x + 12 + m_Insets.left,
                     y + m_Insets.top - (metrics.getDescent() + 3));

      // draw one pixel line around the panel.
      g2D.setColor(m_BorderColor);
      g2D.drawRoundRect(x,
                        y,
                        width - LINE_BORDER_OFFSET,
                        height - DROP_SHADOW_HEIGHT,
                        CORNER_ARC_WIDTH,
                        CORNER_ARC_HEIGHT);

      g2D.dispose();
    }

    /**
     * Sets the color of the panel
     *
     * @param color     the new color for the panel
     */
    public void setPanelColor(Color color)  { m_PanelColor = color; }

    /**
     * Set the font for the title
     *
     * @param font the font used for the title
     */
    public void setTitleFont(Font font) { m_TitleFont = font; }

    /**
     * Updates the space given to the panel.
     *
     * @param insets    the new insets of the border
     */
    public void setInsets(Insets insets) { m_Insets = insets; }
  };

  /*
   * Compute the appropriate border when the L&F changes.
   */
  public void updateUI() {
    super.updateUI();

    if (m_ContentPanel!= null)
    {
      Color panelColor = m_ContentPanel.getBackground();
      setBackground(panelColor);
      m_PortletBorder.setPanelColor(panelColor);
      Font titleFont = new Font(UIManager.getFont("Label.font").getName(),
                              Font.BOLD,
                              UIManager.getFont("Label.font").getSize());
      m_PortletBorder.setTitleFont(titleFont);
      FontMetrics metrics = getFontMetrics(titleFont);
      int titleHeight = metrics.getAscent() + metrics.getDescent() + 6;
      m_PortletBorder.setInsets(new Insets(Math.max(PortletBorder.TITLE_BAR_HEIGHT,titleHeight),
                                           1,
                                           PortletBorder.DROP_SHADOW_HEIGHT+1,
                                           1));
    }
  }
}
