/*
 * Shows one drawer of a physical view as a transparent Swing panel. A status-dependent background
 * image is painted behind a drive panel and a label. The images and text patterns are static,
 * loaded once by the first constructor and shared by every instance. setAttributes picks the
 * image, label text and tooltip from the current DrawerInfo, both at construction and in
 * updateObject. The inner DrawerLayout sizes the panel to at least the background image size and
 * places the drive panel and label directly, without using constraints.
 */
package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.v1077api05.sam.jal.DrawerInfo;
import zaltevo.v1077api05.sam.jal.JALUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.LayoutManager2;
import java.text.MessageFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PhysicalDrawer extends JPanel
{
    //---------------------------------------------------------------------
    //
    //                          Static Data
    //
    //---------------------------------------------------------------------


    private static boolean m_AreResourcesLoaded = false;

    /**
     * Background images, one per displayed state, shared by all instances; they stay null until
     * the first constructor runs loadResources.
     */
    private static ImageIcon m_OptimalImage = null;
    private static ImageIcon m_RemovedImage = null;
    private static ImageIcon m_FailedImage = null;
    private static ImageIcon m_OpenImage = null;
    private static ImageIcon m_DegradedImage = null;
    private static ImageIcon m_InvalidImage = null;

    /**
     * MessageFormat patterns for the label, formatted with the slot name as argument {0}.
     */
    private static String m_OptimalText = null;
    private static String m_RemovedText = null;
    private static String m_FailedText = null;
    private static String m_OpenText = null;
    private static String m_DegradedText = null;
    private static String m_InvalidText = null;

    /**
     * MessageFormat patterns for the tooltip, also formatted with the slot name as {0}.
     */
    private static String m_OptimalToolTip = null;
    private static String m_RemovedToolTip = null;
    private static String m_FailedToolTip = null;
    private static String m_OpenToolTip = null;
    private static String m_DegradedToolTip = null;
    private static String m_InvalidToolTip = null;


    //---------------------------------------------------------------------
    //
    //                        Instance Data
    //
    //---------------------------------------------------------------------


    private DrawerInfo m_DrawerInfo;
    /**
     * Computed once from the slot index in the constructor; updateObject replaces only the
     * DrawerInfo, so the slot name never changes afterwards.
     */
    private String m_DrawerSlot;

    /**
     * Transparent GridBagLayout container that subclasses fill through getDrivePanel; DrawerLayout
     * centres it at its preferred size.
     */
    private JPanel m_DrivePanel;
    private JLabel m_DrawerLabel;

    /**
     * Set by setAttributes and read by paintComponent and preferredLayoutSize, so it must be
     * assigned before the panel is laid out or painted.
     */
    private ImageIcon m_BackgroundImage;


    //---------------------------------------------------------------------
    //
    //                        Construction
    //
    //---------------------------------------------------------------------


    public PhysicalDrawer(DrawerInfo drawerInfo, int slot)
    {
        m_DrawerInfo = drawerInfo;
        m_DrawerSlot = JALUtil.getPositionName(slot, "DRAWER_LOCATION", new String[0]);

        // DrawerLayout ignores add calls and positions m_DrivePanel and m_DrawerLabel by field, so
        // the two add calls below only make them children.
        setLayout(new DrawerLayout());
        // Left non-opaque so that only the background image is drawn behind the children.
        setOpaque(false);

        m_DrivePanel = new JPanel(new GridBagLayout());
        m_DrivePanel.setOpaque(false);
        add(m_DrivePanel);

        m_DrawerLabel = new JLabel();
        add(m_DrawerLabel);

        // Must run before setAttributes, which formats the static text patterns and picks a static
        // image; otherwise those fields would still be null.
        loadResources();

        setAttributes();
    }


    //---------------------------------------------------------------------
    //
    //                        Public Services
    //
    //---------------------------------------------------------------------


    public void updateObject(DrawerInfo drawerInfo)
    {
        // A null DrawerInfo is accepted and shown as the removed state.
        m_DrawerInfo = drawerInfo;

        // Only the image, label text and tooltip change here; the slot name and child components
        // stay as they were built.
        setAttributes();
    }


    //---------------------------------------------------------------------
    //
    //                       Protected Services
    //
    //---------------------------------------------------------------------


    protected JPanel getDrivePanel()
    {
        // Gives subclasses the container where drive components are added.
        return m_DrivePanel;
    }


    //---------------------------------------------------------------------
    //
    //                      Overridden Services
    //
    //---------------------------------------------------------------------


    protected void paintComponent(Graphics g)
    {
        Dimension size = getSize();
        super.paintComponent(g);
        // When the panel is exactly the icon's size the image is drawn unscaled. Otherwise the
        // whole icon is stretched onto the panel; for example, a 200x100 icon on a 240x100 panel
        // is widened by a factor of 1.2.
        if ((size.width == m_BackgroundImage.getIconWidth()) && (size.height == m_BackgroundImage.getIconHeight())) {
            g.drawImage(m_BackgroundImage.getImage(), 0, 0, m_BackgroundImage.getImageObserver());
        } else {
            g.drawImage(m_BackgroundImage.getImage(), 0, 0, size.width, size.height,
                        0, 0, m_BackgroundImage.getIconWidth(), m_BackgroundImage.getIconHeight(),
                        m_BackgroundImage.getImageObserver());
        }
    }


    //---------------------------------------------------------------------
    //
    //                        Private Methods
    //
    //---------------------------------------------------------------------


    private void setAttributes()
    {
        // No DrawerInfo is shown the same way as status 4, the removed state.
        if (m_DrawerInfo == null) {
            m_BackgroundImage = m_RemovedImage;
            m_DrawerLabel.setText(MessageFormat.format(m_RemovedText, new Object[] {m_DrawerSlot}));
            setToolTipText(MessageFormat.format(m_RemovedToolTip, new Object[] {m_DrawerSlot}));
        } else {
            // Check order matters. Status 2 (failed) and 4 (removed) win over the open flag, and
            // the open flag wins over 5 (degraded) and 6 (invalid). For example, status 5 on an
            // open drawer shows the open image, and any status not listed shows the optimal one.
            int status = m_DrawerInfo.getStatus().getValue();
            if (status == 2) {
                m_BackgroundImage = m_FailedImage;
                m_DrawerLabel.setText(MessageFormat.format(m_FailedText, new Object[] {m_DrawerSlot}));
                setToolTipText(MessageFormat.format(m_FailedToolTip, new Object[] {m_DrawerSlot}));
            } else if (status == 4) {
                m_BackgroundImage = m_RemovedImage;
                m_DrawerLabel.setText(MessageFormat.format(m_RemovedText, new Object[] {m_DrawerSlot}));
                setToolTipText(MessageFormat.format(m_RemovedToolTip, new Object[] {m_DrawerSlot}));
            } else if (m_DrawerInfo.getIsOpen()) {
                m_BackgroundImage = m_OpenImage;
                m_DrawerLabel.setText(MessageFormat.format(m_OpenText, new Object[] {m_DrawerSlot}));
                setToolTipText(MessageFormat.format(m_OpenToolTip, new Object[] {m_DrawerSlot}));
            } else if (status == 5) {
                m_BackgroundImage = m_DegradedImage;
                m_DrawerLabel.setText(MessageFormat.format(m_DegradedText, new Object[] {m_DrawerSlot}));
                setToolTipText(MessageFormat.format(m_DegradedToolTip, new Object[] {m_DrawerSlot}));
            } else if (status == 6) {
                m_BackgroundImage = m_InvalidImage;
                m_DrawerLabel.setText(MessageFormat.format(m_InvalidText, new Object[] {m_DrawerSlot}));
                setToolTipText(MessageFormat.format(m_InvalidToolTip, new Object[] {m_DrawerSlot}));
            } else {
                m_BackgroundImage = m_OptimalImage;
                m_DrawerLabel.setText(MessageFormat.format(m_OptimalText, new Object[] {m_DrawerSlot}));
                setToolTipText(MessageFormat.format(m_OptimalToolTip, new Object[] {m_DrawerSlot}));
            }
        }
    }


    //---------------------------------------------------------------------
    //
    //                        Static Methods
    //
    //---------------------------------------------------------------------


    private static synchronized void loadResources()
    {
        // The method is synchronized on the class, so constructors running at the same time still
        // load resources only once. Each one after the first returns at once.
        if (!m_AreResourcesLoaded) {
            m_AreResourcesLoaded = true;

            m_OptimalImage = Resource.getIcon("ICON_DRAWER_BACKGROUND_OPTIMAL");
            m_RemovedImage = Resource.getIcon("ICON_DRAWER_BACKGROUND_REMOVED");
            m_FailedImage = Resource.getIcon("ICON_DRAWER_BACKGROUND_FAILED");
            m_OpenImage = Resource.getIcon("ICON_DRAWER_BACKGROUND_OPEN");
            m_DegradedImage = Resource.getIcon("ICON_DRAWER_BACKGROUND_DEGRADED");
            m_InvalidImage = Resource.getIcon("ICON_DRAWER_BACKGROUND_INVALID");

            m_OptimalText = Resource.getString("PHYSICAL_DRAWER_OPTIMAL_LABEL");
            m_RemovedText = Resource.getString("PHYSICAL_DRAWER_REMOVED_LABEL");
            m_FailedText = Resource.getString("PHYSICAL_DRAWER_FAILED_LABEL");
            m_OpenText = Resource.getString("PHYSICAL_DRAWER_OPEN_LABEL");
            m_DegradedText = Resource.getString("PHYSICAL_DRAWER_DEGRADED_LABEL");
            m_InvalidText = Resource.getString("PHYSICAL_DRAWER_INVALID_LABEL");

            m_OptimalToolTip = Resource.getString("PHYSICAL_DRAWER_OPTIMAL_TOOLTIP");
            m_RemovedToolTip = Resource.getString("PHYSICAL_DRAWER_REMOVED_TOOLTIP");
            m_FailedToolTip = Resource.getString("PHYSICAL_DRAWER_FAILED_TOOLTIP");
            m_OpenToolTip = Resource.getString("PHYSICAL_DRAWER_OPEN_TOOLTIP");
            m_DegradedToolTip = Resource.getString("PHYSICAL_DRAWER_DEGRADED_TOOLTIP");
            m_InvalidToolTip = Resource.getString("PHYSICAL_DRAWER_INVALID_TOOLTIP");
        }
    }


    //---------------------------------------------------------------------
    //
    //                         DrawerLayout
    //
    //---------------------------------------------------------------------


    private class DrawerLayout implements LayoutManager2
    {
        /**
         * Pixel margins shared by layoutContainer and preferredLayoutSize; changing them moves the
         * children and changes the preferred size together.
         */
        private static final int DRIVE_PANEL_TOP_MARGIN = 4;
        private static final int DRIVE_PANEL_SIDE_MARGINS = 20;
        private static final int DRAWER_LABEL_LEFT_MARGIN = 12;
        private static final int DRAWER_LABEL_BOTTOM_MARGIN = 8;


        public DrawerLayout() {}


        //---------------------------------------------------------------------
        //
        //                         LayoutManager2
        //
        //---------------------------------------------------------------------


        public void addLayoutComponent(String constraint, Component component) {}
        /**
         * Both add methods ignore their arguments, because the layout only ever places
         * m_DrivePanel and m_DrawerLabel.
         */
        public void addLayoutComponent(Component component, Object constraint) {}
        public void layoutContainer(Container container)
        {
            // Each child gets its preferred size. The drive panel is centred horizontally 4 px
            // from the top, and the label sits 12 px from the left with its bottom 8 px above the
            // container's bottom. For example, a 300 px wide container with a 200 px drive panel
            // puts the panel at x=50; a container narrower than the panel gives a negative x.
            Dimension size = container.getSize();
            Dimension drivePanelSize = m_DrivePanel.getPreferredSize();
            Dimension drawerLabelSize = m_DrawerLabel.getPreferredSize();

            m_DrivePanel.setSize(drivePanelSize);
            m_DrawerLabel.setSize(drawerLabelSize);

            m_DrivePanel.setLocation((size.width - drivePanelSize.width) / 2, DRIVE_PANEL_TOP_MARGIN);
            m_DrawerLabel.setLocation(DRAWER_LABEL_LEFT_MARGIN, size.height - drawerLabelSize.height - DRAWER_LABEL_BOTTOM_MARGIN);
        }
        /**
         * Minimum and maximum both equal the preferred size, so layouts that honour them keep the
         * drawer at a fixed size.
         */
        public Dimension minimumLayoutSize(Container container) {return preferredLayoutSize(container);}
        public Dimension maximumLayoutSize(Container container) {return preferredLayoutSize(container);}
        public Dimension preferredLayoutSize(Container container)
        {
            Dimension drivePanelSize = m_DrivePanel.getPreferredSize();
            Dimension drawerLabelSize = m_DrawerLabel.getPreferredSize();
            // The content needs the drive panel plus 20 px on each side, and the top margin, drive
            // panel, label and bottom margin stacked. The result is the larger of that and the
            // icon size, per axis. For example, a 150x60 drive panel and a 20 px label need
            // 190x92; with a 200x80 icon the preferred size is 200x92.
            int drawerWidth = drivePanelSize.width + 2 * DRIVE_PANEL_SIDE_MARGINS;
            int drawerHeight = DRIVE_PANEL_TOP_MARGIN + drivePanelSize.height + drawerLabelSize.height + DRAWER_LABEL_BOTTOM_MARGIN;
            int backgroundWidth = m_BackgroundImage.getIconWidth();
            int backgroundHeight = m_BackgroundImage.getIconHeight();

            if (backgroundWidth < drawerWidth) {
                backgroundWidth = drawerWidth;
            }
            if (backgroundHeight < drawerHeight) {
                backgroundHeight = drawerHeight;
            }
            return new Dimension(backgroundWidth, backgroundHeight);
        }
        public void invalidateLayout(Container container) {}
        public void removeLayoutComponent(Component component) {}
        /**
         * Both alignments are 0, the left and top edge, for parents that align children by these
         * values.
         */
        public float getLayoutAlignmentX(Container container) {return 0.0f;}
        public float getLayoutAlignmentY(Container container) {return 0.0f;}
    }
}
