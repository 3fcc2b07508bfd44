package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.v1153api1.sam.configuration.DriveIconFactory;
import zaltevo.v1153api1.sam.configuration.MercuryDriveIconFactoryImpl;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseListener;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class MercuryPhysicalDrive extends PhysicalDrive
{

    private static final DriveIconFactory.ResourceReference DEC_ASSOCIATED = new DriveIconFactory.ResourceReference()
    {
        public String getKey()
        {
            return "ASSOCIATED";
        }

        public String getResourceKey()
        {
            return "ASSOCIATED";
        }
    };

    private static final DriveIconFactory.ResourceReference DEC_SHOWDRIVES = new DriveIconFactory.ResourceReference()
    {
        public String getKey()
        {
            return "SHOW_DRIVES";
        }

        public String getResourceKey()
        {
            return "SHOW_DRIVES";
        }
    };
    private static final DriveGUIProperties DRV_PROPS_HZ = new HorizontalDriveGUIProperties();

    private static final DriveGUIProperties DRV_PROPS_VT = new VerticalDriveGUIProperties();
    private static final Insets ICON_INSETS = new Insets(0, 0, 0, 0);
    private Border m_ButtonsDefaultBorder;
    private List<DriveIconFactory.ResourceReference> m_CurrentDecorations;
    private Border m_DefaultBorder;
    private boolean m_Interactable;
    private Border m_MouseOveredBorder;
    private Border m_SelectedBorder;

    /**
     * Creates the tray panel that draws the tray background image behind the drives.
     *
     * @return the constructed JPanel
     */
    public static JPanel createParentTrayPanel(final TrayInfo trayInfo, final boolean interactable)
    {
        final DriveIconFactory.IconOrientation orientation = DriveIconFactory.getTraysDriveIconOrientation(trayInfo);

        final MercuryDriveIconFactoryImpl iconFactory = (MercuryDriveIconFactoryImpl)DriveIconFactory.getFactory(trayInfo);
        return new HighlighterContainer(iconFactory.getDriveTrayIcon(orientation), 2, orientation,
                interactable);
    }

    public MercuryPhysicalDrive(final DriveInfo drive, final boolean isHorizontal, final TrayInfo trayInfo,
            final int drawer, final int slot, final StorageArrayFacade storageArrayFacade, final boolean selectable)
    {
        super(drive, isHorizontal, trayInfo, drawer, slot, storageArrayFacade);

        m_Interactable = selectable;
    }

    public void clearSelections()
    {
        super.clearSelections();

        updateSelectedBorder();
    }

    public void toggleSelection()
    {
        super.toggleSelection();

        updateSelectedBorder();
    }

    protected Border getButtonDefaultBorder()
    {
        if (m_ButtonsDefaultBorder == null)
            m_ButtonsDefaultBorder = BorderFactory.createEmptyBorder();

        return m_ButtonsDefaultBorder;
    }

    protected Border getDefaultBorder()
    {
        if (m_DefaultBorder == null)
            m_DefaultBorder = getDriveGUIProperties().getDefaultBorder();

        return m_DefaultBorder;
    }

    protected Color getSelectedColor()
    {
        return DriveGUIProperties.COLOR_SELECTED;
    }

    protected Color getUnselectedColor()
    {
        return Color.BLACK;
    }

    protected void layoutDrive()
    {
        final ImageIcon driveIcon = getCurrentDriveIcon(false);

        setAllSizesTo(m_DriveIconButton, new Dimension(driveIcon.getIconWidth(), driveIcon.getIconHeight()));

        setOpaque(false);
        setBackground(getUnselectedColor());
        getDriveGUIProperties().setInternalButtonAlignment(m_DriveIconButton);
        setLayout(getDriveGUIProperties().getLayout(this));

        m_DriveIconButton.setFocusPainted(true);
        m_DriveIconButton.setIcon(driveIcon);
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
        m_DriveIconButton.setOpaque(false);
        m_DriveIconButton.addMouseListener(getMouseHoverActions());

        add(m_DriveIconButton);

        setBorder(getDefaultBorder());
    }

    protected void showAsAssociated()
    {
        addDecoration(DEC_ASSOCIATED);
        updateDriveIcon();
    }

    protected void showAsEmptyAssociated()
    {
        addDecoration(DEC_ASSOCIATED);
        updateDriveIcon();
    }


    protected void showDrive(final DriveInfo drive, final Comparator<DriveInfo> comparingAlgorithm)
    {
        // This method does nothing.
    }


    /**
     * Checks if this control can be interacted with.  Interactive components can
     * react to mouse over and other mouse actions.
     *
     * @return <code>true</code> if this component can be interated, else
     *         <code>false</code>.
     */
    private boolean canInteract()
    {
        return m_Interactable;
    }

    /**
     * Retrieves the component that should should be modified if the border
     * changes.  This is done to help with hit testing.  The hit testable area of
     * the drive is based on the bounds of the control, this should not change
     * depending on the drive's state (e.g. selected, mouse over, etc).
     *
     * @return the control to modify the border of.
     */
    private JComponent getComponentForBorder()
    {
        return this;
    }

    /**
     * Retrieves the correct <tt>DriveGUIProperties</tt> for the currently
     * displayed orientation.
     *
     * @return the <tt>DriveGUIProperties</tt>
     */
    private DriveGUIProperties getDriveGUIProperties()
    {
        if (isHorizontalDrive())
            return DRV_PROPS_HZ;
        else
            return DRV_PROPS_VT;
    }

    /**
     * Sets up the mouse listener.  Defalt behavior is to handle
     * when the mouse is over the component so that it can indicate so.
     *
     * @return the listener.
     */
    private MouseListener getMouseHoverActions()
    {
        return new MouseHoverHandler(getComponentForBorder(), getMouseOveredBorder());
    }

    /**
     * Retrieves the border to be used for the drive when the mouse is over it.
     *
     * @return the border when the mouse is over the component.
     */
    private Border getMouseOveredBorder()
    {
        if (m_MouseOveredBorder == null)
            m_MouseOveredBorder = getDriveGUIProperties().getMouseOveredBorder();

        return m_MouseOveredBorder;
    }

    /**
     * Retrieves the border that indicates a selected drive.
     *
     * @return the selected border
     */
    private Border getSelectedBorder()
    {
        if (m_SelectedBorder == null)
            m_SelectedBorder = getDriveGUIProperties().getSelectedBorder();

        return m_SelectedBorder;
    }

    /**
     * This method checks the selected status and changes the border of the
     * button if needed.
     */
    private void updateSelectedBorder()
    {
        if (isSelected())
            getComponentForBorder().setBorder(getSelectedBorder());
        else
            getComponentForBorder().setBorder(getDefaultBorder());
    }


    /**
     * This class is used to draw the background image of the drive trays.  The
     * primary difference between this container and the <tt>JPanel</tt> super
     * class is that this container will have a background image.
     */
    public static class HighlighterContainer extends JPanel
    {
        private static final Dimension TRAY_ICON_DIMENSION_HZ = new Dimension(440, 85);
        private static final Dimension TRAY_ICON_DIMENSION_VT = new Dimension(640, 85);
        private ImageIcon m_BackgroundIcon;
        private DriveIconFactory.IconOrientation	m_DriveOrientation;

        /**
         * Constructor.
         *
         * @param baseIcon        the base or background icon.
         * @param highlightWidth  the width of the highlight (in pixels)
         * @param orientation     the orientation of the drives in the tray.
         * @param canInteract     <code>true</code> if this container will be interacted
         *                        with (e.g. mouse over, click, etc), otherwise <code>false</code>
         */
        public HighlighterContainer(final ImageIcon baseIcon, final int highlightWidth,
                final DriveIconFactory.IconOrientation orientation, final boolean canInteract)
        {
            m_DriveOrientation = orientation;
            m_BackgroundIcon = baseIcon;
        }

        public ImageIcon getBackgroundIcon()
        {
            return m_BackgroundIcon;
        }

        public Dimension getMaximumSize()
        {
            return calculateSize();
        }

        public Dimension getMinimumSize()
        {
            return calculateSize();
        }

        public Dimension getPreferredSize()
        {
            return calculateSize();
        }

        public void paintComponent(final Graphics g)
        {
            if (getBackgroundIcon() != null)
            {
                final Insets boundary = super.getInsets();

                // Draw the image.
                g.drawImage(getBackgroundIcon().getImage(), boundary.left, boundary.top, this);
            }

            // Draw the rest of the container.
            super.paintComponent(g);
        }

        private Dimension calculateSize()
        {
            // Get the container's insets
            final Insets currentInsets = getInsets();
            final Dimension baseDimension = getDriveOrientation() == DriveIconFactory.IconOrientation.HORIZONTAL ? TRAY_ICON_DIMENSION_HZ : TRAY_ICON_DIMENSION_VT;
            return new Dimension(baseDimension.width + currentInsets.left + currentInsets.right, baseDimension.height + currentInsets.top + currentInsets.bottom);
        }

        private DriveIconFactory.IconOrientation getDriveOrientation()
        {
            return m_DriveOrientation;
        }

    }

    public static class VerticalDriveGUIProperties implements DriveGUIProperties
    {
        private static final int SIDE_PADDING = 1;

        public int getBorderWidth()
        {
            return 1;
        }

        public Border getDefaultBorder()
        {
            return BorderFactory.createEmptyBorder(getBorderWidth(), getBorderWidth(), getBorderWidth(),
                    getBorderWidth() + SIDE_PADDING);
        }

        public LayoutManager getLayout(final PhysicalDrive drive)
        {
            return new BoxLayout(drive, BoxLayout.Y_AXIS);
        }

        public Border getMouseOveredBorder()
        {
            return createPaddedColoredBorder(DriveGUIProperties.COLOR_MOUSE_OVER);
        }

        public Border getSelectedBorder()
        {
            return createPaddedColoredBorder(DriveGUIProperties.COLOR_SELECTED);
        }

        public void setInternalButtonAlignment(final JButton internalButton)
        {
            internalButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        }

        private Border createPaddedColoredBorder(final Color color)
        {
            final Border outsideBorder = BorderFactory.createEmptyBorder(0, 0, 0, SIDE_PADDING);
            final Border insideBorder = BorderFactory.createLineBorder(color, getBorderWidth());

            return BorderFactory.createCompoundBorder(outsideBorder, insideBorder);
        }

    }

    private interface DriveGUIProperties
    {

        public static final Color COLOR_MOUSE_OVER = new Color(Integer.decode("0xB9C644").intValue());

        public static final Color COLOR_SELECTED = new Color(Integer.decode("0x0099FF").intValue());

        /**
         * Retrieves the width of the border of the button.
         *
         * @return the width of the border (in pixels)
         */
        int getBorderWidth();

        /**
         * Retrieves the default border to be used with the drive when there is no
         * selection and the mouse is not over the component.
         *
         * @return the border by default.
         */
        Border getDefaultBorder();

        /**
         * Retrieves the layout manager to be used for this drive.
         *
         * @param drive the drive the layout manager is to be used with.
         * @return the layout manager.
         */
        LayoutManager getLayout(PhysicalDrive drive);

        /**
         * Retrieves the border to be used for the drive when the mouse is over it.
         *
         * @return the border when the mouse is over the component.
         */
        Border getMouseOveredBorder();

        /**
         * Retrieves the border that indicates a selected drive.
         *
         * @return the selected border
         */
        Border getSelectedBorder();

        /**
         * Used to set the alignment of the button for alignment in the layout manager.
         *
         * @param internalButton the button to center.
         */
        void setInternalButtonAlignment(JButton internalButton);

    }

    /**
     * This <tt>DriveGUIProperties</tt> class implements the horizontal orientation
     * of the drive.
     */
    private static class HorizontalDriveGUIProperties implements DriveGUIProperties
    {

        public int getBorderWidth()
        {
            return 2;
        }

        public Border getDefaultBorder()
        {
            return BorderFactory.createEmptyBorder(getBorderWidth(), getBorderWidth(), getBorderWidth(), getBorderWidth());
        }

        public LayoutManager getLayout(final PhysicalDrive drive)
        {
            return new BoxLayout(drive, BoxLayout.X_AXIS);
        }

        public Border getMouseOveredBorder()
        {
            return BorderFactory.createLineBorder(DriveGUIProperties.COLOR_MOUSE_OVER, getBorderWidth());
        }

        public Border getSelectedBorder()
        {
            return BorderFactory.createLineBorder(DriveGUIProperties.COLOR_SELECTED, getBorderWidth());
        }

        public void setInternalButtonAlignment(final JButton internalButton)
        {
            internalButton.setAlignmentY(Component.CENTER_ALIGNMENT);
        }

    }

}
