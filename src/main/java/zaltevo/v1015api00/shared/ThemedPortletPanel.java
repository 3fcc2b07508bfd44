package zaltevo.v1015api00.shared;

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
 * A portlet panel is a container panel used within the summary portlet. 
 */

public class ThemedPortletPanel extends JPanel implements UserInterfaceConstants {
    private String m_Title;

    private Color m_BorderColorStart, m_BorderColorEnd, m_TitleColor;

    private PortletBorder m_PortletBorder;
    private JPanel m_ContentPanel;

    /**
     * @param borderColorStart
     * @param borderColorEnd
     * @param title
     * @param titleColor
     */
    public ThemedPortletPanel(Color borderColorStart, Color borderColorEnd, String title, Color titleColor) {
        super();

        m_BorderColorStart = borderColorStart;
        m_BorderColorEnd = borderColorEnd;
        m_Title = title;
        m_TitleColor = titleColor;
        m_ContentPanel = null;

        // Set the accessible name of the portlet.  It is the same for all portlets, just the title is different
        getAccessibleContext()
                .setAccessibleName(MessageFormat.format(SharedResource.getString("PORTLET_ACCESSIBLE_NAME"), title));
    }

    /**
     * Sets the content panel that is wrapped by the portlet border.
     */
    public void setPanel(JPanel panel) {
        m_ContentPanel = panel;
        m_ContentPanel.setOpaque(false);

        setBackground(m_ContentPanel.getBackground());
        setOpaque(true);

        setLayout(new BorderLayout());
        add(m_ContentPanel, BorderLayout.CENTER);

        m_PortletBorder = new PortletBorder(this, m_Title, m_BorderColorStart, m_BorderColorEnd, m_ContentPanel
                .getBackground(), m_TitleColor);
        setBorder(m_PortletBorder);
    }

    /**
     * This function is overridden to reset the default fonts and colors according to the current Look
     * and Feel
     */
    public void updateUI() {
        super.updateUI();
        if (m_ContentPanel != null) {
            // Reset the border and content panel colors according to the current look and feel
            setBackground(m_ContentPanel.getBackground());
            m_PortletBorder.setPanelColor(m_ContentPanel.getBackground());

            // Reset the title properties according to the current look and feel

            // Ensure that the title font is in any case a bold font.
            Font titleFont = new Font(UIManager.getFont("Label.font").getName(), Font.BOLD, UIManager.getFont(
                    "Label.font").getSize());
            m_PortletBorder.setTitleFont(titleFont);

            FontMetrics metrics = getFontMetrics(titleFont);
            m_PortletBorder
                    .setInsets(new Insets(Math.max(PortletBorder.TITLE_BAR_HEIGHT, metrics.getAscent() + metrics.getDescent()
                            + 6), PortletBorder.OUTLINE_INSET, 11, PortletBorder.OUTLINE_INSET));
        }
    }

    /*
     * The portlet border has a mixed filled look:
     *   At the top, the area corresponding to the top inset is made a gradient from the start to the end
     *   border color. The rest of the component is left to be the filled in component.  At the bottom, the
     *   area corresponding to "DROP_SHADOW_HEIGHT" is made a gradient from a light gray to nothing (it should
     *   look like a drop shadow).
     */
    private static class PortletBorder extends AbstractBorder {
        // Constants
        /**
         * The arc width of the portlet corner.
         */
        final static int CORNER_ARC_WIDTH = 15;
        /**
         * The arc height of the portlet corner (used for determining the height of the rounded curve at the ends of the title).
         */
        final static int CORNER_ARC_HEIGHT = 15;
        /**
         * The portlet's drop shadow height.
         */
        final static int DROP_SHADOW_HEIGHT = 10;

        private final static int TITLE_BAR_HEIGHT = 20;
        private final static int BOTTOM_CURVE_HEIGHT = 15; // This must be >= the height of the bottom portlet curve arc radius

        // The outline and line border (both are the same @ 1-pixel wide), which are offset by 1 pixel
        private final static int OUTLINE_INSET = 1; // Used around the portlet for rendering the outline rectangle
        private final static int LINE_BORDER_OFFSET = 1; // A line border is used around BOTH the border and center panel,
        // and this property describes the distance between them

        // Drop shadow color
        private final static int GREY_CONSTANT = 160;
        private final static int SHADOW_START_ALPHA = 90;
        private final static int SHADOW_END_ALPHA = 0;

        // Variables used for painting
        private Color m_BorderColorStart, m_BorderColorEnd, m_ShadowStartColor, m_ShadowEndColor, m_PanelColor,
                m_TitleColor, m_BorderColor;
        private Font m_TitleFont;
        private Insets m_Insets;
        private String m_Title;

        // We will shift the shadow up slightly so it is not visible behind the other
        // portlets
        private static final int SHADOW_SHIFT = -5;

        private final ThemedPortletPanel owner;

        public PortletBorder(ThemedPortletPanel base, String title, Color borderColorStart, Color borderColorEnd,
                Color panelColor, Color titleColor) {
            super();

            owner = base;

            m_Title = title;
            m_BorderColorStart = borderColorStart;
            m_BorderColorEnd = borderColorEnd;
            m_PanelColor = panelColor;
            m_TitleColor = titleColor;
            m_ShadowEndColor = new Color(GREY_CONSTANT, GREY_CONSTANT, GREY_CONSTANT, SHADOW_END_ALPHA);
            m_ShadowStartColor = new Color(GREY_CONSTANT, GREY_CONSTANT, GREY_CONSTANT, SHADOW_START_ALPHA);

            // Ensure that the title font is in any case a bold font.
            m_TitleFont = new Font(UIManager.getFont("Label.font").getName(), Font.BOLD, UIManager.getFont(
                    "Label.font").getSize());

            // Use the current Look and Feel's outline color for the drawing the portlet outline rectangle
            m_BorderColor = UIManager.getColor("summary.portletOutlineColor");

            // The retrieval of the default Look and Feel colors has to be done BEFORE setting the insets, as the insets
            // depend on the title bar's font height.
            FontMetrics metrics = base.getFontMetrics(m_TitleFont);
            m_Insets = new Insets(Math.max(TITLE_BAR_HEIGHT, metrics.getAscent() + metrics.getDescent()
                    + 6), OUTLINE_INSET, 11,
                    OUTLINE_INSET);
        }

        public Insets getBorderInsets(Component c) {
            return m_Insets;
        }

        public Insets getBorderInsets(Component c, Insets carryOver) {
            carryOver.top = m_Insets.top;
            carryOver.left = m_Insets.left;
            carryOver.bottom = m_Insets.bottom;
            carryOver.right = m_Insets.right;

            return carryOver;
        }

        public void paintBorder(Component c, Graphics cg, int x, int y, int width, int height) {
            // HTML-style (0, 0) origin is in upper-left corner

            Graphics2D g = (Graphics2D) cg.create();

            // Save the clip rectangle from the input Graphics
            Shape savedClip = g.getClip();

            // Save the paint from the input Graphics
            Paint savedPaint = g.getPaint();

            // Render the title bar, from the top of the border to the bottom of the title bar
            // the title bar is represented as a flattened rectangle, since we don't actually use
            // the top of the title bar's bounding-rectangle (since it's underneath the title)

            // Set the gradient paint for the title bar "rectangle"...this is a thin rectangle that can be
            // imagined as from the top of the title to the bottom of the title...
            // Set the clip as a "thin" rectangular string along the top of the portlet's boundary
            g.setPaint(new GradientPaint(x, y, m_BorderColorStart, x, y + m_Insets.top, m_BorderColorEnd, false));
            g.clipRect(x, y, width, m_Insets.top);

            // Fill the rounded portlet region within the clip
            // Essentially, a rectangular portion of the portlet region is rendered as the title bar
            g.fillRoundRect(x, y, width, height, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);

            // Return the Graphics context to the original clipping rectangle
            g.setClip(savedClip);

            // Render the drop-shadow
            // Set the proper gradient paint pointing downwards from the top
            g.clipRect(x, y + height - DROP_SHADOW_HEIGHT + SHADOW_SHIFT, width, height);
            g.setPaint(new GradientPaint(x, y + height - DROP_SHADOW_HEIGHT, m_ShadowStartColor, x, y + height,
                    m_ShadowEndColor, false));

            // Fill a portion of the portlet's bounding region to create the drop-shadow
            g.fillRoundRect(x, y, width, height, CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);

            // Reset the original paint to not continue using the gradient paint for rendering
            g.setPaint(savedPaint);

            // The portlet body (the center) is approximately the entire area of the boundary-rectangle,
            // starting below the title bar and excluding the vertical height of the bottom most drop shadow

            // What we want to do is, within the entire "straight sides" area of the component (equal to
            // the total portlet height LESS the sum of the curve height and the drop shadow height), draw
            // the curve in two neighborhoods, the top neighborhood with the arc centered <top, center-x> and the bottom
            // neighborhood with the arc centered <bottom, center-x>.  Therefore, the arc position at the bottom
            // depends on the vertical size of the bottom neighborhood (the height of the bottom drawn curve)

            g.setColor(m_PanelColor);

            // Bottom part of middle section
            g.clipRect(x, y + height - BOTTOM_CURVE_HEIGHT - DROP_SHADOW_HEIGHT, width,
                    BOTTOM_CURVE_HEIGHT);
            g.fillRoundRect(x, y + m_Insets.top, width, height - m_Insets.top - DROP_SHADOW_HEIGHT,
                    CORNER_ARC_WIDTH, CORNER_ARC_HEIGHT);

            // Return the Graphics context to the original clipping rectangle
            g.setClip(savedClip);

            // Paint the title text
            g.setColor(m_TitleColor);
            g.setFont(m_TitleFont);

            FontMetrics fm = g.getFontMetrics();
            g
                    .drawString(m_Title, x + 12 + m_Insets.left, y + m_Insets.top
                            - (fm.getDescent() + 3));

            // Paint the boundary rectangle with the Look and Feel's outline color

            // Subtract 1 from the width in order to avoid the right edge "bleed", and leave out the drop shadow
            g.setColor(m_BorderColor);
            g.drawRoundRect(x, y, width - 1, height - DROP_SHADOW_HEIGHT, CORNER_ARC_WIDTH,
                    CORNER_ARC_HEIGHT);

            // Release the local Graphics object
            g.dispose();
        }

        /**
         * Sets the panel color.
         * 
         * @param panelColor
         *            The panel color.
         */
        public void setPanelColor(Color panelColor) {
            m_PanelColor = panelColor;
        }

        /**
         * Sets the title font.
         * 
         * @param titleFont
         *            The title font.
         */
        public void setTitleFont(Font titleFont) {
            m_TitleFont = titleFont;
        }

        /**
         * Sets the border insets.
         * 
         * @param insets
         *            The insets.
         */
        public void setInsets(Insets insets) {
            m_Insets = insets;
        }
    }
}
