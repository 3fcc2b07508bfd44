/*
 * Builds a Swing panel that shows a storage array's trays one per row and keeps it in step with
 * the data held by a StorageArrayFacade. updatePhysicalView does three things in order. It
 * rebuilds the tray components against the array's stored tray position list. It reapplies
 * whatever volume, free-extent or drive-type highlighting was last shown. It then refreshes the
 * last selection event and sends it again to every listener. Clicks inside trays arrive through an
 * inner listener, which clears selections elsewhere and forwards one combined event. When the
 * displayed order differs from the stored list, a background thread writes the new order back.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.LaunchPopupListener;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.util.SelectionListener;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class PhysicalViewPanel extends JPanel 
{      
  /**
   * Source of tray, drive, controller, volume and free-extent data; the UpdateTrayPos thread also
   * uses it to write tray positions.
   */
  StorageArrayFacade   m_Facade; 
  
  GenericTray        	m_Tray = null;
  /**
   * Tray components in display order; element i is the tray in row i of m_TopPanel and pairs with
   * element i of m_TraysActive.
   */
  Vector	       	m_Trays = new Vector(1); 
  /**
   * Boolean flags parallel to m_Trays, used only during updatePhysicalViewPanel; a tray still
   * false at the end of an update was not reported and is removed.
   */
  Vector                m_TraysActive = new Vector(1);  
  Window		m_Parent = null;
  TraySelectionListener m_TrayListener = new TraySelectionListener();
  int                   m_TrayCount = 0;
  /**
   * Set when the displayed tray order must be written back to the array; UpdateTrayPos clears it
   * only after a successful write.
   */
  boolean               m_UpdateTrayPositionList = false;
  /**
   * While true, updateAssociations does nothing, so cleared highlighting stays cleared across
   * refreshes.
   */
  boolean               m_LastCallWasClearAssocations = false;
  JPanel 		m_TopPanel = new JPanel();
  /**
   * Last event sent to listeners; updatePhysicalView refreshes its objects and sends it again.
   */
  SelectionEvent	m_LastSelectionEvent = null;
  
  /**
   * Arguments remembered from showAssociations calls; updateAssociations replays the first
   * non-null one, checking volumes, then the free extent, then the unconfigured marker.
   */
  VolumeInfo[]		m_VolumeInfos = null;
  FreeExtentInfo	m_FreeExtentInfo = null;
  Integer		m_Unconfigured = null;
  
  /**
   * Stored so that trays created later by addTray get the same popup listener.
   */
  LaunchPopupListener 	m_PopupMenuListener; 
				
  /**
   * Registered listeners, with no nulls or duplicates.
   */
  Vector	       m_SelectionListeners = new Vector(1);
  
  PhysicalDriveType    m_PhysicalDriveType = new PhysicalDriveType();
  
  
/**
 * Nests the tray panel at North and then at West so trays stay at the top-left and are not
 * stretched. The constructor ends with a full update, so trays exist as soon as it returns.
 */
public PhysicalViewPanel(Window parent, StorageArrayFacade savm)
{
  JPanel borderpanel = new JPanel();
  JPanel outerborderpanel = new JPanel();
 
  m_Parent = parent;
   
  setBackground(UIManager.getColor("window")); 
  setLayout(new BorderLayout());
  
  outerborderpanel.setLayout(new BorderLayout());   
  outerborderpanel.setBackground(UIManager.getColor("window")); 
  add("Center", outerborderpanel); 
  
  borderpanel.setLayout(new BorderLayout());
  borderpanel.setBackground(UIManager.getColor("window")); 
  outerborderpanel.add("North", borderpanel);  

  m_TopPanel.setBackground(UIManager.getColor("window")); 
  
  borderpanel.add("West", m_TopPanel);
  
  m_Facade = savm;
  
  m_Facade.getStorageArrayInfo().getTrayInfos();
  
  m_UpdateTrayPositionList = false;
 
  // Must be set before updatePhysicalView runs, because addTray casts this layout to
  // GridBagLayout.
  m_TopPanel.setLayout(new GridBagLayout()); 
  
  updatePhysicalView();  
} // constructor
  
/**
 * Ignores null and duplicate listeners, so each registered listener gets one call per event.
 */
public void addSelectionListener(SelectionListener listener)
{
  if(null == listener)
    return;
  if(!m_SelectionListeners.contains(listener))
    m_SelectionListeners.addElement(listener);
}
  
public void removeSelectionListener(SelectionListener listener)
{
  m_SelectionListeners.removeElement(listener);
}
  

/*
 *  Handles adding, updating and removing physical trays.
 */
void updatePhysicalViewPanel()
{
  int componentIndex = 0;
   
  
  // Marks every existing tray inactive; addTray sets the flag to true for each tray it reuses or
  // creates.
  m_TraysActive.removeAllElements();
  for(int ii=0; ii<m_Trays.size(); ii++)
    m_TraysActive.addElement(new Boolean(false));
  
  TrayInfo orderedTrayInfos[] = m_Facade.getStorageArrayInfo().getTrayInfos();  // For removing bad trays from the tray position list
  
  // Copied into a Vector so getTrayInfo can remove each matched entry; whatever is left afterwards
  // was not in the position list.
  Vector unorderedTrayInfos = new Vector(orderedTrayInfos.length);
  for(int i=0; i<orderedTrayInfos.length; i++)
    unorderedTrayInfos.addElement(orderedTrayInfos[i]);

  TrayPosition positions[] = m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();

  if (orderedTrayInfos.length != positions.length && positions.length != 0) {
      // We must update positions.  But if positions.length == 0, we don't need to bother
      m_UpdateTrayPositionList = true;
  }

  // Places trays in stored-position order, with the tray for position i requested at index i.
  for(int i=0; i<positions.length; i++)
  {  
    TrayInfo traysInfo = getTrayInfo(positions[i], unorderedTrayInfos);
  
    // A position with no reported tray forces the list to be rewritten without it.
    if(traysInfo == null) 
    {
      m_UpdateTrayPositionList = true;
    }
    else
    {
      // The index follows the position, not the count of trays placed. For positions A, X, B with
      // X not reported and m_Trays holding [A, B], B is requested at index 2. Since m_Trays.size()
      // is 2, a new B is appended, and the old B at index 1 stays inactive and is swept below.
      addTray(traysInfo, i);
      componentIndex = i + 1;
    }
  }
  
  // Trays not in the position list are appended at the end
  while(!unorderedTrayInfos.isEmpty())
  {
    m_UpdateTrayPositionList = true;
    // Each leftover tray goes after the last placed one, in the order the array reported it.
    addTray((TrayInfo)unorderedTrayInfos.firstElement(), componentIndex);
    unorderedTrayInfos.removeElementAt(0);
    componentIndex++;
  }
  
  // Removes trays still flagged false; ii-- re-examines the same index because the later elements
  // have shifted down.
  for(int ii=0; ii<m_TraysActive.size(); ii++)
  {
    if(((Boolean)m_TraysActive.elementAt(ii)).booleanValue()==false)
    {
      m_TopPanel.remove( (PhysicalTray) m_Trays.elementAt(ii) );
      m_Trays.removeElementAt(ii);
      m_TraysActive.removeElementAt(ii);
      revalidate(); 
      ii--;
    }
  } 
  
  m_TraysActive.removeAllElements();
  
  // The new list is taken from the final display order, so writing it makes the stored order match
  // what is shown.
  if (m_UpdateTrayPositionList) 
  {
    TrayPosition[] newTrayPositionList = new TrayPosition[m_Trays.size()];
    for(int ii=0; ii<m_Trays.size(); ii++) 
    {
      newTrayPositionList[ii] = new TrayPosition();
      newTrayPositionList[ii].setTrayId(((PhysicalTray) m_Trays.elementAt(ii)).getTrayId());
    }
        
    // The write runs on its own thread. The flag stays set if the write fails, so the next update
    // tries again.
    Thread updateTrayPos =    new UpdateTrayPos(this, newTrayPositionList);
    updateTrayPos.start();  
  } 
  
} // updatePhysicalViewPanel
  
  
/*
 *  Check if tray is
 *     -add a tray 
 *     -update exisiting tray
 *     - remove extra trays
 */
void addTray(TrayInfo newtraysInfo, int componentIndex) 
{
  
  boolean addtray = false;
  
  // A component already exists at this index and can be reused only if its id, type, slot counts
  // and technology all match.
  if(m_Trays.size() > componentIndex) 
  {
    if(newtraysInfo.getTrayId() ==
       ((PhysicalTray) m_Trays.elementAt(componentIndex)).getTrayId() &&
       newtraysInfo.getType().getValue() == 
       ((PhysicalTray) m_Trays.elementAt(componentIndex)).getTrayType().getValue() && 
       newtraysInfo.getNumControllerSlots() == 
       ((PhysicalTray) m_Trays.elementAt(componentIndex)).getNumControllerSlots() && 
       newtraysInfo.getNumDriveSlots() == 
       ((PhysicalTray) m_Trays.elementAt(componentIndex)).getNumDriveSlots() && 
       newtraysInfo.getTrayTechnologyType().getValue() ==
       ((PhysicalTray) m_Trays.elementAt(componentIndex)).getTrayTechnologyType().getValue() 
       )
    {
      // update this tray
      ((PhysicalTray) m_Trays.elementAt(componentIndex)).setTrayInfo(newtraysInfo);
      ((PhysicalTray) m_Trays.elementAt(componentIndex)).updatePhysicalObjects();
      // Replaces the flag in place so m_TraysActive keeps the same length as m_Trays.
      m_TraysActive.removeElementAt(componentIndex);
      m_TraysActive.insertElementAt(new Boolean(true),componentIndex);
    }
    else
    {
      Trace.println(9, "PhysicalViewPanel - Tray id does not match tray id at position " + componentIndex);
      
      m_UpdateTrayPositionList = true;
      
      // Drops this tray and every tray after it, since their order no longer holds. The new tray
      // is then appended and lands exactly at componentIndex.
      removeTraysStartAt(componentIndex);
      addtray = true;
    } 
  } 
  else
    addtray = true;
  
  if (addtray)
  { 
    PhysicalTray tray;
    // Type values 3 and 8 get a FrontBackTray; every other value gets a GenericTray.
    switch(newtraysInfo.getType().getValue())
    {
    case 3:
    case 8:
      tray = new FrontBackTray (m_Parent, m_Facade, newtraysInfo);
      break;
      
    default:
      tray = new GenericTray(m_Parent, m_Facade, newtraysInfo);
      break;
    }
    
    tray.addSelectionListener(m_TrayListener);
    
    GridBagConstraints trayConstraints = new GridBagConstraints();
    trayConstraints.gridx = GridBagConstraints.RELATIVE;
    trayConstraints.gridy = GridBagConstraints.RELATIVE;
    trayConstraints.weightx = 0.0;
    trayConstraints.weighty = 0.0;
    trayConstraints.fill = GridBagConstraints.NONE;
    trayConstraints.anchor = GridBagConstraints.WEST;
    // REMAINDER ends the row, so each tray sits on its own row; WEST aligns it to the left with a
    // 7-pixel margin on each side.
    trayConstraints.gridwidth = GridBagConstraints.REMAINDER;
    trayConstraints.insets = new Insets(7,7,7,7);
    ((GridBagLayout)m_TopPanel.getLayout()).setConstraints(tray,trayConstraints);
    
    if(m_PopupMenuListener != null)
      tray.addPopupListener(m_PopupMenuListener);
    
    m_TopPanel.add(tray);
    // Both vectors grow together, so they keep equal length.
    m_Trays.addElement(tray);
    m_TraysActive.addElement(new Boolean(true));
      
    m_TrayCount++;

    revalidate();   
  } // addingTray
  
} // addTray
  
  
/**
 * Removes every tray from index start to the end. It also shrinks m_TraysActive at the same index,
 * so that vector must be at least as long as m_Trays.
 */
void removeTraysStartAt(int start)
{  
  while(m_Trays.size() > start)
  {
    m_TopPanel.remove( (PhysicalTray) m_Trays.elementAt(start) );
    
    m_Trays.removeElementAt(start);
    m_TraysActive.removeElementAt(start);
   
    revalidate(); 
    m_TrayCount--;
  } 
}      
  
/*
 *  Finds the tray info matching the given tray position and
 *  removes it from the given list.
 */
TrayInfo getTrayInfo(TrayPosition traypos, Vector traysinfo)
{
  // Returns the first entry with the position's tray id and removes it from the list. An entry is
  // therefore matched at most once: a repeated id in the position list gets null and forces a
  // rewrite.
  TrayInfo retval = null;
  for(int i=0; i<traysinfo.size(); i++)
  {
    TrayInfo traysInfo = (TrayInfo)traysinfo.elementAt(i);
    
    if( traysInfo.getTrayId() == traypos.getTrayId())
    {
      retval = traysInfo;
      traysinfo.removeElementAt(i);
      break;
    } // TrayId's match
  } // tray info's
  return retval;
}
  
  
  
/**
 * Stores the listener for future trays and adds it to every current tray.
 */
public void addPopupMenuListener(LaunchPopupListener popup)
{
  m_PopupMenuListener = popup;
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    if((PhysicalTray)m_Trays.elementAt(ii)!=null)
    {
      ((PhysicalTray)m_Trays.elementAt(ii)).addPopupListener(m_PopupMenuListener);
    }
  }
} // addPopupMenuListener 

public void removePopupMenuListener(LaunchPopupListener popup)
{
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    if((PhysicalTray)m_Trays.elementAt(ii)!=null)
    {
      ((PhysicalTray)m_Trays.elementAt(ii)).removePopupListener(popup);
    }  
  }
  // Clears the stored listener only if it is the one being removed; the trays lose it either way.
  if(popup == m_PopupMenuListener)
    m_PopupMenuListener = null;
} // removePopupMenuListener   
  
  
public void clearAllSelections()
{ 
  clearControllerSelections();
  clearDriveSelections();
} // clearAllSelections
  

public void showAssociations(VolumeInfo volinfos[])
{
  m_LastCallWasClearAssocations = false;
  // Remembered so updateAssociations can replay this highlight with fresh volume objects.
  m_VolumeInfos = volinfos;
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    if((PhysicalTray)m_Trays.elementAt(ii)!=null)
    {
      ((PhysicalTray)m_Trays.elementAt(ii)).showAssociations(volinfos);
    }    
  }
  
}

public void showAssociations(FreeExtentInfo free)
{
  m_LastCallWasClearAssocations = false;
  m_FreeExtentInfo = free;
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    if((PhysicalTray)m_Trays.elementAt(ii)!=null)
    {
      ((PhysicalTray)m_Trays.elementAt(ii)).showAssociations(free);
    }    
  } 
  
}

public void showAssociations(PhysicalDriveType physicalType)
{
  PhysicalTray tray = null;
  m_LastCallWasClearAssocations = false;
  // Serves only as a non-null marker telling updateAssociations to replay the drive-type
  // highlight.
  m_Unconfigured = new Integer(1); 
  m_PhysicalDriveType = physicalType;
  
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    tray = (PhysicalTray)m_Trays.elementAt(ii);
    
   if(tray!=null)
    {
      // Type 0 shows every tray, other types only trays of the matching technology
      switch(physicalType.getValue())
      {
        case 0:
        {
          tray.showAssociations();
          break;
        }
        case 1:
        {
          if(tray.getTrayTechnologyType().getValue() == 1)
            tray.showAssociations();
          break;
        }
        case 2:
        {
          if(tray.getTrayTechnologyType().getValue() == 2)
            tray.showAssociations();
          break;
        }
        case 3:
        {
          if(tray.getTrayTechnologyType().getValue() == 3)
            tray.showAssociations();
          break;
        }
        case 4:
        {
          if(tray.getTrayTechnologyType().getValue() == 4)
            tray.showAssociations();
          break;
        }
        default:
          break;
      }
    }
   
  }
  
}

public void clearAllAssociations()
{
  // Forgets all remembered highlights, so later refreshes do not bring them back.
  m_LastCallWasClearAssocations = true;
  m_VolumeInfos = null;
  m_FreeExtentInfo = null;
  m_Unconfigured = null;
  
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    if((PhysicalTray)m_Trays.elementAt(ii)!=null)
    {
      ((PhysicalTray)m_Trays.elementAt(ii)).clearAssociations();
    }  
  }
} // clearAllAssociations
  
private void clearDriveSelections()
{
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    if((PhysicalTray)m_Trays.elementAt(ii)!=null)
    {
      ((PhysicalTray)m_Trays.elementAt(ii)).clearDriveSelections();
    }  
  }
}
  
private void clearDriveSelectionsExcept(PhysicalTray filterout)
{
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    // Compares by identity, so only the given tray component keeps its drive selections.
    if(filterout != (PhysicalTray)m_Trays.elementAt(ii))
      ((PhysicalTray)m_Trays.elementAt(ii)).clearDriveSelections();
  }
}

private void clearControllerSelections()
{
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    ((PhysicalTray)m_Trays.elementAt(ii)).clearControllerSelections();
  }
}
   
void postSelectionEventForDrives()
{  
  DriveInfo infos[];
  Vector vList = new Vector(0);
  
  // Gathers selected drives from every tray in display order into one event.
  for(int ii=0; ii<m_Trays.size(); ii++)
  {
    DriveInfo info[] = ((PhysicalTray)m_Trays.elementAt(ii)).getSelectedDrives();
    
    for(int jj=0; jj<info.length; jj++)
    {
       vList.addElement(info[jj]);
    }
    
  }
  if(vList.size() > 0)
  {
    infos = new DriveInfo[vList.size()];
    for(int ii=0; ii<infos.length; ii++)
    {
      infos[ii] = (DriveInfo)vList.elementAt(ii);
    }
    m_LastSelectionEvent = new SelectionEvent(this,
                                              infos,
                                              3); 
  }
  else
  {
    // With no drive selected anywhere, sends the same nothing-selected event that
    // postNothingSelectedSelectionEvent sends.
    m_LastSelectionEvent = new SelectionEvent(this,
                                               1000, 101);
  }
  
  for(int ii=0; ii<m_SelectionListeners.size(); ii++)
    ((SelectionListener)m_SelectionListeners.elementAt(ii)).actionPerformed(m_LastSelectionEvent);
  
} // postSelectionEventForDrives
 
  void postSelectionEventForController(SelectionEvent we)
  {
    // Rebuilds the event with this panel as source, so listeners see the panel rather than the
    // tray.
    m_LastSelectionEvent  = new SelectionEvent(this, we.getController());  

    for(int ii=0; ii<m_SelectionListeners.size(); ii++)
      ((SelectionListener)m_SelectionListeners.elementAt(ii)).actionPerformed(m_LastSelectionEvent);
    
  } // postSelectionEventForController
  
  
  void postNothingSelectedSelectionEvent()
  {
    
    m_LastSelectionEvent = new SelectionEvent(this,
                                              1000,
                                              101); 
    
    for(int ii=0; ii<m_SelectionListeners.size(); ii++)
      ((SelectionListener)m_SelectionListeners.elementAt(ii)).actionPerformed(m_LastSelectionEvent); 
  } // postNothingSelectedSelectionEvent
  
  
  class TraySelectionListener implements SelectionListener
  {
    public void actionPerformed(SelectionEvent se)
    {
      // The source is the tray that raised the event.
      PhysicalTray pt = (PhysicalTray)se.getSource();
      switch(se.getSelectionType())
      {
      // Type 3 clears drives in every other tray, keeping the source's, and then falls into the
      // type 22 path. Type 22 keeps drive selections in all trays, so the posted event holds the
      // union.
      case 3:
	clearDriveSelectionsExcept(pt);
	// falls through
      case 22:
	clearControllerSelections();
	postSelectionEventForDrives();
	break;
      // A controller selection clears all drive selections; a nothing-selected event clears both
      // kinds. Other types are ignored.
      case 4:
	clearDriveSelections();
	postSelectionEventForController(se);
	break;
      case 1000:
	clearDriveSelections();
	clearControllerSelections();
	postNothingSelectedSelectionEvent();
	break;
      }
    } // actionPerformed
  } // TraySelectionListener 
  
  void updateSelectionEventObjects()
  {
    if(m_LastSelectionEvent == null)
      return;
    
    // Swaps stale drive objects for fresh ones that have the same reference, writing them into the
    // array returned by getDrives. A drive with no match keeps its old object.
    DriveInfo[] infos = m_LastSelectionEvent.getDrives();
    DriveInfo[] newinfos = m_Facade.getStorageArrayInfo().getDriveInfos();
    
    ControllerInfo controller = m_LastSelectionEvent.getController();   
    ControllerInfo[] newcontrs = m_Facade.getStorageArrayInfo().getControllerInfos();
     
    
    for(int ii=0; ii<infos.length; ii++)
    {
      DriveInfo info = infos[ii];
      
      if(info != null)
      {
        for(int jj=0; jj<newinfos.length; jj++)
        {
          if (info != null && info.getReference().equals(newinfos[jj].getReference()))
            infos[ii] = newinfos[jj];
        } 
      }
    }
   
    if(controller != null)
    {
      for(int ii=0; ii<newcontrs.length; ii++)
      {
        // Only the first controller with a matching reference is used.
        if(controller.getReference().equals(newcontrs[ii].getReference()))
        {
          m_LastSelectionEvent.setController(newcontrs[ii]);
          return;
        }
      }
    }
    
  }
  
  public void updateAssociations()
  {
    VolumeInfo[] volumes     = null;
    
    // Nothing is replayed after clearAllAssociations until a showAssociations call.
    if(m_LastCallWasClearAssocations == true)
      return;
    
    if(m_VolumeInfos != null)
    {
      volumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
      
      // Each remembered volume is replaced by the current object with the same reference; volumes
      // that are no longer reported keep their old object.
      for(int ii=0; ii<m_VolumeInfos.length; ii++)
      {
        for(int jj=0; jj<volumes.length; jj++)
        {
          if(m_VolumeInfos[ii].getReference().equals(volumes[jj].getReference()))
            m_VolumeInfos[ii] = volumes[jj];
        } 
      }
      Trace.println(8, "Updating Volume Info associations for: " + m_VolumeInfos.length + " Volumes");
      showAssociations(m_VolumeInfos);
    }
    else if(m_FreeExtentInfo != null)
    { 
      FreeExtentInfo[] freeExtents = m_Facade.getStorageArrayInfo().getFreeExtentInfos();
      
      // If several free extents have the same reference, the last one wins.
      for(int ii=0; ii<freeExtents.length; ii++)
      {
        if(m_FreeExtentInfo.getReference().equals(freeExtents[ii].getReference()))
          m_FreeExtentInfo = freeExtents[ii];
      }
      Trace.println(8, "Updating Free Extent Info associations");
      showAssociations(m_FreeExtentInfo);
    }
    else if(m_Unconfigured != null)
    {
      Trace.println(8, "Updating Unconfigured associations");
      showAssociations(m_PhysicalDriveType);
    }
    
  } // updateAssociations
  
  
  public void updatePhysicalView()
  {    
    // The trays are rebuilt first so the replayed associations and the selection apply to the
    // current tray components.
    updatePhysicalViewPanel();         // Updates Physical View
    updateAssociations();              // Updates any asscociations
    
    if(m_LastSelectionEvent!=null)
    {
      updateSelectionEventObjects();     // Keeps selection up to date
      // The refreshed selection is sent to every listener even when nothing about it changed.
      for(int ii=0; ii<m_SelectionListeners.size(); ii++)
        ((SelectionListener)m_SelectionListeners.elementAt(ii)).actionPerformed(m_LastSelectionEvent); 
    } 
  }
  
  
  public void dispose()
  {
    Enumeration e = m_Trays.elements();
  
    PhysicalTray tray = null;
    
     
    while(e.hasMoreElements())
    {
      tray = ((PhysicalTray)e.nextElement());
      tray.removeSelectionListener(m_TrayListener);
    }
    
    // After dispose, m_Trays, m_SelectionListeners and m_TopPanel are null, so no other method of
    // the panel may be called.
    m_TrayListener = null;
    m_Trays = null; 
    
    e = null;
    tray = null;
    
    for(int ii=0; ii<m_SelectionListeners.size(); ii++)
      removeSelectionListener((SelectionListener)m_SelectionListeners.elementAt(ii));
    
    m_SelectionListeners = null;
    
    m_TopPanel.removeAll();
    m_TopPanel = null;
    
    m_Parent = null;   
   
  } // dispose 
  

  /**
   * Writes the given tray order to the array on a separate thread, holding the panel so it can
   * clear its rewrite flag.
   */
  private static class UpdateTrayPos extends Thread
  {
      private TrayPosition[] m_TrayPositions;
      private final PhysicalViewPanel m_Panel;

      UpdateTrayPos(PhysicalViewPanel panel, TrayPosition positions[])
      {
        m_Panel = panel;
        m_TrayPositions = positions;
      }

      public void run()
      {
          try
          {
              m_Panel.m_Facade.setSATrayPositions(m_TrayPositions);
              // Cleared only on success, so a failed write is attempted again on the next update.
              m_Panel.m_UpdateTrayPositionList = false;
          }
          catch(ManagementOperationFailedException ex)
          {
              // A failure is only traced; the flag stays set and nothing is shown to the user.
              if(Trace.isTracing(79))
              {
                  Trace.println(79, "PhysicalViewPanel - got a MOF exception writing tray positions");
                  Trace.printStackTrace(79, ex);
              }
          }
      }
  }

}
