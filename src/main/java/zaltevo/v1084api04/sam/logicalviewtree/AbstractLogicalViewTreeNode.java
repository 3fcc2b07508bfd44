/*
 * Models one node of a storage array's logical view tree on top of Swing's DefaultMutableTreeNode,
 * holding a display label, an icon built by the subclass, a user object and active/associated
 * flags. Siblings are ordered through compareTo, first by sector offset and then by preferred
 * index, and findInsertLocationFor uses that order to place a new child. The details pane is built
 * on first request, refreshed on later requests and dropped by performCleanUp. Find-criteria
 * checks from subclasses all pass through one five-argument matchesCriteria, and static helpers
 * turn volume status, action and rollback codes into tooltip strings.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeModification;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.PITRollbackStatus;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SnapshotRollbackStatus;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractLogicalViewTreeNode extends DefaultMutableTreeNode implements Comparable
{
  /**
   * Marks a node with no known position on disk; when either side of a comparison reports it,
   * compareTo falls back to preferred indices.
   */
  protected static final int UNDETERMINED_SECTOR_OFFSET = -1;
  /**
   * A second negative offset, kept apart from UNDETERMINED_SECTOR_OFFSET; compareTo does not treat
   * it as undetermined, so it sorts ahead of any non-negative offset.
   */
  protected static final long DISK_POOL_FREE_EXTENT_SECTOR_OFFSET = -2;
  /**
   * These icons are static, so they are shared by every node; most getters load them once on first
   * use and reuse them after that.
   */
  private static Icon m_VolumeLongOperationIcon = null;
  private static Icon m_SnapshotOptimalIcon = null;
  private static Icon m_SnapshotDisabledIcon = null;
  private static Icon m_SnapshotOfflineIcon = null;
  private static Icon m_SnapshotFailedIcon = null;
  private static Icon m_GhostVolumeIcon = null;
  private static Icon m_SnapshotScheduleEnabledIcon = null;
  private static Icon m_SnapshotScheduleDisabledIcon = null;
  private static Icon m_UnconfiguredCapacityIcon = null;

  /**
   * Cleared for a whole subtree by setChildNodesInactive and set again per node through setActive.
   */
  protected boolean m_ActiveNode = true;
  protected boolean m_IsAssociated = false;

  /**
   * Tie-breaker for sibling order, used only when a sector offset is undetermined.
   */
  protected int m_PreferredIndex = 0;
  protected String m_Label;
  protected Icon m_CurrentIcon;

  protected SelectionEvent m_SelectionEvent;
  protected HelpBroker m_HelpBroker;
  protected Window m_Parent;
  protected StorageArrayFacade m_Facade;
  protected LogicalViewDetailsPane m_DetailsPane;
  /**
   * Records the view type passed to the latest createDetailsPanel call and is used when the pane
   * is first built.
   */
  private LogicalView m_LogicalView;
  
  public abstract boolean matchesNode(AbstractLogicalViewTreeNode p_node);
  protected abstract Icon createIcon();

  public AbstractLogicalViewTreeNode(String p_UserObject, Object userData, StorageArrayFacade p_Facade)
  {
    super();
    userObject = userData;
    m_Label = p_UserObject;
    m_Facade = p_Facade;
    // createIcon runs before any subclass constructor body, so an override can rely only on the
    // fields set just above.
    m_CurrentIcon = createIcon();
  }

  public AbstractLogicalViewTreeNode(String p_Label, StorageArrayFacade p_Facade)
  {
    super();
    // The user object is an empty string rather than null when no user data is given.
    userObject = new String();
    m_Label = p_Label;
    m_Facade = p_Facade;
    m_CurrentIcon = createIcon();
  }

  public HTMLDocumentWrapper createPropertiesDocument(SelectionEvent p_SelectionEvent,
                                                      HelpBroker p_HelpBroker, Window p_Parent)
  {
    // The context is stored first so that the abstract overload, which takes no arguments, can
    // read it from the fields.
    m_SelectionEvent = p_SelectionEvent;
    m_HelpBroker = p_HelpBroker;
    m_Parent = p_Parent;

    return createPropertiesDocument();
  }

  public abstract HTMLDocumentWrapper createPropertiesDocument();
  
  public JPanel createProgressBarPanel(SelectionEvent p_SelectionEvent,
                                       HelpBroker p_HelpBroker, Window p_Parent)
  {
    // Stores the same context as createPropertiesDocument before delegating; the base overload
    // ignores it and returns null.
    m_SelectionEvent = p_SelectionEvent;
    m_HelpBroker = p_HelpBroker;
    m_Parent = p_Parent;
    
    return createProgressBarPanel();
  }

  public LogicalViewDetailsPane createDetailsPanel(SelectionEvent p_SelectionEvent,
      LogicalView p_CurrentViewType,
      HelpBroker p_HelpBroker, Window p_Parent)
  {
    m_SelectionEvent = p_SelectionEvent;
    m_LogicalView = p_CurrentViewType;
    m_HelpBroker = p_HelpBroker;
    m_Parent = p_Parent;

    // The pane is built once and then reused; later calls only refresh it until performCleanUp
    // clears the field.
    if (m_DetailsPane == null)
    {
      m_DetailsPane = createDetailsPanel(m_LogicalView);
    }
    else
    {
      m_DetailsPane.refresh();
    }

    return m_DetailsPane;
  }
  
  public void performCleanUp()
  {
    // After this, the next createDetailsPanel call builds a new pane instead of refreshing the old
    // one.
    m_DetailsPane = null;
  }

  protected synchronized LogicalViewDetailsPane createDetailsPanel(LogicalView p_CurrentViewType)
  {
    // Writes the field directly as well as returning it, so the public caller's assignment stores
    // the same object.
    m_DetailsPane = new LogicalViewDetailsPane(this, p_CurrentViewType);
    m_DetailsPane.initialize();
    return m_DetailsPane;
  }
  
  protected JPanel createProgressBarPanel()
  {
    // sub-classes may override
    return null;
  }

  public abstract SelectionEvent createSelectionEvent(LogicalViewTree jTree);

  public Icon getIcon()
  {
    return m_CurrentIcon;
  }

  // This Comparable implementation is used to
  // determine if a node resides in the same place within the
  // sibling list.
  public int compareTo(Object obj)
  {
    // Nodes that match compare equal. Otherwise known offsets decide: 100 versus 200 gives -1. If
    // either offset is undetermined, preferred indices decide: 3 versus 1 gives 1, but equal
    // indices give -1, not 0. A non-node argument always gives -1.
    if (obj instanceof AbstractLogicalViewTreeNode)
    {
      AbstractLogicalViewTreeNode lVTObj = (AbstractLogicalViewTreeNode) obj;

      if (matchesNode(lVTObj))
      {
        return 0;
      }
      else
      {
        if (getSectorOffset() != UNDETERMINED_SECTOR_OFFSET && lVTObj.getSectorOffset() != UNDETERMINED_SECTOR_OFFSET)
        {
          if (getSectorOffset() > lVTObj.getSectorOffset())
          {
            return 1;
          }
          else if (getSectorOffset() == lVTObj.getSectorOffset())
          {
            return 0;
          }
          else
          {
            return -1;
          }

        } // if getSectorOffset() != UNDETERMINED_SECTOR_OFFSET &&
        else
        {
          if (getPreferredIndex() > lVTObj.getPreferredIndex())
          {
            return 1;
          }
          return -1;
        }
      }

    } // if obj instanceof
    return -1;
  }

  /**
   * This method sequentially searches the child list of this node
   * to determine the position at which the new node should be inserted
   * into the tree.
   */
  public int findInsertLocationFor(AbstractLogicalViewTreeNode node)
  {
    // Returns the index of the first child that compares greater than the node. For children at
    // offsets 0, 100 and 300 and a new node at 200, the result is 2. If no child is greater, or
    // there are no children, it returns getChildCount(), so the node is appended.
    int i;

    for (i = 0; i < getChildCount(); i++)
    {
      // Every child is cast to this type, so only AbstractLogicalViewTreeNode instances may be
      // added as children.
      if (((AbstractLogicalViewTreeNode) getChildAt(i)).compareTo(node) > 0)
      {
        return i;
      }
    }

    return i;
  }

  public String getLabel()
  {
    return m_Label;
  }

  public int getPopupEventType()
  {
    return -1;
  }

  public String getToolTipText()
  {
    return null;
  }

  public boolean isActive()
  {
    return m_ActiveNode;
  }
  
  public boolean isAssociated()
  {
    return m_IsAssociated;
  }

  public boolean isDifferent(AbstractLogicalViewTreeNode node)
  {
    // Labels are compared by value, but icons are compared by reference, so two separately loaded
    // copies of the same image count as different.
    if (!getLabel().equals(node.getLabel()))
    {
      return true;
    }
    if (getIcon() != node.getIcon())
    {
      return true;
    }
    return false;
  }

  public boolean isVolumeGroup()
  {
    return false;
  }

  public Icon getGhostVolumeIcon()
  {
    if (m_GhostVolumeIcon == null)
    {
      m_GhostVolumeIcon = Resource.getIcon("ICON_GHOST_VOLUME");
    }
    return m_GhostVolumeIcon;
  }

  public int getPreferredIndex()
  {
    return m_PreferredIndex;
  }

  public long getSectorOffset()
  {
    return UNDETERMINED_SECTOR_OFFSET; // default
  }

  public Icon getSnapshotDisabledIcon()
  {
    // Unlike the cached getters, this one reloads on every call, and it shares its field with
    // getCloneSnapshotDisabledIcon, so the field holds whichever icon was loaded last.
    m_SnapshotDisabledIcon = Resource.getIcon("ICON_SNAPSHOT_DISABLED");
    return m_SnapshotDisabledIcon;
  }
  
  public Icon getCloneSnapshotDisabledIcon()
  {
    m_SnapshotDisabledIcon = Resource.getIcon("ICON_ONLINE_SNAPSHOT_DISABLED");
    return m_SnapshotDisabledIcon;
  }

  public Icon getSnapshotFailedIcon()
  {
    if (m_SnapshotFailedIcon == null)
    {
      m_SnapshotFailedIcon = Resource.getIcon("ICON_SNAPSHOT_FAILED");
    }
    return m_SnapshotFailedIcon;
  }

  public Icon getSnapshotOfflineIcon()
  {
    if (m_SnapshotOfflineIcon == null)
    {
      m_SnapshotOfflineIcon = Resource.getIcon("ICON_SNAPSHOT_OFFLINE");
    }
    return m_SnapshotOfflineIcon;
  }

  public Icon getSnapshotOptimalIcon()
  {
    // Reloads on every call and shares m_SnapshotOptimalIcon with getCloneSnapshotOptimalIcon.
    m_SnapshotOptimalIcon = Resource.getIcon("ICON_SNAPSHOT_OPTIMAL");
    return m_SnapshotOptimalIcon;
  }

  public Icon getSnapshotScheduleEnabledIcon()
  {
    if (m_SnapshotScheduleEnabledIcon == null)
    {
      m_SnapshotScheduleEnabledIcon = Resource.getIcon("ICON_SNAPSHOT_SCHEDULE_ENABLED");
    }
    return m_SnapshotScheduleEnabledIcon;
  }

  public Icon getSnapshotScheduleDisabledIcon()
  {
    if (m_SnapshotScheduleDisabledIcon == null)
    {
      m_SnapshotScheduleDisabledIcon = Resource.getIcon("ICON_SNAPSHOT_SCHEDULE_DISABLED");
    }
    return m_SnapshotScheduleDisabledIcon;
  }
  
  public Icon getCloneSnapshotOptimalIcon()
  {
    m_SnapshotOptimalIcon = Resource.getIcon("ICON_ONLINE_SNAPSHOT_OPTIMAL");
    return m_SnapshotOptimalIcon;
  }
  
  public Icon getUnconfiguredCapacityIcon()
  {
    if (m_UnconfiguredCapacityIcon == null)
    {
      m_UnconfiguredCapacityIcon = Resource.getIcon("ICON_UNCONFIGURED_CAPACITY");
    }
    return m_UnconfiguredCapacityIcon;
  }
  

  public Icon getVolumeLongOperationIcon()
  {
    if (m_VolumeLongOperationIcon == null)
    {
      m_VolumeLongOperationIcon = Resource.getIcon("ICON_VOLUME_LONG_OPERATION");
    }
    return m_VolumeLongOperationIcon;
  }

  public boolean matchesCriteria(FindCriteria p_Criteria)
  {
    return(false);
  }

  /**
   * Marks this node and all of its descendants as inactive.
   */
  public void setChildNodesInactive()
  {
    // Clears the flag on this node first and then recurses depth-first, so the whole subtree ends
    // up inactive.
    m_ActiveNode = false;
    for (int i = 0; i < getChildCount(); i++)
    {
      ((AbstractLogicalViewTreeNode) getChildAt(i)).setChildNodesInactive();
    }
  }

  /**
   * Marks this node and all of its descendants as inactive, passing the
   * array info and volume modifications down to each child.
   */
  public void setChildNodesInactive(StorageArrayInfo p_Info, VolumeModification[] p_ModList)
  {
    // The base version does not use the array info or the modification list; it only passes them
    // down the recursion unchanged.
    m_ActiveNode = false;
    for (int i = 0; i < getChildCount(); i++)
    {
      ((AbstractLogicalViewTreeNode) getChildAt(i)).setChildNodesInactive(p_Info, p_ModList);
    }
  }


  public void setActive(boolean p_Active)
  {
    m_ActiveNode = p_Active;
  }

  public void setAssociated(boolean p_Associated)
  {
    m_IsAssociated = p_Associated;
  }
  
  public void setPreferredIndex(int p_PreferredIndex)
  {
    m_PreferredIndex = p_PreferredIndex;
  }
  

  /**
   * This method updates the label, userobject reference, and Icon within
   * this AbstractLogicalViewTreeNode instance from the given node.
   */
  public void update(AbstractLogicalViewTreeNode node)
  {
    // Only the user object, label and icon references are copied; children, the active and
    // associated flags, the preferred index and the cached details pane are kept as they are.
    userObject = node.userObject;
    m_Label = node.m_Label;
    m_CurrentIcon = node.m_CurrentIcon;
  }

  public String toString()
  {
    return m_Label;
  }

  // The following Protected methods  are provided for use by the internal
  // subclass implementations to search for their respective criteria.
  protected boolean matchesCriteria(FindCriteria p_Criteria, String p_NodeLabel)
  {
    // Each overload passes null for the criteria it lacks and UNDETERMINED_SECTOR_OFFSET for a
    // missing capacity; because -1 fails the p_NodeCapacity >= 0 test, capacity is never compared
    // for such nodes.
    return matchesCriteria(p_Criteria, null, null, p_NodeLabel, UNDETERMINED_SECTOR_OFFSET);
  }

  protected boolean matchesCriteria(FindCriteria p_Criteria, AbstractVolRef p_RefToken)
  {
    return matchesCriteria(p_Criteria, p_RefToken, null, null, UNDETERMINED_SECTOR_OFFSET);
  }


  protected boolean matchesCriteria(FindCriteria p_Criteria, String p_NodeLabel, long p_NodeCapacity)
  { 
    return matchesCriteria(p_Criteria, null, null, p_NodeLabel, p_NodeCapacity);
  }

  protected boolean matchesCriteria(FindCriteria p_Criteria, RAIDLevel p_NodeRAIDLevel, String p_NodeLabel)
  {
    return matchesCriteria(p_Criteria, null, p_NodeRAIDLevel, p_NodeLabel, UNDETERMINED_SECTOR_OFFSET);
  }

  protected boolean matchesCriteria(FindCriteria p_Criteria, RAIDLevel p_NodeRAIDLevel, String p_NodeLabel,
                                    long p_NodeCapacity)
  {
    return matchesCriteria(p_Criteria, null, p_NodeRAIDLevel, p_NodeLabel, p_NodeCapacity);
  }

  protected boolean matchesCriteria(FindCriteria p_Criteria, AbstractVolRef p_RefToken, RAIDLevel p_NodeRAIDLevel, String p_NodeLabel, long p_NodeCapacity)
  {
    String userLabelFilterString;
    boolean userLabelsMatch = false;
    boolean capacitiesMatch = false;
    boolean raidLevelsMatch = false;
    boolean refTokenMatches = false;
    // A negative capacity filter value means no capacity filter is in use, which the final
    // expression tests with capacityFilterValue < 0.
    long capacityFilterValue = p_Criteria.getVolumeCapacity();
    int capacityOperator = p_Criteria.getCapacityOperator();
    RAIDLevel raidLevel;
    AbstractVolRef volumeRef;

    volumeRef = p_Criteria.getVolumeRef();
    raidLevel = p_Criteria.getRaidLevel();
    userLabelFilterString = p_Criteria.getUserLabel();
    if (userLabelFilterString != null && p_NodeLabel != null)
    {
      // Only the filter string is lowercased; the node label is searched as given. For example,
      // filter "DB" matches node label "db01" but not "DB01".
      if (p_NodeLabel.indexOf(userLabelFilterString.toLowerCase()) >= 0)
      {
        userLabelsMatch = true;
      }
    }

    if(raidLevel != null && p_NodeRAIDLevel != null)
    {
      // RAID levels are compared by their numeric values, not by object identity.
      if(raidLevel.getValue() == p_NodeRAIDLevel.getValue())
      {
        raidLevelsMatch = true;
      }
    }

    if(volumeRef != null && p_RefToken != null)
    {
      // References match when their token byte arrays have equal contents.
      refTokenMatches = Arrays.equals(volumeRef.getRefToken(), p_RefToken.getRefToken());
    }


    if (capacityFilterValue >= 0 && p_NodeCapacity >= 0)
    {
      // Operator values other than 0 and 1 leave capacitiesMatch false, so a capacity filter using
      // them matches nothing.
      switch (capacityOperator)
      {
        case 0: // less than
          {
            if (p_NodeCapacity < capacityFilterValue)
            {
              capacitiesMatch = true;
            }
            break;
          }
        case 1: // greater than
          {
            if (p_NodeCapacity > capacityFilterValue)
            {
              capacitiesMatch = true;
            }
            break;
          }
      } // switch capacity operator
    } // if capacityFilterValue >= 0...


    // Exactly six combinations of filters are accepted. Any other combination returns false, such
    // as label, RAID level and capacity all set together, a volume reference combined with any
    // other filter, or no filter at all. For example, label "db" with capacity -1 and no RAID
    // level or reference matches node "db01" through the first clause.
    return (
           // Filter by Label only.
           (
             userLabelFilterString != null && userLabelsMatch
             && raidLevel == null
             && capacityFilterValue < 0
             && volumeRef == null  
           )
           // Filter by Label and RAID Level but not Capacity.
           || (
             userLabelFilterString != null && userLabelsMatch
             && raidLevel != null && raidLevelsMatch
             && capacityFilterValue < 0
             && volumeRef == null
           )
           // Filter by Label and Capacity but not RAID Level
           || (
             userLabelFilterString != null && userLabelsMatch
             && raidLevel == null
             && capacityFilterValue >= 0 && capacitiesMatch
             && volumeRef == null
           )
           // Filter by RAID Level only.
           || (
             userLabelFilterString == null
             && raidLevel != null && raidLevelsMatch
             && capacityFilterValue < 0
             && volumeRef == null
           )
           // Filter by Capacity only
           || (
             userLabelFilterString == null
             && raidLevel == null
             && capacityFilterValue >= 0 && capacitiesMatch
             && volumeRef == null
           )
           // Filter by volume reference only
           || (
             userLabelFilterString == null
             && raidLevel == null
             && capacityFilterValue < 0
             && volumeRef != null && refTokenMatches
           ));
  }
  
  protected String getVolumeStatusForToolTips(VolumeInfo p_Volume, boolean p_CopyInProgress)
  {
    String totalStatus = "";
    String statusResourceString;
    
    // A protection type value of 1 puts the PI-enabled string at the front of the result. The
    // strings that follow are joined with no separator.
    if(p_Volume.getProtectionType().getValue() == 1)
    {
      statusResourceString = Resource.getString("VOLUME_PI_ENABLED");
      totalStatus = totalStatus + statusResourceString;
    }

    // An offline volume reports only the offline string, and its status value is not checked.
    if (p_Volume.getOffline())
    {
      statusResourceString = Resource.getString("STATUS_OFFLINE");
      totalStatus = totalStatus + statusResourceString;
    }
    else
    {
      switch (p_Volume.getStatus().getValue())
      {
        case 2:
          statusResourceString = Resource.getString("STATUS_DEGRADED");
          break;
        case 3:
          statusResourceString = Resource.getString("STATUS_FAILED");
          break;
        case 4:
          statusResourceString = Resource.getString("STATUS_IMPAIRED");
          break;
        // Any status value other than 2, 3 or 4 is reported as optimal, or as copy in progress
        // when p_CopyInProgress is set.
        default:
          {
            if(p_CopyInProgress)
            {
              statusResourceString = Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS");
            }
            else
            {
              statusResourceString = Resource.getString("STATUS_OPTIMAL");
            }
            break;
          }
      }

      totalStatus = totalStatus + statusResourceString;
    }
    return totalStatus;
  }  
  
  
  public static String getVolumeActionForToolTips(VolumeInfo p_Volume)
  {
    String totalStatus = "";
    String statusResourceString;

    // Action value 1 produces an empty string. Values 19 and 20 are delegated to the rollback
    // helpers, which can also return an empty string.
    switch (p_Volume.getAction().getValue())
    {
      case 1:
        {
          statusResourceString = "";
          break;
        }
      case 2:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_COPYBACK");
          break;
        }
      case 3:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_INITIALIZING");
          break;
        }
      case 4:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
          break;
        }
      case 5:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCE");
          break;
        }
      case 6:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DRM");
          break;
        }
      case 7:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDRM");
          break;
        }
      case 8:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DSEG");
          break;
        }
      case 9:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DVE");
          break;
        }
      case 10:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDVE");
          break;
        }
      case 11:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_REMAPPING_MOVE");
          break;
        }
      case 13:
        {
          statusResourceString = Resource.getString("TOOLTIP_VOLUME_FORMATTING");
          break;
        }
      case 19:
        {
          statusResourceString = getRollbackProgressTooltip(p_Volume);
          break;
        }
      case 20:
        {
          statusResourceString = getPiTRollbackProgressTooltip(p_Volume);
          break;
        }
      default:
        // Unlisted action values, 12 and 14 through 18 among them, are traced and fall back to the
        // generic modification string.
        Trace.println( 79, Level.ALL , "Unexpected Volume Action : " + p_Volume.getAction().getValue() );
        statusResourceString = Resource.getString("TOOLTIP_VOLUME_MODIFICATION");
    }
    totalStatus = totalStatus + statusResourceString;
    return totalStatus;
  }

  protected boolean testForActiveCopy(VolumeCopyInfo []volumeCopyInfo)
  {
    VolumeCopyInfo temp;

    // Returns true at the first copy whose status value is 1 or 5; an empty array gives false.
    for (int i = 0; i < volumeCopyInfo.length; i++)
    {
      temp = volumeCopyInfo[i];
      int status = temp.getStatus().getValue();

      if (status == 1 || status == 5)
      {
        return (true);
      }
    }
    return (false);
  }

  protected boolean testForActiveRollback(SnapshotVolumeInfo[] p_SnapshotVols)
  {
    boolean isActive = false;
    for (SnapshotVolumeInfo snapshotVolume : p_SnapshotVols) {
      // Stops at the first snapshot whose action value is 2; an empty array gives false.
      if (snapshotVolume.getAction().getValue() == 2) {
        isActive = true;
        break;
      }
    }
    return(isActive);
  }

  public static String getRollbackProgressTooltip(VolumeInfo p_Volume)
  {
    // The result stays empty when the volume has no snapshot array, when no snapshot has a
    // non-zero rollback status, or when that status is not 1, 2 or 3.
    String rollbackStatus = "";  //default to no rollback in progress
    SnapshotVolumeInfo selectedVolume = null;
    SnapshotRollbackStatus snapRollbackStatus;
    SnapshotVolumeInfo[] snapshotsForThisVolume = p_Volume.getSnapshots();

    if(snapshotsForThisVolume != null)
    {
      // Only the first snapshot with a non-zero rollback status is used; any later ones are
      // ignored.
      for(SnapshotVolumeInfo item : snapshotsForThisVolume)
      {
        snapRollbackStatus = item.getRollbackStatus();
        if(snapRollbackStatus.getValue() != 0)// if this volume is undergoing some type rollback
        {//then store off a copy of its info so we can get more info later
          selectedVolume = item;
          break;
        }
      }

      if(selectedVolume != null)
      {
        snapRollbackStatus = selectedVolume.getRollbackStatus();

        switch(snapRollbackStatus.getValue())
        {
          case 1:
          {
            rollbackStatus = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_IN_PROGRESS");
            break;
          }
          case 2:
          {
            rollbackStatus = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PENDING");
            break;
          }
          case 3:
          {
            rollbackStatus = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PAUSED");
            break;
          }
        }//end switch(snapRollbackStatus)
      }//end if(selectedVolume...
    }//end if(snapshotsForTh...
    return rollbackStatus;
  }

  public static String getPiTRollbackProgressTooltip(VolumeInfo p_Volume)
  {
    String rollbackStatus = "";

    // Consistency-group PIT groups are added before the volume's own PIT groups, so a rollback in
    // a consistency group is found first.
    ArrayList allPits = new ArrayList();
    PITGroupInfo[] tempPits = p_Volume.getAssociatedCGPITGroupInfos();
    for(PITGroupInfo pitgi : tempPits)
    {
      allPits.add(pitgi);
    }
    tempPits = p_Volume.getAssociatedPITGroupInfos();
    for(PITGroupInfo pitgi : tempPits)
    {
      allPits.add(pitgi);
    }

    if(allPits != null)
    {
      for (Iterator i = allPits.iterator(); i.hasNext();)
      {
        PITGroupInfo pi = (PITGroupInfo) i.next();
        PITRollbackStatus prs = pi.getRollbackStatus();
        final int prsValue = prs.getValue();
        // 1 means no rollback for this group
        if(prsValue != 1)
        {
          // Values 2, 3 and 4 map to in progress, pending and paused; any other value other than 1
          // leaves the result empty.
          switch(prsValue)
          {
            case 2:
            {
              rollbackStatus = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_IN_PROGRESS");
              break;
            }
            case 3:
            {
              rollbackStatus = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PENDING");
              break;
            }
            case 4:
            {
              rollbackStatus = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PAUSED");
              break;
            }
          }//end switch(prsValue)
          // The search stops at the first group that is not in status 1, even if its value
          // produced no string.
          break;
        }//end if pi.getRollbacks...
      }//end for(Iterator...
    }//end if(allPits...
    return rollbackStatus;
  }
}
//
// end class AbstractLogicalViewTreeNode {...
