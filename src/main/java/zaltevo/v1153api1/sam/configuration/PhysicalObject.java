package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SelectionListener;

import java.util.Vector;

import javax.swing.JPanel;

/**
  * This abstract class represents physical storage array objects.
  *
  * This class also supports functions for displaying associations between physical and logical objects
  * and event listener management.
  *
 **/
 public abstract class PhysicalObject extends JPanel 
{
	//all objects should support a popup menu
  protected Vector m_PopupMenuListeners = new Vector(1);
	protected Vector m_SelectionListeners = new Vector(1);

  public PhysicalObject()
  {
  }
	
  public void updateObject(DriveInfo d){}
	public void updateObject(ControllerInfo info){}
  
	public abstract void showAssociations(VolumeInfo [] volumes);
	public abstract void showAssociations(FreeExtentInfo free);
	
	public abstract void showAssociations();
	public abstract void clearAssociations();
	
	public abstract void clearSelections();
	public abstract void toggleSelection();
	
  public abstract boolean isSelected();
  public abstract boolean isAssociated();
	
  public void addPopupMenuListener(LaunchPopupListener l)
  {
		if (!m_PopupMenuListeners.contains(l))
		{
			m_PopupMenuListeners.addElement(l);
		}
  }
  public void removePopupMenuListener(LaunchPopupListener l)
  {
		m_PopupMenuListeners.removeElement(l);
  }
	public void addSelectionListener(SelectionListener l)
	{
		if (!m_SelectionListeners.contains(l))
			m_SelectionListeners.addElement(l);
	}
}
