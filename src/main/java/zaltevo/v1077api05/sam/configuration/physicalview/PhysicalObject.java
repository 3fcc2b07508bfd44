/*
 * Abstract Swing panel for one physical component shown in the array view, holding an icon button
 * whose background shows whether the object is selected. toggleSelection and clearSelections keep
 * the selected flag and button colour in step, and subclasses supply the association and
 * technology display methods. The constructor styles the shared button, which subclasses reuse as
 * their own icon component. Popup and selection listeners are kept in vectors that ignore
 * duplicates.
 */
package zaltevo.v1077api05.sam.configuration.physicalview;

import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.DriveInfo;
import zaltevo.v1077api05.sam.jal.FreeExtentInfo;
import zaltevo.v1077api05.sam.jal.VolumeGroupInfo;
import zaltevo.v1077api05.sam.jal.VolumeInfo;
import zaltevo.v1077api05.shared.FocusHighlightBorder;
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

public abstract class PhysicalObject
    extends JPanel
{
    /**
     * Installs BasicButtonUI and makes the button opaque so that the background colours set on
     * selection are painted on it.
     */
    public PhysicalObject()
    {
        m_ObjectIconButton.setUI( new BasicButtonUI() );
        m_ObjectIconButton.setOpaque( true );
        m_ObjectIconButton.setBackground( getUnselectedColor() );
        m_ObjectIconButton.setForeground( getUnselectedColor() );
        m_ObjectIconButton.setBorder( getButtonDefaultBorder() );
    }

    protected int getBorderWidth()
    {
        return PhysicalObject.BORDER_WIDTH;
    }

    /**
     * Built lazily and cached, so later calls return the same instance: an outer focus highlight
     * in the unselected colour around an empty inner margin of 3 pixels on each side.
     */
    protected Border getButtonDefaultBorder()
    {
       if ( m_ButtonDefaultBorder == null )
       {
            m_ButtonDefaultBorder = BorderFactory.createCompoundBorder(
                new FocusHighlightBorder( getUnselectedColor() ),
                BorderFactory.createEmptyBorder(
                    getBorderWidth(),
                    getBorderWidth(),
                    getBorderWidth(),
                    getBorderWidth() ) );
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

    /**
     * Empty by default; subclasses that show drives or controllers override the matching form.
     */
    public void updateObject( DriveInfo info )
    { //do nothing here
    }

    public void updateObject( ControllerInfo info )
    { //do nothing here
    }

    public abstract void showAssociations( VolumeInfo vol[] );
    public abstract void showAssociations( VolumeGroupInfo vg );
    public abstract void showAssociations( FreeExtentInfo freespace );
    public abstract void showAssociations();
    public abstract void showAssociations( int type, int mediaType );
    public abstract void showDriveTechnology( int tech );
    public abstract void showDriveMedia( int media );
    public abstract void showDriveSecurityTechnology();
    public abstract void showDriveProtectionInformation();
    public abstract void clearTechAssociations();

    public abstract void clearAssociations();

    public  boolean isSelected()
    {
        return m_ObjectSelected;
    }

    /**
     * Flips the flag and repaints the button background to match; calling it twice restores the
     * original state.
     */
    public void toggleSelection()
    {
        m_ObjectSelected = !m_ObjectSelected;
        if ( m_ObjectSelected )
        {
            m_ObjectIconButton.setBackground( getSelectedColor() );
        }
        else
        {
            m_ObjectIconButton.setBackground( getUnselectedColor() );
        }
    }

    /**
     * Unlike toggleSelection, this always ends unselected, whatever the prior state.
     */
    public void clearSelections()
    {   // Clear all selections...
        m_ObjectSelected = false;
        m_ObjectIconButton.setBackground( getUnselectedColor() );
    }


    public abstract boolean isAssociated();

    /**
     * A listener already present is not added again, so repeated registration does not cause
     * repeated notification.
     */
    public void addPopupMenuListener( zaltevo.v1077api05.sam.util.LaunchPopupListener toAdd )
    {
        if ( !m_PopupMenuListeners.contains(toAdd) )
        {
            ((Vector) m_PopupMenuListeners).addElement( toAdd );
        }
    }

    public void removePopupMenuListener( zaltevo.v1077api05.sam.util.LaunchPopupListener toRemove )
    {
        m_PopupMenuListeners.removeElement( toRemove );
    }

    public void addSelectionListener( zaltevo.v1077api05.sam.util.SelectionListener toAdd )
    {
        if ( !m_SelectionListeners.contains(toAdd) )
        {
            ((Vector) m_SelectionListeners).addElement( toAdd );
        }
    }

    boolean m_ObjectSelected = false;

    JButton m_ObjectIconButton = new JButton();

    /**
     * Starts with room for one listener; an increment of 0 makes the Vector double its capacity
     * when it grows.
     */
    protected Vector<LaunchPopupListener> m_PopupMenuListeners
        = new Vector<LaunchPopupListener>( 1, 0 );

    protected Vector<SelectionListener> m_SelectionListeners
        = new Vector<SelectionListener>( 1, 0 );

    /**
     * Both colours are read from the look-and-feel defaults once, when the class loads.
     */
    private static final Color DEFAULT_SELECTED_COLOR =
        UIManager.getColor("textHighlight");
    private static final Color DEFAULT_UNSELECTED_COLOR =
        UIManager.getColor("window");

    private Border m_ButtonDefaultBorder;

    protected static final int BORDER_WIDTH = 3;
}
