/*
 * Abstract Swing panel base for a displayed physical item that can be highlighted by volume or
 * free-extent associations and selected. It keeps duplicate-free lists of popup-menu and selection
 * listeners, and leaves the display behaviour to subclasses.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.FreeExtentInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.LaunchPopupListener;
import zaltevo.v0914api00.sam.util.SelectionListener;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class PhysicalObject extends JPanel
{
	/**
	 * Vectors start with capacity one and grow as listeners are added.
	 */
	protected Vector m_PopupMenuListeners = new Vector(1);
	protected Vector m_SelectionListeners = new Vector(1);
	
	public PhysicalObject()
	{
	}
	/**
	 * Does nothing here, so a subclass needing drive or controller data must override the matching
	 * overload.
	 */
	public void updateObject(DriveInfo info)
	{
	}
	
	public void updateObject(ControllerInfo info)
	{
	}
	
	public abstract void showAssociations(VolumeInfo[] volumes);
	public abstract void showAssociations(FreeExtentInfo extent);
	public abstract void showAssociations();
	public abstract void clearAssociations();
	public abstract void clearSelections();
	public abstract void toggleSelection();
	public abstract boolean isSelected();
	public abstract boolean isAssociated();
	
	public void addPopupMenuListener(LaunchPopupListener listener)
	{
		// contains compares with equals, so an equal listener is never registered twice.
		if(!m_PopupMenuListeners.contains(listener))
		{
			m_PopupMenuListeners.addElement(listener);
		}
	}
	
	public void removePopupMenuListener(LaunchPopupListener listener)
	{
		// Removes only the first match and quietly does nothing if the listener is absent.
		m_PopupMenuListeners.removeElement(listener);
	}
	
	public void addSelectionListener(SelectionListener listener)
	{
		// Same duplicate guard as for popup listeners.
		if(!m_SelectionListeners.contains(listener))
		{
			m_SelectionListeners.addElement(listener);
		}
	}
	
}
