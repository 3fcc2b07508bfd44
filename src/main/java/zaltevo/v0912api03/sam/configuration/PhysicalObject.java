/*
 * Abstract Swing panel base for items shown in a tray, combining association and selection state,
 * which subclasses implement, with two listener lists. Add methods keep each list free of
 * duplicates.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.LaunchPopupListener;
import zaltevo.v0912api03.sam.util.SelectionListener;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * Objects that can be displayed in a PhysicalTray will extend this class.
 */
public abstract class PhysicalObject extends JPanel
{
	/**
	 * Vector is synchronized, so adds and removes from different threads do not corrupt the list;
	 * the initial capacity is one.
	 */
	protected Vector m_PopupMenuListeners = new Vector (1);
	protected Vector m_SelectionListeners = new Vector (1);

	/**
	 * Does nothing by default; subclasses can override it to refresh from new drive data.
	 */
	public void updateObject (DriveInfo otherDriveInfo)
	{
	}

	public void updateObject (ControllerInfo otherControllerInfo)
	{
	}
	
	public abstract void showAssociations (VolumeInfo [] newAssociatedVolumes);
	public abstract void showAssociations (FreeExtentInfo newSelectedFreeCap);
	public abstract void showAssociations ();
	public abstract void clearAssociations ();
	public abstract void clearSelections ();
	public abstract void toggleSelection ();
	public abstract boolean isSelected ();
	public abstract boolean isAssociated ();

	/**
	 * An add request can be made for duplicate listeners, ignore any 
	 * duplicates
	 */
	
	public void addPopupMenuListener (LaunchPopupListener listener)
	{
		// contains compares with equals, so a listener equal to one already held is not added
		// again.
		if (!m_PopupMenuListeners.contains (listener))
		{
			m_PopupMenuListeners.addElement (listener);
		}
	}

	public void removePopupMenuListener (LaunchPopupListener listener)
	{
		// Removing a listener that is not in the list leaves the list unchanged.
		m_PopupMenuListeners.removeElement (listener);
	}

	public void addSelectionListener (SelectionListener listener)
	{
		// Same equals-based duplicate check as for popup listeners.
		if (!m_SelectionListeners.contains (listener))
		{
			m_SelectionListeners.addElement (listener);
		}
	}
}
