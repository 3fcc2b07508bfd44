package zaltevo.v1084api04.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.LaunchPopupListener;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.util.SelectionListener;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class PhysicalViewPanel extends JPanel
{
  StorageArrayFacade m_Facade;
  GenericTray m_Tray=null;
  Vector<PhysicalTray> m_Trays=new Vector<PhysicalTray>(1);
  Vector m_TraysActive=new Vector(1);
  Window m_Parent=null;
  TraySelectionListener m_TrayListener=new TraySelectionListener();
  int m_TrayCount=0;
  boolean m_UpdateTrayPositionList=false;
  boolean m_LastCallWasClearAssocations=false;
  JPanel m_TopPanel=new JPanel();
  SelectionEvent m_LastSelectionEvent=null;
  VolumeInfo[] m_VolumeInfos=null;
  FreeExtentInfo m_FreeExtentInfo=null;
  UnconfiguredCapacityType[] m_UnconfiguredCapacityTypes;
  LaunchPopupListener m_PopupMenuListener;
  Vector m_SelectionListeners=new Vector(1);

  /**
   * The manner in which the trays and controllers are to be drawn.
   */
  boolean m_ComponentsSelectable=true; // defaults to true

  /**
   * The filter panel associated with this panel.
   */
  private DriveTechFilterPanel m_FilterPanel;

  private boolean m_IsFilterReset=true;
  
  /**
   * Constructor that assumes that the components are  user selectable.
   *
   * @param parent Window used for positioning dialogs.
   *
   * @param facade Reference to the facade object representing the storage array.
   */
  public PhysicalViewPanel(Window parent, StorageArrayFacade facade)
  {
    // delegate to the basic constructor
    this(parent, facade, true);
  }

  /**
   * Basic constructor.
   *
   * @param parent Window used for positioning dialogs
   *
   * @param facade Reference to the facade object representing the storage array.
   *
   * @param componentsAreSelectable Specifies whether the trays and controllers should be drawn
   *                                in ways that are user selectable. If the trays and controllers are
   *                                "selectable" this panel will contain a filter panel for choosing
   *                                drives of a specific configuration. 
   */
  public PhysicalViewPanel(Window parent, StorageArrayFacade facade, boolean componentsAreSelectable)
  {
    m_Parent=parent;
    m_Facade=facade;
    m_UpdateTrayPositionList=false;

    m_ComponentsSelectable = componentsAreSelectable;

    // panel background color
    setBackground(UIManager.getColor("window"));
    setLayout(new BorderLayout());

    // outer panel
    JPanel tmpPanel = new JPanel();
    tmpPanel.setLayout(new BorderLayout());
    tmpPanel.setOpaque(false);

    // top panel
    m_TopPanel = new JPanel();
    m_TopPanel.setLayout(new GridBagLayout());
    m_TopPanel.setOpaque(false);
    tmpPanel.add("West", m_TopPanel);

    this.add("North", tmpPanel);

    // show the drive tech filter panel for selectable components or in the Mercury manager
    if (m_ComponentsSelectable || VariationFactory.isMercuryManager())
      addFilterPanel();
    
    // set the trays in this panel
    updatePhysicalView();
  }

  /**
   * Add the drive tech filter panel to this panel.
   */
  private void addFilterPanel()
  {
    m_FilterPanel = new DriveTechFilterPanel(m_Facade);

    GridBagConstraints c = new GridBagConstraints();
    /// setup constraints for the filter panel
    c = new GridBagConstraints();
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridy = GridBagConstraints.RELATIVE;
    c.weightx = 1.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridwidth = 0;
    c.insets = new Insets(10,8,10,12); // set insets to provide spaces between trays
    ((GridBagLayout)m_TopPanel.getLayout()).setConstraints(m_FilterPanel, c);

    m_TopPanel.add(m_FilterPanel);
  }


  /**
   * Register a selection listener. Adds a listener to this panel
   * with the assumption that this panel will be able to notify the listener
   * when a drive or controller has been selected.
   * These events will be forwarded to this panel from the embedded
   * tray listeners.
   *
   * @param listener The listener to be added to this panel.
   */
  public void addSelectionListener(SelectionListener listener)
  {
    if (null == listener)
      return;

    if (!(m_SelectionListeners.contains(listener)))
        m_SelectionListeners.addElement(listener);
  }

  /**
   * Removes the specified selection listener from this panel's list of
   * selection listeners.
   *
   * @param listener The listener to be removed from this panel's list.
   */
  public void removeSelectionListener(SelectionListener listener)
  {
    m_SelectionListeners.removeElement(listener);
  }

  void updatePhysicalViewPanel()
  {
    int i=0,j;
    TrayPosition traySlotInfo;
    TrayInfo trayInfo;

    // for logic reasons, we want to always reset this.
    m_IsFilterReset = false;

    // reset flags for each tray to "not found"
    m_TraysActive.removeAllElements();
    for (j=0; j<m_Trays.size(); j++)
    {
      m_TraysActive.addElement(new Boolean(false));
    }

    // get the tray info
    TrayInfo[] trayInfos=m_Facade.getStorageArrayInfo().getTrayInfos();
    // put into an arraylist for editing
    ArrayList trayInfoList = new ArrayList(trayInfos.length);
    for (j = 0; j < trayInfos.length; j++)
    {
      trayInfoList.add(trayInfos[j]);
    }
    // get the tray position list
    TrayPosition[] trayPositions=m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();

    if (trayInfos.length != trayPositions.length)
    {
      if (trayPositions.length != 0)
      {
        m_UpdateTrayPositionList=true;
      }
    }

    for (j = 0; j < trayPositions.length; j++) 
    {
      traySlotInfo=trayPositions[j];
      trayInfo=getTrayInfo(traySlotInfo, trayInfoList);

      if (trayInfo == null)
      {
        // problem: tray expected but not found
        m_UpdateTrayPositionList = true;
      }
      else
      {
        addTray(trayInfo,j);
        i = j + 1;
      }
    }
    /* 
     * now at the end of the list of trayCslotInfo's
     * there is extra(new) trayInfo(s). We need to add
     * those trays into our display without changing 
     * the positions of our existing trays.
    */

    // sort the remaining trays so that trays with controller slots come first
    Collections.sort(trayInfoList, new Comparator() {
      public int compare(Object o1, Object o2)
      {
        TrayInfo t1 = (TrayInfo) o1;
        TrayInfo t2 = (TrayInfo) o2;

        // if controller slots are specified and t2's are not...
        if (t1.getNumControllerSlots() > 0 && t2.getNumControllerSlots() <= 0)
          return -1; // put t1 first

        if (t2.getNumControllerSlots() > 0 && t1.getNumControllerSlots() <= 0)
          return +1; // put t2 first

        // else use regular tray info compare
        return t1.compareTo(t2);
      }
    });
    
    while (trayInfoList.isEmpty() == false) 
    {
      m_UpdateTrayPositionList = true;
      addTray((TrayInfo)trayInfoList.get(0),i);
      trayInfoList.remove(0);
      i++;
    }
    // remove any unfound trays, come backwards so we don't have issues
    for (i = m_TraysActive.size() - 1;i>=0;i--)
    {
      if(((Boolean) m_TraysActive.elementAt(i)).booleanValue() == false)
      {
          m_TopPanel.remove(m_Trays.elementAt(i));
          m_Trays.remove(i);
          m_TraysActive.removeElementAt(i);
          revalidate();
      }
    }

    // remove checking
    m_TraysActive.removeAllElements();

    // update the tray positions if necessary
    if (m_UpdateTrayPositionList == true)
    {
      TrayPosition[] tpArray = new TrayPosition[m_Trays.size()];
      for (i = 0;i<m_Trays.size();i++)
      {
        tpArray[i] = new TrayPosition();
        tpArray[i].setTrayId(((PhysicalTray)m_Trays.elementAt(i)).getTrayId());
      }

      // start a worker thread that will update the position
      new UpdateTrayPos(tpArray).start();
    }
  }

  /** 
   * This routine either adds trays sequentially to the end of the
   * list, or it checks to see an object exists already and replaces it.
   *
   * @param trayInfo Info for the tray wile get configured from this info
   *                 if it is new or replaces an existing tray if this
   *                 tray info matches the existing.
   *
   * @param position The position to place the tray at.
   *
   **/
  void addTray(TrayInfo trayInfo,int position)
  {
    boolean acquireNewTray=false;
    PhysicalTray tray;

    if(m_Trays.size()>position)
    {// tray exists at that location, see if it's a match
      if(trayInfo.equals(((PhysicalTray)m_Trays.elementAt(position)).getTrayInfo()))
      { // matches our assumption, update its info
        ((PhysicalTray)m_Trays.elementAt(position)).setTrayInfo(trayInfo);
        // inform it to update its info
        ((PhysicalTray)m_Trays.elementAt(position)).updatePhysicalObjects();

        // mark this tray as valid
        m_TraysActive.removeElementAt(position);
        m_TraysActive.insertElementAt(new Boolean(true),position);
        // add the new tray's drives into the drive type filter
        PhysicalDrive[] drives = ((PhysicalTray)m_Trays.elementAt(position)).getPhysicalDrives();
        if(m_FilterPanel != null && drives != null)
        {
          if(!m_IsFilterReset)
          {
            // if the filter has not been reset, reset it
            // before doing anything here...remember that
            // filer panel is a table.
            m_FilterPanel.resetFilter();
            m_IsFilterReset = true;
          }
          
          m_FilterPanel.addDrives(drives);
        }
      }
      else
      { // remove this tray and all that follow, and add this one
        Trace.getComponent(9).println(Level.INFO,
            "PhysicalViewPanel - Tray id does not match tray id at position "+position);
        m_UpdateTrayPositionList=true;
        removeTraysStartAt(position);
        acquireNewTray=true;
      }
    }
    else
    {
      acquireNewTray=true;// fell completely off the end...
    }

    if(acquireNewTray)
    {

    // Determine tray type and create tray
    GridBagConstraints c;
    TrayInfo.Type type = trayInfo.getType();
    switch(type.getValue())
    {
      case 3:
      case 8:
        {
          tray = new FrontBackTray(m_Parent, m_Facade, trayInfo, m_ComponentsSelectable);
        }
        break;

      case 10:
      case 11:
      case 17:
      case 18:
      case 19:
      case 20:
        if (trayInfo.getNumControllerSlots() > 0)
        {
          tray = new FrontBackTray(m_Parent, m_Facade, trayInfo, m_ComponentsSelectable);
        }
        else
        {
          tray = new GenericTray(m_Parent, m_Facade, trayInfo, m_ComponentsSelectable);
        }
        break;

      case 16:
      case 23:
        {
          if (trayInfo.getNumControllerSlots() > 0)
          {
            tray = new WembleyFrontBackTray(m_Parent, m_Facade, trayInfo, m_ComponentsSelectable);
          }
          else
          {
            tray = new WembleyGenericTray(m_Parent, m_Facade, trayInfo, m_ComponentsSelectable);
          }
        }
        break;

      default:
        {
          tray = new GenericTray(m_Parent, m_Facade, trayInfo, m_ComponentsSelectable);
        }

    }

    try
    {
      tray.populateTray();
    }
    catch (NullPointerException npe)
    {
      Trace.getComponent(9).printStackTrace(Level.SEVERE, npe);
    }

    // setup the constraints
    c = new GridBagConstraints();
    c.gridx = GridBagConstraints.RELATIVE;
    c.gridy = GridBagConstraints.RELATIVE;
    c.weightx = 1.0;
    c.weighty = 0.0;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.gridwidth = 0;
    c.insets = new Insets(2,4,2,4); // setsinsets to provide spaces between trays
    ((GridBagLayout)m_TopPanel.getLayout()).setConstraints(tray, c);
    m_TopPanel.add(tray);

    tray.addSelectionListener(m_TrayListener);

    // Add us as a popup menu listener
    if (m_PopupMenuListener != null)
    {
      tray.addPopupListener(m_PopupMenuListener);
    }

    m_Trays.addElement(tray);
    m_TraysActive.addElement(new Boolean(true));
    m_TrayCount++;

    // add the tray's drives into the drive type filter
    PhysicalDrive[] drives = tray.getPhysicalDrives();
    if(m_FilterPanel != null && drives != null)
        m_FilterPanel.addDrives(drives);
   }
  }

  /**
   * Tell all the trays that they can update their associated physical objects.
   */
  public void updatePhysicalObjects()
  {
    Iterator allTrays=m_Trays.iterator();
    while(allTrays.hasNext())
      ((PhysicalTray)allTrays.next()).updatePhysicalObjects();
  }

  /**
   * @param position the position from which to start removing trays:
   */
  void removeTraysStartAt(int position)
  {
    while(m_Trays.size()>position)
    {
      m_TopPanel.remove(m_Trays.elementAt(position));
      m_Trays.removeElementAt(position);
      m_TraysActive.removeElementAt(position);
      revalidate();
      m_TrayCount--;
    }
  }

  /**
   *  Private method used to match tray info objects with tray position
   *  objects. A matching tray info is removed from the list.
   */
  TrayInfo getTrayInfo(TrayPosition tpos,ArrayList trayInfoList)
  {
    TrayInfo foundInfo=null;

    for (int i=0;i<trayInfoList.size();i++)
    {
      TrayInfo currentTray=(TrayInfo)trayInfoList.get(i);
      if(currentTray.getTrayId()==tpos.getTrayId())
      {
        foundInfo=currentTray;
        trayInfoList.remove(i);
        break;
      }
    }
    return foundInfo;
  }

  Vector<PhysicalTray> getTrays()
  {
    return m_Trays;
  }

  /**
   * Adds a popup menu listener to this panel (and all its
   * components).
   *
   * @param listener The popup menu listener to be added.
   */
  public void addPopupMenuListener(LaunchPopupListener listener)
  {
    m_PopupMenuListener = listener;

    // set all the trays we already have created
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).addPopupListener(m_PopupMenuListener);
      }
    }
  }

  /**
   * Removes the specified popup listener to this panel and
   * all its components.
   *
   * @param listener The listener to be removed.
   */
  public void removePopupMenuListener(LaunchPopupListener listener)
  {
    // set all the trays we already have created
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).removePopupListener(listener);
      }
    }

    if (listener == m_PopupMenuListener)
    {
      m_PopupMenuListener = null;
    }
  }

  /**
   * Clear all drive and controller selections.
   */
  public void clearAllSelections()
  {
    clearControllerSelections();
    clearDriveSelections();
  }

  /**
   * Show the associations of the objects in the array.
   *
   * @param associationObjects An array of storage array objects for which to show associations.
   *                           Currently only arrays of the following objects are supported:
   *
   *                              -FreeExtentInfo
   *                              -UnconfiguredCapacityType
   *                              -VolumeInfo
   *                              -FlashCacheInfo
   *                              -VolumeGroupInfo
   */
  public void showAssociations(Object[] associationObjects)
  {
    if (null == associationObjects || associationObjects.length < 1)
    {
      Trace.getComponent(79).println(Level.SEVERE, "PhysicalViewPanel - associationObjects is null or empty");
      return;
    }

    // check all volume info objects
    if (associationObjects[0] instanceof FreeExtentInfo)
    {
      FreeExtentInfo info = (FreeExtentInfo)associationObjects[0];
      showAssociations(info);
    }
    else if (associationObjects[0] instanceof UnconfiguredCapacityType)
    {
      UnconfiguredCapacityType infos[] = new UnconfiguredCapacityType[associationObjects.length];
      for (int i = 0; i < infos.length; i++)
      {
        infos[i] = (UnconfiguredCapacityType)associationObjects[i];
      }
      showAssociations(infos);
    }
    else if (associationObjects[0] instanceof VolumeInfo)
    {
      VolumeInfo[] infos = new VolumeInfo[associationObjects.length];

      // check all volume info objects
      for (int i = 0; i < associationObjects.length; i++)
      {
        infos[i] = (VolumeInfo)associationObjects[i];
      }

      showAssociations(infos);
    }
    else if (associationObjects[0] instanceof FlashCacheInfo)
    {
      if (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0)
      {
        FlashCacheInfo flashCacheInfo = (FlashCacheInfo)associationObjects[0];
        showAssociations(flashCacheInfo);
      }
    }

    else if (associationObjects[0] instanceof VolumeGroupInfo)
    {
      VolumeGroupInfo vgInfo = (VolumeGroupInfo)associationObjects[0];

      // select volumes in this volume group, if no volumes exist, select free capacity,
      // if no free capacity, select the volume group

      VolumeInfo[] vInfos =
        m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(vgInfo.getVolumeGroupRef());

      if (null != vInfos && vInfos.length != 0)
      {
        showAssociations(vInfos);
      }
      else
      if (m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(vgInfo.getVolumeGroupRef()).length > 0)
      {
        FreeExtentInfo[] freeExtentInfos =
          m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(vgInfo.getVolumeGroupRef());

        showAssociations(
          freeExtentInfos[0]);
      }
      else
      {
        showAssociations((VolumeGroupInfo)associationObjects[0]);
      }
    }
    else
    {
      Trace.getComponent(79).println(Level.WARNING, "PhysicalViewPanel - invalid association objects" + associationObjects[0].getClass().getName());
    }
  }

  /**
   * Show the specified volume infos that exist in this panel.
   *
   * @param volumeInfos The volume infos to show the associations of.
   */
  public void showAssociations(VolumeInfo[] volumeInfos)
  {
    m_LastCallWasClearAssocations=false;
    m_VolumeInfos = volumeInfos;
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).showAssociations(volumeInfos);
      }
    }
  }

  /**
   * Show the specified flash cache info that exist in this panel.
   *
   * @param flashCacheInfo the flash cache info to show the associations of.
   */
  public void showAssociations(FlashCacheInfo flashCacheInfo)
  {
    m_LastCallWasClearAssocations = false;
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).showAssociations(flashCacheInfo);
      }
    }
  }

  /**
   * Show the specified volume infos that exist in this panel.
   *
   * @param volumeGroupInfo The volume group whose volumes will be associated.
   */
  public void showAssociations(VolumeGroupInfo volumeGroupInfo)
  {
    m_LastCallWasClearAssocations = false;
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).showAssociations(volumeGroupInfo);
      }
    }
  }

  /**
   * Select the first controller of the first tray that has one and post
   * a selection event for it.
   */
  public void selectDefaultController()
  {
    PhysicalController pCont = null;

    // first controller of the first tray that has controllers
    for (int tcnt = 0; tcnt < m_Trays.size(); tcnt++)
    {
      if (m_Trays.get(tcnt).m_PhysicalControllers != null &&
          m_Trays.get(tcnt).m_PhysicalControllers.length > 0 &&
          m_Trays.get(tcnt).m_PhysicalControllers[0] != null &&
          m_Trays.get(tcnt).m_PhysicalControllers[0].getControllerInfo() != null)
      {
        pCont = m_Trays.get(tcnt).m_PhysicalControllers[0];
        pCont.toggleSelection();
        this.postSelectionEventForController(
          new SelectionEvent(this, pCont.getControllerInfo()));
        break;
      }
    }
  }

  /**
   * Show the associations of the free extents identified by the free extent info.
   *
   * @param freeExtentInfo the information for free extent which association will be shown.
   */
  public void showAssociations(FreeExtentInfo freeExtentInfo)
  {
    m_LastCallWasClearAssocations = false;
    m_VolumeInfos = null;
    m_FreeExtentInfo = freeExtentInfo;
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).showAssociations(freeExtentInfo);
      }
    }
  }

  /**
   * Show the unconfigured capacity types.
   *
   * @param capacityTypes An array of unconfigured capacity types to show the associations for.
   */
  public void showAssociations(UnconfiguredCapacityType[] capacityTypes)
  {
    m_LastCallWasClearAssocations=false;
    m_VolumeInfos = null;
    m_FreeExtentInfo = null;
    m_UnconfiguredCapacityTypes = capacityTypes;
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        PhysicalTray tray = m_Trays.elementAt(i);
        for (int j = 0; j < m_UnconfiguredCapacityTypes.length; j++)
        {
          tray.showAssociations(m_UnconfiguredCapacityTypes[j].getPhysicalDriveType().getValue(),
                                m_UnconfiguredCapacityTypes[j].getDriveMediaType().getValue());
        }
      }
    }
  }

  /**
   * Removes all visual cues from devices that have been selected for configuration.
   */
  public void clearAllAssociations()
  {
    m_LastCallWasClearAssocations=true;
    // clear the last calls before traversing
    m_VolumeInfos = null;
    m_FreeExtentInfo = null;
    m_UnconfiguredCapacityTypes = null;

    // iterate over and clear all the associations
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).clearAssociations();
      }
    }
  }

  /**
   * Clear all selected drives.
   */
  private void clearDriveSelections()
  {
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (m_Trays.elementAt(i) != null)
      {
        m_Trays.elementAt(i).clearDriveSelections();
      }
    }
  }

  /**
   * Clear all drive selections except for the drives within the specified tray.
   * @param tray The tray whose selected drives should not be cleared.
   */
  private void clearDriveSelectionsExcept(PhysicalTray tray)
  {
    // clear selections in all panels not the specified one
    for (int i = 0; i < m_Trays.size(); i++)
    {
      if (tray != m_Trays.elementAt(i))
      {
        m_Trays.elementAt(i).clearDriveSelections();
      }
    }
  }

  /**
   * Clear all of the controller selections.
   */
  private void clearControllerSelections()
  {
    for (int i = 0; i < m_Trays.size(); i++)
    {
      m_Trays.elementAt(i).clearControllerSelections();
    }
  }

  /**
   * Post a selection event for all selected drives within this panel.
   */
  void postSelectionEventForDrives()
  {
    Vector driveVector = new Vector(0);

    // loop through all the trays
    for (int i = 0; i < m_Trays.size(); i++)
    {
      // get all the individual drives for this tray
      PhysicalDrive[] selectDrives = m_Trays.elementAt(i).getSelectedDrives();

      // iterate over the list of selected drives in this tray
      for (int n = 0; n < selectDrives.length; n++)
      {
        driveVector.addElement(selectDrives[n]);
      }
    }

    // create a physical drive array to give to the selection event
    PhysicalDrive[] localPDArray = new PhysicalDrive[driveVector.size()];
    for (int a = 0; a < localPDArray.length; a++)
    {
      localPDArray[a] = (PhysicalDrive)driveVector.elementAt(a);
    }

    // create and save the selction event
    m_LastSelectionEvent = new SelectionEvent(this, localPDArray, 3);

    // broadcast the last selction event to all the listeners
    for (int i = 0; i < m_SelectionListeners.size(); i++)
    {
      ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
    }
  }

  /**
   * Post a selection event for the specified controller.
   *
   * @param e The controller SelectionEvent to broadcast.
   */
  void postSelectionEventForController(SelectionEvent e)
  {
    // form a local controller event
    ControllerInfo selectedController = e.getController();
    m_LastSelectionEvent = new SelectionEvent(this, selectedController);

    // broadcast the last selction event to all the listeners
    for (int i = 0; i < m_SelectionListeners.size(); i++)
    {
      ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
    }
  }

  /**
   * Post a selection event indicating that nothing has been selected
   * within this panel.
   */
  public void postNothingSelectedSelectionEvent()
  {
    m_LastSelectionEvent = new SelectionEvent(this, 1000, 101);

    // broadcast the selection event to all our listeners
    for (int i = 0; i < m_SelectionListeners.size(); i++)
    {
      ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
    }
  }

  /**
   * This listener is registered with each of the trays. Its purpose is to provide
   * consistent selection logic.
   *
   * 1) If one tray has a selected drive and a different tray has a selected
   *    drive, deselect the old tray's drive.
   *
   * 2) If one tray has a selected controller and a different controller anywhere
   *    in the list is selected, diselect the old one.
   *
   * 3) If a drive and controller are selected and the user selects a drive,
   *    deselect the controller.
   *
   * 4) If the user selects a tray background and a drive or controller are
   *    selected, we must deselect whatever hardware is selected.
   */
  class TraySelectionListener implements SelectionListener
  {
    /**
     * Called when a specific tray is selected.
     *
     * @param event The selection event for the selected element.
     */
    public void actionPerformed(SelectionEvent event)
    {
      PhysicalTray selecterTray = (PhysicalTray)event.getSource();

      // determine the type of selection broadcast that was sent
      switch (event.getSelectionType())
      {
        case 3:
          clearDriveSelectionsExcept(selecterTray);
          // fall through
        case 13:
          // since this tray selection event does not contain actual drive selections,
          // broadcast a drive selection event - that way the config wizard and SAM table
          // don't have to look for both...
          // a drive in a tray with a controller was selected or
          // a drive was in a tray without a controller was selected
          clearControllerSelections();
          postSelectionEventForDrives();
          break;
        case 4:
          clearDriveSelections();
          postSelectionEventForController(event);
          break;
        case 1000:
          clearDriveSelections();
          clearControllerSelections();
          postNothingSelectedSelectionEvent();
          break;
      }
    }
  }

  /**
   * Peform intrinsic updating of our last selection event object.
   */
  void updateSelectionEventObjects()
  {
    if (null == m_LastSelectionEvent)
      return; // nothing to do here

    // grab all the latest versions of the objects
    DriveInfo eventDrives[] = m_LastSelectionEvent.getDrives();
    DriveInfo driveInfos[] = m_Facade.getStorageArrayInfo().getDriveInfos();
    ControllerInfo eventController = m_LastSelectionEvent.getController();
    ControllerInfo controllerInfos[] = m_Facade.getStorageArrayInfo().getControllerInfos();

    // check the currently selected drives
    for (int i = 0; i < eventDrives.length; i++)
    {
      DriveInfo eDI = eventDrives[i];
      if (null != eDI)
      {
        for (int n = 0; n < driveInfos.length; n++)
        {
          if (eDI != null && eDI.getReference().equals(driveInfos[n].getReference()))
          {
            // switch the note selection event info for the drive
            eventDrives[i] = driveInfos[n];
          }
        }
      }
    }

    // if the selection event has an associated controller
    ControllerInfo eCI = eventController;
    // iterate over all possible controllers
    if (null != eCI)
    {
      for (int n = 0; n < controllerInfos.length; n++)
      {
        if (eCI.getReference().equals(controllerInfos[n].getReference()))
        {
          m_LastSelectionEvent.setController(controllerInfos[n]);
          return;
        }
      }
    }
  }

  /**
   * Update the volumes that exist in this panel. Note, this method
   * MUST always query the facade objects for information if a storage
   * reconfiguration has taken place.
   *
   * - assume drives have been removed from the array
   * - assume trays have been added to the array
   * - assume volume groups have come and gone
   */
  public void updateAssociations()
  {
    // if no associations have been shown, do nothing
    if(m_LastCallWasClearAssocations)
    {
      return;
    }

    // check to see if we are currently showing volume associations
    if(m_VolumeInfos != null)
    {
      // check all volume info objects
      VolumeInfo[] allVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
      for (int i = 0; i < m_VolumeInfos.length; i++)
      {
        for (int n = 0; n < allVolumes.length; n++)
        {
          if (m_VolumeInfos[i].getReference().equals(allVolumes[n].getReference()))
          {
            m_VolumeInfos[i] = allVolumes[n];
          }
        }
      }
      Trace.getComponent(8).println(Level.INFO, "Updating Volume Info associations for: "+m_VolumeInfos.length+" Volumes");
      showAssociations(m_VolumeInfos);
    }
    // check to see if we are currently showing free extent associations
    else if(m_FreeExtentInfo != null)
    {
      // check the free extent info object
      FreeExtentInfo[] allExtents =  m_Facade.getStorageArrayInfo().getFreeExtentInfos();
      for (int i = 0; i < allExtents.length; i++)
      {
        if (m_FreeExtentInfo.getReference().equals(allExtents[i].getReference()))
        {
          m_FreeExtentInfo = allExtents[i];
          break;
        }
      }
      Trace.getComponent(8).println(Level.INFO, "Updating Free Extent Info associations");
      // now show the associations
      showAssociations(m_FreeExtentInfo);
    }
    // lastly check to see if we are currently showing unconfigured capacity associations
    else if(m_UnconfiguredCapacityTypes != null)
    {
      Trace.getComponent(8).println(Level.INFO, "Updating Unconfigured associations");
      showAssociations(m_UnconfiguredCapacityTypes);
    }
  }

  /**
   * Public interface to the host panel so it can update us.
   */
  public void updatePhysicalView()
  {
    // update the status of this panel
    updatePhysicalViewPanel();

    // update all the associations
    updateAssociations();

    // update any selection events if needed
    if (null != m_LastSelectionEvent)
    {
      // update the last selection event
      updateSelectionEventObjects();

      // broadcast all selection events...
      for (int i = 0; i < m_SelectionListeners.size(); i++)
      {
        ((SelectionListener)m_SelectionListeners.elementAt(i)).
          actionPerformed(m_LastSelectionEvent);
      }
    }

    // allow our filter to also perform updating
    if (m_FilterPanel != null)
    {
      m_FilterPanel.updateFilter();
    }

    // make sure to repaint the panel
    repaint();
  }

  /**
   * Public interface for disposing of this physical view panel.
   */
  public void dispose()
  {
    // remove ourself as a listener on child graphics trays
    Enumeration trays=m_Trays.elements();
    while(trays.hasMoreElements())
    {
      ((PhysicalTray)trays.nextElement()).removeSelectionListener(m_TrayListener);
    }
    m_TrayListener = null;
    // just get rid of ref to the object
    m_Trays = null;

    // clear the listeners before disposing
    for (int i = 0; i < m_SelectionListeners.size(); i++)
    {
      removeSelectionListener((SelectionListener)m_SelectionListeners.elementAt(i));
    }

    // make sure to dispose of all the vector references
    m_SelectionListeners = null;

    // clear the top panel
    m_TopPanel.removeAll();

    // clear our references to the memory
    m_TopPanel = null;
    m_Parent = null;
  }

  // ***************************************************
  // *** INTERNAL CLASSES

  /**
   * Tray position update implementation, run in a background thread.
   */
  private class UpdateTrayPos extends Thread {

    private TrayPosition[] m_TrayPositions;

    UpdateTrayPos(TrayPosition[] tpa)
    {
      m_TrayPositions = tpa;
    }

    public void run()
    {
        try 
        {
          // save the trays back to the device
          m_Facade.setSATrayPositions(m_TrayPositions);

          // reset variable once written to device.
          m_UpdateTrayPositionList = false;
        } 
        catch (ManagementOperationFailedException e) 
        {
          Trace.getComponent(79).
            println(Level.SEVERE, "PhysicalViewPanel - got a MOF exception writing tray positions");
          Trace.getComponent(79).
            printStackTrace(Level.SEVERE, e);
        }
    }
  }
}
