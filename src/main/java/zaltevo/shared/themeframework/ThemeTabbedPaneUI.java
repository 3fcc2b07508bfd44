package zaltevo.shared.themeframework;

import zaltevo.trace.Trace;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTabbedPaneUI;
import javax.swing.text.View;

/*******************************************************************************
 * Modified look and feel for baseUI's tabbed pane.
 ******************************************************************************/
public class ThemeTabbedPaneUI extends BasicTabbedPaneUI
{
    //-------------
    // Enumerations
    //-------------
    /**
     * Enumeration for the position of the text when using the TabPlacement of LEFT or RIGHT.
     */
    public static enum TextPosition
    {
        /**
         * Place the tab's text to right of the shorter side of the tab (Default for BasicTabbedPaneUI). Not
         * recommended for TOP or BOTTOM.
         */
        RIGHT_POSITION,

        /**
         * Place the tab's text to the bottom of the tab, below the icon. Not recommended for LEFT or RIGHT.
         */
        BOTTOM_POSITION,
    }

    //------
    // Data
    //------
    private static final Insets CONTENT_BORDER_INSETS = new Insets(3, 0, 2, 2);

    // Default Highlight Color = white
    private static final Color LIGHT_HIGHLIGHT_COLOR = new Color(0x00ac, 0x00ac, 0x00ac);

    private static final Color SELECTED_TAB_TEXT_COLOR = UIManager.getColor("tabpane.text.selected.color");
    private static final Color UNSELECTED_TAB_TEXT_COLOR = UIManager.getColor("tabpane.text.color");

    // HTML Support is private, but necessary to support
    private static final String TABBED_PANE_HTML_PROPERTY = "html";

    // UIManager key for the color of the selected tab.
    private static final String TABBED_PANE_SELECTED_PROPERTY = "TabbedPane.selected";

    private static final int TEXT_ICON_GAP = -2;

    private static final Icon UNSELECTED_ICON_LEFT = UIManager.getIcon("tabpane.unselectedIcon.left");
    private static final Icon UNSELECTED_ICON_CENTER = UIManager.getIcon("tabpane.unselectedIcon.center");
    private static final Icon UNSELECTED_ICON_RIGHT = UIManager.getIcon("tabpane.unselectedIcon.right");
    private static final Icon SELECTED_ICON_LEFT = UIManager.getIcon("tabpane.selectedIcon.left");
    private static final Icon SELECTED_ICON_CENTER = UIManager.getIcon("tabpane.selectedIcon.center");
    private static final Icon SELECTED_ICON_RIGHT = UIManager.getIcon("tabpane.selectedIcon.right");

    // LAF Motif class name
    private static final String MOTIF_LAF_CLASS_NAME = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

    // the storage name for "Stealth" (when used as a storage array)
    private static final String STEALTH_STORAGE_MANAGER = "8";


    private static final int MOTIF_RED = 0xae;
    private static final int MOTIF_GREEN = 0xb2;
    private static final int MOTIF_BLUE = 0xc3;

    private final TextPosition m_TextPosition;
    private boolean m_HasBackgroundIcons;
    private boolean m_TabsOpaque = true;

    //--------------
    // Constructors
    //--------------
    /**
     * Default constructor where the tab's text position remains the same.
     */
    public ThemeTabbedPaneUI()
    {
        this(TextPosition.RIGHT_POSITION);
    }

    /**
     * Constructor where the tab's text position can be set.
     *
     * @param textPosition the placement of the text within the tab. Not recommended to use
     *        {@link TextPosition#RIGHT_POSITION} for any placement other than {@link SwingConstants#LEFT} or
     *        {@link SwingConstants#RIGHT}. Not recommended to use {@link TextPosition#BOTTOM_POSITION} for any
     *        placement other than {@link SwingConstants#TOP} or {@link SwingConstants#BOTTOM}.
     */
    public ThemeTabbedPaneUI(TextPosition textPosition)
    {
        m_TextPosition = textPosition;
        m_HasBackgroundIcons =
                UNSELECTED_ICON_LEFT != null && UNSELECTED_ICON_CENTER != null && UNSELECTED_ICON_RIGHT != null
                        && SELECTED_ICON_LEFT != null && SELECTED_ICON_CENTER != null && SELECTED_ICON_RIGHT != null;

        if (m_HasBackgroundIcons
                && (SELECTED_ICON_LEFT.getIconHeight() != SELECTED_ICON_CENTER.getIconHeight()
                        || SELECTED_ICON_LEFT.getIconHeight() != SELECTED_ICON_RIGHT.getIconHeight()
                        || UNSELECTED_ICON_LEFT.getIconHeight() != UNSELECTED_ICON_CENTER.getIconHeight()
                        || UNSELECTED_ICON_LEFT.getIconHeight() != UNSELECTED_ICON_RIGHT.getIconHeight()))
        {
            // This will help someone debug this problem much more easily than trying to debug why it
            //  is unable to paint a background.
            Trace.println(79,
                    "ThemeTabbedPaneUI - Background icons are not the same height. Using normal colors.");
            m_HasBackgroundIcons = false;
        }
    }

    //----------------------------------------------
    // Methods that override BasicTabbedPaneUI methods
    // to allow for more specific tab customization.
    //----------------------------------------------
    @Override
    protected int calculateTabHeight(int tabPlacement, int tabIndex, int fontHeight)
    {
        int height = 0;

        if (m_HasBackgroundIcons)
        {
            if (getTabPane().getSelectedIndex() == tabIndex)
            {
                height = SELECTED_ICON_LEFT.getIconHeight();
            }
            else
            {
                height = UNSELECTED_ICON_LEFT.getIconHeight();
            }

            return height;
        }

        // BOTTOM position puts the text below the image.
        if (m_TextPosition.equals(TextPosition.BOTTOM_POSITION))
        {
            // get what html or plain text needs for the height
            View view = getTextViewForTab(tabIndex);

            // The code is cloned from BasicTabbedPane -> calculateTabHeight. The view cannot be
            // null, but the check has been kept because it is done in other places within the
            // BasicTabbedPane code.
            if (view == null)
            {
                height += fontHeight;
            }
            else
            {
                height += (int)view.getPreferredSpan(View.Y_AXIS);
            }

            // add the height of the icon and factor in a gap between the text and the icon.
            Icon icon = getIconForTab(tabIndex);
            Insets insets = getTabInsets(tabPlacement, tabIndex);

            if (icon != null)
            {
                height += icon.getIconHeight() + textIconGap;
            }

            // add the top and bottom insets of the tab.
            height += insets.top + insets.bottom;
        }
        else // RIGHT_POSITION
        {
            height = super.calculateTabHeight(tabPlacement, tabIndex, fontHeight);

            // BasicTabbedPaneUI sets the text on the right side
            if (!m_TextPosition.equals(TextPosition.RIGHT_POSITION))
            {
                Trace.println(79, "Illegal text position for tabs.");
            }
        }

        return height;
    }

    /**
     * This is where the tab's text is actually painted.
     *
     * @param g the graphics app renderer to use while painting.
     * @param tabPlacement position of the tabs in the page.
     * @param font the text's font.
     * @param metrics font metrics for the font.
     * @param tabIndex index of the tab in the page.
     * @param title the title of the tab.
     * @param textRect rectangle to paint the text into.
     * @param isSelected true if this tab is marked as selected.
     */
    @Override
    protected void paintText(Graphics g, int tabPlacement, Font font, FontMetrics metrics, int tabIndex,
                             String title, Rectangle textRect, boolean isSelected)
    {
        // Selected tabs use the selected text color, all others the unselected text color.
        Color colorToUse = (isSelected) ? SELECTED_TAB_TEXT_COLOR : UNSELECTED_TAB_TEXT_COLOR;

        tabPane.setForegroundAt(tabIndex, colorToUse);

        super.paintText(g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);
    }

    @Override
    protected int calculateTabWidth(int tabPlacement, int tabIndex, FontMetrics metrics)
    {
        int width = 0; // what is returned.
        int iconWidth = 0; // the icon's width
        int backgroundIconWidth = 0; // the width of the icons
        int useTabPlacement = tabPlacement;

        // Executing code will execute the basicTabbedPane's code which is only for top and bottom.
        if (useTabPlacement != TOP && useTabPlacement != BOTTOM)
        {
            Trace.println(79,
                    "The tab placement," + tabPlacement + ", isn't supported. TOP will be used.");
            useTabPlacement = TOP;
        }

        // Get the class API objects
        Icon icon = getIconForTab(tabIndex);
        Insets insets = getTabInsets(useTabPlacement, tabIndex);

        // Get the backgrounds icons.
        if (m_HasBackgroundIcons)
        {
            // Width is the width of the left and right icon that are around the center and its label.
            if (getTabPane().getSelectedIndex() == tabIndex)
            {
                backgroundIconWidth = SELECTED_ICON_LEFT.getIconWidth() + SELECTED_ICON_RIGHT.getIconWidth();
            }
            else
            {
                backgroundIconWidth = UNSELECTED_ICON_LEFT.getIconWidth() + UNSELECTED_ICON_RIGHT.getIconWidth();
            }
        }

        // Determine the width of the icon
        if (icon != null)
        {
            iconWidth = icon.getIconWidth();
        }

        // Determine the width of the title
        View view = getTextViewForTab(tabIndex);
        int titleWidth;

        if (view == null)
        {
            String title = getTabPane().getTitleAt(tabIndex);

            titleWidth = SwingUtilities.computeStringWidth(metrics, title);
        }
        else // html text
        {
            titleWidth = (int)view.getPreferredSpan(View.X_AXIS);
        }

        if (m_TextPosition.equals(TextPosition.BOTTOM_POSITION))
        {
            // Display the text underneath the icon - keep the widest of the two
            // (either icon or title) as the base width - then add insets.
            width = (titleWidth > iconWidth) ? titleWidth : iconWidth;
            width += insets.left + insets.right;
        }
        else // RIGHT_POSITION
        {
            // Call the basicTabbedPane to handle this determination.
            width = super.calculateTabWidth(useTabPlacement, tabIndex, metrics);

            // BasicTabbedPaneUI sets the text on the right side of the icon.
            if (!m_TextPosition.equals(TextPosition.RIGHT_POSITION))
            {
                Trace.println(79, "Illegal text position for tabs. Placing text on the right");
            }
        }

        // Use the width from the icons or what the base tab says its has, whichever is greater.
        return (backgroundIconWidth > width) ? backgroundIconWidth : width;
    }

    /**
     * Determine the minimum tab height for all the tabs in this tab pane, since each tab determines
     * its own height.
     *
     * @param tabPlacement is the placement of the tabs in the pane.
     * @return the smallest height of all the tabs.
     */
    protected int calculateMinTabHeight(int tabPlacement)
    {
        int tabCount = tabPane.getTabCount();
        int result = Integer.MAX_VALUE;
        int fontHeight = getFontMetrics().getHeight();

        for (int i = 0; i < tabCount; i++)
        {
            result = Math.min(calculateTabHeight(tabPlacement, i, fontHeight), result);
        }

        return result;
    }

    /**
     * Casts the Swing JTabbedPane to the ThemeTabbedPane.
     *
     * @return A JTabbedPane that is the ThemeTabbedPane.
     */
    protected ThemeTabbedPane getTabPane()
    {
        return (ThemeTabbedPane)tabPane;
    }

    /**
     * Installs the defaults for the tabbed pane UI. The selected tab color is temporarily changed in the
     * UIManager so that it matches the content area, and restored afterwards.
     */
    @Override
    protected void installDefaults()
    {
        // Get the colors that may be used
        Color originalSelectedColor;
        Integer frameworkLeftOffset;

        originalSelectedColor = UIManager.getColor("TabbedPane.selected");
        frameworkLeftOffset = (Integer)UIManager.get("framework.leftOffset");
        m_TabsOpaque = UIManager.getBoolean("TabbedPane.tabsOpaque");

        // Put the correct TabbedPane.selected color for this object.
        // BasicTabbedPaneUI requires them to be of a certain name
        // for them to paint correctly.
        UIManager.put("TabbedPane.selected", UIManager.getColor("content.bkgColor"));

        String systemLAF = UIManager.getLookAndFeel().getClass().toString();
        String storageManager = System.getProperty("storageManager");

        // In Motif with the Stealth storage manager, the selected tab color is hard coded
        // instead of using the content background color.
        if (systemLAF.contains(MOTIF_LAF_CLASS_NAME)
                && storageManager != null && storageManager.equals(STEALTH_STORAGE_MANAGER))
        {
            UIManager.put("TabbedPane.selected", new Color(MOTIF_RED, MOTIF_GREEN, MOTIF_BLUE));
        }

        // Call the tabbed class
        super.installDefaults();

        // insert the correct offset for the type of display being used.
        contentBorderInsets = CONTENT_BORDER_INSETS;

        if (frameworkLeftOffset != null)
        {
            tabAreaInsets.left = frameworkLeftOffset;
            contentBorderInsets.left = tabAreaInsets.left - 12; // content border insets is smaller
        }

        lightHighlight = LIGHT_HIGHLIGHT_COLOR;

        // Place the tab color back so it will work next time.
        UIManager.put("TabbedPane.selected", originalSelectedColor);
    }

    /**
     * Positions the tab's text and its icon.
     *
     * @param tabPlacement the placement of the tabs in the panel.
     * @param metrics is the font metrics used for the tab's text.
     * @param tabIndex the index of the tab in the panel.
     * @param title the text that is painted in the tab.
     * @param icon the icon that is painted in the tab.
     * @param tabRect the bounds of the tab.
     * @param iconRect the bounds of the icon.
     * @param textRect the bounds of the tab's text.
     * @param isSelected when true, the selected color has to be used.
     */
    @Override
    protected void layoutLabel(int tabPlacement, FontMetrics metrics, int tabIndex, String title, Icon icon,
                               Rectangle tabRect,
                               Rectangle iconRect, Rectangle textRect, boolean isSelected)
    {
        // Only TOP and BOTTOM placements are supported here; any other placement falls back to TOP.
        int useTabPlacement = (tabPlacement == TOP || tabPlacement == BOTTOM) ? tabPlacement : TOP;
        Rectangle tempTabRect = new Rectangle(tabRect);
        int minHeight = calculateMinTabHeight(useTabPlacement);

        if (useTabPlacement != tabPlacement)
        {
            Trace.println(79,
                    "The tab placement," + tabPlacement + ", isn't supported. TOP will be used.");
        }

        if (useTabPlacement == TOP)
        {
            tempTabRect.y += (tempTabRect.height - minHeight) / 2;
        }
        else
        {
            tempTabRect.y -= (tempTabRect.height - minHeight) / 2;
        }

        // BOTTOM position puts the text below the image.
        if (m_TextPosition.equals(TextPosition.BOTTOM_POSITION))
        {
            // Layout the text under the background icons
            textRect.x = textRect.y = iconRect.x = iconRect.y = 0;

            View view = getTextViewForTab(tabIndex);

            if (view != null)
            {
                getTabPane().putClientProperty(TABBED_PANE_HTML_PROPERTY, view);
            }

            if (icon == null)
            {
                SwingUtilities.layoutCompoundLabel(getTabPane(), metrics, title, icon, SwingConstants.BOTTOM,
                        SwingConstants.CENTER,
                        SwingConstants.BOTTOM, SwingConstants.CENTER, tempTabRect, iconRect, textRect,
                        TEXT_ICON_GAP);
            }
            else
            {
                SwingUtilities.layoutCompoundLabel(getTabPane(), metrics, title, icon, SwingConstants.CENTER,
                        SwingConstants.CENTER,
                        SwingConstants.BOTTOM, SwingConstants.CENTER, tempTabRect, iconRect, textRect,
                        TEXT_ICON_GAP);
            }

            getTabPane().putClientProperty(TABBED_PANE_HTML_PROPERTY, null);

            int xNudge = getTabLabelShiftX(tabPlacement, tabIndex, isSelected);
            int yNudge = getTabLabelShiftY(tabPlacement, tabIndex, isSelected);

            iconRect.x += xNudge;
            iconRect.y += yNudge;
            textRect.x += xNudge;
            textRect.y += yNudge;
        }
        else // BasicTabbedPaneUI sets the text on the right side of the icon
        {
            // BasicTabbedPaneUI sets the text on the right side of the icon.
            super.layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tempTabRect, iconRect,
                    textRect, isSelected);

            if (!m_TextPosition.equals(TextPosition.RIGHT_POSITION))
            {
                Trace.println(79, "Illegal text position for tabs.");
            }
        }
    }

    /**
     * Paints the top edge of the content border. Without background icons, one extra pixel is drawn at
     * the right end of the selected tab's area on the top line.
     *
     * @param graphic graphics a platform app graphic to paint with.
     * @param tabPlacement the position of the tab's area in the tab panel.
     * @param selectedIndex the index of the selected tab.
     * @param x the x position of the content or tab (depends on the tabPlacement) to start painting.
     * @param y the y position of the content or tab (depends on the tabPlacement) to start painting.
     * @param width the useful width to paint while making the line.
     * @param height the useful height to paint while making the line.
     */
    @Override
    protected void paintContentBorderTopEdge(Graphics graphic, int tabPlacement, int selectedIndex, int x, int y,
                                             int width, int height)
    {
        // Get the bounds where the selection color is has to be over drawn
        Rectangle selectionRectangle = (selectedIndex < 0) ? null : getTabBounds(selectedIndex, calcRect);

        if (m_HasBackgroundIcons)
        {
            // Let the basicTabbedPane do what it is supposed to do (assuming
            //  the content color is the same as the selected tab color.)
            super.paintContentBorderTopEdge(graphic, tabPlacement, selectedIndex,
                    x, y, width, height);
        }
        else
        {
            super.paintContentBorderTopEdge(graphic, tabPlacement, selectedIndex, x, y, width, height);

            // Then over draw the one horizontal line that should be painted the selected color
            if (selectionRectangle != null)
            {
                graphic.drawLine(selectionRectangle.x + selectionRectangle.width - 1, y,
                        selectionRectangle.x + selectionRectangle.width, y);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Image painting methods
    // ---------------------------------------------------------------------------------------
    @Override
    protected void paintTabBackground(Graphics graphic, int tabPlacement, int tabIndex, int x, int y, int width,
                                      int height,
                                      boolean isSelected)
    {
        int deltaY = 0;

        if (m_HasBackgroundIcons && (m_TabsOpaque || tabPane.isOpaque()))
        {
            int actualHeight = calculateTabHeight(tabPlacement, tabIndex, getFontMetrics().getHeight());

            // Align the background image with the content edge when the tab is taller than the image.
            if (actualHeight != height)
            {
                if (tabPlacement == TOP)
                {
                    deltaY = height - actualHeight - 1;
                }
                else
                {
                    deltaY = -(height - actualHeight);
                }
            }
            paintRotatedTabBackground(graphic, tabPlacement, x, y + deltaY, width, height, isSelected);
        }
        else // m_HasBackgroundIcons isn't true
        {
            super.paintTabBackground(graphic, tabPlacement, tabIndex, x, y, width, height,
                    isSelected);
        }
    }

    /**
     * The image backgrounds for the tabs were made for tabs that are on the top of the content area.
     * However, they have to work on tabs that are not always on the top. This method flips the
     * icons for tabs on the bottom before the rectangle is painted.
     *
     * @param graphic the platform graphics object with which to paint
     * @param tabPlacement the position of the tab
     * @param x the starting x position (prior to rotation)
     * @param y the starting y position (prior to rotation)
     * @param width the horizontal width of the rectangle (prior to rotation)
     * @param height the vertical height of the rectangle (prior to rotation)
     * @param isSelected indicates whether the rectangle represents a tab that is currently selected
     */
    protected void paintRotatedTabBackground(Graphics graphic, int tabPlacement, int x, int y, int width,
                                             int height,
                                             boolean isSelected)
    {
        Graphics2D g2d = (Graphics2D)graphic.create();

        g2d.translate(x, y);

        // Tabs on the bottom use the background image flipped vertically.
        if (tabPlacement == BOTTOM)
        {
            g2d.translate(0, height);
            g2d.scale(-1.0, 1.0);
            g2d.rotate(Math.toRadians(180.0));
        }

        paintBackground(g2d, 0, 0, width, height, isSelected);

        g2d.dispose();
    }

    /**
     * Paints the image backgrounds for the tab's selected or unselected state.
     *
     * @param graphic2D the graphics object for the other platform to paint with.
     * @param x the starting x position location to paint within.
     * @param y the starting y position location to paint within.
     * @param width the useful width of the rectangle to paint in.
     * @param height the useful height of the rectangle to paint in.
     * @param isSelected true if the tab is supposed to be painted as a selected tab.
     */
    protected void paintBackground(Graphics2D graphic2D, int x, int y, int width, int height, boolean isSelected)
    {
        // Get the local variables.
        JComponent component = tabPane;
        Icon iconLeft;
        Icon iconCenter;
        Icon iconRight;

        if (isSelected)
        {
            iconLeft = SELECTED_ICON_LEFT;
            iconCenter = SELECTED_ICON_CENTER;
            iconRight = SELECTED_ICON_RIGHT;
        }
        else
        {
            iconLeft = UNSELECTED_ICON_LEFT;
            iconCenter = UNSELECTED_ICON_CENTER;
            iconRight = UNSELECTED_ICON_RIGHT;
        }

        // Paint the left side of the tab
        iconLeft.paintIcon(component, graphic2D, 0, 0);

        // Prepare to draw the center.
        int dx = iconLeft.getIconWidth();
        int iconRightBegin = width - iconRight.getIconWidth();

        int centerIconWidth = iconCenter.getIconWidth();
        Shape cacheClip = graphic2D.getClip();

        // Ensure the clipping region works as expected by setting the clip range to be the
        //  distance that is allowed to paint in.
        graphic2D.clipRect(dx, 0, ((iconRightBegin - dx)), height);

        while (dx < iconRightBegin)
        {
            iconCenter.paintIcon(component, graphic2D, dx, 0);
            dx += centerIconWidth;
        }

        // Set the clip back to what it was previous
        graphic2D.setClip(cacheClip);

        // Must draw the right icon, or the separator into the next tab is not drawn.
        iconRight.paintIcon(component, graphic2D, iconRightBegin, 0);
    }

    @Override
    protected void paintTabBorder(Graphics graphic, int tabPlacement, int tabIndex, int x, int y, int width,
                                  int height,
                                  boolean isSelected)
    {
        // If the background images exist, then don't paint the border, the image will do it.
        if (!m_HasBackgroundIcons)
        {
            super.paintTabBorder(graphic, tabPlacement, tabIndex, x, y, width, height, isSelected);
        }
    }
}
