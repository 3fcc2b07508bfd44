package zaltevo.v1070api16.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.FreeExtentInfo;
import zaltevo.v1070api16.sam.jal.GhostVolumeInfo;
import zaltevo.v1070api16.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1070api16.sam.jal.RemoteVolumeInfo;
import zaltevo.v1070api16.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.jal.VolumeModification;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.sam.util.UnconfiguredCapacityType;
import zaltevo.v1070api16.symbol.DriveMediaType;
import zaltevo.v1070api16.symbol.PhysicalDriveType;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.tree.DefaultTreeModel;

/**
 * The model for the logical tree view of the storage array. The tree is populated by the method populateTree().
 */

public class LogicalViewTreeModel extends DefaultTreeModel
{
  public static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
  public static final int SHOW_ONLY_SNAPSHOTS = 1;
  public static final int SHOW_NO_UNCONFIGURED_CAPACITY = 2;
  public static final int SHOW_ALL = 3;
  public static final int SHOW_NO_FREE_CAPACITY = 4;  

  // The preferredIndex shows in what order a node should be added to it's parent. The
  // index is only used if there isn't a 'directed' index to add it.
  private static final int PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER = 1;
  private static final int PREFERRED_INDEX_VOLUME_GROUP = 2;

  /**
   * The facade to access data about the storage array.
   */
  private StorageArrayFacade m_StorageArrayFacade;

  /**
   * Set to true if we want to add the unconfigured capacity when there is more than
   * one type.
   */
  private boolean m_HasUnconfiguredOrganizerNode = false;

  /**
   * Used when populating the tree. Set to true when the tree is first being displayed.
   * The method to populate the tree sets it from its argument.
   */
  private boolean m_IsFirstTimeDisplayingTree = true;

  /**
   * Used when populating the tree. True means all the nodes in the tree are set to be
   * inactive before they are added to the tree. Then they are set to active again if
   * they are now present. Nodes that aren't active at the end are removed. If the flag
   * is false, the nodes are set inactive according to the modified volumes.
   */
  private boolean m_ForceInactive = true;

  /**
   * Used when populating the tree. It is set to the list of modified volumes (may be null).
   */
  private VolumeModification[] m_ModifiedVolumes = null;

  /**
   * The parent of any new children (or nodes that have become active after being inactive).
   */
  private Vector m_ParentsOfNewChildren = new Vector();

  /**
   * The view option: one of the SHOW_* constants.
   */
  private int m_ViewOption = SHOW_ALL;

  /**
   * The parent Dialog/Frame to be passed into node objects that need a parent to pass on to sub-tasks.
   */
  private Window m_Parent;

  /**
   * The help broker passed to all the node objects in case any of them would like to open help text to
   * a particular target.
   */
  private HelpBroker m_HelpBroker;

  /**
   * Constructor. Need the fully populated StorageArrayInfo
   */
  public LogicalViewTreeModel(final StorageArrayFacade saf, Window parent, boolean hasUnconfiguredOrganizerNode,
                              int viewOption)
  {
    super(createRootNode(saf, parent, null));
    m_Parent = parent;

    m_HasUnconfiguredOrganizerNode = hasUnconfiguredOrganizerNode;
    m_ViewOption = viewOption;
  } // constructor

  /**
   * Overloaded constructor. Need the fully populated StorageArrayInfo
   */
  public LogicalViewTreeModel(final StorageArrayFacade saf, Window parent, HelpBroker helpBroker)
  {
    super(createRootNode(saf, parent, helpBroker));
    m_Parent = parent;

    m_HasUnconfiguredOrganizerNode = true;
    m_ViewOption = SHOW_ALL;
    m_HelpBroker = helpBroker;
  } // constructor

  /**
   * Creates the StorageArrayRootNode for the given facade, parent, and help broker. This utility
   * method is called either from the constructor (for creating the root node of the tree model)
   * or from populateTree (for updating that node).
   *
   * @param saf         StorageArrayFacade from which the information for the tree will be obtained
   * @param parent      Dialog or Frame that will be the parent to any dialogs that appear
   * @param helpBroker  instance of HelpBroker to allow any nodes to launch help
   * @return            new (or updated) StorageArrayRootNode
   */
  public static StorageArrayRootNode createRootNode(final StorageArrayFacade saf, Window parent, HelpBroker helpBroker)
  {
    // First node in the tree is the storage array, we display the user assigned label in the text
    // of the node.
    Object[] messageArguments = new Object[1];
    String userAssignedLabel = saf.getStorageArrayInfo().getUserAssignedLabel();
    if (userAssignedLabel == null || userAssignedLabel.length() < 1)
    {
      userAssignedLabel = Resource.getString("UNKNOWN_ARRAY_NAME");
    }
    messageArguments[0] = userAssignedLabel;
    String nodeName = MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), messageArguments);
    StorageArrayRootNode result =
        new StorageArrayRootNode(nodeName, saf.getStorageArrayInfo().getSaData(), saf, helpBroker, parent);
    
    return result;
  } // createRootNode

  /**
   * Casts the getRoot() method to a StorageArrayRootNode
   */
  public StorageArrayRootNode getStorageArrayRootNode()
  {
    return (StorageArrayRootNode)getRoot();
  } // getStorageArrayRootNode

  /**
   * Populates the tree with data about the storage array.
   */
  public void populateTree(StorageArrayFacade saf, StorageArrayInfo saInfo, boolean forceInactive,
                           VolumeModification[] modifiedVolumes, boolean isFirstTimeDisplayingTree)
  {
    m_StorageArrayFacade = saf;
    m_IsFirstTimeDisplayingTree = isFirstTimeDisplayingTree;
    m_ForceInactive = forceInactive;
    m_ModifiedVolumes = modifiedVolumes;

    // Empty the m_ParentsOfNewChildren node. Successfully finding an already existing node or adding
    // a new node will the get used to set non-leaf node that should be set to expanded after the tree
    // has been populated. That is, it has a new child node or a node that has become active again.
    m_ParentsOfNewChildren.removeAllElements();

    // Set all the children of the root node to be inactive. This is the first step in recreating the tree with the
    // updated StorageArrayInfo. As we add nodes, they will get set back to active (depending on flags we've set).
    setChildNodesInactive(null);

    // We recreate a new root node, because if there was an error, the label might change (to <unknown>).
    StorageArrayRootNode arrayNode = (StorageArrayRootNode)addOrUpdateNode(null,
                                                                           createRootNode(saf, m_Parent, m_HelpBroker));

    // Create unconfigured tree nodes
    createUnconfiguredCapacityNodes();

    // Create ghost volume nodes
    createGhostVolumeNodes();

    // Create volume group nodes
    createVolumeGroupNodes();

    // Delete any nodes under the root that are still inactive.
    removeInactiveChildNodes(null);
  }  // populateTree

  /**
   * When finished populating the tree. This getter returns the parents of any new children.
   */
  public Vector getParentsOfNewChildren()
  {
    return m_ParentsOfNewChildren;
  } // getParentsOfNewChildren

  /**
   * Finds or adds the specified node to parentNode. The return value is the newly created or found node.
   */
  private AbstractLogicalViewTreeNode addOrUpdateNode(AbstractLogicalViewTreeNode parentNode,
                                                      AbstractLogicalViewTreeNode newNode)
  {
    AbstractLogicalViewTreeNode foundNode = null;
    boolean isDifferent = false;

    // Find the root node if the parent node is null.
    StorageArrayRootNode saNode = getStorageArrayRootNode();
    if (null == parentNode)
    {
      if (!saNode.matchesNode(newNode))
      {
        Trace.println(79, Level.WARNING,
                      "Attempted to add an invalid node to the logical view tree. Node : "
                      + newNode.toString());
      }
      else
      {
        isDifferent = saNode.isDifferent(newNode);
        saNode.update(newNode);
        saNode.setActive(true);
        if (isDifferent)
        {
          nodeChanged(saNode);
        }
      }
      return saNode;
    }

    // Try and find the node in the children breadth-wise.
    for (int i = 0; i < parentNode.getChildCount(); i++)
    {
      AbstractLogicalViewTreeNode child = (AbstractLogicalViewTreeNode)parentNode.getChildAt(i);
      if (child.matchesNode(newNode))
      {
        // If it is active, it is already present -- so just return the found node.
        // Otherwise set it to be active.
        if (child.isActive())
        {
          return child;
        }
        else
        {
          isDifferent = child.isDifferent(newNode);
          child.update(newNode);
          child.setActive(true);
          if (isDifferent)
          {
            nodeChanged(child);
          }
          return child;
        }
      }
    }

    // We didn't find a matching node, we need to add the node (and set it to be active).
    // foundNode will be returned.
    foundNode = newNode;
    foundNode.setActive(true);
    insertNodeInto(foundNode, parentNode, parentNode.findInsertLocationFor(foundNode));

    // If this is not the first time, we have to manage the new children or any nodes that
    // got set active after being inactive.
    if (!m_IsFirstTimeDisplayingTree)
    {
      // Add the parent to the set of nodes that contain a new or active (again) child.
      if (!m_ParentsOfNewChildren.contains(parentNode))
      {
        m_ParentsOfNewChildren.add(parentNode);
      }
    }
    return foundNode;
  } // addOrUpdateNode

  /**
   * Mirror volume helper. This adds the mirror volumes. Note: for a primary mirror it returns the primary
   * node, with the remote secondary added below it.
   */
  private AbstractLogicalViewTreeNode addMirrorToTree(AbstractLogicalViewTreeNode parentNode,
                                                      MirrorProxyVolumeInfo mirrorProxyVolInfo)
  {
    Object[] messageArguments = new Object[3];
    VolumeInfo volInfo = (VolumeInfo)mirrorProxyVolInfo.getBaseVolumeInfo();
    RemoteVolumeInfo remoteVolInfo = mirrorProxyVolInfo.getRemoteVolumeInfo();

    AbstractLogicalViewTreeNode resultNode = null;

    // 0 = primary, 1 = secondary, 2 = invalid
    int mirrorRole = mirrorProxyVolInfo.getLocalRole().getValue();

    AbstractLogicalViewTreeNode primaryNode = null;
    String primaryString = "";
    messageArguments[0] = volInfo.getUserAssignedLabel();
    messageArguments[1] = new DisplayCapacity().format(volInfo.getCapacity());
    messageArguments[2] = new DisplayCapacity().format(mirrorProxyVolInfo.getUsableCapacity());
    if (messageArguments[1].equals(messageArguments[2]))
    {
      primaryString = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), messageArguments);
    }
    else
    {
      primaryString = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"),
                                           messageArguments);
    }
    if (mirrorRole == 0)
    {
      primaryNode = new MirrorPrimaryNode(primaryString, mirrorProxyVolInfo, m_StorageArrayFacade, m_Parent, false);
      primaryNode = addOrUpdateNode(parentNode, primaryNode);
      resultNode = primaryNode;

      // The remote node is added to the primary.
      String remoteString = "";
      messageArguments[0] = mirrorProxyVolInfo.getRemoteUserLabel();
      messageArguments[1] = new DisplayCapacity().format(remoteVolInfo.getRemoteVolCapacity());
      messageArguments[2] = new DisplayCapacity().format(mirrorProxyVolInfo.getUsableCapacity());
      if (messageArguments[1].equals(messageArguments[2]))
      {
        remoteString = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), messageArguments);
      }
      else
      {
        remoteString = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"),
                                             messageArguments);
      }
      addOrUpdateNode(primaryNode, new MirrorSecondaryRemoteNode(remoteString, mirrorProxyVolInfo, m_StorageArrayFacade));
    }
    else if ((mirrorRole == 1) || (mirrorRole == 2))
    {
      resultNode = addOrUpdateNode(parentNode, new MirrorSecondaryLocalNode(primaryString, mirrorProxyVolInfo,
                                                                            m_StorageArrayFacade, m_Parent, false));
      if (mirrorRole == 2)
      {
        Trace.println(79, Level.WARNING, "Mirror role is MIRROR_INVALID : " + mirrorProxyVolInfo.toString());
      }
    }
    resultNode.setActive(true);

    return resultNode;
  } // addMirrorToTree

  /**
   * Sets all the child nodes to be inactive. If the given node is null, it uses the root. If
   * m_ForceInactive is true then the call is put on through to the node.
   */
  private void setChildNodesInactive(AbstractLogicalViewTreeNode node)
  {
    if (null == node)
    {
      node = getStorageArrayRootNode();
    }
    if (m_ForceInactive)
    {
      node.setChildNodesInactive();
    }
    else
    {
      node.setChildNodesInactive(m_StorageArrayFacade.getStorageArrayInfo(), m_ModifiedVolumes);
    }
  } // setChildNodesInactive

  /**
   * If the node passed in is null, remove all the nodes under the root that were set to be inactive. If it
   * is not, remove that node if it is not active. Then call this method again for each child node.
   */
  private void removeInactiveChildNodes(AbstractLogicalViewTreeNode node)
  {
    // The node to process.
    AbstractLogicalViewTreeNode ltn = null;

    if (null == node)
    {
      // If the node is null, we start with the top root node, working
      // our way backwards from zero.
      StorageArrayRootNode root = (StorageArrayRootNode)getRoot();
      int lastIndex = getChildCount(root) - 1;
      for (int i = lastIndex; i > -1; --i)
      {
        ltn = (AbstractLogicalViewTreeNode)getChild(root, i);
        removeInactiveChildNodes(ltn);
      }
      return;
    }
    else if (!node.isActive() && !m_IsFirstTimeDisplayingTree)
    {
      // If it isn't active (set to be inactive), it must not be found, so remove it from the parent.
      removeNodeFromParent(node);
    }
    else
    {
      // It is still active, so work our way backwards till you get all the leafs
      int lastIndex = getChildCount(node) - 1;
      for (int i = lastIndex; i > -1; --i)
      {
        ltn = (AbstractLogicalViewTreeNode)getChild(node, i);
        removeInactiveChildNodes(ltn);
      }
    }
  } // removeInactiveChildNodes

  /**
   * If there is one class of unconfigured capacity, create an unconfigured capacity node.
   * Otherwise, create an organizer node that contains unconfigured nodes of a specific
   * drive media type and drive interface type.
   */
  private void createUnconfiguredCapacityNodes()
  {
    if (m_ViewOption != SHOW_ALL)
    {
      return;
    }

    Object[] messageArguments = new Object[1];

    UnconfiguredCapacityList unConfigCapacity =
        new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos());
    List unconfiguredCapacityList = unConfigCapacity.getUnconfiguredCapacity();

    if (unconfiguredCapacityList.size() > 0)
    {
      if (unconfiguredCapacityList.size() == 1)
      {
        // One type: there is no organizer node, just a single unconfigured node in the tree.
        messageArguments[0] =
            new DisplayCapacity().format(((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getCapacityInBytes());
        final String unconfiguredNodeString =
            MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), messageArguments);
        final UnconfiguredCapacityType unconfCapType =
            new UnconfiguredCapacityType(((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getDriveMediaType(),
                                         ((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getPhysicalDriveType());
        final UnconfiguredNode unconfiguredNode =
            new UnconfiguredNode(unconfiguredNodeString, unconfCapType,
                                ((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getUnconfiguredDrives(),
                                m_StorageArrayFacade);
        addOrUpdateNode(getStorageArrayRootNode(), unconfiguredNode);
      }
      else
      {
        AbstractLogicalViewTreeNode parentNode = null;
        if (m_HasUnconfiguredOrganizerNode)
        {
          PhysicalDriveType organizerPhysicalDriveType = new PhysicalDriveType(0);
          DriveMediaType OrganizerDriveMediaType = new DriveMediaType(0);
          messageArguments[0] = new DisplayCapacity().format(unConfigCapacity.getTotalUnconfiguredBytes());
          final String organizerNodeString =
              MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), messageArguments);
          final UnconfiguredCapacityType unconfigCapacityType =
              new UnconfiguredCapacityType(OrganizerDriveMediaType, organizerPhysicalDriveType);
          final UnconfiguredOrganizerNode organizerNode =
              new UnconfiguredOrganizerNode(organizerNodeString, unconfigCapacityType,
                                            unConfigCapacity.getAllUnconfiguredDrives(), m_StorageArrayFacade);
          parentNode =
              (UnconfiguredOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), organizerNode);
        }
        else
        {
          parentNode = getStorageArrayRootNode();
        }
        // Multiple types: Create appropriate nodes and add to the organizer node.
        Iterator unconfigIterator = unconfiguredCapacityList.iterator();
        while (unconfigIterator.hasNext())
        {
          UnconfiguredCapacity unconfiguredCapacity = (UnconfiguredCapacity)unconfigIterator.next();
          addOrUpdateNode(parentNode, createUnconfigureNode(unconfiguredCapacity));
        }
      }
    }
  } // createUnconfiguredCapacityNodes

  /**
   * Create an unconfigured capacity node.
   */
  private UnconfiguredNode createUnconfigureNode(UnconfiguredCapacity unconfiguredCapacity)
  {
    String messageTemplate = Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY");
    Object[] messageArguments = new Object[3];
    messageArguments[0] = getUnconfiguredNodeString(unconfiguredCapacity.getDriveMediaType());
    messageArguments[1] =
        SamUtilities.driveTypeValueToString(unconfiguredCapacity.getPhysicalDriveType().getValue());

    // Drive types 5 and 6 show their capacity in whole gigabytes.
    DisplayCapacity displayCapacity = null;
    if ((unconfiguredCapacity.getPhysicalDriveType().getValue() == 5) ||
        (unconfiguredCapacity.getPhysicalDriveType().getValue() == 6))
    {
      displayCapacity = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
      displayCapacity.setMinimumFractionDigits(0);
    }
    else
    {
      displayCapacity = new DisplayCapacity();
    }

    messageArguments[2] = displayCapacity.format(unconfiguredCapacity.getCapacityInBytes());
    String unconfiguredNodeString =
        MessageFormat.format(messageTemplate, messageArguments[0], messageArguments[1], messageArguments[2]);

    final UnconfiguredCapacityType unconfCapType =
        new UnconfiguredCapacityType(unconfiguredCapacity.getDriveMediaType(),
                                     unconfiguredCapacity.getPhysicalDriveType());
    return new UnconfiguredNode(unconfiguredNodeString, unconfCapType, unconfiguredCapacity.getUnconfiguredDrives(),
                                m_StorageArrayFacade);
  } // createUnconfigureNode

  private String getUnconfiguredNodeString(DriveMediaType DMT)
  {
    String nodeString;
    if (DMT.getValue() == 2)
    {
      nodeString = Resource.getString("DRIVE_MEDIA_HDD");
    }
    else
    {
      nodeString = Resource.getString("DRIVE_MEDIA_SSD");
    }
    return nodeString;
  } // getUnconfiguredNodeString

  /**
   * Loop through the GhostVolumes and add the nodes. If the GhostVolume is a GhostVolume and SnapshotVolume
   * then look for the snapshot repository volume instead.
   */
  private void createGhostVolumeNodes()
  {
    Object[] messageArguments = new Object[1];
    GhostVolumeInfo[] ghostedVolumeInfo = m_StorageArrayFacade.getStorageArrayInfo().getGhostVolumeInfos();
    if ((ghostedVolumeInfo.length > 0) && (m_ViewOption != SHOW_ONLY_SNAPSHOTS) &&
            (m_ViewOption != SHOW_ONLY_ENABLED_SNAPSHOTS))
    {
      GhostVolumeOrganizerNode ghostedVolumeOrganizerNode =
      new GhostVolumeOrganizerNode(Resource.getString("GHOST_VOLUMES"), m_StorageArrayFacade);
      ghostedVolumeOrganizerNode.setPreferredIndex(PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER);
      // Find the ghost volume organizer node that was inserted to the root node.
      ghostedVolumeOrganizerNode =
        (GhostVolumeOrganizerNode)(addOrUpdateNode(getStorageArrayRootNode(), ghostedVolumeOrganizerNode));

      for (int i = 0; i < ghostedVolumeInfo.length; i++)
      {
        messageArguments[0] = ghostedVolumeInfo[i].getWorldWideNameString();

        MirrorProxyVolumeInfo mirrorProxyVolume =
            m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(ghostedVolumeInfo[i].getVolumeRef());
        SnapshotVolumeInfo[] snapshotVolumeArray =
            m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(ghostedVolumeInfo[i].getVolumeRef());

        if (mirrorProxyVolume != null)
        {
          // The volume is a mirror ghost volume.
          AbstractLogicalViewTreeNode parentNode = ghostedVolumeOrganizerNode;
          parentNode = addGhostMirrorToTree(parentNode, mirrorProxyVolume);
        }
        else if (m_StorageArrayFacade.getStorageArrayInfo().getMetadataVolumeInfoFor(ghostedVolumeInfo[i].getVolumeRef())
                 != null)
        {
          // The volume is a mirror repsitory volume.
          String ghostMirrorRepositoryNodeString = MessageFormat.format(
              Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), messageArguments);
          GhostMirrorRepositoryNode ghostRepositoryNode =
              new GhostMirrorRepositoryNode(ghostMirrorRepositoryNodeString, ghostedVolumeInfo[i],
                                            m_StorageArrayFacade);
          addOrUpdateNode(ghostedVolumeOrganizerNode, ghostRepositoryNode);
        }
        else if ((snapshotVolumeArray != null) && (snapshotVolumeArray.length > 0))
        {
          // The volume is a missing base volume with snapshots.
          String ghostSnapshotNodeString =
              MessageFormat.format(Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), messageArguments);
          GhostSnapshotBaseNode ghostBaseNode =
              new GhostSnapshotBaseNode(ghostSnapshotNodeString, ghostedVolumeInfo[i], m_StorageArrayFacade);
          addSnapshotsToNode(addOrUpdateNode(ghostedVolumeOrganizerNode, ghostBaseNode), snapshotVolumeArray, true);
        }
        else if (m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfoFor(ghostedVolumeInfo[i].getVolumeRef())
                 != null)
        {
          // The volume is a snapshot repository volume.
          String ghostSnapshotRepositoryNodeString =
              MessageFormat.format(Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"), messageArguments);
          GhostSnapshotRepositoryNode ghostRepositoryNode =
              new GhostSnapshotRepositoryNode(ghostSnapshotRepositoryNodeString, ghostedVolumeInfo[i],
                                              m_StorageArrayFacade);
          addOrUpdateNode(ghostedVolumeOrganizerNode, ghostRepositoryNode);
        }
        else
        {
          // The volume is not a snapshot or mirror ghost. It's a standard ghost.
          String ghostedVolumeNodeString =
              MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"), messageArguments);
          GhostVolumeNode ghostedVolumeNode =
            new GhostVolumeNode(ghostedVolumeNodeString, ghostedVolumeInfo[i], m_StorageArrayFacade);
          addOrUpdateNode(ghostedVolumeOrganizerNode, ghostedVolumeNode);
        }
      }
    }
  } // createGhostVolumeNodes

  /**
   * This calculates capacity for the given volume group and takes into account
   * the size of any DVE in progress.  It gives us the information that is
   * displayed in the expanded volume group node's label.
   *
   * @param inVolGroup the volume group for which to calculate capacity.
   * @return total raw capacity of the given volume group, taking into account
   * DVE volumes.
   */
  private long calcVolumeGroupCapacity(VolumeGroupInfo inVolGroup)
  {
    long totalCapacity = 0L;
    final VolumeInfo[] volumeInVolGroupInfoArray =
        m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(inVolGroup.getVolumeGroupRef());
    final FreeExtentInfo[] freeExtentInfoArray =
        m_StorageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(inVolGroup.getVolumeGroupRef());

    for (int j = 0; j < volumeInVolGroupInfoArray.length; ++j)
    {
      //add each volume in the volume group to the capactity.
      totalCapacity += volumeInVolGroupInfoArray[j].getCapacity();
      //if any volume has a DVE in progress add the growingBy capacity as well.
      if (volumeInVolGroupInfoArray[j].isDVEInProgress())
      {
        totalCapacity += volumeInVolGroupInfoArray[j].getGrowingBy();
      }
    }

    //add each free extent to the capacity.
    for (int j = 0; j < freeExtentInfoArray.length; ++j)
    {
      totalCapacity += freeExtentInfoArray[j].getRawCapacity();
    }

    return totalCapacity;
  } //calcVolumeGroupCapacity

  /**
   * Loop through the VolumeGroups and add the nodes. The volumes in the
   * volume group are added to the volume group node.
   */
  private void createVolumeGroupNodes()
  {
    Object[] messageArguments = new Object[1];
    Object[] volumeMessageArguments = new Object[2];
    Object[] volumeGroupMessageArguments = new Object[3];

    FreeExtentInfo[] freeExtentInfoArray = null;
    VolumeGroupInfo[] volGroupInfoArray = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos();
    VolumeInfo[] volInVolGroupInfoArray = null;

    // To speed things up, if not forcing all nodes in the tree to be inactive, calculate the
    // volume infos for those volumes that were created.
    if (!m_ForceInactive)
    {
      volInVolGroupInfoArray = removeFilteredVolumes(calculateNewVolumes());
    }

    for (int i = 0; i < volGroupInfoArray.length; i++)
    {
      if (m_IsFirstTimeDisplayingTree || m_ForceInactive)
      {
        // Put all the volumes found in the given volume group in the array.
        volInVolGroupInfoArray = removeFilteredVolumes(m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(
                volGroupInfoArray[i].getVolumeGroupRef()));
      }

      if ((m_ViewOption == SHOW_ALL) || (m_ViewOption == SHOW_NO_UNCONFIGURED_CAPACITY) ||
          (volInVolGroupInfoArray.length > 0))
      {
        volumeGroupMessageArguments[0] = volGroupInfoArray[i].getUserAssignedLabel();
        if (volGroupInfoArray[i].getRaidLevel().getValue() == -2)
        {
          volumeGroupMessageArguments[1] = Resource.getString("UNSUPPORTED_RAID_LEVEL_DISPLAY_STRING");
        }
        else
        {
          volumeGroupMessageArguments[1] =
            Integer.toString(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayFacade
                .getStorageArrayInfo(), volGroupInfoArray[i]));
        }
        volumeGroupMessageArguments[2] =
          new DisplayCapacity().format(calcVolumeGroupCapacity(volGroupInfoArray[i]));
        String volumeGroupNodeString =
            MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_GROUP"), volumeGroupMessageArguments);
        VolumeGroupNode volumeGroupNode =
          new VolumeGroupNode(volumeGroupNodeString, volGroupInfoArray[i], m_StorageArrayFacade);
        volumeGroupNode.setPreferredIndex(PREFERRED_INDEX_VOLUME_GROUP);

        // Find the vol group node that was inserted to the root.
        volumeGroupNode =
          (VolumeGroupNode)(addOrUpdateNode(getStorageArrayRootNode(), volumeGroupNode));
        volumeGroupNode.setVolumeGroupState(volGroupInfoArray[i].getVolumeGroupState(m_StorageArrayFacade.getStorageArrayInfo()));

        for (int j = 0; j < volInVolGroupInfoArray.length; j++)
        {
          if ((volInVolGroupInfoArray[j] != null) &&
              (volInVolGroupInfoArray[j].getVolumeGroupInfo().getReference().equals(volGroupInfoArray[i].getReference())))
          {
            String volumeString;
            // if there is a DVE in progress we say 'xxx GB added therefore we need a different string. 
            if (volInVolGroupInfoArray[j].isDVEInProgress())
            {
              volumeGroupMessageArguments[0] = volInVolGroupInfoArray[j].getUserAssignedLabel();
              volumeGroupMessageArguments[1] =
                new DisplayCapacity().format(volInVolGroupInfoArray[j].getCapacity());
              volumeGroupMessageArguments[2] =
                new DisplayCapacity().format(volInVolGroupInfoArray[j].getGrowingBy());
              volumeString = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"), 
                  (Object[])volumeGroupMessageArguments);
            }
            else
            {
              // Else, there is no DVE in progress, create the drive string.
              volumeMessageArguments[0] = volInVolGroupInfoArray[j].getUserAssignedLabel();
              if (volInVolGroupInfoArray[j].getUserAssignedLabel().length() == 0)
              {
                volumeMessageArguments[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
              }
              volumeMessageArguments[1] =
                new DisplayCapacity().format(volInVolGroupInfoArray[j].getCapacity());
              // Create the volume, passing in the label string.
              volumeString = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), volumeMessageArguments);
            }

            AbstractLogicalViewTreeNode volumeNode = null;
            // If the volume has a primary (0) or secondary (1) mirror role, add it as a mirror.
            if (volInVolGroupInfoArray[j].hasVolumeRole(0) ||
                volInVolGroupInfoArray[j].hasVolumeRole(1))
            {
              // The volume is a mirror volume
              MirrorProxyVolumeInfo volumeMirrorProxyVolInfo =
                  m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(volInVolGroupInfoArray[j]);
              volumeNode = addMirrorToTree(volumeGroupNode, volumeMirrorProxyVolInfo);
            }
            else
            {
              if (volInVolGroupInfoArray[j].isRepository())
              {
                // The volume is a snapshot repository volume.
                volumeNode =
                    new SnapshotRepositoryNode(volumeString, volInVolGroupInfoArray[j], m_StorageArrayFacade);
              }
              else if (volInVolGroupInfoArray[j].hasVolumeRole(2))
              {
                // This is a mirror repository volume
                volumeNode = new MirrorRepositoryNode(volumeString, volInVolGroupInfoArray[j], m_StorageArrayFacade);
              }
              else
              {
                // The volume is probably a standard volume, but any type of volume not handled above.
                volumeNode = new VolumeNode(volumeString, volInVolGroupInfoArray[j], m_StorageArrayFacade);
              }
              volumeNode = addOrUpdateNode(volumeGroupNode, volumeNode);
            }
            // If the volInVolGroupInfoArray contains a base volume (with a snapshot) then add the
            // snapshot to the volume. Only base volumes can know about snapshots.
            if (volInVolGroupInfoArray[j].isBaseVolume())
            {
              SnapshotVolumeInfo[] snapshotVolumeInfoArray  = volInVolGroupInfoArray[j].getSnapshots();
              if ((snapshotVolumeInfoArray != null) && (snapshotVolumeInfoArray.length > 0))
              {
                // One or more snapshots - add the snap nodes to the volume's node.
                addSnapshotsToNode(volumeNode, snapshotVolumeInfoArray, false);
                volumeNode = null;
              }
            }
            volInVolGroupInfoArray[j] = null;
          }
        }

        if ((m_ViewOption != SHOW_ONLY_SNAPSHOTS) && (m_ViewOption != SHOW_ONLY_ENABLED_SNAPSHOTS)
            && (m_ViewOption != SHOW_NO_FREE_CAPACITY))
        {
          // Get the FreeExtentInfo array.
          freeExtentInfoArray =
            m_StorageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volGroupInfoArray[i].getVolumeGroupRef());

          for (int j = 0; j < freeExtentInfoArray.length; j++)
          {
            messageArguments[0] = new DisplayCapacity().format(freeExtentInfoArray[j].getRawCapacity());
            String freeCapacityNodeString =
                MessageFormat.format(Resource.getString("TREE_NODE_FREE_CAPACITY"), messageArguments);

            // Add the free capacity node, passing in the label string.
            addOrUpdateNode(volumeGroupNode, new FreeExtentNode(freeCapacityNodeString,
              freeExtentInfoArray[j], m_StorageArrayFacade));
          }
        }
      }
    }
  } // createVolumeGroupNodes

  /**
   * Removes volumes filtered by the logical view tree viewing options.
   */
  private VolumeInfo[] removeFilteredVolumes(VolumeInfo[] volumeArray)
  {
    if (m_ViewOption == SHOW_ALL)
    {
      return volumeArray;
    }
    //copy given volumeArray to an ArrayList, and remove volumes that match
    //the filter.
    List volumeList = new ArrayList(Arrays.asList(volumeArray));

    if ((m_ViewOption == SHOW_ONLY_SNAPSHOTS) || (m_ViewOption == SHOW_ONLY_ENABLED_SNAPSHOTS))
    {
      for (Iterator volumeIterator = volumeList.iterator(); volumeIterator.hasNext();)
      {
        VolumeInfo volume = (VolumeInfo)volumeIterator.next();
        if (!hasSnapshot(volume) || ((m_ViewOption == SHOW_ONLY_ENABLED_SNAPSHOTS)
            && !containsEnabledSnapshot(volume)))
        {
          volumeIterator.remove();
        }
      }
    }

    //convert list to array, and resturn it.
    return (VolumeInfo[])volumeList.toArray(new VolumeInfo[volumeList.size()]);
  } //removeFilteredVolumes

  /**
   * @return true if given volume contains an enabled snapshot.
   */
  private boolean containsEnabledSnapshot(VolumeInfo volume)
  {
    SnapshotVolumeInfo[] snapshots = volume.getSnapshots();
    if (snapshots == null)
    {
      return false;
    }

    for (int i = 0; i < snapshots.length; i++)
    {
      // Status 3 is a disabled snapshot.
      if (snapshots[i].getStatus().getValue() != 3)
      {
        return true;
      }
    }

    return false;
  } //containsEnabled snapshots

  /**
   * @return true if given volume is a base volume and has one or more snapshots.
   */
  private boolean hasSnapshot(VolumeInfo volume)
  {
    if (volume.isBaseVolume())
    {
      SnapshotVolumeInfo[] snapshotVolumeInfoArray  = volume.getSnapshots();
      if ((snapshotVolumeInfoArray != null) && (snapshotVolumeInfoArray.length > 0))
      {
        return true;
      }
    }

    return false;
  } //hasSnapshot

  /**
   * Ghost volume helper. This adds the missing mirror volumes.
   */
  private AbstractLogicalViewTreeNode addGhostMirrorToTree(AbstractLogicalViewTreeNode parentNode,
                                                           MirrorProxyVolumeInfo mirrorProxyVolInfo)
  {
    Object[] messageArguments = new Object[1];

    GhostVolumeInfo volInfo = (GhostVolumeInfo)mirrorProxyVolInfo.getBaseVolumeInfo();

    AbstractLogicalViewTreeNode resultNode = null;

    // 0 = primary, 1 = secondary, 2 = invalid
    int mirrorRole = mirrorProxyVolInfo.getLocalRole().getValue();

    if (mirrorRole == 0)
    {
      String ghostPrimaryString =
          MessageFormat.format(Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"), messageArguments);
      GhostMirrorPrimaryNode primaryNode =
          new GhostMirrorPrimaryNode(ghostPrimaryString, volInfo, m_StorageArrayFacade);
      primaryNode = (GhostMirrorPrimaryNode)addOrUpdateNode(parentNode, primaryNode);
      resultNode = primaryNode;

      // The remote node is added to the primary.
      final MirrorSecondaryRemoteNode remoteNode =
          new MirrorSecondaryRemoteNode(mirrorProxyVolInfo.getRemoteUserLabel(), mirrorProxyVolInfo,
                                        m_StorageArrayFacade);
      addOrUpdateNode(primaryNode, remoteNode);
    }
    else if (mirrorRole == 1)
    {
      String ghostSecondaryString =
          MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"), messageArguments);
      GhostMirrorSecondaryNode secondaryNode =
          new GhostMirrorSecondaryNode(ghostSecondaryString, volInfo, m_StorageArrayFacade);
      resultNode = addOrUpdateNode(parentNode, secondaryNode);
    }
    else if (mirrorRole == 2)
    {
      Trace.println(64, Level.WARNING, "Attempted to add a missing volume for a mirror in an invalid role.");
    }
    // Set the node to be active. Just in case this isn't the first time the tree was populated.
    if (resultNode != null)
    {
      resultNode.setActive(true);
    }

    return resultNode;
  } // addGhostMirrorToTree

  /**
   * This method will accept an AbstractLogicalViewTreeNode and add all of the
   * snapshots from the SnapshotVolumeInfo array as children.
   */
  private void addSnapshotsToNode(AbstractLogicalViewTreeNode node,
                                  SnapshotVolumeInfo[] snapshotVolumeInfoArray,
                                  boolean isGhostSnapshot)
  {
    Object[] volumeGroupMessageArguments = new Object [2];
    AbstractLogicalViewTreeNode childNode = null;
    String childString = null;

    for (int i = 0; i < snapshotVolumeInfoArray.length; i++)
    {
      volumeGroupMessageArguments[0] = snapshotVolumeInfoArray[i].getUserAssignedLabel();
      volumeGroupMessageArguments[1] =
          new DisplayCapacity().format(snapshotVolumeInfoArray[i].getExtentSize());
      if (isGhostSnapshot)
      {
        childString =
            MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"),
                                 volumeGroupMessageArguments);
        childNode =
            new SnapshotOfGhostBaseNode(childString, snapshotVolumeInfoArray[i], m_StorageArrayFacade);
      }
      else
      {
        childString =
            MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), volumeGroupMessageArguments);
        childNode =
            new SnapshotNode(childString, snapshotVolumeInfoArray[i], m_StorageArrayFacade);
      }
      addOrUpdateNode(node, childNode);
    } // for i in snapshotVolumeInfoArray
  } // addSnapshotsToNode

  /**
   * Calculates the new volumes that need to be processed.
   */
  private VolumeInfo[] calculateNewVolumes()
  {
    // If there are no new volumes, return an empty array.
    if (m_ModifiedVolumes == null || m_ModifiedVolumes.length == 0)
    {
      return new VolumeInfo[0];
    }
    Vector volumeInfos = new Vector();
    for (int i = 0; i < m_ModifiedVolumes.length; i++)
    {
      // If they are anything but a deleted volume (type 2), add the volumeInfo to the vector
      if (m_ModifiedVolumes[i].getModificationType() != 2)
      {
        volumeInfos.addElement(m_ModifiedVolumes[i].getVolume());
      }
    }
    VolumeInfo[] results = new VolumeInfo[volumeInfos.size()];
    volumeInfos.copyInto(results);
    return results;
  } // calculateNewVolumes

} // LogicalViewTreeModel
