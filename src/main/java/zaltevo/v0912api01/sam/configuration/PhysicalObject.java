/*
 * Base for a Swing panel that draws one item in a rack or tray, such as a drive or a controller,
 * and reacts to volume and free-extent selections. Subclasses supply the selection and association
 * behaviour through the abstract methods. This class keeps the popup-menu and selection listener
 * lists that those subclasses share.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.LaunchPopupListener;
import zaltevo.v0912api01.sam.util.SelectionListener;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Abstract class for a generic object that can exist on a rack or in a tray.
 * 
 */

public abstract class PhysicalObject extends JPanel
{
    protected Vector m_PopupMenuListeners;
    protected Vector m_SelectionListeners;

    protected PhysicalObject()
    {
        // Each list starts with room for one listener, and Vector grows as more are added.
        m_PopupMenuListeners = new Vector(1);
        m_SelectionListeners = new Vector(1);
    }

    /**
     * Does nothing by default. PhysicalTray.updatePhysicalObjects calls it with null for a slot
     * where no drive matches, so overrides must accept null.
     */
    public void updateObject(DriveInfo driveInfo)
    {
    }

    public void updateObject(ControllerInfo controllerInfo)
    {
    }

    public abstract void showAssociations(VolumeInfo[] volumeInfos);

    public abstract void showAssociations(FreeExtentInfo freeExtentInfo);

    public abstract void showAssociations();

    public abstract void clearAssociations();

    public abstract void clearSelections();

    public abstract void toggleSelection();

    public abstract boolean isSelected();

    public abstract boolean isAssociated();

    public void addPopupMenuListener(LaunchPopupListener listener)
    {
        // The contains check stops a listener from being registered twice, so it gets each event
        // once. Vector.contains compares entries with equals.
        if (!m_PopupMenuListeners.contains(listener))
        {
            m_PopupMenuListeners.addElement(listener);
        }
    }

    public void removePopupMenuListener(LaunchPopupListener listener)
    {
        // Removes only the first equal entry, and does nothing if the listener is absent.
        m_PopupMenuListeners.removeElement(listener);
    }

    public void addSelectionListener(SelectionListener listener)
    {
        if (!m_SelectionListeners.contains(listener))
        {
            m_SelectionListeners.addElement(listener);
        }
    }
}
