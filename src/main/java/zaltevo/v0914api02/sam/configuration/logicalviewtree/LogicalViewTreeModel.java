package zaltevo.v0914api02.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.FreeExtentInfo;
import zaltevo.v0914api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeModification;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.symbol.PhysicalDriveType;
import zaltevo.v0914api02.symbol.RemoteVolume;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

/**
 * The tree model for the logical hardware view of a Storage Array
 *
 */
public class LogicalViewTreeModel extends DefaultTreeModel 
{
    // preferred indices used when ordering certain nodes under the root
    private static final int PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER = 1;
    private static final int PREFERRED_INDEX_VOLUME_GROUP = 2;

    /** keep a copy of the current storage array information */
    private StorageArrayInfo m_StorageArrayInfo;

    /** keep a copy of the storage array facade */
    private StorageArrayFacade m_StorageArrayFacade;

    /** calculated during populateTree */
    private boolean m_HasUnconfiguredCapacity = false;

    // is this the first time the tree is populated?
    private boolean m_IsFirstTimeDisplayingTree = true;
    private boolean m_ForceInactive = true;
    private VolumeModification[] m_ModifiedVolumes = null;

    /** vector of parents that received new children */
    private Vector m_ParentsOfNewChildren = new Vector();

    /**
     * Create an empty logical view model
     * @param saInfo the storage array information
     */
    public LogicalViewTreeModel(StorageArrayInfo saInfo)
    {
        super(createRootNode(saInfo));
    }

    public static StorageArrayRootNode createRootNode(StorageArrayInfo saInfo)
    {
        Object values[] = new Object[1];
        String name = saInfo.getUserAssignedLabel();
        if (name == null || name.length() < 1)
        {
            name = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        values[0] = name;
        return new StorageArrayRootNode(MessageFormat.format
            (Resource.getString("TREE_NODE_STORAGE_ARRAY"), values), saInfo.getSaData(), saInfo);
    }

    /**
     * Get the storage array root node for the model
     * @return the storage array root node
     */
    public StorageArrayRootNode getStorageArrayRootNode()
    {
        return (StorageArrayRootNode) getRoot();
    }

    /**
     * This method creates the anticipated tree of a StorageArrayInfo.
     * @param sa the storage array facade
     * @param saInfo the storage array info
     * @param forceInactive indicates if nodes should be initially inactive
     * @param modifiedVolumes this list represents any pending changes, and possibly not current 
     * @param isFirstTimeDisplay indicates if the tree is being populated for the first time
     */
    public void populateTree(StorageArrayFacade sa, StorageArrayInfo saInfo, boolean forceInactive,
                                VolumeModification modifiedVolumes[], boolean isFirstTimeDisplay)
    {
        m_StorageArrayFacade = sa;
        m_StorageArrayInfo = saInfo;
        m_IsFirstTimeDisplayingTree = isFirstTimeDisplay;
        m_ForceInactive = forceInactive;
        m_ModifiedVolumes = modifiedVolumes;
        m_ParentsOfNewChildren.removeAllElements();

        m_HasUnconfiguredCapacity = false;

        // deactivate all nodes, this method call will recurse down to all nodes
        setChildNodesInactive(null);

        // StorageArrayRoot is a root and has no parent!
        StorageArrayRootNode root = (StorageArrayRootNode) addOrUpdateNode(null, createRootNode(saInfo));

        // populate the unconfigured category
        createUnconfiguredCapacityNodes();

        // add the faulty ghost volumes category
        createGhostVolumeNodes();

        // add the volume groups category
        createVolumeGroupNodes();

        // now that we are completely populated, we may discard any inactive nodes
        removeInactiveChildNodes(null);
    }

    /**
     * Get the vector of parent nodes with new children
     * @return vector of type <code>AbstractLogicalViewTreeNode</code>
     */
    public Vector getParentsOfNewChildren()
    {
        return m_ParentsOfNewChildren;
    }

    /**
     * Either add the new node to the parent, or if the parent has an identical node, then copy the new node properties
     * @param parent the existing parent to add/update with the new node
     * @param newNode the new child node
     * @return the identical matching child node if one exists otherwise return the new node
     */
    private AbstractLogicalViewTreeNode addOrUpdateNode(AbstractLogicalViewTreeNode parent, AbstractLogicalViewTreeNode newNode)
    {
        AbstractLogicalViewTreeNode match = null;
        boolean isDifferent = false;
        // handle the special case where we are adding a new root node.
        StorageArrayRootNode rootNode = getStorageArrayRootNode();
        if (null == parent)
        {
            if (rootNode.matchesNode(newNode))
            { 
                if (rootNode.isDifferent(newNode))
                {
                    isDifferent = true;
                }
                rootNode.update(newNode);
                rootNode.setActive(true);
                if (isDifferent)
                {
                    nodeChanged(rootNode);
                }
            } 
            else
            {
                // we are attempting to insert a root node of a different storage array
                if (Trace.isTracing(79))
                    Trace.println(79, "Attempted to add an invalid node to the logical view tree. Node : " + newNode.toString());
            }
            return rootNode;
        }

        // now, we want to check if we already have a matching node, if so just return it, otherwise insert it
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            match = (AbstractLogicalViewTreeNode) parent.getChildAt(i);
            if (match.matchesNode(newNode)) 
            {
                // an already active match is kept as it is
                if (match.isActive())
                {
                    return match;
                }
                // we have found a match
                if (match.isDifferent(newNode))
                {
                    isDifferent = true;
                }
                // OK then update to the latest node.....
                match.update(newNode);
                match.setActive(true);
                if (isDifferent)
                {
                    nodeChanged(match);
                }
                return match;
            }
        }
        // we have not made a match.
        newNode.setActive(true);
        insertNodeInto(newNode, parent, parent.findInsertLocationFor(newNode));
        
        // add the parent of the new child node to the vector if it has not already been added
        if (m_IsFirstTimeDisplayingTree == false && !m_ParentsOfNewChildren.contains(parent))
        {
            m_ParentsOfNewChildren.add(parent);
        }
        return newNode;
    }

    /**
     * Add a mirror pair to the model tree, and update the entire nodes
     * This method also makes sure to use the 'IsActive' flag on the nodes created by this method
     * @param parent the parent tree node for the mirror
     * @param mirror the mirror proxy volume for the mirrored pair
     */
    private AbstractLogicalViewTreeNode addMirrorToTree(AbstractLogicalViewTreeNode parent, MirrorProxyVolumeInfo mirror)
    {
        Object values[] = new Object[3];
        VolumeInfo localVolume = (VolumeInfo) mirror.getBaseVolumeInfo();
        RemoteVolume remoteVolume = mirror.getRemoteVolumeInfo();
        AbstractLogicalViewTreeNode volumeNode = null;
        String volumeName = null;
        int role = mirror.getLocalRole().getValue();

        values[0] = localVolume.getUserAssignedLabel();
        values[1] = Resource.createCapacityString(localVolume.getCapacity());
        values[2] = Resource.createCapacityString(mirror.getUsableCapacity());
        if (values[1].equals(values[2]) == true)
        {
            volumeName = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), values);
        }
        else
        {
            volumeName = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), values);
        }
        // role 0 is primary, 1 is secondary, 2 is invalid
        if (role == 0)
        {
            AbstractLogicalViewTreeNode pri = 
                addOrUpdateNode(parent, new MirrorPrimaryNode(volumeName, mirror, m_StorageArrayInfo));
            values[0] = mirror.getRemoteUserLabel();
            values[1] = Resource.createCapacityString(remoteVolume.getRemoteVolCapacity());
            values[2] = Resource.createCapacityString(mirror.getUsableCapacity());
            if (values[1].equals(values[2]) == true)
            {
                volumeName = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), values);
            }
            else
            {
                volumeName = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), values);
            }
            AbstractLogicalViewTreeNode remNode =
                addOrUpdateNode(pri, new MirrorSecondaryRemoteNode(volumeName, mirror, m_StorageArrayFacade));
            volumeNode = pri;
        }
        else if (role == 1 ||
                 role == 2)
        {
            volumeNode = addOrUpdateNode(parent, new MirrorSecondaryLocalNode(volumeName, mirror, m_StorageArrayInfo));
            if (role == 2)
            {
                if (Trace.isTracing(79))
                    Trace.println(79, "Mirror role is MIRROR_INVALID : " + mirror.toString());
            }
        }
        
        volumeNode.setActive(true);       
        return volumeNode;
    }

    /**
     * Update the tree to set all nodes inactive. This will be automatically called from populateTree, generally needing to
     * call this method would only be done if populateTree was not being used
     * @param parent the parent tree node to begin updating the internal active flag
     */
    private void setChildNodesInactive(AbstractLogicalViewTreeNode parent)
    {
        if (null == parent)
        {
            parent = getStorageArrayRootNode();
        }

        if (m_ForceInactive == true)
        {
            parent.setChildNodesInactive();
        }
        else
        {
            parent.setChildNodesInactive(m_StorageArrayInfo, m_ModifiedVolumes);
        }
    }

    /**
     * Remove all inactive nodes within the list. This will recurse down the hierarchy. Generally this method should be used only with populateTree.
     * @param parent the parent node to begin updating
     */
    private void removeInactiveChildNodes(AbstractLogicalViewTreeNode parent)
    {
        AbstractLogicalViewTreeNode child = null;
        if (null == parent)
        {
            StorageArrayRootNode root = getStorageArrayRootNode();

            // Decrement i this way, as we are removing nodes and don't want to end up with an index out of bounds
            for (int i = getChildCount(root) - 1; i > -1; i--)
            {
                removeInactiveChildNodes((AbstractLogicalViewTreeNode) getChild(root, i));
            }
            return;
        }

        // See if we are active
        if ((parent.isActive() == true) || (m_IsFirstTimeDisplayingTree == true))
        {
            for (int i = getChildCount(parent) - 1; i > -1; i--)
            {   
                removeInactiveChildNodes((AbstractLogicalViewTreeNode) getChild(parent, i));
            }
        }
        else
        {
            removeNodeFromParent(parent);
        }
    }

    /**
     * This method will automatically analyze the drive info array for a storage array and create nodes within the unconfigured capacity node.
     */
    private void createUnconfiguredCapacityNodes()
    {
        int fibre = 0;
        int sata = 0;
        int pata = 0;
        boolean hasMixedTypes = false;
        Object values[] = new Object[1];
        Object typeString[] = new Object[2];

        // drive type values: 2 fibre, 3 sata, 4 pata
        DriveInfo drives[] = m_StorageArrayInfo.getDriveInfos();
        float totalUnconfiguredFC = SamUtilities.getUnconfiguredBytes(drives, 2);
        float totalUnconfiguredSata = SamUtilities.getUnconfiguredBytes(drives, 3);
        float totalUnconfiguredPata = SamUtilities.getUnconfiguredBytes(drives, 4);
        float totalUnconfigured = totalUnconfiguredFC + totalUnconfiguredSata + totalUnconfiguredPata;

        // First see if our drive types are fibre, sata or pata
        for (int i = 0; i < drives.length; i++)
        {
            int drvType = drives[i].getPhyDriveType().getValue();
            if (drvType == 2)
            {
                fibre = 1;
            }
            else if (drvType == 3)
            {
                sata = 1;
            }
            else if (drvType == 4)
            {
                pata = 1;
            }
        }

        if (fibre == 1)
        {
            if (sata == 1 || pata == 1)
            {
                hasMixedTypes = true;
            }
        }
        else if (sata == 1 && pata == 1)
        {
                hasMixedTypes = true;
        }

        // Now create an unconfigured entry for each type
        if (totalUnconfigured > 0)
        {
            m_HasUnconfiguredCapacity = true;
            PhysicalDriveType driveType = new PhysicalDriveType();

            if (!hasMixedTypes)
            {
                if (totalUnconfiguredFC > 0)
                {
                    driveType.setValue(2);
                }
                else if (totalUnconfiguredSata > 0)
                {
                    driveType.setValue(3);
                }
                else if (totalUnconfiguredPata > 0)
                {
                    driveType.setValue(4);
                }

                values[0] = Resource.createCapacityString(totalUnconfigured);
                String label = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), values);
                UnconfiguredNode uNode = new UnconfiguredNode(label, driveType);
                uNode = (UnconfiguredNode)addOrUpdateNode(getStorageArrayRootNode(), uNode);
            }
            else
            {
                // create the main Unconfigured Node
                PhysicalDriveType umTypeLabel = new PhysicalDriveType();
                umTypeLabel.setValue(0);
                values[0] = Resource.createCapacityString(totalUnconfigured);
                String umLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), values);
                UnconfiguredOrganizerNode umNode = new UnconfiguredOrganizerNode(umLabel, umTypeLabel);
                umNode = (UnconfiguredOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), umNode);

                if (totalUnconfiguredFC > 0)
                {
                    // create the fibre node
                    PhysicalDriveType uFCType = new PhysicalDriveType();
                    uFCType.setValue(2);
                    typeString[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
                    typeString[1] = Resource.createCapacityString(totalUnconfiguredFC);
                    String fcLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), typeString);
                    UnconfiguredNode uFC = new UnconfiguredNode(fcLabel, uFCType);
                    uFC = (UnconfiguredNode)addOrUpdateNode(umNode, uFC);
                }

                if (totalUnconfiguredSata > 0)
                {
                    PhysicalDriveType uSataType = new PhysicalDriveType();
                    uSataType.setValue(3);
                    typeString[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
                    typeString[1] = Resource.createCapacityString(totalUnconfiguredSata);
                    String sataLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), typeString);
                    UnconfiguredNode uSata = new UnconfiguredNode(sataLabel, uSataType);
                    uSata = (UnconfiguredNode)addOrUpdateNode(umNode, uSata);
                }
                
                if (totalUnconfiguredPata > 0)
                {
                    PhysicalDriveType uPataType = new PhysicalDriveType();
                    uPataType.setValue(4);
                    typeString[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
                    typeString[1] = Resource.createCapacityString(totalUnconfiguredPata);
                    String pataLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), typeString);
                    UnconfiguredNode uPata = new UnconfiguredNode(pataLabel, uPataType);
                    uPata = (UnconfiguredNode)addOrUpdateNode(umNode, uPata);
                }
            }
        }
    }


    /**
     * This method will automatically analyze the volume array for a storage array
     */
    private void createGhostVolumeNodes()
    {
        Object values[] = new Object[1];
        GhostVolumeInfo ghostVolumeInfos[] = m_StorageArrayInfo.getGhostVolumeInfos();

        if (ghostVolumeInfos.length > 0)
        {
            AbstractLogicalViewTreeNode node = new GhostVolumeOrganizerNode(SamResource.getGlobalString("GHOST_VOLUMES"));

            // preferred index used when ordering the ghost organizer node
            node.setPreferredIndex(PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER);

            GhostVolumeOrganizerNode organizer = (GhostVolumeOrganizerNode) addOrUpdateNode(getStorageArrayRootNode(), node);

            for (int i = 0; i < ghostVolumeInfos.length; i++)
            {
                values[0] = ghostVolumeInfos[i].getWorldWideNameString();
                MirrorProxyVolumeInfo mirror =
                    m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef());
                SnapshotVolumeInfo snapImages[] =
                    m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumeInfos[i].getVolumeRef());

                // if it is a volume that is a mirror
                if (mirror != null)
                {
                    addGhostMirrorToTree(organizer, mirror);
                }
                // if the volume is a mirror repository missing either the primary or secondary
                else if (m_StorageArrayInfo.getMetadataVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef()) != null)
                {
                    String volumeName = 
                        MessageFormat.format(Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), values);
                    GhostMirrorRepositoryNode repositoryNode = new GhostMirrorRepositoryNode(volumeName, ghostVolumeInfos[i]);
                    addOrUpdateNode(organizer, repositoryNode);

                }
                // if we have a ghost volume for a snapshot base
                else if (snapImages != null && snapImages.length > 0)
                {
                    String volumeName = 
                        MessageFormat.format(Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), values);
                    AbstractLogicalViewTreeNode baseNode = new GhostSnapshotBaseNode(volumeName, ghostVolumeInfos[i]);
                    baseNode = addOrUpdateNode(organizer, baseNode);
                    addSnapshotsToNode(baseNode, snapImages, true);
                    baseNode = null;
                }
                // if we have a snapshot repository missing either the primary or secondary
                else if (m_StorageArrayInfo.getSnapshotVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef()) != null)
                {
                    String volumeName =
                        MessageFormat.format(Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"), values);
                    GhostSnapshotRepositoryNode repositoryNode = 
                        new GhostSnapshotRepositoryNode(volumeName, ghostVolumeInfos[i]);
                    addOrUpdateNode(organizer, repositoryNode);
                }
                else
                {
                    String volumeName =
                        MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"), values);
                    GhostVolumeNode basicNode = new GhostVolumeNode(volumeName, ghostVolumeInfos[i]);
                    addOrUpdateNode(organizer, basicNode);
                }
            }
        }
    }
    
    /**
     * This method will automatically create the tree structure for the Volume Groups
     */
    private void createVolumeGroupNodes()
    {
        Object values[] = new Object[1];
        Object values2[] = new Object[2];
        Object values3[] = new Object[3];
        VolumeGroupInfo volGroups[] = m_StorageArrayInfo.getVolumeGroupInfos();
        VolumeInfo volumes[] = null;
        
        if (! m_ForceInactive)
        {
            volumes = calculateNewVolumes();
        }

        for (int i = 0; i < volGroups.length; i++)
        {
            values2[0] = new Integer(volGroups[i].getSequenceNum());
            values2[1] = new Integer(volGroups[i].getRaidLevel().getValue());
            String volGroupName = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_GROUP"), values2);
            AbstractLogicalViewTreeNode node = new VolumeGroupNode(volGroupName, volGroups[i], m_StorageArrayInfo);
            // preferred index used when ordering the volume group node
            node.setPreferredIndex(PREFERRED_INDEX_VOLUME_GROUP);

            VolumeGroupNode volGroupNode = (VolumeGroupNode) addOrUpdateNode(getStorageArrayRootNode(), node);

            // first get the volumes and put them into the vol group
            if (m_IsFirstTimeDisplayingTree || m_ForceInactive)
            {
                volumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroups[i].getVolumeGroupRef());
            }
            for (int j = 0; j < volumes.length; j++)
            {
                if (volumes[j] != null)
                {
                    // does this volume belong to this volume group
                    if (volumes[j].getVolumeGroupInfo().getReference().equals(volGroups[i].getReference()))
                    {
                        AbstractLogicalViewTreeNode volumeNode = null;
                        VolumeNode newVolNode = null;
                        MirrorProxyVolumeInfo newMirrorVolumeProxy = null;
                        String volumeName = null;
                        boolean hasVolumeRole = false;

                        // label a volume that is being expanded with its growth
                        if (volumes[j].isDVEInProgress())
                        {
                            values3[0] = volumes[j].getUserAssignedLabel();
                            values3[1] = Resource.createCapacityString(volumes[j].getCapacity());
                            values3[2] = Resource.createCapacityString(volumes[j].getGrowingBy());
                            volumeName = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"), values3);
                        }
                        else
                        {
                            values2[0] = volumes[j].getUserAssignedLabel();
                            // if we don't have a name lets label the volume as unknown
                            if (volumes[j].getUserAssignedLabel().length() == 0)
                            {
                                values2[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
                            }
                            values2[1] = Resource.createCapacityString(volumes[j].getCapacity());
                            volumeName = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), values2);
                        }

                        // add/update the volume node to the volume group
                        // volume roles: 0 primary mirror, 1 secondary mirror, 2 mirror repository
                        if (volumes[j].hasVolumeRole(0) ||
                            volumes[j].hasVolumeRole(1))
                        {
                            newMirrorVolumeProxy = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(volumes[j]);
                            volumeNode = addMirrorToTree(volGroupNode, newMirrorVolumeProxy);
                        }
                        else
                        {
                            if (volumes[j].isRepository() == true)
                            {
                                newVolNode = new SnapshotRepositoryNode(volumeName, volumes[j], m_StorageArrayInfo);
                            }
                            else if (volumes[j].hasVolumeRole(2))
                            {
                                newVolNode = new MirrorRepositoryNode(volumeName, volumes[j], m_StorageArrayInfo);
                            }
                            else
                            {
                                newVolNode = new VolumeNode(volumeName, volumes[j], m_StorageArrayInfo);
                            }
                            volumeNode = addOrUpdateNode(volGroupNode, newVolNode);
                        }

                        if (volumes[j].isBaseVolume())
                        {
                            SnapshotVolumeInfo snapshots[] = volumes[j].getSnapshots();
                            if (snapshots != null && snapshots.length > 0)
                            {
                                addSnapshotsToNode(volumeNode, snapshots, false);
                                snapshots = null;
                            }
                        }

                        volumeNode = null;
                        volumes[j] = null;
                        newVolNode = null;
                        newMirrorVolumeProxy = null;
                    }
                }
            }

            // get the free extent information for the volume groups
            FreeExtentInfo freeExtentInfos[] = 
                m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volGroups[i].getVolumeGroupRef());
            for (int z = 0; z < freeExtentInfos.length; z++)
            {
                values[0] = Resource.createCapacityString(freeExtentInfos[z].getRawCapacity());
                String freeCapacityText = MessageFormat.format(Resource.getString("TREE_NODE_FREE_CAPACITY"), values);
                AbstractLogicalViewTreeNode freeNode = new FreeExtentNode(freeCapacityText, freeExtentInfos[z]);
                addOrUpdateNode(volGroupNode, freeNode);
            }
        }
    }

    /**
     * Add a ghost mirror pair to the model tree
     * This method also makes sure to use the 'IsActive' flag on the nodes created by this method
     * @param parent the parent tree node for the mirror
     * @param mirror the mirror proxy volume for the mirrored pair
     */
    private AbstractLogicalViewTreeNode addGhostMirrorToTree(AbstractLogicalViewTreeNode parent, 
                                                             MirrorProxyVolumeInfo mirror)
    {
        Object values[] = new Object[1];
        GhostVolumeInfo baseVolumeInfo = (GhostVolumeInfo) mirror.getBaseVolumeInfo();
        values[0] = baseVolumeInfo.getWorldWideNameString();
        AbstractLogicalViewTreeNode volumeNode = null;
        String volumeName = null;
        int role = mirror.getLocalRole().getValue();

        // role 0 is primary, 1 is secondary, 2 is invalid
        if (role == 0)
        {
            volumeName = 
                MessageFormat.format(Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"), values);
            GhostMirrorPrimaryNode pri =
                (GhostMirrorPrimaryNode) addOrUpdateNode(parent, 
                new GhostMirrorPrimaryNode(volumeName, baseVolumeInfo, m_StorageArrayInfo));

            MirrorSecondaryRemoteNode remNode =
                (MirrorSecondaryRemoteNode) addOrUpdateNode(pri, 
                new MirrorSecondaryRemoteNode(mirror.getRemoteUserLabel(),
                mirror, m_StorageArrayFacade));
            volumeNode = pri;
        }
        else if (role == 1)
        {
            volumeName = 
                MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"), values);
            volumeNode = 
                addOrUpdateNode(parent, new GhostMirrorSecondaryNode(volumeName, baseVolumeInfo, 
                                                                     m_StorageArrayInfo));
        }
        else if (role == 2)
        // we have the invalid role, should not happen for GhostVolume!
        {
            if (Trace.isTracing(64))
                Trace.println(64, "Attempted to add a missing volume for a mirror in an invalid role.");
        }
        if (volumeNode != null)
        {
            volumeNode.setActive(true);
        }

        return volumeNode;
    }

    /**
     * Add a collection of snapshot images to the model tree
     * This method also makes sure to use the 'IsActive' flag on the nodes created by this method
     * @param parent the parent tree node for the snapshot image
     * @param images the snapshot images to add
     * @param isGhostVolume true means that this snapshot is a snapshot on a ghost volume
     */
    private void addSnapshotsToNode(AbstractLogicalViewTreeNode parent, SnapshotVolumeInfo images[],
                                    boolean isGhostVolume)
    {
        Object values[] = new Object[2];
        for (int j = 0; j < images.length; j++)
        {
            values[0] = images[j].getUserAssignedLabel();
            values[1] = Resource.createCapacityString(images[j].getExtentSize());
            String volumeName = null;
            SnapshotNode tempNode = null;

            if (isGhostVolume)
            {
                volumeName = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"), values);
                tempNode = new SnapshotOfGhostBaseNode(volumeName, images[j], m_StorageArrayInfo);
            }
            else
            {
                volumeName = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), values);
                tempNode = new SnapshotNode(volumeName, images[j], m_StorageArrayInfo);
            }
            addOrUpdateNode(parent, tempNode);
        }
    }

    /**
     * Generate an array of the modified volumes, excluding deleted volumes.
     * @return an updated array of volumes
     *
     */
    private VolumeInfo[] calculateNewVolumes()
    {
        if (m_ModifiedVolumes == null || m_ModifiedVolumes.length == 0)
        {
            return new VolumeInfo[0];
        }
        Vector v = new Vector();

        for (int i = 0; i < m_ModifiedVolumes.length; i++)
        {
            // modification type 2 marks a deleted volume
            if (m_ModifiedVolumes[i].getModificationType() != 2)
            {
                v.addElement(m_ModifiedVolumes[i].getVolume());
            }
        }
        VolumeInfo finalVolumeArray[] = new VolumeInfo[v.size()];
        v.copyInto(finalVolumeArray);
        return finalVolumeArray;
    }
}
