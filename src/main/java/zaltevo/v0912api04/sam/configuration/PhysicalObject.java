/*
 * Abstract Swing panel for an on-screen object that can be refreshed from drive or controller
 * data, highlight its associations with volumes or free extents, and be selected. Subclasses
 * supply the association and selection behaviour, while this base keeps the popup-menu and
 * selection listener lists that subclasses and their subcomponents share.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.LaunchPopupListener;
import zaltevo.v0912api04.sam.util.SelectionListener;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class PhysicalObject extends JPanel {

    // Popup listeners for this object, and its subcomponents.
    protected Vector      m_PopupMenuListeners;

    // Selection listeners for this object, and its subcomponents.
    protected Vector      m_SelectionListeners;

    /**
     * Both vectors start with room for one listener and grow on demand.
     */
    public PhysicalObject() {
        super();
        m_PopupMenuListeners  = new Vector(1);
        m_SelectionListeners  = new Vector(1);
    }

    /**
     * Does nothing by default, so only subclasses that override it react to new drive data.
     */
    public void updateObject(DriveInfo driveInfo) {

    }

    public void updateObject(ControllerInfo controllerInfo) {

    }

    public abstract void showAssociations(VolumeInfo[] volumeInfos);

    public abstract void showAssociations(FreeExtentInfo freeExtentInfo);

    public abstract void showAssociations();

    public abstract void clearAssociations();

    public abstract void clearSelections();

    public abstract void toggleSelection();

    public abstract boolean isSelected();

    public abstract boolean isAssociated();

    /**
     * The equals-based contains check stops a listener from being registered twice.
     */
    public void addPopupMenuListener(LaunchPopupListener listener) {

        if (!m_PopupMenuListeners.contains(listener)) {
            m_PopupMenuListeners.addElement(listener);
        }
    }

    /**
     * Removes the first matching entry, and does nothing if the listener was never added.
     */
    public void removePopupMenuListener(LaunchPopupListener listener) {

        m_PopupMenuListeners.removeElement(listener);
    }

    /**
     * Duplicate registrations are ignored here as well.
     */
    public void addSelectionListener(SelectionListener listener) {

        if (!m_SelectionListeners.contains(listener)) {
            m_SelectionListeners.addElement(listener);
        }
    }
}
