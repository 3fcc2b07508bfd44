/*
 * Base Swing panel for one item in the physical view. It shows an icon button whose background
 * color marks whether the item is selected. It keeps duplicate-free lists of popup and selection
 * listeners. It declares the hooks that each subclass fills in to highlight or clear its
 * associations with volumes, volume groups, free extents, drive technology and media. The
 * selection flag and the button background change together in toggleSelection and clearSelections.
 */
package zaltevo.v1080api06.sam.configuration.physicalview;

import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.shared.FocusHighlightBorder;
import zaltevo.versioned.sam.util.LaunchPopupListener;
import zaltevo.versioned.sam.util.SelectionListener;

import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

public abstract class PhysicalObject extends JPanel
{
    // Member Variables
    protected Vector<LaunchPopupListener> m_PopupMenuListeners =
        new Vector<LaunchPopupListener>(1);
    /**
     * Filled through the add methods below, which skip a listener already in the list, so each
     * listener is held once.
     */
    protected Vector<SelectionListener> m_SelectionListeners =
        new Vector<SelectionListener>(1);
    /**
     * Padding on every side of the default button border; for example, 3 gives 3 pixels top, left,
     * bottom and right.
     */
    protected static final int BORDER_WIDTH = 3;

    private static final Color DEFAULT_SELECTED_COLOR =
        UIManager.getColor("textHighlight");
    private static final Color DEFAULT_UNSELECTED_COLOR =
        UIManager.getColor("window");

    /**
     * The button that shows this object; only its background changes with selection.
     */
    JButton m_ObjectIconButton = new JButton();
    boolean m_ObjectSelected = false;
    private Border m_ButtonDefaultBorder;

    // Constructor
    public PhysicalObject()
    {
        // A basic button UI with an opaque button lets the background color set here, and later in
        // toggleSelection, actually be painted.
        m_ObjectIconButton.setUI( new BasicButtonUI() );
        m_ObjectIconButton.setOpaque(true);
        m_ObjectIconButton.setBackground(getUnselectedColor());
        m_ObjectIconButton.setForeground(getUnselectedColor());
        // These getters are called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialized.
        m_ObjectIconButton.setBorder(getButtonDefaultBorder());
    }

    protected int getBorderWidth()
    {
        return BORDER_WIDTH;
    }

    protected Border getButtonDefaultBorder()
    {
        // The border is built lazily and cached, so any change to getBorderWidth or
        // getUnselectedColor takes effect only on the first call.
        if(m_ButtonDefaultBorder == null)
        {
            // The outer focus highlight uses the unselected color; the inner empty border pads
            // each side by getBorderWidth, which is 3 pixels by default.
            m_ButtonDefaultBorder =
                BorderFactory.createCompoundBorder(
                    new FocusHighlightBorder(getUnselectedColor()),
                    BorderFactory.createEmptyBorder(
                            getBorderWidth(),getBorderWidth(),
                            getBorderWidth(),getBorderWidth()));
        }
        
        return m_ButtonDefaultBorder;
    }

    protected Color getUnselectedColor()
    {
        return DEFAULT_UNSELECTED_COLOR;
    }

    protected Color getSelectedColor()
    {
        return DEFAULT_SELECTED_COLOR;
    }
    
    // Methods
    public void updateObject( DriveInfo drive )
    { }

    /**
     * Empty default, like the drive overload; only subclasses that show a controller or drive
     * override the matching one.
     */
    public void updateObject( ControllerInfo controller )
    { }

    abstract public void showAssociations( VolumeInfo volumes[] );

    abstract public void showAssociations( VolumeGroupInfo volumeGroup );

    abstract public void showAssociations( FreeExtentInfo freeExtent );

    abstract public void showAssociations();

    abstract public void showAssociations( int technology, int media );
    
    abstract public void showDriveTechnology( int technology );

    abstract public void showDriveMedia( int media );
    
    abstract public void showDriveSecurityTechnology();
    
    abstract public void showDriveProtectionInformation();
    
    abstract public void clearTechAssociations();

    abstract public void clearAssociations();

    public boolean isSelected()
    {
        return m_ObjectSelected;
    }
    
    /**
     * Flips the flag and repaints the background to match, so two calls in a row restore the first
     * state.
     */
    public void toggleSelection()
    {
        m_ObjectSelected = !m_ObjectSelected;
        
        if(m_ObjectSelected)
        {
            m_ObjectIconButton.setBackground(getSelectedColor());
        }
        else
        {
            m_ObjectIconButton.setBackground(getUnselectedColor());
        }
    }
    
    /**
     * Unlike toggleSelection, this forces the unselected state whatever the current value is.
     */
    public void clearSelections()
    {
        m_ObjectSelected = false;
        m_ObjectIconButton.setBackground(getUnselectedColor());
    }

    abstract public boolean isAssociated();

    public void addPopupMenuListener(zaltevo.v1080api06.sam.util.LaunchPopupListener listener)
    {
        // The contains check keeps duplicates out, so adding the same listener twice leaves one
        // entry.
        if ( !m_PopupMenuListeners.contains(listener) )
        {
            ((Vector) m_PopupMenuListeners).addElement(listener);
        }
    }

    public void removePopupMenuListener(zaltevo.v1080api06.sam.util.LaunchPopupListener listener)
    {
        m_PopupMenuListeners.removeElement(listener);
    }

    public void addSelectionListener(zaltevo.v1080api06.sam.util.SelectionListener listener)
    {
        if ( !m_SelectionListeners.contains(listener) )
        {
            ((Vector) m_SelectionListeners).addElement(listener);
        }
    }
}
