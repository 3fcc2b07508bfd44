/*
 * An abstract Swing panel that serves as the base for items in the physical view. It owns an icon
 * button whose background switches between the look-and-feel highlight color and the window color
 * as a selection flag changes. It also keeps popup-menu and selection listener lists that ignore
 * duplicates. Subclasses supply the association and drive-display methods. The two updateObject
 * overloads do nothing here, so a subclass that needs them must override them.
 */
package zaltevo.v1060api09.sam.configuration.physicalview;

import zaltevo.v1060api09.sam.jal.ControllerInfo;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.FreeExtentInfo;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.jal.VolumeInfo;
import zaltevo.v1060api09.sam.util.LaunchPopupListener;
import zaltevo.v1060api09.sam.util.SelectionListener;
import zaltevo.v1060api09.shared.FocusHighlightBorder;

import java.awt.Color;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * This abstract component corresponds to objects in the physical view of the SAM Configuration Panel.
 */
public abstract class PhysicalObject extends JPanel
{
    /**
     * Both lists start with room for one listener and grow as needed; the add methods check
     * contains first, so a listener equal to one already registered is not added twice.
     */
    protected Vector m_PopupMenuListeners = new Vector(1);
    protected Vector m_SelectionListeners = new Vector(1);

    protected static final int BORDER_WIDTH = 3;
    /**
     * These colors are read from UIManager once, when the class is loaded, so a later
     * look-and-feel change does not update them.
     */
    protected static final Color SELECTED_COLOR = UIManager.getColor("textHighlight");
    protected static final Color UNSELECTED_COLOR = UIManager.getColor("window");

    //Instance variables
    JButton m_ObjectIconButton = new JButton();
    boolean m_ObjectSelected = false;

    /**
     * The button gets a BasicButtonUI and is styled here, but it is not added to the panel in this
     * class.
     */
    public PhysicalObject()
    {
        //Initialize button setting
        m_ObjectIconButton.setUI(new BasicButtonUI());

        // The button must be opaque, or the selection background set by toggleSelection and
        // clearSelections would not be painted.
        m_ObjectIconButton.setOpaque(true);
        m_ObjectIconButton.setBackground(UNSELECTED_COLOR);
        m_ObjectIconButton.setForeground(UNSELECTED_COLOR);
        // The outer FocusHighlightBorder sits around an inner empty border of BORDER_WIDTH, which
        // adds 3 pixels of padding on every side of the icon.
        m_ObjectIconButton.setBorder(
            BorderFactory.createCompoundBorder(
                new FocusHighlightBorder(UNSELECTED_COLOR),
                BorderFactory.createEmptyBorder(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH)
            )
        );
    }

    public void updateObject(DriveInfo i_DriveInfo)
    {
    }

    public void updateObject(ControllerInfo i_ControllerInfo)
    {
    }

    public abstract void showAssociations(VolumeInfo[] i_VolumeInfo);

    public abstract void showAssociations(VolumeGroupInfo i_VolumeGroupInfo);

    public abstract void showAssociations(FreeExtentInfo i_FreeExtentInfo);

    public abstract void showAssociations();

    public abstract void showAssociations(int i_HostChannel, int i_HostChannelID);

    public abstract void showDriveTechnology(int i_DriveTechnology);

    public abstract void showDriveMedia(int i_DriveMedia);

    public abstract void showDriveSecurityTechnology();

    public abstract void clearTechAssociations();

    public abstract void clearAssociations();

    public boolean isSelected()
    {
        return m_ObjectSelected;
    }

    public void toggleSelection()
    {
        // Each call flips the flag and recolors the button to match it, so two calls in a row
        // leave the object as it was.
        m_ObjectSelected = !m_ObjectSelected;

        if(m_ObjectSelected)
        {
            m_ObjectIconButton.setBackground(SELECTED_COLOR);
        }
        else
        {
            m_ObjectIconButton.setBackground(UNSELECTED_COLOR);
        }
    }

    /**
     * Unlike toggleSelection, this always ends unselected, and calling it again changes nothing.
     */
    public void clearSelections()
    {
        m_ObjectSelected = false;
        m_ObjectIconButton.setBackground(UNSELECTED_COLOR);
    }

    /**
     * Determines if <code>PhysicalObject</code> has any association with an <code>Object</code>
     * of <code>VolumeInfo</code>, <code>VolumeGroupInfo</code>, or <code>FreeExtentInfo</code>
     * types.
     */
    public abstract boolean isAssociated();

    public void addPopupMenuListener(LaunchPopupListener i_LaunchPopupListener)
    {
        if (!m_PopupMenuListeners.contains(i_LaunchPopupListener))
        {
            m_PopupMenuListeners.addElement(i_LaunchPopupListener);
        }
    }

    public void removePopupMenuListener(LaunchPopupListener i_LaunchPopupListener)
    {
        // Removing a listener that was never added leaves the list unchanged.
        m_PopupMenuListeners.removeElement(i_LaunchPopupListener);
    }

    public void addSelectionListener(SelectionListener i_SelectionListener)
    {
        if (!m_SelectionListeners.contains(i_SelectionListener))
        {
            m_SelectionListeners.addElement(i_SelectionListener);
        }
    }
}
