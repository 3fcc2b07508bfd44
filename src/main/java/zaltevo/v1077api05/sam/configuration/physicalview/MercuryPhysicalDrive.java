/*
 * Displays one drive as an icon button inside a tray view, and supplies the fixed-size panel that
 * paints the tray image behind the drives. Each drive keeps a list of decoration references
 * (associated, and shown-by-request) and calls updateDriveIcon(false) when that list changes;
 * getCurrentDecorations returns an array copy of it. Borders are built once per instance from one
 * of two shared property objects, picked by isHorizontalDrive. Horizontal drives get 2-pixel
 * borders and an X-axis box layout; vertical drives get 1-pixel borders, one extra pixel on the
 * right and a Y-axis layout. Selection changes swap the selected and default borders, and hover is
 * handled by a listener that layoutDrive attaches.
 */
package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.v1077api05.sam.configuration.DriveIconFactory;
import zaltevo.v1077api05.sam.configuration.MercuryDriveIconFactoryImpl;
import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.TrayInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseListener;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * MercuryPhysicalDrive is intended to display a physical drive.
 *
 * @see PhysicalDrive
 */
public class MercuryPhysicalDrive extends PhysicalDrive
{
    /**
     * Decoration marking the drive as associated; the one shared instance is what addDecoration
     * and removeDecoration look up in the list.
     */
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
    
    /**
     * Decoration that showDrive adds when this drive matches the requested drive and removes
     * otherwise.
     */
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
    
    /**
     * Shared property objects with no state, one per orientation, returned by
     * getDriveGUIProperties.
     */
    private static final DriveGUIProperties DRV_PROPS_HZ = new HorizontalDriveGUIProperties();
    private static final DriveGUIProperties DRV_PROPS_VT = new VerticalDriveGUIProperties();
    
    /**
     * Added to the tray panel's own insets in HighlighterContainer.getInsets; all four sides are
     * zero.
     */
    private static final Insets ICON_INSETS = new Insets(0, 0, 0, 0);
    
    /**
     * Each border field is built on first request and then reused for the life of this drive.
     */
    private Border m_ButtonsDefaultBorder;
    /**
     * A Vector, created on first use by getCurrentDecorationsImpl; getCurrentDecorations holds its
     * lock while copying it.
     */
    private List<DriveIconFactory.ResourceReference> m_CurrentDecorations;
    private Border m_DefaultBorder;
    private boolean m_Interactable;
    private Border m_MouseOveredBorder;
    private Border m_SelectedBorder;

    /**
     * Builds the tray background panel from the tray's drive orientation; the factory is cast to
     * MercuryDriveIconFactoryImpl, so any other factory type throws ClassCastException here.
     */
    public static JPanel createParentTrayPanel(TrayInfo trayInfo, boolean interactable)
    {
        final DriveIconFactory.IconOrientation driveOrientation = DriveIconFactory.getTraysDriveIconOrientation(trayInfo);
        final MercuryDriveIconFactoryImpl icFactImpl = (MercuryDriveIconFactoryImpl) DriveIconFactory.getFactory(trayInfo);
        
        // work that needs to be done in order to support the drive highlighter features
        return new HighlighterContainer(icFactImpl.getDriveTrayIcon(driveOrientation), 2, driveOrientation, interactable);
    }
    
    public MercuryPhysicalDrive(DriveInfo driveInfo, 
                                boolean physicalTrayView, 
                                TrayInfo trayInfo, 
                                int displayDriveSlot, 
                                int volumeIndex,
                                StorageArrayFacade arrayFacade,
                                boolean interactable)
    {
        super(driveInfo, physicalTrayView, trayInfo, displayDriveSlot, volumeIndex, arrayFacade);

        m_Interactable = interactable;
    }
    
    public void clearSelections()
    {
        super.clearSelections();
        
        // Re-applies the border after the base class changes selection state, so the border
        // matches isSelected.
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
        {
            m_ButtonsDefaultBorder = BorderFactory.createEmptyBorder();
        }
        
        return m_ButtonsDefaultBorder;
    }
    
    protected DriveIconFactory.ResourceReference[] getCurrentDecorations()
    {
        // hold the list's lock while sizing and copying it into the array
        synchronized(getCurrentDecorationsImpl())
        {
            // Sizing the array to the list lets toArray fill it in place; with ASSOCIATED and
            // SHOW_DRIVES present the result has length 2, in the order they were added.
            DriveIconFactory.ResourceReference[] deco =
                new DriveIconFactory.ResourceReference[getCurrentDecorationsImpl().size()];
            deco = getCurrentDecorationsImpl().toArray(deco);
            
            return deco;
        }
    }    
    
    protected Border getDefaultBorder()
    {
        if (m_DefaultBorder == null)
        {
            // The border is chosen by the orientation seen on the first call and kept after that.
            m_DefaultBorder = getDriveGUIProperties().getDefaultBorder();
        }
        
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
        
        Dimension d;
        // make sure that the dimensions are fixed
        d = new Dimension(driveIcon.getIconWidth(), driveIcon.getIconHeight());
        // Fixing every size to the icon keeps the box layout from stretching the button; a 40x100
        // icon gives a 40x100 button.
        setAllSizesTo(m_DriveIconButton, d);

        // When not opaque, the panel does not fill its background, so the tray image painted by
        // HighlighterContainer shows through.
        setOpaque(false);
        setBackground(getUnselectedColor());
        
        // Centres the button on the axis across the layout direction: vertically in the horizontal
        // X-axis box, horizontally in the vertical one.
        getDriveGUIProperties().setInternalButtonAlignment(m_DriveIconButton);    

        // BoxLayout is bound to the container passed to it, so the layout is built with this panel
        // as its target.
        setLayout(getDriveGUIProperties().getLayout(this));
        
        m_DriveIconButton.setFocusPainted(true);
        m_DriveIconButton.setIcon(driveIcon);
        // Using the same icon when pressed keeps the image unchanged while clicking.
        m_DriveIconButton.setPressedIcon(m_DriveIconButton.getIcon());
        m_DriveIconButton.setOpaque(false);
        // Each call to layoutDrive adds another hover listener, which carries the mouse-over
        // border.
        m_DriveIconButton.addMouseListener(getMouseHoverActions());
        
        add(m_DriveIconButton);
        
        // Starts with the default border; updateSelectedBorder replaces it when selection changes.
        setBorder(getDefaultBorder());
    }

    protected void showAsAssociated()
    {
        addDecoration(DEC_ASSOCIATED);
        
        // addDecoration refreshes the icon only when the list changes, so this call refreshes it
        // even when the drive was already marked.
        updateDriveIcon(false);
    }

    protected void showAsEmptyAssociated()
    {
        addDecoration(DEC_ASSOCIATED);
        
        updateDriveIcon(false);
    }    

    protected void showAsNotAssociated()
    {
        removeDecoration(DEC_ASSOCIATED);
        
        // Refreshes the icon even when no decoration was removed.
        updateDriveIcon(false);
    }

    // this is for managing the highlighter for the drive passed in
    protected void showDrive(DriveInfo driveInfo, Comparator comparator)
    {
        // note: we use the comparator given just in case we change how the drive data
        // comparison works
        
        // if the given drive info matches ours, show the drive decoration
        if (comparator.compare(driveInfo, getDriveInfo()) == 0)
        {
            // A comparator result of 0 counts as the same drive; every other result removes the
            // decoration.
            addDecoration(DEC_SHOWDRIVES);
        }
        else
        {
            removeDecoration(DEC_SHOWDRIVES);
        }
    }    

    private void addDecoration(DriveIconFactory.ResourceReference ref)
    {
        // Keeps each decoration at most once; contains matches by equals.
        if (!getCurrentDecorationsImpl().contains(ref))
        {
            getCurrentDecorationsImpl().add(ref);        
            updateDriveIcon(false);
        }
    }

    private boolean canInteract()
    {
        return m_Interactable;
    }
    
    /**
     * Identifies which component is to have the mouse over/selected border applied to it.
     *     
     * @return Component to have the mouse over/selected border
     */
    private JComponent getComponentForBorder()
    {
        return this;
    }
    
    private List<DriveIconFactory.ResourceReference> getCurrentDecorationsImpl()
    {
        if (m_CurrentDecorations == null)
        {
            // Vector is used because its methods synchronize on the list itself, the same lock
            // getCurrentDecorations takes.
            m_CurrentDecorations = new Vector<DriveIconFactory.ResourceReference>();
        }
        
        return m_CurrentDecorations;
    }
    
    private DriveGUIProperties getDriveGUIProperties()
    {
        // Decided again on every call; only the cached borders keep their first choice.
        if (isHorizontalDrive())
        {
            return DRV_PROPS_HZ;
        }
        else
        {
            return DRV_PROPS_VT;
        }
    }
    
    private MouseListener getMouseHoverActions()
    {
        // A new listener on each call, bound to this panel and the cached mouse-over border.
        return new MouseHoverHandler(getComponentForBorder(), 
                                     getMouseOveredBorder());
    }
    
    private Border getMouseOveredBorder()
    {
        if (m_MouseOveredBorder == null)
        {
            m_MouseOveredBorder = getDriveGUIProperties().getMouseOveredBorder();
        }
        
        return m_MouseOveredBorder;
    }
    
    private Border getSelectedBorder()
    {
        if (m_SelectedBorder == null)
        {
            m_SelectedBorder = getDriveGUIProperties().getSelectedBorder();
        }
        
        return m_SelectedBorder;
    }

    private void removeDecoration(DriveIconFactory.ResourceReference ref)
    {
        if (getCurrentDecorationsImpl().contains(ref))
        {
            getCurrentDecorationsImpl().remove(ref);
            updateDriveIcon(false);
        }
    }
    
    private void updateSelectedBorder()
    {
        // Selected drives get the coloured line border and all others the empty default border,
        // both taken from the drive's orientation properties.
        if (isSelected())
        {
            getComponentForBorder().setBorder(getSelectedBorder());
        }
        else
        {
            getComponentForBorder().setBorder(getDefaultBorder());
        }
    }
    
    /**
     * A panel with a fixed size that paints the tray image as its background; drive components are
     * added to it by callers.
     */
    public static class HighlighterContainer extends JPanel
    {
        /**
         * Tray image area per orientation; with zero insets a horizontal tray is 440x85.
         */
        private static final Dimension TRAY_ICON_DIMENSION_HZ = new Dimension(440, 85);
        private static final Dimension TRAY_ICON_DIMENSION_VT = new Dimension(640, 85);
        
        private ImageIcon m_BackgroundIcon;
        private DriveIconFactory.IconOrientation m_DriveOrientation;
        
        public HighlighterContainer(ImageIcon bkgdIcon, int paddingWidth, DriveIconFactory.IconOrientation orien, boolean clickable)
        {
            super();
            
            m_DriveOrientation = orien;
            m_BackgroundIcon = bkgdIcon;
        }
        
        public ImageIcon getBackgroundIcon()
        {
            return m_BackgroundIcon;
        }
        
        public Insets getInsets()
        {
            final Insets superInsets = super.getInsets();
            
            // With ICON_INSETS all zero, the result equals the insets of the panel's own border.
            return new Insets(superInsets.top + ICON_INSETS.top, 
                              superInsets.left + ICON_INSETS.left, 
                              superInsets.bottom + ICON_INSETS.bottom, 
                              superInsets.right + ICON_INSETS.right);
        }
        
        public Dimension getMaximumSize()
        {
            // Minimum, maximum and preferred sizes are all the same value, so layouts cannot
            // resize the tray.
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
        
        public void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            
            ImageIcon icon = getBackgroundIcon();
            if (icon != null)
            {
                // The image is drawn at its natural size from the inner corner of the border, not
                // scaled to the panel.
                final Insets insets = super.getInsets();
                g.drawImage(icon.getImage(), insets.left, insets.top, this);
            }
        }
        
        private Dimension calculateSize()
        {
            final Insets insets = getInsets();
            Dimension dim;

            // Any orientation other than HORIZONTAL, including null, uses the vertical size; a
            // vertical tray with a 1-pixel border on every side comes to 642x87.
            if (getDriveOrientation() == DriveIconFactory.IconOrientation.HORIZONTAL)
            {
                dim = TRAY_ICON_DIMENSION_HZ;
            }
            else
            {
                dim = TRAY_ICON_DIMENSION_VT;
            }
            
            return new Dimension(dim.width + insets.left + insets.right, 
                                 dim.height + insets.top + insets.bottom);
        }
        
        private DriveIconFactory.IconOrientation getDriveOrientation()
        {
            return m_DriveOrientation;
        }
    }
    
    /**
     * Horizontal drives: every border is 2 pixels wide on all sides.
     */
    private static class HorizontalDriveGUIProperties implements DriveGUIProperties
    {
        public int getBorderWidth()
        {
            return 2;
        }
        
        public Border getDefaultBorder()
        {
            // The empty border has the same width as the line borders, so swapping borders on
            // hover or selection does not move the icon.
            return BorderFactory.createEmptyBorder(getBorderWidth(), 
                                                   getBorderWidth(), 
                                                   getBorderWidth(), 
                                                   getBorderWidth());
        }
        
        public LayoutManager getLayout(PhysicalDrive driveUI)
        {
            return new BoxLayout(driveUI, BoxLayout.X_AXIS);
        }
        
        public Border getMouseOveredBorder()
        {
            return BorderFactory.createLineBorder(COLOR_MOUSE_OVER, getBorderWidth());
        }
        
        public Border getSelectedBorder()
        {
            return BorderFactory.createLineBorder(COLOR_SELECTED, getBorderWidth());
        }
        
        public void setInternalButtonAlignment(JButton button)
        {
            button.setAlignmentY(Component.CENTER_ALIGNMENT);         
        }
    }
    
    /**
     * Orientation-specific layout and border rules, shared by the two property classes; the
     * colours are constants of the interface.
     */
    private interface DriveGUIProperties
    {
        final Color COLOR_MOUSE_OVER = new Color(Integer.decode("0xB9C644"));
        final Color COLOR_SELECTED = new Color(Integer.decode("0x0099FF"));
        
        int getBorderWidth();
        
        Border getDefaultBorder();
        
        LayoutManager getLayout(PhysicalDrive driveUI);
        
        Border getMouseOveredBorder();
        
        Border getSelectedBorder();
        
        void setInternalButtonAlignment(JButton button);
    }
    
    public static class VerticalDriveGUIProperties implements DriveGUIProperties
    {
        /**
         * One extra pixel on the right of each vertical drive's border.
         */
        private static final int SIDE_PADDING = 1;
        
        public int getBorderWidth()
        {
            return 1;
        }
        
        public Border getDefaultBorder()
        {
            // Gives insets of 1,1,1,2 (top, left, bottom, right), which match the padded coloured
            // borders, so the icon stays in place when the border changes.
            return BorderFactory.createEmptyBorder(getBorderWidth(), 
                                                   getBorderWidth(), 
                                                   getBorderWidth(), 
                                                   getBorderWidth() + SIDE_PADDING);
        }
        
        public LayoutManager getLayout(PhysicalDrive driveUI)
        {
            return new BoxLayout(driveUI, BoxLayout.Y_AXIS);
        }
        
        public Border getMouseOveredBorder()
        {
            return createPaddedColoredBorder(COLOR_MOUSE_OVER);
        }
        
        public Border getSelectedBorder()
        {
            return createPaddedColoredBorder(COLOR_SELECTED);
        }
        
        public void setInternalButtonAlignment(JButton button)
        {
            button.setAlignmentX(Component.CENTER_ALIGNMENT);
        }
        
        private Border createPaddedColoredBorder(Color color)
        {
            // The outer empty border adds one pixel on the right around a 1-pixel line, making
            // insets of 1,1,1,2 to match the default border.
            return BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 1),
                                                      BorderFactory.createLineBorder(color, getBorderWidth()));
        }        
    }
}
