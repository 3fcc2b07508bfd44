/*
 * Abstract Swing panel base for one physical component shown in a tray, such as a drive or a
 * controller. Subclasses supply the association display and the selection state. Both updateObject
 * overloads do nothing unless a subclass overrides them. Listener registration keeps each popup or
 * selection listener at most once in the protected vectors.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.LaunchPopupListener;
import zaltevo.v0912api02.sam.util.SelectionListener;

import java.util.Vector;

import javax.swing.JPanel;

public abstract class PhysicalObject extends JPanel {

  public void updateObject(DriveInfo driveInfo){
  }
  
  public void updateObject(ControllerInfo controllerInfo){
  }
  
  public abstract void showAssociations(VolumeInfo[] volumeInfos);
  public abstract void showAssociations(FreeExtentInfo freeExtentInfo);
  public abstract void showAssociations();
  public abstract void clearAssociations();
  public abstract void clearSelections();
  public abstract void toggleSelection();
  public abstract boolean isSelected();
  public abstract boolean isAssociated();

  public void addPopupMenuListener(LaunchPopupListener launchPopupListener){
        if(!m_PopupMenuListeners.contains(launchPopupListener)){
                m_PopupMenuListeners.addElement(launchPopupListener);
      }
  }
  
  public void removePopupMenuListener(LaunchPopupListener launchPopupListener){
        m_PopupMenuListeners.removeElement(launchPopupListener);
  }
  
  public void addSelectionListener(SelectionListener selectionListener){
        if(!m_SelectionListeners.contains(selectionListener)){
                m_SelectionListeners.addElement(selectionListener);
      }
  }
  
  
  /**
   * The add methods check contains, which compares by equals, before adding, so each vector holds
   * a given listener at most once.
   */
  protected Vector m_PopupMenuListeners = new Vector(1);
  protected Vector m_SelectionListeners = new Vector(1);

}
