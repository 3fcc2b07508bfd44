/*
 * A logical-view tree node for one VolumeGroupInfo, which is either a plain volume group or a disk
 * pool, and most methods branch on isDiskPool to choose the properties report, child ordering,
 * icon, popup type and progress panel. The constructor copies the group state, security type and
 * feature-22 support into fields. createIcon, getIcon and getToolTipText read those fields, and
 * update copies them from a fresher node. Icons are cached in a static map shared by every
 * instance and keyed by the resource key that getIcon builds.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.configuration.DiskPoolActionPanel;
import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.profile.VolumeGroupProfile;
import zaltevo.v1084api04.sam.storage.AssociatedDrivesDialog;
import zaltevo.v1084api04.sam.storage.AssociatedVolumesDialog;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class VolumeGroupNode
extends AbstractLogicalViewTreeNode
{
  private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(8);
  

  /**
   * Icon cache shared by all nodes and keyed by the full suffixed resource key; reads and writes
   * each synchronize on the map itself.
   */
  private static HashMap<String, Icon> m_Icons = new HashMap();
  
  /**
   * Snapshot of the group state taken from the array info at construction and replaced only by
   * update; it picks the icon and decides whether the tooltip shows security and
   * protection-information text.
   */
  private int m_VolumeGroupState;
  private int m_SecurityType;
  /**
   * Result of VolumeUtils.isFeatureSupported for feature 22; when false, the "_DA" icon suffix and
   * the protection-information tooltip line are never added.
   */
  private boolean m_IsPiSupported;
  
  public VolumeGroupNode(String title, VolumeGroupInfo volumeGroupInfo, StorageArrayFacade facade)
  {
    super(title, volumeGroupInfo, facade);
    
    m_IsPiSupported = VolumeUtils.isFeatureSupported(facade.getStorageArrayInfo(), 22);
    m_VolumeGroupState = volumeGroupInfo.getVolumeGroupState(facade.getStorageArrayInfo());
    m_SecurityType = volumeGroupInfo.getSecurityType().getValue();
    
    // Must run after the three fields are assigned, because createIcon and getIcon read them.
    m_CurrentIcon = createIcon();
  }
  
  public HTMLDocumentWrapper createPropertiesDocument()
  {
    HTMLDocumentWrapper toReturn = null;
    
    // Disk pools get a report with links to associated volumes, drives and physical components,
    // while plain volume groups link only to physical components.
    if (!((VolumeGroupInfo)getUserObject()).isDiskPool())
    {
      toReturn = createVolumeGroupProperties();
    }
    else
    {
      toReturn = createDiskPoolProperties();
    }
    
    return toReturn;
  }
  
  /**
   * For a disk pool, free-extent nodes always go to index 0, and other nodes go after every
   * free-extent child and every child whose label sorts at or before theirs. Example: children
   * [FreeExtent, "a", "c"] and new label "b" give index 1 after the free extent, 2 after "a", then
   * stop at "c", so the result is 2. Equal labels land after the existing ones, and the scan stops
   * at the first larger label, so it expects the children to be sorted already.
   */
  public int findInsertLocationFor(AbstractLogicalViewTreeNode node)
  {
    int toReturn = -1;
    
    if (!((VolumeGroupInfo)getUserObject()).isDiskPool())
    {
      toReturn = super.findInsertLocationFor(node);
    }
    else if ((node instanceof FreeExtentNode))
    {
      toReturn = 0;
    }
    else
    {
      int index = 0;
      boolean done = false;
      
      while (!done)
      {
        // Running off the end means the node is appended.
        if (index == getChildCount())
        {
          done = true;
        }
        else
        {
          AbstractLogicalViewTreeNode child = (AbstractLogicalViewTreeNode)getChildAt(index);
          if (((child instanceof FreeExtentNode)) || (child.getLabel().compareTo(node.getLabel()) <= 0)) {
            index++;
          } else {
            done = true;
          }
        }
      }
      toReturn = index;
    }
    
    return toReturn;
  }
  






  private HTMLDocumentWrapper createVolumeGroupProperties()
  {
    HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
    VolumeGroupProfile profile = new VolumeGroupProfile(m_Facade);
    
    // The listener ignores the action command, so any link in this report opens the physical
    // components dialog.
    ActionListener listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        AssociatedPhysicalComponentsDialog dialog = new AssociatedPhysicalComponentsDialog(VolumeGroupNode.this.m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker);
        dialog.showDialog(m_Parent, true);
      }
    };
    profile.addVolumeGroupReportWithLinkFor((VolumeGroupInfo)getUserObject(), doc, listener);
    
    return doc;
  }
  
  private HTMLDocumentWrapper createDiskPoolProperties()
  {
    // Requires a caller that is not on the Swing event thread, but only when assertions are
    // enabled.
    assert (!SwingUtilities.isEventDispatchThread());
    
    HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
    VolumeGroupProfile profile = new VolumeGroupProfile(m_Facade);
    try
    {
      // Supplies the consumed capacity of the pool's thin volumes to the report; if the query
      // fails, the warning is logged and the report is built without the map.
      profile.setConsumedCapacityMap(ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade, 
        ProfileUtil.getThinVolumesFor((VolumeGroupInfo)getUserObject(), m_Facade.getStorageArrayInfo())));
    }
    catch (ManagementOperationFailedException mofe)
    {
      Trace.getComponent(120).printStackTrace(Level.WARNING, mofe);
    }
    
    ActionListener listener = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // "AssociatedVolumes" is matched ignoring case and the other two commands exactly; any
        // other command does nothing.
        if (e.getActionCommand().equalsIgnoreCase("AssociatedVolumes"))
        {
          AssociatedVolumesDialog dialog = new AssociatedVolumesDialog(m_Parent, m_Facade, (VolumeGroupInfo)getUserObject());
          dialog.setVisible(true);
        }
        else if (e.getActionCommand().equals("AssociatedDrives"))
        {
          AssociatedDrivesDialog dialog = new AssociatedDrivesDialog(m_Parent, m_Facade, (VolumeGroupInfo)getUserObject());
          dialog.setVisible(true);
        }
        else if (e.getActionCommand().equals("ViewPhysicalComponents"))
        {
          AssociatedPhysicalComponentsDialog dialog = new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker);
          dialog.showDialog(m_Parent, true);
        }
      }
    };
    profile.addDiskPoolReportWithLinkFor((VolumeGroupInfo)getUserObject(), doc, listener);
    
    return doc;
  }
  

  public Icon createIcon()
  {
    Icon toReturn = null;
    
    // A null user object falls into the volume-group branch.
    if ((getUserObject() != null) && (((VolumeGroupInfo)getUserObject()).isDiskPool()))
    {


      switch (m_VolumeGroupState)
      {

      case 1: 
        toReturn = getIcon("ICON_DISK_POOL_OPTIMAL", true);
        break;
      case 4: 
        // Missing and unexpected states pass false, so no security or "_DA" suffix is applied.
        toReturn = getIcon("ICON_DISK_POOL_MISSING", false);
        break;
      case 5: 
        toReturn = getIcon("ICON_DISK_POOL_DEGRADED", true);
        break;
      case 6: 
        toReturn = getIcon("ICON_DISK_POOL_FAILED", true);
        break;
      default: 
        // An unknown disk-pool state is logged and shown with the missing-pool icon.
        TRACE_COMPONENT.println(Level.WARNING, "Unexpected Disk Pool State: {0}", new Object[] { Integer.valueOf(m_VolumeGroupState) });
        toReturn = getIcon("ICON_DISK_POOL_MISSING", false);
      }
      
    }
    else
    {
      switch (m_VolumeGroupState)
      {

      case 1: 
        toReturn = getIcon("ICON_VOLUME_GROUP_OPTIMAL", true);
        break;
      case 4: 
        toReturn = getIcon("ICON_GHOST_VOLUME_GROUP", false);
        break;
      case 5: 
        toReturn = getIcon("ICON_VOLUME_GROUP_DEGRADED", true);
        break;
      case 6: 
        toReturn = getIcon("ICON_VOLUME_GROUP_FAILED", true);
        break;
      case 3: 
      case 7: 
        toReturn = getIcon("ICON_VOLUME_GROUP_EXPORTED", false);
        break;
      case 2: 
        toReturn = getIcon("ICON_VOLUME_GROUP_CONTINGENT", false);
        break;
      default: 
        // An unknown volume-group state is logged and shown with the offline icon.
        TRACE_COMPONENT.println(Level.WARNING, "Unexpected Volume Group State: {0}", new Object[] { Integer.valueOf(m_VolumeGroupState) });
        toReturn = getIcon("ICON_VOLUME_GROUP_OFFLINE_LVIEW", false);
      }
      
    }
    
    return toReturn;
  }
  

  public SelectionEvent createSelectionEvent(LogicalViewTree tree)
  {
    setAssociated(true);
    
    return new SelectionEvent(tree, (VolumeGroupInfo)getUserObject());
  }
  


  public int getPopupEventType()
  {
    if (((VolumeGroupInfo)getUserObject()).isDiskPool()) {
      // Popup type 23 for disk pools and 4 for plain volume groups.
      return 23;
    }
    return 4;
  }
  
  public boolean isVolumeGroup()
  {
    return true;
  }
  
  public String getUserAssignedLabel()
  {
    return ((VolumeGroupInfo)getUserObject()).getUserAssignedLabel();
  }
  

  public boolean matchesCriteria(FindCriteria searchCriteria)
  {
    // Matching uses the lowercased user-assigned label.
    return matchesCriteria(searchCriteria, getUserAssignedLabel().toLowerCase());
  }
  
  public String getToolTipText()
  {
    boolean showSecurity = false;
    boolean showDA = false;
    String toolTip = "";
    
    // Security and protection-information text appear only for states 1, 5 and 6; any other state
    // shows just the state string.
    if (((m_VolumeGroupState == 1) || (m_VolumeGroupState == 5) || (m_VolumeGroupState == 6)))
    {
      showSecurity = true;
      
      if (m_IsPiSupported) {
        showDA = true;
      }
    }
    if (showSecurity)
    {
      if (m_SecurityType == 2)
      {
        toolTip = toolTip + Resource.getString("TOOLTIP_VG_SECURITY_CAPABLE");
      }
      else if (m_SecurityType == 3)
      {
        toolTip = toolTip + Resource.getString("TOOLTIP_VG_SECURITY_ENABLED");
      }
    }
    
    // Example: state 5, security type 3, feature supported and the group capable gives the
    // SECURITY_ENABLED text, then the PI_CAPABLE text, then the state string.
    if ((showDA) && (((VolumeGroupInfo)getUserObject()).getProtectionInformationCapabilities().getProtectionInformationCapable())) {
      toolTip = toolTip + Resource.getString("TOOLTIP_VG_PI_CAPABLE");
    }
    toolTip = toolTip + ((VolumeGroupInfo)getUserObject()).getVolumeGroupStateString(m_VolumeGroupState);
    
    return toolTip;
  }
  

  /**
   * Matches only another VolumeGroupNode that is the same instance or has an equal
   * ManagementObjectReference.
   */
  public boolean matchesNode(AbstractLogicalViewTreeNode node)
  {
    boolean toReturn = false;
    
    if ((node != null) && ((node instanceof VolumeGroupNode)))
    {
      if (this == node)
      {
        toReturn = true;
      }
      else
      {
        VolumeGroupNode volumeGroupNode = (VolumeGroupNode)node;
        
        if (getReference().equals(volumeGroupNode.getReference())) {
          toReturn = true;
        }
      }
    }
    return toReturn;
  }
  
  private ManagementObjectReference getReference() {
    return ((VolumeGroupInfo)getUserObject()).getReference();
  }
  



  /**
   * Another VolumeGroupNode is ordered by VolumeGroupInfo.compareTo, and anything else by the base
   * class.
   */
  public int compareTo(Object node)
  {
    VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)getUserObject();
    if (!(node instanceof VolumeGroupNode)) {
      return super.compareTo(node);
    }
    
    VolumeGroupInfo compareVolumeGroupInfo = (VolumeGroupInfo)((VolumeGroupNode)node).getUserObject();
    
    return volumeGroupInfo.compareTo(compareVolumeGroupInfo);
  }
  

  public void update(AbstractLogicalViewTreeNode updateNode)
  {
    super.update(updateNode);
    
    // The cast requires updateNode to be a VolumeGroupNode; any other type throws
    // ClassCastException after super.update has already run.
    VolumeGroupNode volumeGroupNode = (VolumeGroupNode)updateNode;
    m_IsPiSupported = volumeGroupNode.m_IsPiSupported;
    m_VolumeGroupState = volumeGroupNode.m_VolumeGroupState;
    m_SecurityType = volumeGroupNode.m_SecurityType;
  }
  
  public JPanel createProgressBarPanel()
  {
    JPanel panel = null;
    
    VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)getUserObject();
    
    if (volumeGroupInfo.isDiskPool()) {
      // Only disk pools get a progress panel; otherwise null is returned.
      panel = new DiskPoolActionPanel(m_Parent, m_Facade, volumeGroupInfo);
    }
    return panel;
  }
  
  private Icon getIcon(String iconResourceKey, boolean showSecurity)
  {
    String resource = iconResourceKey;
    
    // The key is built as base, then "_DA", then a security suffix. Example:
    // "ICON_DISK_POOL_OPTIMAL" with the pool protection-information capable and security type 3
    // gives "ICON_DISK_POOL_OPTIMAL_DA_SECURITY_ENABLED". Security types other than 2 and 3 add no
    // suffix.
    if (showSecurity)
    {
      boolean daSecurityEnabled = false;
      
      if (m_IsPiSupported) {
        daSecurityEnabled = ((VolumeGroupInfo)getUserObject()).getProtectionInformationCapabilities().getProtectionInformationCapable();
      }
      
      if (daSecurityEnabled) {
        resource = resource.concat("_DA");
      }
      
      if (m_SecurityType == 3) {
        resource = resource.concat("_SECURITY_ENABLED");
      } else if (m_SecurityType == 2) {
        resource = resource.concat("_SECURITY_CAPABLE");
      }
    }
    

    Icon toReturn = null;
    synchronized (m_Icons)
    {
      toReturn = (Icon)m_Icons.get(resource);
    }
    
    // The lock is not held while loading, so concurrent misses may each load the resource, and the
    // last put wins.
    if (toReturn == null)
    {
      toReturn = Resource.getIcon(resource);
      
      if (toReturn != null)
      {
        synchronized (m_Icons)
        {
          m_Icons.put(resource, toReturn);
        }
      }
      else
      {
        // A missing resource is never cached, so every later call retries the load, logs again and
        // returns null.
        TRACE_COMPONENT.println(Level.SEVERE, "Missing icon resource : {0}", new Object[] { resource });
      }
    }
    

    return toReturn;
  }
}
