package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.FreeExtentInfo;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.RemoteVolumeInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeModification;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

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

public class LogicalViewTreeModel extends DefaultTreeModel
{
    public static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
    public static final int SHOW_ONLY_SNAPSHOTS = 1;
    public static final int SHOW_NO_UNCONFIGURED_CAPACITY = 2;
    public static final int SHOW_ALL = 3;
    public static final int SHOW_NO_FREE_CAPACITY = 4;
    private static final int PREFERRED_INDEX_FLASH_CACHE = 1;
    private static final int PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER = 2;
    private static final int PREFERRED_INDEX_DISK_POOLS = 3;
    private static final int PREFERRED_INDEX_VOLUME_GROUPS = 4;
    private static final int PREFERRED_INDEX_CONSISTENCY_GROUPS = 5;
    private static final int PREFERRED_INDEX_ASYNC_MIRROR_GROUPS = 6;
    private static final int PREFERRED_INDEX_SNAPSHOT_IMAGE = 1;
    private static final int PREFERRED_INDEX_SNAPSHOT_VOLUME = 2;
    private static final int PREFERRED_INDEX_ASYNC_MIRROR_PAIR = 3;
    private static final TraceComponent SAM_MAIN = Trace.getComponent( 8 );
    private boolean m_HasUnconfiguredOrganizerNode = false;
    private StorageArrayFacade m_StorageArrayFacade;
    private boolean m_IsFirstTimeDisplayingTree = true;
    private boolean m_ForceInactive = true;
    private VolumeModification m_ModifiedVolumes[] = null;
    private Vector<AbstractLogicalViewTreeNode> m_ParentsOfNewChildren = new Vector<AbstractLogicalViewTreeNode>();
    private int m_ViewOption = SHOW_ALL;
    private Window m_Parent;
    private HelpBroker m_HelpBroker;

    /**
     * LogicalViewTreeModel Constructor.
     *
     * @param facade                       storage array facade.
     * @param parent
     * @param hasUnconfiguredOrganizerNode
     * @param viewOption
     */
    public LogicalViewTreeModel(StorageArrayFacade facade,
                                Window parent,
                                boolean hasUnconfiguredOrganizerNode,
                                int viewOption)
    {
        super(LogicalViewTreeModel.createRootNode(facade, parent, null));

        m_Parent = parent;
        m_HasUnconfiguredOrganizerNode = hasUnconfiguredOrganizerNode;
        m_ViewOption = viewOption;
    }

    /**
     * LogicalViewTreeModel Constructor.
     *
     * @param facade     storage array facade.
     * @param parent
     * @param helpBroker
     */
    public LogicalViewTreeModel(StorageArrayFacade facade,
                                Window parent,
                                HelpBroker helpBroker)
    {
        super(LogicalViewTreeModel.createRootNode(facade, parent, helpBroker));

        m_Parent = parent;
        m_HasUnconfiguredOrganizerNode = true;
        m_ViewOption = SHOW_ALL;
        m_HelpBroker = helpBroker;
    }

    /**
     * Creates a storage array node with standard user assigned label.
     *
     * @param facade     storage array facade.
     * @param parent
     * @param helpBroker
     * @return Newly created StorageArrayRootNode.
     */
    private static StorageArrayRootNode createRootNode(StorageArrayFacade facade,
                                                       Window parent,
                                                       HelpBroker helpBroker)
    {
        Object parms[] = new Object[1];
        String label = facade.getStorageArrayInfo().getUserAssignedLabel();

        // Get the StorageArray's UserAssignedLabel for the node label.
        if (label == null || label.length() < 1)
        {
            label = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        parms[0] = label;

        return new StorageArrayRootNode(MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), parms),
                                        facade.getStorageArrayInfo().getSaData(),
                                        facade,
                                        helpBroker,
                                        parent);
    }

    /**
     * Gets the root node of the tree model.
     *
     * @return The root node of the tree model.
     */
    public StorageArrayRootNode getStorageArrayRootNode()
    {
        return (StorageArrayRootNode)getRoot();
    }

    /**
     * Method that is used to populate the LogicalViewTreeModel.
     *
     * @param facade
     * @param storageArrayInfo
     * @param isForceInactive        boolean that indicates if nodes should be set inactive before adding nodes. Should be
     *                               true if we are refreshing the entire tree.
     * @param modifiedVolumes        the volumes that have been modified and need to be added to the tree. If the
     *                               forceInactive param is false, then this should be a non-null parameter.
     * @param isFirstTimeTreeDisplay boolean that indicates if the tree is being created for the first time.
     */
    public void populateTree(StorageArrayFacade facade,
                             StorageArrayInfo storageArrayInfo,
                             boolean isForceInactive,
                             VolumeModification modifiedVolumes[],
                             boolean isFirstTimeTreeDisplay)
    {
        StorageArrayRootNode node = null;
        m_StorageArrayFacade = facade;
        m_IsFirstTimeDisplayingTree = isFirstTimeTreeDisplay;
        m_ForceInactive = isForceInactive;
        m_ModifiedVolumes = modifiedVolumes;

       /*
        * Reset iterative variables.
        */
        m_ParentsOfNewChildren.removeAllElements();

       /*
        * Mark each node inactive (or re-evaluate its active state if
        * forceInactive is false) for later culling.
        */
        setChildNodesInactive(null);

        {
           /*
            * Adds or updates the StorageArrayRootNode to the tree root.
            */
            node = (StorageArrayRootNode)addOrUpdateNode(null, createRootNode(facade, m_Parent, m_HelpBroker));
        }


        createAllLogicalObjectsNode();
        createUnconfiguredCapacityNodes();
        createFlashCacheNode();
        createGhostVolumeNodes();
        createVolumeGroupNodes();
        createDiskPoolNodes();
        createConsistencyGroupNodes();
        createAsyncMirrorGroupNodes();

       /*
        * Remove all nodes from the tree that are not marked as active.
        */
        removeInactiveChildNodes(null);
    }

    /**
     * Method to retrieve the new parent nodes so that the treenode listeners can receive a nodesWereInserted notification. The
     * collection is cleared at the start of each populateTree call.
     *
     * @return Vector containing the parents of newly added nodes.
     */
    public Vector<AbstractLogicalViewTreeNode> getParentsOfNewChildren()
    {
        return m_ParentsOfNewChildren;
    }

    /**
     * Method to add or update the contents of the logical view tree.
     *
     * @param parentNode    Parent under which the subnode is added or updated in the tree.
     * @param nodeToAddOrUpdate the node to add to or update under the subtree indicated.
     */
    private AbstractLogicalViewTreeNode addOrUpdateNode(AbstractLogicalViewTreeNode parentNode,
                                                        AbstractLogicalViewTreeNode nodeToAddOrUpdate)
    {
        AbstractLogicalViewTreeNode addedOrUpdatedNode = null;
        boolean hasChanged = false;
        if (parentNode == null)
        {
            // If the parent is null, we are adding the storage array node under the
            // the root of the tree model.
            StorageArrayRootNode node = getStorageArrayRootNode();

            if (node.matchesNode(nodeToAddOrUpdate))
            {
               /*
                * Matches the current StorageArray root, so update it with
                * appropriate information from the new node and set it as active.
                * If the node has changed, the tree node listeners are notified.
                */
                if (node.isDifferent(nodeToAddOrUpdate))
                {
                    hasChanged = true;
                }

                node.update(nodeToAddOrUpdate);
                node.setActive(true);
                addedOrUpdatedNode = node;

                if (hasChanged)
                {
                    // Notify the treenode listeners about the change.
                    nodeChanged(node);
                }
            }
            else
            {
                addedOrUpdatedNode = node;
                SAM_MAIN.println(Level.WARNING, "Attempted to add an invalid node to the logical view tree. Node : {0}", new Object[]{nodeToAddOrUpdate.toString()});
            }
        }
        else
        {
            // Check to see if it already exists as a child node
            for (int i = 0; i < parentNode.getChildCount(); i++)
            {
                AbstractLogicalViewTreeNode currentNode = (AbstractLogicalViewTreeNode)parentNode.getChildAt(i);
                if (currentNode.matchesNode(nodeToAddOrUpdate))
                {
                    // We found a match, so check to see if it is currently active.
                    // If already active, just update it without notifying the listeners.
                    if (currentNode.isActive())
                    {
                        currentNode.update(nodeToAddOrUpdate);
                        addedOrUpdatedNode = currentNode;
                    }
                    else
                    {
                        if (currentNode.isDifferent(nodeToAddOrUpdate))
                        {
                            hasChanged = true;
                        }

                        // Update the node and set it as active.
                        currentNode.update(nodeToAddOrUpdate);
                        currentNode.setActive(true);
                        addedOrUpdatedNode = currentNode;

                        if (hasChanged)
                        {
                            // Notify the treenode listeners about the change.
                            nodeChanged(currentNode);
                        }
                    }

                    // We found our match, so return the node.
                    return addedOrUpdatedNode;
                }
            }

            // If we've made it this far, we need to add a new child node.
            nodeToAddOrUpdate.setActive(true);
            insertNodeInto(nodeToAddOrUpdate, parentNode, parentNode.findInsertLocationFor(nodeToAddOrUpdate));

            // Maintain a list of all the parents of the new nodes that were added.
            if (!m_IsFirstTimeDisplayingTree && !m_ParentsOfNewChildren.contains(parentNode))
            {
                // Add it to the vector so the treenode listeners can be
                // notified when we are done updating the tree model.
                m_ParentsOfNewChildren.add(parentNode);
            }
            addedOrUpdatedNode = nodeToAddOrUpdate;
        }

        return addedOrUpdatedNode;
    }

    /**
     * Method that adds a mirrorProxyVolume to the tree.
     *
     * @param parentNode     Node that is the parent under which the mirror should be considered.
     * @param mirrorProxyVolumeInfo the proxy volume info that contains the base, remote and proxy volume information.
     */
    private AbstractLogicalViewTreeNode addMirrorToTree(AbstractLogicalViewTreeNode parentNode,
                                                        MirrorProxyVolumeInfo mirrorProxyVolumeInfo)
    {
        Object labelArgs[] = new Object[3];
        VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorProxyVolumeInfo.getBaseVolumeInfo();
        RemoteVolumeInfo remoteVolumeInfo = mirrorProxyVolumeInfo.getRemoteVolumeInfo();
        String nodeLabel = null;
        AbstractLogicalViewTreeNode mirrorRootNode = null;

        int localRole = mirrorProxyVolumeInfo.getLocalRole().getValue();

        labelArgs[0] = baseVolumeInfo.getUserAssignedLabel();
        labelArgs[1] = zaltevo.v1084api04.sam.util.DisplayCapacity.format(baseVolumeInfo.getCapacity(), true).toString();
        labelArgs[2] = zaltevo.v1084api04.sam.util.DisplayCapacity.format(mirrorProxyVolumeInfo.getUsableCapacity(), true).toString();

        if (labelArgs[1].equals(labelArgs[2]))
        {
            nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), labelArgs);
        }
        else
        {
            nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), labelArgs);
        }

        // Role 0 is the primary, 1 the secondary, 2 an invalid mirror role.
        if (localRole == 0)
        {
            mirrorRootNode =
                addOrUpdateNode(parentNode,
                                new MirrorPrimaryNode(nodeLabel, mirrorProxyVolumeInfo, m_StorageArrayFacade, m_Parent, false));

            labelArgs[0] = mirrorProxyVolumeInfo.getRemoteUserLabel();
            labelArgs[1] = DisplayCapacity.format(remoteVolumeInfo.getRemoteVolCapacity(), true).toString();
            labelArgs[2] = DisplayCapacity.format(mirrorProxyVolumeInfo.getUsableCapacity(), true).toString();

            if (labelArgs[1].equals(labelArgs[2]))
            {
                nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), labelArgs);
            }
            else
            {
                nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), labelArgs);
            }

            addOrUpdateNode(mirrorRootNode,
                            new MirrorSecondaryRemoteNode(nodeLabel, mirrorProxyVolumeInfo, m_StorageArrayFacade));
        }
        else if (localRole == 1 || localRole == 2)
        {
            mirrorRootNode =
                addOrUpdateNode(parentNode,
                                new MirrorSecondaryLocalNode(nodeLabel, mirrorProxyVolumeInfo, m_StorageArrayFacade, m_Parent, false));

            if (localRole == 2)
            {

                SAM_MAIN.println(Level.WARNING, "Mirror role is MIRROR_INVALID : {0}", new Object[]{mirrorProxyVolumeInfo.toString()});
            }
        }
        mirrorRootNode.setActive(true);

        return mirrorRootNode;
    }

    /**
     * Marks all the node's child nodes as inactive.
     *
     * @param parentNode Parent node of which child nodes are to be set inactive.
     */
    private void setChildNodesInactive(AbstractLogicalViewTreeNode parentNode)
    {
        if (null == parentNode)
        {
            parentNode = getStorageArrayRootNode();
        }

        if (m_ForceInactive)
        {
            parentNode.setChildNodesInactive();
        }
        else
        {
            parentNode.setChildNodesInactive(m_StorageArrayFacade.getStorageArrayInfo(), m_ModifiedVolumes);
        }
    }

    /**
     * Method that remove all the children of node that are marked as inactive.
     *
     * @param node Node to use as the root of the subtree that we wish to remove inactive nodes from.
     */
    private void removeInactiveChildNodes(AbstractLogicalViewTreeNode node)
    {

        AbstractLogicalViewTreeNode currentNode = null;
        if (null == node)
        {
            // When we start here, get the Root node, and recursively call
            // foreach child node (going in reverse order to preserve ordering of the
            // child nodes).
            StorageArrayRootNode rootNode = getStorageArrayRootNode();
            for (int i = getChildCount(rootNode) - 1; i > -1; i--)
            {
                currentNode = (AbstractLogicalViewTreeNode)getChild(rootNode, i);
                removeInactiveChildNodes(currentNode);
            }
        }
        else
        {
            // If the node is inactive, we can remove it from the tree.
            // If the node is still considered active, we move down one
            // level to its children.
            if (!node.isActive() && !m_IsFirstTimeDisplayingTree)
            {
                // Remove through the model so the listeners are notified.

                removeNodeFromParent(node);
            }
            else
            {
                for (int i = getChildCount(node) - 1; i > -1; i--)
                {
                    currentNode = (AbstractLogicalViewTreeNode)getChild(node, i);
                    removeInactiveChildNodes(currentNode);
                }
            }
        }
    }

    /**
     * Method that creates the unconfigured capacity nodes.
     */
    private void createUnconfiguredCapacityNodes()
    {
        UnconfiguredNode node = null;
        AbstractLogicalViewTreeNode organizerNode = null;
        Object[] labelArgs = new Object[1];
        String displayString = null;
        List unconfiguredCapacityList = null;

        if (m_ViewOption != SHOW_ALL)
        {
            return;
        }

        // Retrieve the unconfigured capacity information from the storage
        // array info.
        UnconfiguredCapacityList resultList =
            new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos());
        unconfiguredCapacityList = resultList.getUnconfiguredCapacity();

        if (unconfiguredCapacityList.size() > 0)
        {
            // If there is only one category then just create a single Unconfigured
            // capacity node
            if (unconfiguredCapacityList.size() == 1)
            {
                labelArgs[0] = DisplayCapacity.format(((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getCapacityInBytes(),
                                                      true).toString();
                displayString = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"),
                                                     labelArgs);

                // Create a new unconfigured capacity type.
                UnconfiguredCapacityType type =
                    new UnconfiguredCapacityType(((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getDriveMediaType(),
                                                 ((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getPhysicalDriveType());

                node = new UnconfiguredNode(displayString,
                                            type,
                                            ((UnconfiguredCapacity)unconfiguredCapacityList.get(0)).getUnconfiguredDrives(),
                                            m_StorageArrayFacade);

                addOrUpdateNode(getStorageArrayRootNode(), node);
            }
            else
            {
                // More than one category needs to create a organizer node
                // with all of the unconfigured categorized nodes below.
                // Create the Organizer
                if (m_HasUnconfiguredOrganizerNode)
                {
                    // Bogus physical drive type and drive media type
                    PhysicalDriveType physicalDriveType = new PhysicalDriveType(0);
                    DriveMediaType driveMediaType = new DriveMediaType(0);

                    labelArgs[0] = DisplayCapacity.format(resultList.getTotalUnconfiguredBytes(), true).toString();
                    displayString = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"),
                                                         labelArgs);
                    UnconfiguredCapacityType type = new UnconfiguredCapacityType(driveMediaType, physicalDriveType);
                    organizerNode = new UnconfiguredOrganizerNode(displayString,
                                                                  type,
                                                                  resultList.getAllUnconfiguredDrives(),
                                                                  m_StorageArrayFacade);

                    organizerNode =
                        (UnconfiguredOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), organizerNode);
                }
                else
                {
                    organizerNode = getStorageArrayRootNode();
                }

                // Iterate through the list of unconfigured capacities
                // Add the nodes that represent the unconfigured
                // capacities to the organizer.
                Iterator iter = unconfiguredCapacityList.iterator();
                while (iter.hasNext())
                {
                    UnconfiguredCapacity unconfiguredCapacity = (UnconfiguredCapacity)iter.next();
                    addOrUpdateNode(organizerNode, createUnconfigureNode(unconfiguredCapacity));
                }
            }
        }
    }

    /**
     * Makes a new UnconfiguredNode from the unconfigured capacity
     *
     * @param unconfiguredCapacity unconfiguredCapacity object that is used in order to create the UnconfiguredNode.
     * @return UnconfiguredNode which can be added to the tree.
     */
    private UnconfiguredNode createUnconfigureNode(UnconfiguredCapacity unconfiguredCapacity)
    {
        String displayString = null;
        String labelArgs[] = new String[3];
        int nrBlanksInFormat = 3;

        labelArgs[0] = getUnconfiguredNodeString(unconfiguredCapacity.getDriveMediaType());
        labelArgs[1] = SamUtilities.driveTypeValueToString(unconfiguredCapacity.getPhysicalDriveType().getValue());

        // Physical drive types 5 and 6 are formatted without padding blanks.
        if (unconfiguredCapacity.getPhysicalDriveType().getValue() == 5 ||
            unconfiguredCapacity.getPhysicalDriveType().getValue() == 6)
        {
            nrBlanksInFormat = 0;
        }
        labelArgs[2] = DisplayCapacity.format(unconfiguredCapacity.getCapacityInBytes(), true, nrBlanksInFormat).toString();

        displayString =
            MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), labelArgs);

        UnconfiguredCapacityType type = new UnconfiguredCapacityType(unconfiguredCapacity.getDriveMediaType(),
                                                                     unconfiguredCapacity.getPhysicalDriveType());
        return new UnconfiguredNode(displayString,
                                    type,
                                    unconfiguredCapacity.getUnconfiguredDrives(),
                                    m_StorageArrayFacade);
    }

    /**
     * Get the string to display for a given unconfigured drive media type.
     *
     * @param driveMediaType the drive media type to get the string for.
     * @return the display string for a given drive media type.
     */
    private String getUnconfiguredNodeString(DriveMediaType driveMediaType)
    {
        String nodeString = null;

        // Media type 2 is a hard disk; anything else is shown as SSD.
        if (driveMediaType.getValue() == 2)
        {
            nodeString = Resource.getString("DRIVE_MEDIA_HDD");
        }
        else
        {
            nodeString = Resource.getString("DRIVE_MEDIA_SSD");
        }

        return nodeString;
    }

    /**
     * Method that creates the ghost volume nodes.
     */
    private void createGhostVolumeNodes()
    {
        GhostVolumeInfo ghostVolumeInfos[] = null;
        GhostVolumeOrganizerNode ghostOrganizerNode = null;
        AbstractLogicalViewTreeNode ghostSnapshotBaseNode = null;
        Object[] labelNodeArgs = new Object[1];
        ghostVolumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getGhostVolumeInfos();

        // If there are some ghost volumes in the array info, then create a
        // "Ghost Volume" organizer node to contain all the ghost volumes.
        if (ghostVolumeInfos.length > 0 &&
            m_ViewOption != SHOW_ONLY_SNAPSHOTS &&
            m_ViewOption != SHOW_ONLY_ENABLED_SNAPSHOTS)
        {
            ghostOrganizerNode =
                new GhostVolumeOrganizerNode(Resource.getString("GHOST_VOLUMES"),
                                             m_StorageArrayFacade);
            ghostOrganizerNode.setPreferredIndex(PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER);
            GhostVolumeOrganizerNode node =
                (GhostVolumeOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), ghostOrganizerNode);

            //For each ghost volume, create a node with appropriate label.
            for (int i = 0; i < ghostVolumeInfos.length; i++)
            {

                String label = null;
                MirrorProxyVolumeInfo mirrorProxyVolumeInfo = null;
                SnapshotVolumeInfo[] ghostSnapshotVolumes = null;
                labelNodeArgs[0] = ghostVolumeInfos[i].getWorldWideNameString();

                mirrorProxyVolumeInfo =
                    m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef());
                ghostSnapshotVolumes =
                    m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(ghostVolumeInfos[i].getVolumeRef());

                if (mirrorProxyVolumeInfo != null)
                {
                    // If this ghost volume is referred by a mirrorProxy Volume info, then the ghost volume
                    // represents the mirror volume which needs to be added to the tree.
                    addGhostMirrorToTree(node, mirrorProxyVolumeInfo);

                }
                else if (m_StorageArrayFacade.getStorageArrayInfo().getMetadataVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef()) != null)
                {
                    // If this ghost volume is a metadata volume, then it is a missing mirror repository.
                    label =
                        MessageFormat.format(
                            Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), labelNodeArgs);

                    addOrUpdateNode(node, new GhostMirrorRepositoryNode(label, ghostVolumeInfos[i], m_StorageArrayFacade));
                }
                else if (ghostSnapshotVolumes != null && ghostSnapshotVolumes.length > 0)
                {
                    // If this ghost volume has snapshot volumes, then the ghost volume really
                    // represents the base volume, which is added to the tree together with its snapshots.
                    label =
                        MessageFormat.format(
                            Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), labelNodeArgs);

                    ghostSnapshotBaseNode =
                        addOrUpdateNode(node, new GhostSnapshotBaseNode(label,
                                                                        ghostVolumeInfos[i],
                                                                        m_StorageArrayFacade));

                    addSnapshotsToNode(ghostSnapshotBaseNode, ghostSnapshotVolumes, true);
                }
                else if (m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef()) != null)
                {
                    label =
                        MessageFormat.format(
                            Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"), labelNodeArgs);

                    addOrUpdateNode(node, new GhostSnapshotRepositoryNode(label, ghostVolumeInfos[i], m_StorageArrayFacade));
                }
                else
                {
                    label =
                        MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"),
                                             labelNodeArgs);

                    addOrUpdateNode(node, new GhostVolumeNode(label, ghostVolumeInfos[i], m_StorageArrayFacade));
                }

            }
        }
    }

    /**
     * Returns the total capacity (used plus free) for a given volume group.
     *
     * @param volumeGroupInfo
     * @return total capacity of the volume group.
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo volumeGroupInfo)
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

        long usedCapacity = VolumeUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo, volumeGroupInfo);
        long freeCapacity = VolumeUtils.calculateVolumeGroupFreeCapacity(storageArrayInfo, volumeGroupInfo);

        return (usedCapacity + freeCapacity);
    }

    /**
     * Method that creates the volume group organizer and volume group nodes.
     */
    private void createVolumeGroupNodes()
    {
        VolumeGroupInfo[] volumeGroupInfo = null;
        VolumeGroupOrganizerNode volumeGroupOrganizerNode = null;
        VolumeInfo volumeInfos[] = null;
        Object[] labelNodeArgs = new Object[3];
        volumeGroupInfo = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos();

        volumeInfos = null;
        if (!m_ForceInactive)
        {
            volumeInfos = calculateNewVolumes();
            volumeInfos = removeFilteredVolumes(volumeInfos);
        }
        // For each volume group, that we find, create the volume group organizer
        // node if it doesn't exist and also create the volume group node.
        for (int i = 0; i < volumeGroupInfo.length; i++)
        {
            if (m_IsFirstTimeDisplayingTree || m_ForceInactive)
            {
                volumeInfos =
                        m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupInfo[i].getVolumeGroupRef(),
                                                                                            true);
                volumeInfos = removeFilteredVolumes(volumeInfos);
            }

            if (m_ViewOption == SHOW_ALL 
                || m_ViewOption == SHOW_NO_UNCONFIGURED_CAPACITY
                || volumeInfos.length > 0)
            {
                labelNodeArgs[0] = volumeGroupInfo[i].getUserAssignedLabel();

                // RAID level -2 marks an unsupported RAID level.
                if (volumeGroupInfo[i].getRaidLevel().getValue() == -2)
                {
                    labelNodeArgs[1] = Resource.getString("UNSUPPORTED_RAID_LEVEL_DISPLAY_STRING");
                }
                else
                {
                    labelNodeArgs[1] = Integer.toString(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayFacade.getStorageArrayInfo(), volumeGroupInfo[i]));
                }

                labelNodeArgs[2] =
                        zaltevo.v1084api04.sam.util.DisplayCapacity.format(calcVolumeGroupCapacity(volumeGroupInfo[i]), true).toString();

                String label = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_GROUP"), labelNodeArgs);

                VolumeGroupNode volumeGroupNode = new VolumeGroupNode(label, volumeGroupInfo[i], m_StorageArrayFacade);

                if (volumeGroupOrganizerNode == null)
                {
                    // Find the organizer or create a new one, and add the organizer.
                    volumeGroupOrganizerNode =
                            new VolumeGroupOrganizerNode(Resource.getString("VOLUME_GROUPS"),
                                                         m_StorageArrayFacade);
                    volumeGroupOrganizerNode.setPreferredIndex(PREFERRED_INDEX_VOLUME_GROUPS);
                    volumeGroupOrganizerNode =
                        (VolumeGroupOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), volumeGroupOrganizerNode);
                }

                VolumeGroupNode newVolumeGroupNode =
                    (VolumeGroupNode)addOrUpdateNode(volumeGroupOrganizerNode,
                                                     volumeGroupNode);

                createChildNodesForGroups(volumeInfos,
                                          volumeGroupInfo[i],
                                          newVolumeGroupNode);
            }
        }
    }

    /**
     * Filters the given volumes according to the current view option.
     *
     * @param modifiedVolumes
     * @return volumes that should be shown for the current view option.
     */
    private VolumeInfo[] removeFilteredVolumes(VolumeInfo[] modifiedVolumes)
    {
        if (m_ViewOption == SHOW_ALL)
        {
            // Nothing to remove
            return modifiedVolumes;
        }

        ArrayList volumes = new ArrayList(Arrays.asList(modifiedVolumes));

        if (m_ViewOption == SHOW_ONLY_SNAPSHOTS ||
            m_ViewOption == SHOW_ONLY_ENABLED_SNAPSHOTS)
        {
            Iterator iter = volumes.iterator();
            while (iter.hasNext())
            {
                VolumeInfo volumeInfo =(VolumeInfo)iter.next();
                if (!hasSnapshot(volumeInfo) ||
                   (m_ViewOption == SHOW_ONLY_ENABLED_SNAPSHOTS && !containsEnabledSnapshot(volumeInfo)))
                {
                    iter.remove();
                }
            }
        }
        return (VolumeInfo[])volumes.toArray(new VolumeInfo[volumes.size()]);
    }

    /**
     * Utility method to check if the volume has any enabled snapshots
     *
     * @param volumeInfo volume to check if it has any enabled snapshots
     * @return true if the volume has any enabled snapshots false otherwise
     */
    private boolean containsEnabledSnapshot(VolumeInfo volumeInfo)
    {

        SnapshotVolumeInfo[] snapshots = volumeInfo.getSnapshots();

        if ( null == snapshots )
        {
            return false;
        }
        for (int i = 0; i < snapshots.length; i++)
        {
            // Status 3 is a disabled snapshot.
            if (snapshots[i].getStatus().getValue()
                != 3)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Utility method to check if the volume contains any snapshot volumes
     * @param volumeInfo volume to check if it has snapshot volumes
     * @return true if volume has snapshots otherwise false
     */
    private boolean hasSnapshot(VolumeInfo volumeInfo)
    {
        boolean hasSnapshots = false;
        if(volumeInfo.isBaseVolume())
        {
            SnapshotVolumeInfo[] snapshots = volumeInfo.getSnapshots();
            hasSnapshots = (snapshots != null) && (snapshots.length > 0);
        }
        return hasSnapshots;
    }

    /**
     * Method that adds a ghost volume mirror to the tree.
     *
     * @param ghostNode             Node that is the parent under which the mirror should be considered.
     * @param mirrorProxyVolumeInfo the proxy volume info of the ghost mirror
     * @return Node which represents the root of the mirror nodes, or null for an invalid role.
     */
    private AbstractLogicalViewTreeNode addGhostMirrorToTree(AbstractLogicalViewTreeNode ghostNode,
                                                             MirrorProxyVolumeInfo mirrorProxyVolumeInfo)
    {
        Object labelNodeArgs[] = new Object[1];
        String nodeLabel = null;
        GhostVolumeInfo ghostBaseVolumeInfo = (GhostVolumeInfo)mirrorProxyVolumeInfo.getBaseVolumeInfo();
        int localRole = mirrorProxyVolumeInfo.getLocalRole().getValue();
        AbstractLogicalViewTreeNode mirrorRootNode = null;

        // Role 0 is the primary, 1 the secondary, 2 an invalid mirror role.
        if (localRole == 0)
        {
            nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"), labelNodeArgs);
            mirrorRootNode =
                (GhostMirrorPrimaryNode)addOrUpdateNode(ghostNode,
                                new GhostMirrorPrimaryNode(nodeLabel, ghostBaseVolumeInfo, m_StorageArrayFacade));

            addOrUpdateNode(mirrorRootNode,
                            new MirrorSecondaryRemoteNode(mirrorProxyVolumeInfo.getRemoteUserLabel(),
                                                          mirrorProxyVolumeInfo,
                                                          m_StorageArrayFacade));
        }
        else if (localRole == 1)
        {
            nodeLabel =
                MessageFormat.format(
                    Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"), labelNodeArgs);

            mirrorRootNode =
                addOrUpdateNode(ghostNode,
                                new GhostMirrorSecondaryNode(nodeLabel, ghostBaseVolumeInfo, m_StorageArrayFacade));
        }
        else if (localRole == 2)
        {
            // We only want to create the ghost mirror volume node if we've a primary or secondary mirror role.
            Trace.getComponent(64).println(Level.WARNING,
                                           "Attempted to add a missing volume for a mirror in an invalid role.",
                                           new Object[0]);
        }

        if (mirrorRootNode != null)
        {
            mirrorRootNode.setActive(true);
        }

        // Return the mirror root node.
        return mirrorRootNode;
    }

    /**
     * Adds any snapshots (regular or missing) under the given parent node.
     *
     * @param parentNode     Parent under which the snapshot virtual volumes will be added.
     * @param snapshots      SnapshotVolumeInfos for the snapshots to be added under the parent node.
     * @param isBaseGhost    boolean that specifies whether these snapshots reside in a base volume that is currently a
     *                       ghost volume.
     */
    private void addSnapshotsToNode(AbstractLogicalViewTreeNode parentNode,
                                    SnapshotVolumeInfo[] snapshots,
                                    boolean isBaseGhost)
    {
        Object labelArgs[] = new Object[2];

        for (int i = 0; i < snapshots.length; i++)
        {
            labelArgs[0] = snapshots[i].getUserAssignedLabel();
            labelArgs[1] = zaltevo.v1084api04.sam.util.DisplayCapacity.format(snapshots[i].getExtentSize(),
                                                                             true).toString();
            AbstractLogicalViewTreeNode node = null;
            if (isBaseGhost)
            {
                node = new SnapshotOfGhostBaseNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"), labelArgs),
                                                   snapshots[i],
                                                   m_StorageArrayFacade);
            }
            else
            {
                node = new SnapshotNode(MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), labelArgs),
                                        snapshots[i],
                                        m_StorageArrayFacade);
            }

            addOrUpdateNode(parentNode, node);
        }
    }

    /**
     * Method that returns the volumes of the modified volume list whose modification type is not 2.
     *
     * @return VolumeInfo[] of those volumes, empty if there are no modified volumes.
     */
    private VolumeInfo[] calculateNewVolumes()
    {
        VolumeInfo allVolumeArray[] = null;

        if (m_ModifiedVolumes == null || m_ModifiedVolumes.length == 0)
        {
            return new VolumeInfo[0];
        }

       /*
        * Iterate through all the volumes in the modified volume object and
        * collect those whose modification type is not 2.
        */
        Vector newVolumes = new Vector();
        for (int i = 0; i < m_ModifiedVolumes.length; i++)
        {
            if (m_ModifiedVolumes[i].getModificationType() != 2)
            {
                newVolumes.addElement(m_ModifiedVolumes[i].getVolume());
            }
        }

       /*
        * Copy contents of new volumes vector to an array and return it.
        */
        allVolumeArray = new VolumeInfo[newVolumes.size()];
        newVolumes.copyInto(allVolumeArray);

        return allVolumeArray;
    }

    /**
     * Method that adds the volume and free extent nodes of the given volume group.
     *
     * @param volumeInfos      VolumeInfo array that needs to be updated and be displayed under the volume group.
     * @param volumeGroupInfo  VolumeGroup from which we are retrieving free extent space.
     * @param volumeGroupNode  Volume group node under which the child nodes will be added.
     */
    private void createChildNodesForGroups(VolumeInfo[] volumeInfos,
                                           VolumeGroupInfo volumeGroupInfo,
                                           VolumeGroupNode volumeGroupNode)
    {
        AbstractLogicalViewTreeNode newNode = null;
        String label = null;
        Object labelArgs[] = new Object[3];
        Object labelArgs2[] = new Object[2];
        Object labelArgs3[] = new Object[1];

        // Check each volumeInfo
        for (int i = 0; i < volumeInfos.length; i++)
        {
            if (volumeInfos[i] == null)
            {
                continue;
            }

            // If the volume's volume group matches the parent then create a volume node for it.
            if (volumeInfos[i].getVolumeGroupInfo().getReference().equals(volumeGroupInfo.getReference()))
            {
                // Repository volumes of snap groups get no node of their own here.
                if (volumeInfos[i].isRepositoryVolume() || volumeInfos[i].isRepositoryVolumeInUse())
                {
                    continue;
                }

                // Create a node.
                if (volumeInfos[i].isDVEInProgress())
                {
                    labelArgs[0] = volumeInfos[i].getUserAssignedLabel();
                    labelArgs[1] = DisplayCapacity.format(volumeInfos[i].getCapacity(), true).toString();
                    labelArgs[2] = DisplayCapacity.format(volumeInfos[i].getGrowingBy(), true).toString();

                    label = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"),
                                                 labelArgs);
                }
                else
                {
                    labelArgs2[0] = volumeInfos[i].getUserAssignedLabel();
                    if (volumeInfos[i].getUserAssignedLabel().length() == 0)
                    {
                        labelArgs2[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
                    }
                    labelArgs2[1] = DisplayCapacity.format(volumeInfos[i].getCapacity(), true).toString();

                    label = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), labelArgs2);
                }

                // Volume roles 0 and 1 are the primary and secondary mirror roles.
                if (volumeInfos[i].hasVolumeRole(0) ||
                    volumeInfos[i].hasVolumeRole(1))
                {
                    MirrorProxyVolumeInfo mirrorProxyVolumeInfo =
                        m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(volumeInfos[i]);
                    newNode = addMirrorToTree(volumeGroupNode, mirrorProxyVolumeInfo);
                }
                else
                {
                    VolumeNode node = null;

                    if (volumeInfos[i].isRepository())
                    {
                        // Snapshot repository
                        node = new SnapshotRepositoryNode(label, volumeInfos[i], m_StorageArrayFacade);
                    }
                    else if (volumeInfos[i].hasVolumeRole(2))
                    {
                        // Mirror repository
                        node = new MirrorRepositoryNode(label, volumeInfos[i], m_StorageArrayFacade);
                    }
                    else if (volumeInfos[i].getVolumeType() == 4)
                    {
                        // Thin Volume
                        node = new ThinVolumeNode(label, (ThinVolumeInfo)volumeInfos[i], m_StorageArrayFacade);
                    }
                    else
                    {
                        // If the node is not a repository or primary/secondary, just create a standard volume node
                        node = new VolumeNode(label, volumeInfos[i], m_StorageArrayFacade);
                    }
                    newNode = addOrUpdateNode(volumeGroupNode, node);
                }
                if (volumeInfos[i].isBaseVolume())
                {
                    SnapshotVolumeInfo[] snapshots = volumeInfos[i].getSnapshots();
                    if (snapshots != null && snapshots.length > 0)
                    {
                        addSnapshotsToNode(newNode, snapshots, false);
                    }
                }

                // This is a base volume that can contain either Snapshot volumes or PiT objects
                if (volumeInfos[i].isBasicVolume())
                {
                   /*
                    * Add linked PIT and PiT-View information as well.
                    */
                    PITViewInfo pitViewInfos[] = volumeInfos[i].getAssociatedPITViewInfos();
                    PITGroupInfo pitGroupInfos[] = volumeInfos[i].getAssociatedPITGroupInfos();
                    PITInfo pitInfos[] = volumeInfos[i].getAssociatedPITInfos();
                    AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_StorageArrayFacade.getStorageArrayInfo().getAssociatedMirrorPairFor(volumeInfos[i]);

                    if (pitGroupInfos != null && pitGroupInfos.length > 0)
                    {
                        addOrUpdateNode(newNode, new PiTGroupNode(Resource.getString("PIT_GROUP"), volumeInfos[i], m_StorageArrayFacade));
                    }
                    if (pitInfos != null && pitInfos.length > 0)
                    {
                        PiTsNode pitsNode = new PiTsNode(Resource.getString("PITS"), volumeInfos[i], m_StorageArrayFacade);
                        pitsNode.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_IMAGE);
                        addOrUpdateNode(newNode, pitsNode);
                    }
                    if (pitViewInfos != null && pitViewInfos.length > 0)
                    {
                        ViewsNode viewsNode = new ViewsNode(Resource.getString("VIEWS"), volumeInfos[i], m_StorageArrayFacade);
                        viewsNode.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_VOLUME);
                        addOrUpdateNode(newNode, viewsNode);
                    }
                    if(asyncMirrorGroupMemberInfo != null)
                    {
                        AsyncMirrorGroupMemberNode asyncMirrorGroupMemberNode = new AsyncMirrorGroupMemberNode(AsyncMirrorGroupMemberNode.getNodeLabel(asyncMirrorGroupMemberInfo), volumeInfos[i], m_StorageArrayFacade);
                        asyncMirrorGroupMemberNode.setPreferredIndex(PREFERRED_INDEX_ASYNC_MIRROR_PAIR);
                        addOrUpdateNode(newNode, asyncMirrorGroupMemberNode);
                    }
                }
                // Remove the volume from the list so we don't
                // have to check it in the future.
                volumeInfos[i] = null;
            }
        }

        // Add the free extents
        if (m_ViewOption != SHOW_ONLY_ENABLED_SNAPSHOTS &&
            m_ViewOption != SHOW_ONLY_SNAPSHOTS &&
            m_ViewOption != SHOW_NO_FREE_CAPACITY)
        {
            FreeExtentInfo freeExtentInfos[] =
                m_StorageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

            for (int j = 0; j < freeExtentInfos.length; j++)
            {
                labelArgs3[0] =
                        zaltevo.v1084api04.sam.util.DisplayCapacity.format(freeExtentInfos[j].getRawCapacity(), true).toString();
                label = MessageFormat.format(Resource.getString("TREE_NODE_FREE_CAPACITY"), labelArgs3);
                addOrUpdateNode(volumeGroupNode, new FreeExtentNode(label, freeExtentInfos[j], m_StorageArrayFacade));
            }
        }
    }

    /**
     * Method that creates the disk pool organizer and volume group nodes.
     */
    private void createDiskPoolNodes()
    {
        VolumeGroupInfo[] volumeGroupInfo = null;
        DiskPoolOrganizerNode diskPoolOrganizerNode = null;
        VolumeInfo volumeInfos[] = null;
        Object[] labelNodeArgs = new Object[2];

        volumeGroupInfo =
                m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);

        volumeInfos = null;
        if (!m_ForceInactive)
        {
            volumeInfos = calculateNewVolumes();
            volumeInfos = removeFilteredVolumes(volumeInfos);
        }
        // For each disk pool, that we find, create the disk pool organizer
        // node and the disk pool node.
        for (int i = 0; i < volumeGroupInfo.length; i++)
        {            
            if (m_IsFirstTimeDisplayingTree || m_ForceInactive)
            {
                volumeInfos =
                        m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupInfo[i].getVolumeGroupRef(),
                                                                                            true);
                volumeInfos = removeFilteredVolumes(volumeInfos);
            }

            if (m_ViewOption == SHOW_ALL
                || m_ViewOption == SHOW_NO_UNCONFIGURED_CAPACITY
                || volumeInfos.length > 0)
            {
                labelNodeArgs[0] = volumeGroupInfo[i].getUserAssignedLabel();
                labelNodeArgs[1] =
                        zaltevo.v1084api04.sam.util.DisplayCapacity.format(calcVolumeGroupCapacity(volumeGroupInfo[i]), true).toString();

                String label = MessageFormat.format(Resource.getString("TREE_NODE_DISK_POOL"), labelNodeArgs);

                VolumeGroupNode diskPoolNode = new VolumeGroupNode(label, volumeGroupInfo[i], m_StorageArrayFacade);

                if (diskPoolOrganizerNode == null)
                {
                    // Find the organizer or create a new one, and add the organizer.
                    diskPoolOrganizerNode = new DiskPoolOrganizerNode(Resource.getString("DISK_POOLS"),
                                                                      m_StorageArrayFacade);
                    diskPoolOrganizerNode.setPreferredIndex(PREFERRED_INDEX_DISK_POOLS);

                    diskPoolOrganizerNode =
                        (DiskPoolOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), diskPoolOrganizerNode);
                }

                VolumeGroupNode newDiskPoolNode =
                    (VolumeGroupNode)addOrUpdateNode(diskPoolOrganizerNode, diskPoolNode);

                createChildNodesForGroups(volumeInfos,
                                          volumeGroupInfo[i],
                                          newDiskPoolNode);
            }
        }
    }

    /**
     * Method that creates the flash cache node.
     */
    private void createFlashCacheNode()
    {
        FlashCacheOrganizerNode organizer = null;


        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        String organizerLabel = null;
        String label = null;

        // Retrieve the flash cache object from the array info.
        FlashCacheInfo flashCache[] = saInfo.getFlashCacheInfo();

        // Skip the organizer when the flash cache feature (47) is off and no flash cache exists.
        if (!VolumeUtils.isFeatureEnabled(saInfo, 47) && flashCache.length == 0)
        {
            return;
        }

        organizerLabel = Resource.getString("FLASH_CACHE");

        organizer = new FlashCacheOrganizerNode(organizerLabel, m_StorageArrayFacade);
        organizer.setPreferredIndex(PREFERRED_INDEX_FLASH_CACHE);
        organizer = (FlashCacheOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(),
                                                             organizer);

        // Retrieve the names of the flash caches and then create and add another
        // node  under the organizer.
        for (FlashCacheInfo flashCacheInfo : flashCache)
        {
            label = flashCacheInfo.getUserAssignedLabel();
            FlashCacheNode newNode = new FlashCacheNode(label, flashCacheInfo, m_StorageArrayFacade);
            // Add the new node under the flash cache organizer node.
            newNode = (FlashCacheNode)addOrUpdateNode(organizer, newNode);
        }
    }

    /**
     * Method that creates the consistency group organizer and consistency group nodes if there is any data on the array
     */
    private void createConsistencyGroupNodes()
    {
        PITConsistencyGroupInfo[] allConsistencyGroupInfos = m_StorageArrayFacade.getStorageArrayInfo().getAllConsistencyGroups();

        if (!PiTUtils.isPITFeatureEnabled(m_StorageArrayFacade.getStorageArrayInfo()) &&
            allConsistencyGroupInfos.length == 0)
        {
            return;
        }

        // Create the Consistency Group Organizer node
        ConsistencyGroupOrganizerNode consistencyGroupOrganizerNode = new ConsistencyGroupOrganizerNode(Resource.getString("CONSISTENCY_GROUPS"), m_StorageArrayFacade);
        consistencyGroupOrganizerNode.setPreferredIndex(PREFERRED_INDEX_CONSISTENCY_GROUPS);
        consistencyGroupOrganizerNode = (ConsistencyGroupOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(),consistencyGroupOrganizerNode);

        for(int i = 0; i < allConsistencyGroupInfos.length; i++)
        {
            PITConsistencyGroupViewInfo consistencyGroupViewInfo[] = allConsistencyGroupInfos[i].getAssociatedConsistencyGroupViewInfos();
            PITGroupInfo consistencyGroupPITGroupInfos [] = allConsistencyGroupInfos[i].getAssociatedConsistencyGroupPITGroupInfos();
            ConsistencyGroupPITInfo consistencyGroupPITInfos [] = allConsistencyGroupInfos[i].getAssociatedConsistencyGroupPITInfos();

            // Create a node for the consistency group
            PiTConsistencyGroupNode consistencyGroupNode =
                (PiTConsistencyGroupNode)addOrUpdateNode(consistencyGroupOrganizerNode,
                                                         new PiTConsistencyGroupNode(allConsistencyGroupInfos[i].getUserAssignedLabel(),
                                                                                     allConsistencyGroupInfos[i],
                                                                                     m_StorageArrayFacade));

            // Add the member volume node if there are associated PiT groups.
            if (consistencyGroupPITGroupInfos != null &&
                consistencyGroupPITGroupInfos.length > 0)
            {
                addOrUpdateNode(consistencyGroupNode, new ConsistencyGroupVolumeNode(Resource.getString("MEMBER_VOLUME"), allConsistencyGroupInfos[i], m_StorageArrayFacade));
            }
            // Add the PiTs node if there are associated PiTs.
            consistencyGroupPITsNode:
            {
                if (consistencyGroupPITInfos != null && consistencyGroupPITInfos.length > 0)
                {
                    ConsistencyGroupPiTsNode consistencyGroupPiTsNode =
                        new ConsistencyGroupPiTsNode(Resource.getString("PITS"), allConsistencyGroupInfos[i], m_StorageArrayFacade);
                    consistencyGroupPiTsNode.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_IMAGE);
                    addOrUpdateNode(consistencyGroupNode, consistencyGroupPiTsNode);
                }
            }
            // Add the views node if there are associated PiT views.
            consistencyGroupViewsNode:
            {
                if (consistencyGroupViewInfo != null && consistencyGroupViewInfo.length > 0)
                {
                    ConsistencyGroupViewsNode consistencyGroupViewsNode =
                        new ConsistencyGroupViewsNode(Resource.getString("VIEWS"), allConsistencyGroupInfos[i], m_StorageArrayFacade);
                    consistencyGroupViewsNode.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_VOLUME);
                    addOrUpdateNode(consistencyGroupNode, consistencyGroupViewsNode);
                }
            }
        }
    }

    /**
     * Method that creates the Async Mirror group Organizer node and the Asynchronous Mirror Group nodes. 
     */
    private void createAsyncMirrorGroupNodes()
    {
        StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // Feature 50 is asynchronous mirroring.
        if(!VolumeUtils.isFeatureEnabled(storageArrayInfo, 50) &&
            storageArrayInfo.getAllAsyncMirrorGroups().length == 0)
        {
            return;
        }
        
        // Create the Async Mirror Group Organizer Node
        AsyncMirrorGroupOrganizerNode asyncMirrorGroupOrganizerNode = new AsyncMirrorGroupOrganizerNode(Resource.getString("ASYNC_MIRROR_GROUPS"), m_StorageArrayFacade);
        
        asyncMirrorGroupOrganizerNode.setPreferredIndex(PREFERRED_INDEX_ASYNC_MIRROR_GROUPS);
        asyncMirrorGroupOrganizerNode = (AsyncMirrorGroupOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), asyncMirrorGroupOrganizerNode);
        AsyncMirrorGroupInfo[] asyncMirrorGroupInfos = m_StorageArrayFacade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        for(int i = 0; i < asyncMirrorGroupInfos.length; i++)
        {
            addOrUpdateNode(asyncMirrorGroupOrganizerNode, 
                            new AsyncMirrorGroupNode(asyncMirrorGroupInfos[i].getUserAssignedLabel(),
                                                     asyncMirrorGroupInfos[i],
                                                     m_StorageArrayFacade));
        }
    }
    
    private void createAllLogicalObjectsNode()
    {
        AllLogicalObjectsOrganizerNode allLogicalObjectsOrganizerNode = new AllLogicalObjectsOrganizerNode(Resource.getString("TREE_NODE_ALL_LOGICAL_OBJECTS"), m_StorageArrayFacade);
    
        allLogicalObjectsOrganizerNode = (AllLogicalObjectsOrganizerNode) addOrUpdateNode(getStorageArrayRootNode(), allLogicalObjectsOrganizerNode);
    }
}
