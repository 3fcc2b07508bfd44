/*
 * Shows one storage drawer as a transparent Swing panel whose background picture, caption and
 * tooltip follow the drawer's status, with a child panel for drive components and a caption label
 * below it. The constructor loads the shared static pictures and texts once, then setAttributes
 * picks the set that matches the status. updateObject repeats only that choice for new drawer
 * data. The inner DrawerLayout sizes the panel to at least its background picture, puts the drive
 * panel at the origin and puts the label near the bottom-left corner.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.symbol.DrawerStatus;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager2;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PhysicalDrawer extends JPanel
{
    // class specific attributes
    private static boolean m_AreResourcesLoaded = false;
    private static ImageIcon m_OptimalImage     = null;
    private static ImageIcon m_RemovedImage     = null;
    private static ImageIcon m_FailedImage      = null;
    private static ImageIcon m_OpenImage        = null;
    private static ImageIcon m_DegradedImage    = null;
    private static ImageIcon m_InvalidImage     = null;
    /**
     * The label and tooltip strings are MessageFormat patterns, formatted with the slot name as
     * argument {0}.
     */
    private static String m_OptimalText         = null;
    private static String m_RemovedText         = null;
    private static String m_FailedText          = null;
    private static String m_OpenText            = null;
    private static String m_DegradedText        = null;
    private static String m_InvalidText         = null;
    private static String m_OptimalToolTip      = null;
    private static String m_RemovedToolTip      = null;
    private static String m_FailedToolTip       = null;
    private static String m_OpenToolTip         = null;
    private static String m_DegradedToolTip     = null;
    private static String m_InvalidToolTip      = null;

    // object instance specific attributes
    private DrawerInfo m_DrawerInfo;
    /**
     * Computed once from the slot number in the constructor; updateObject keeps it.
     */
    private String m_DrawerSlot;
    private JPanel m_DrivePanel;
    private JLabel m_DrawerLabel;
    /**
     * Chosen by setAttributes on every update; paintComponent draws it and preferredLayoutSize
     * uses its size as the lower bound.
     */
    private ImageIcon m_BackgroundImage;

    public PhysicalDrawer(DrawerInfo drawerInfo, int slotNumber)
    {
        m_DrawerInfo = drawerInfo;
        m_DrawerSlot = JALUtil.getPositionName(slotNumber, "DRAWER_LOCATION", new String[] {});

        // DrawerLayout ignores add and remove calls and reaches the two children through their
        // fields instead.
        setLayout( new DrawerLayout() );
        // Not opaque, so super.paintComponent does not fill the background and the parent shows
        // through around the picture.
        setOpaque( false );

        m_DrivePanel = new JPanel();
        m_DrivePanel.setOpaque(false);
        add(m_DrivePanel);

        m_DrawerLabel = new JLabel();
        add(m_DrawerLabel);

        // Must come before setAttributes, which reads the static pictures and texts.
        loadResources();
        setAttributes();
    }

    /**
     * Swaps in new drawer data and reapplies the picture, caption and tooltip; a null argument
     * shows the removed set, and the slot name stays the same.
     */
    public void updateObject(DrawerInfo drawerInfo)
    {
        m_DrawerInfo = drawerInfo;

        setAttributes();
    }

    /**
     * Gives callers the child panel that holds drive components; its preferred size feeds the
     * drawer's minimum width and height.
     */
    protected JPanel getDrivePanel()
    {
        return m_DrivePanel;
    }

    @Override protected void paintComponent(Graphics graphics)
    {
        super.paintComponent(graphics);
        // Draws the picture at the top-left corner after the default painting; Swing paints the
        // children afterwards, so they appear on top.
        graphics.drawImage(m_BackgroundImage.getImage(), 0, 0, m_BackgroundImage.getImageObserver());
    }

    /**
     * Picks one of six picture, caption and tooltip sets; null drawer data counts as removed and
     * returns early.
     */
    private void setAttributes()
    {
        if ( m_DrawerInfo == null )
        {
            m_BackgroundImage = m_RemovedImage;

            m_DrawerLabel.setText( MessageFormat.format(m_RemovedText, new Object[] { m_DrawerSlot }) );
            setToolTipText( MessageFormat.format(m_RemovedToolTip, new Object[] { m_DrawerSlot }) );
            return;
        }

        int status = m_DrawerInfo.getStatus().getValue();
        if ( status == DrawerStatus.DRAWER_STAT_FAILED )
        {
            m_BackgroundImage = m_FailedImage;

            m_DrawerLabel.setText( MessageFormat.format(m_FailedText, new Object[] { m_DrawerSlot }) );
            setToolTipText( MessageFormat.format(m_FailedToolTip, new Object[] { m_DrawerSlot }) );
        }
        else if ( status == DrawerStatus.DRAWER_STAT_REMOVED ) 
        {
            m_BackgroundImage = m_RemovedImage;

            m_DrawerLabel.setText( MessageFormat.format(m_RemovedText, new Object[] { m_DrawerSlot }) );
            setToolTipText( MessageFormat.format(m_RemovedToolTip, new Object[] { m_DrawerSlot }) );
        }
        else if ( m_DrawerInfo.getIsOpen() )
        {
            m_BackgroundImage = m_OpenImage;

            m_DrawerLabel.setText( MessageFormat.format(m_OpenText, new Object[] { m_DrawerSlot }) );
            setToolTipText( MessageFormat.format(m_OpenToolTip, new Object[] { m_DrawerSlot }) );
        }
        else if ( status == DrawerStatus.DRAWER_STAT_DEGRADED ) 
        {
            m_BackgroundImage = m_DegradedImage;

            m_DrawerLabel.setText( MessageFormat.format(m_DegradedText, new Object[] { m_DrawerSlot }) );
            setToolTipText( MessageFormat.format(m_DegradedToolTip, new Object[] { m_DrawerSlot }) );
        }
        else if ( status == DrawerStatus.DRAWER_STAT_INVALID )
        {
            m_BackgroundImage = m_InvalidImage;

            m_DrawerLabel.setText( MessageFormat.format(m_InvalidText, new Object[] { m_DrawerSlot }) );
            setToolTipText( MessageFormat.format(m_InvalidToolTip, new Object[] { m_DrawerSlot }) );
        }
        else 
        {
            m_BackgroundImage = m_OptimalImage;

            m_DrawerLabel.setText( MessageFormat.format(m_OptimalText, new Object[] { m_DrawerSlot }) );
            setToolTipText( MessageFormat.format(m_OptimalToolTip, new Object[] { m_DrawerSlot }) );
        }
    }

    /**
     * Synchronized with the flag set first, so the first caller loads everything and later
     * callers, even on other threads, skip the block.
     */
    private static synchronized void loadResources()
    {
        if ( m_AreResourcesLoaded == false )
        {
            m_AreResourcesLoaded = true;
            m_OptimalImage = Resource.getIcon( "ICON_DRAWER_BACKGROUND_OPTIMAL" );
            m_RemovedImage = Resource.getIcon( "ICON_DRAWER_BACKGROUND_REMOVED" );
            m_FailedImage = Resource.getIcon( "ICON_DRAWER_BACKGROUND_FAILED" );
            m_OpenImage = Resource.getIcon( "ICON_DRAWER_BACKGROUND_OPEN" );
            m_DegradedImage = Resource.getIcon( "ICON_DRAWER_BACKGROUND_DEGRADED" );
            m_InvalidImage = Resource.getIcon( "ICON_DRAWER_BACKGROUND_INVALID" );

            m_OptimalText = Resource.getString( "PHYSICAL_DRAWER_OPTIMAL_LABEL" );
            m_RemovedText = Resource.getString( "PHYSICAL_DRAWER_REMOVED_LABEL" );
            m_FailedText = Resource.getString( "PHYSICAL_DRAWER_FAILED_LABEL" );
            m_OpenText = Resource.getString( "PHYSICAL_DRAWER_OPEN_LABEL" );
            m_DegradedText = Resource.getString( "PHYSICAL_DRAWER_DEGRADED_LABEL" );
            m_InvalidText = Resource.getString( "PHYSICAL_DRAWER_INVALID_LABEL" );

            m_OptimalToolTip = Resource.getString( "PHYSICAL_DRAWER_OPTIMAL_TOOLTIP" );
            m_RemovedToolTip = Resource.getString( "PHYSICAL_DRAWER_REMOVED_TOOLTIP" );
            m_FailedToolTip = Resource.getString( "PHYSICAL_DRAWER_FAILED_TOOLTIP" );
            m_OpenToolTip = Resource.getString( "PHYSICAL_DRAWER_OPEN_TOOLTIP" );
            m_DegradedToolTip = Resource.getString( "PHYSICAL_DRAWER_DEGRADED_TOOLTIP" );
            m_InvalidToolTip = Resource.getString( "PHYSICAL_DRAWER_INVALID_TOOLTIP" );
        }
    }

    /**
     * Fixed-size layout for the drive panel and label; minimum, preferred and maximum sizes are
     * all the same value.
     */
    private class DrawerLayout implements LayoutManager2
    {
        private final static int DRIVE_PANEL_TOP_MARGIN = 4;
        private final static int DRIVE_PANEL_SIDE_MARGINS = 20;
        private final static int DRAWER_LABEL_LEFT_MARGIN = 12;
        private final static int DRAWER_LABEL_BOTTOM_MARGIN = 8;

        /**
         * No-op, because both children are reached through PhysicalDrawer's fields rather than
         * tracked here.
         */
        public void addLayoutComponent(java.awt.Component component, java.lang.Object constraints) 
        {
        }

        public float getLayoutAlignmentX(java.awt.Container container) 
        {
            return 0.0f;
        }        

        public float getLayoutAlignmentY(java.awt.Container container) 
        {
            return 0.0f;
        }

        /**
         * Nothing is cached between calls, so there is nothing to clear.
         */
        public void invalidateLayout(java.awt.Container container) 
        {
        }

        public java.awt.Dimension maximumLayoutSize(java.awt.Container container) 
        {
            return preferredLayoutSize(container);
        }

        public void addLayoutComponent(String string, java.awt.Component component) 
        {
        }

        public void layoutContainer(java.awt.Container container) 
        {
            Dimension size = container.getSize();
            // The drive panel gets the drawer's own preferred size, which for this layout comes
            // from preferredLayoutSize below.
            Dimension drivePanelSize = PhysicalDrawer.this.getPreferredSize();
            Dimension drawerLabelSize = PhysicalDrawer.this.m_DrawerLabel.getPreferredSize();

            PhysicalDrawer.this.m_DrivePanel.setSize( drivePanelSize );
            PhysicalDrawer.this.m_DrawerLabel.setSize( drawerLabelSize );

            PhysicalDrawer.this.m_DrivePanel.setLocation(0, 0);
            // The label keeps its preferred size and is pinned 12 pixels from the left and 8 above
            // the bottom; for example, height 120 and label height 16 give y = 120 - 16 - 8 = 96.
            PhysicalDrawer.this.m_DrawerLabel.setLocation(DRAWER_LABEL_LEFT_MARGIN,
                                                          size.height - drawerLabelSize.height - DRAWER_LABEL_BOTTOM_MARGIN);
        }

        public java.awt.Dimension minimumLayoutSize(java.awt.Container container) 
        {
            return preferredLayoutSize(container);
        }

        public java.awt.Dimension preferredLayoutSize(java.awt.Container container) 
        {
            Dimension drivePanelSize = PhysicalDrawer.this.m_DrivePanel.getPreferredSize();
            Dimension drawerLabelSize = PhysicalDrawer.this.m_DrawerLabel.getPreferredSize();
            // Example: drive panel 150x80 and label height 16 give a minimum of 150 + 40 = 190
            // wide and 4 + 80 + 16 + 8 = 108 high.
            int minWidth = drivePanelSize.width + 2*DRIVE_PANEL_SIDE_MARGINS;
            int minHeight = DRIVE_PANEL_TOP_MARGIN + drivePanelSize.height
                                                   + drawerLabelSize.height + DRAWER_LABEL_BOTTOM_MARGIN;

            int width = PhysicalDrawer.this.m_BackgroundImage.getIconWidth();
            int height = PhysicalDrawer.this.m_BackgroundImage.getIconHeight();

            // The result is the larger of the picture size and the minimum on each axis; a 200x120
            // picture with the minimum above stays 200x120, but a 180-wide drive panel raises the
            // width to 220.
            if (width < minWidth)
                width = minWidth;
            if (height < minHeight)
                height = minHeight;

            return new Dimension(width, height);
        }

        public void removeLayoutComponent(java.awt.Component component) 
        {
        }
    }
}
