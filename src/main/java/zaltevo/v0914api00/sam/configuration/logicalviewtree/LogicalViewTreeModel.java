package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.FreeExtentInfo;
import zaltevo.v0914api00.sam.jal.GhostVolumeInfo;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeModification;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.symbol.PhysicalDriveType;
import zaltevo.v0914api00.symbol.RemoteVolume;

import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

/**
 * This model handles all the logical devices on the storage array and allows
 * them to be formatted in a hierarchical view when dropped in a JTree.
 * It shows unconfigured capacity, ghost volumes, free extents, volumes, repositories,
 * snapshots and mirrors, which are grouped under their volume groups.
 */
public class LogicalViewTreeModel extends DefaultTreeModel
{


    private static final int PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER = 1;
    private static final int PREFERRED_INDEX_VOLUME_GROUP = 2;

    private StorageArrayInfo m_StorageArrayInfo;
    private StorageArrayFacade m_StorageArrayFacade;
    private boolean m_HasUnconfiguredCapacity = false;
    private boolean m_IsFirstTimeDisplayingTree = true;
    private boolean m_ForceInactive = true;
    private VolumeModification[] m_ModifiedVolumes = null;
    private Vector m_ParentsOfNewChildren = new Vector();

    /**
     * Constructor for the LogicalViewTreeModel.
     *
     * @param inStorageArrayInfo the storage array used to create the root node.
     */
    public LogicalViewTreeModel(StorageArrayInfo inStorageArrayInfo)
    {
        //Create the root node while calling super.
        super(createRootNode(inStorageArrayInfo));
    }

    /**
     * Create root node given a StorageArrayInfo object.
     */
    public static StorageArrayRootNode createRootNode(StorageArrayInfo inSaInfo)
    {
        //Get the name of target array.
        Object[] args = new Object[1];
        String storageArrayName = inSaInfo.getUserAssignedLabel();
        if ((storageArrayName == null) ||
            (storageArrayName.length() < 1))
        {
            storageArrayName = Resource.getString("UNKNOWN_ARRAY_NAME");
        }
        args[0] = storageArrayName;

        //Get String with formatting args applied.
        String rootNodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), args);
        //Create root node for the tree model with appropriate label.
        StorageArrayRootNode rootNode = new StorageArrayRootNode(rootNodeLabel, inSaInfo.getSaData(), inSaInfo);

        return(rootNode);
    }

    /**
     * Get the root node for the tree model.
     */
    public StorageArrayRootNode getStorageArrayRootNode()
    {
        return ((StorageArrayRootNode)this.getRoot());
    }

    /**
     * Populates the tree model with the configuration info.  If a new storage array configuration
     * is received, use this method to add the detail for the volumes to the tree model.
     *
     * If inForceInactive is true, all child nodes in the tree are immediately marked
     * inactive without comparison to inInfo.
     *
     * The tree is not discarded and re-created; instead nodes are inserted as necessary
     * to have the tree match the config info.  Where a node matches an existing node,
     * the existing node is updated.  Afterwards, any nodes that remain inactive are removed.
     */
    public void populateTree(StorageArrayFacade inFacade, StorageArrayInfo inInfo, boolean inForceInactive, VolumeModification[] inModifiedVolumes, boolean inIsFirstTime)
    {
        m_StorageArrayFacade = inFacade;
        m_StorageArrayInfo = inInfo;
        m_IsFirstTimeDisplayingTree = inIsFirstTime;
        m_ForceInactive = inForceInactive;
        m_ModifiedVolumes = inModifiedVolumes;

        m_ParentsOfNewChildren.removeAllElements();
        m_HasUnconfiguredCapacity = false;

        //Passing in null starts at the top-level of the tree.
        setChildNodesInactive(null);

        //Top level node always has data on it.
        StorageArrayRootNode rootNode = (StorageArrayRootNode)addOrUpdateNode(null, createRootNode(inInfo));

        //code iterates through all node types and adds them to the tree in order
        //of how they will be displayed.
        this.createUnconfiguredCapacityNodes();
        this.createGhostVolumeNodes();
        this.createVolumeGroupNodes();

        //Remove everything that was not reactivated during this population.
        removeInactiveChildNodes(null);
    }

    public Vector getParentsOfNewChildren()
    {
        return m_ParentsOfNewChildren;
    }

    /**
     * Find a child node of the given parent that matches the given node.
     *
     * If the given node is matched to an existing node that has not yet been
     * activated in this population, the existing node is updated with the given
     * node and returned.  An already active match is returned unchanged.
     * If the given node is not matched, it is added to the parent and returned.
     * If the parent is null, the given node is matched against the root node,
     * which is updated and returned.
     */
    private AbstractLogicalViewTreeNode addOrUpdateNode(AbstractLogicalViewTreeNode inParent, AbstractLogicalViewTreeNode inNode)
    {
        boolean didUpdateOccur = false;
        AbstractLogicalViewTreeNode resultNode = null;
        StorageArrayRootNode rootNode = this.getStorageArrayRootNode();

        if (inParent == null)
        {
            if (rootNode.matchesNode(inNode))
            {
                //update the root node to represent property changes
                if (rootNode.isDifferent(inNode))
                {
                    didUpdateOccur = true;
                }
                rootNode.update(inNode);
                rootNode.setActive(true); //turn it on
                if (didUpdateOccur)
                {
                    this.nodeChanged(rootNode);
                }
            }
            else
            {
                if (Trace.isTracing(79))
                {
                    StringBuffer traceLine = new StringBuffer();
                    traceLine.append("Attempted to add an invalid node to the logical view tree. Node : ");
                    traceLine.append(inNode.toString());
                    Trace.println(79, traceLine.toString());
                }
            }

            resultNode = rootNode;
        }
        else
        {
            for (int i = 0; i < inParent.getChildCount(); i++)
            {
                AbstractLogicalViewTreeNode child = (AbstractLogicalViewTreeNode) inParent.getChildAt(i);
                if ( child.matchesNode(inNode) )
                {
                    //If this node has already been updated in this populate session,
                    //don't update it again.
                    if (child.isActive())
                    {
                        resultNode = child;
                        break;
                    }
                    else
                    {
                        if (child.isDifferent(inNode))
                        {
                            didUpdateOccur = true;
                        }
                        //update the properties on the existing node to represent property changes
                        resultNode = child;
                        child.update(inNode);
                        child.setActive(true); //turn it on
                        if (didUpdateOccur)
                        {
                            this.nodeChanged(child);
                        }
                    }
                    break;
                }
            }

            if (resultNode == null)
            {
                //no match at all, so insert the new node
                inNode.setActive(true); //turned on by default
                int index = inParent.findInsertLocationFor(inNode);
                this.insertNodeInto(inNode, inParent, index);

                if (!m_IsFirstTimeDisplayingTree && !m_ParentsOfNewChildren.contains(inParent))
                {
                    //remember the parents that received new children
                    m_ParentsOfNewChildren.add(inParent);
                }

                resultNode = inNode;
            }
        }

        return (resultNode);
    }

    /**
     * Add the mirror pair to the tree model as a child of the given parent.
     */
    private AbstractLogicalViewTreeNode addMirrorToTree(AbstractLogicalViewTreeNode inParentNode, MirrorProxyVolumeInfo inMirrorInfo)
    {
        Object args[] = new Object[3];
        VolumeInfo localVolumeInfo = (VolumeInfo)inMirrorInfo.getBaseVolumeInfo();
        RemoteVolume remoteVolumeInfo = inMirrorInfo.getRemoteVolumeInfo();
        AbstractLogicalViewTreeNode reportNode = null;

        int localRoleInMirror = inMirrorInfo.getLocalRole().getValue();
        args[0] = localVolumeInfo.getUserAssignedLabel();
        args[1] = Resource.createCapacityString(localVolumeInfo.getCapacity());
        args[2] = Resource.createCapacityString(inMirrorInfo.getUsableCapacity());

        //create tree node listing for this mirror - if the capacities of the mirror and its
        //member volume are the same, show only actual capacity on the node.  If they are
        //different, show both values on the node.
        String localLabel = null;
        if (args[1].equals(args[2]))
        {
            localLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), args);
        }
        else
        {
            localLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), args);
        }

        //role 0: local primary
        if (localRoleInMirror == 0)
        {
            //Add a node representing the primary volume that is local to this storage array.
            MirrorPrimaryNode localPrimaryNode =
                new MirrorPrimaryNode(localLabel, inMirrorInfo, m_StorageArrayInfo);
            AbstractLogicalViewTreeNode mirrorNode = addOrUpdateNode(inParentNode, localPrimaryNode);

            //add a node representing the secondary volume in the mirror pair this is on another storage array
            args[0] = inMirrorInfo.getRemoteUserLabel();
            args[1] = Resource.createCapacityString(remoteVolumeInfo.getRemoteVolCapacity());
            args[2] = Resource.createCapacityString(inMirrorInfo.getUsableCapacity());

            String remoteLabel = null;
            if (args[1].equals(args[2]))
            {
                remoteLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), args);
            }
            else
            {
                remoteLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), args);
            }

            MirrorSecondaryRemoteNode remoteSecondaryNode =
                new MirrorSecondaryRemoteNode(remoteLabel, inMirrorInfo, m_StorageArrayFacade);
            addOrUpdateNode(mirrorNode, remoteSecondaryNode);

            reportNode = mirrorNode; //return the primary, not remoteSecondaryNode
        }

        //role 1: local secondary, role 2: invalid
        else if (localRoleInMirror == 1 ||
                           localRoleInMirror == 2)
        {
            //add a node representing the secondary volume in the mirror pair this is LOCAL
            //to this storage array.
            MirrorSecondaryLocalNode secondaryNode =
                new MirrorSecondaryLocalNode(localLabel, inMirrorInfo, m_StorageArrayInfo);

            reportNode = addOrUpdateNode(inParentNode, secondaryNode);

            if (localRoleInMirror == 2)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Mirror role is MIRROR_INVALID : " + inMirrorInfo.toString());
                }
            }
        }

        reportNode.setActive(true);

        return(reportNode);
    }

    /**
     * Marks the children of the given node inactive so that those not matched
     * during population can be removed afterwards.
     *
     * @param node : The node whose children are set inactive; null means the root node.
     *
     * @see removeInactiveChildNodes
     */
    private void setChildNodesInactive(AbstractLogicalViewTreeNode node)
    {
        if (null == node)
        {
            //If the node is null, start from the root node.
            node = this.getStorageArrayRootNode();
        }

        if (m_ForceInactive)
        {
            //Set the nodes to inactive w/o needing to compare to anything.
            node.setChildNodesInactive();
        }
        else
        {
            //Compare against the array info and modified volumes.
            node.setChildNodesInactive(m_StorageArrayInfo, m_ModifiedVolumes);
        }
    }

    /**
     * Removes the nodes that are still inactive after population.
     *
     * Unless this is the first time updating the tree, an inactive node is removed
     * together with its children.
     *
     * @param inNode : The node to be checked; null means start from the root node.
     *
     * @see setChildNodesInactive
     */
    private void removeInactiveChildNodes(AbstractLogicalViewTreeNode inNode)
    {
        AbstractLogicalViewTreeNode node = null;

        //Otherwise its a recursive call so inNode is not null
        if (null == inNode)
        {
            //If the node is null, start from the root node.
            StorageArrayRootNode rootNode = this.getStorageArrayRootNode();
            for (int i=this.getChildCount(rootNode)-1; i > -1; i--)
            {
                node = (AbstractLogicalViewTreeNode) this.getChild(rootNode, i);
                this.removeInactiveChildNodes(node);
            }
        }
        else
        {
            //check the children of active nodes
            if (inNode.isActive() || m_IsFirstTimeDisplayingTree)
            {
                for (int i=this.getChildCount(inNode)-1; i > -1; i--)
                {
                    node = (AbstractLogicalViewTreeNode) this.getChild(inNode, i);
                    this.removeInactiveChildNodes(node);
                }
            }
            else
            {
                this.removeNodeFromParent(inNode);
            }
        }
    }

    /**
     * Create a special node for unconfigured capacity.
     */
    private void createUnconfiguredCapacityNodes()
    {
        boolean hasFibreDrives = false;
        boolean hasSataDrives = false;
        boolean hasPataDrives = false;
        boolean hasMoreThanOneTypeOfDrive = false;

        Object args[] = new Object[1];
        Object typeArgs[] = new Object[2];
        String unconfiguredLabel = null;
        UnconfiguredNode unconfiguredNode = null;

        //------------------------------------------------------------------------------------------
        // Get unconfigured capacity on the target array (drive types 2 = fibre, 3 = SATA, 4 = PATA).
        //------------------------------------------------------------------------------------------
        DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfos();
        float fibreDriveBytes = SamUtilities.getUnconfiguredBytes(driveInfos, 2);
        float sataDriveBytes = SamUtilities.getUnconfiguredBytes(driveInfos, 3);
        float pataDriveBytes = SamUtilities.getUnconfiguredBytes(driveInfos, 4);
        float unconfiguredCapacityBytes = fibreDriveBytes + sataDriveBytes + pataDriveBytes;


        for (int i = 0; i < driveInfos.length; i++)
        {
            int driveType = driveInfos[i].getPhyDriveType().getValue();
            switch (driveType)
            {
                case 2 :
                {
                    hasFibreDrives = true;
                    break;
                }
                case 3 :
                {
                    hasSataDrives = true;
                    break;
                }
                case 4 :
                {
                    hasPataDrives = true;
                    break;
                }
            }
        }

        if (hasFibreDrives)
        {
            if (hasSataDrives || hasPataDrives)
            {
                hasMoreThanOneTypeOfDrive = true;
            }
        }
        else if (hasSataDrives && hasPataDrives)
        {
            hasMoreThanOneTypeOfDrive = true;
        }

        //------------------------------------------------------------------------------------------
        //  If there is any unconfigured capacity, add it to the tree.
        //------------------------------------------------------------------------------------------
        if (unconfiguredCapacityBytes > 0)
        {
            m_HasUnconfiguredCapacity = true;
            PhysicalDriveType driveType = new PhysicalDriveType();
            UnconfiguredNode unconfiguredDriveNode;

            if (!hasMoreThanOneTypeOfDrive)
            {
                if (fibreDriveBytes > 0)
                {
                    driveType.setValue(2);
                }
                else if (sataDriveBytes > 0)
                {
                    driveType.setValue(3);
                }
                else if (pataDriveBytes > 0)
                {
                    driveType.setValue(4);
                }

                args[0] = Resource.createCapacityString(unconfiguredCapacityBytes);
                unconfiguredLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), args);
                unconfiguredNode = new UnconfiguredNode(unconfiguredLabel, driveType);
                unconfiguredDriveNode = (UnconfiguredNode) this.addOrUpdateNode(this.getStorageArrayRootNode(), unconfiguredNode);
            }
            else
            {
                //Organizer node holding one child per drive type.
                PhysicalDriveType organizerDriveType = new PhysicalDriveType();
                organizerDriveType.setValue(0);
                args[0] = Resource.createCapacityString(unconfiguredCapacityBytes);
                unconfiguredLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), args);
                UnconfiguredOrganizerNode organizerNode = new UnconfiguredOrganizerNode(unconfiguredLabel, organizerDriveType);

                UnconfiguredOrganizerNode unconfiguredOrganizerNode = (UnconfiguredOrganizerNode) this.addOrUpdateNode(this.getStorageArrayRootNode(), organizerNode);
                if (fibreDriveBytes > 0)
                {
                    driveType = new PhysicalDriveType();
                    driveType.setValue(2);
                    typeArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
                    typeArgs[1] = Resource.createCapacityString(fibreDriveBytes);
                    String subClassLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), typeArgs);
                    unconfiguredDriveNode = (UnconfiguredNode) this.addOrUpdateNode(unconfiguredOrganizerNode, new UnconfiguredNode(subClassLabel, driveType));
                }
                if (sataDriveBytes > 0)
                {
                    driveType = new PhysicalDriveType();
                    driveType.setValue(3);
                    typeArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
                    typeArgs[1] = Resource.createCapacityString(sataDriveBytes);
                    String subClassLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), typeArgs);
                    unconfiguredDriveNode = (UnconfiguredNode) this.addOrUpdateNode(unconfiguredOrganizerNode, new UnconfiguredNode(subClassLabel, driveType));
                }
                if (pataDriveBytes > 0)
                {
                    driveType = new PhysicalDriveType();
                    driveType.setValue(4);
                    typeArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
                    typeArgs[1] = Resource.createCapacityString(pataDriveBytes);
                    String subClassLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), typeArgs);
                    unconfiguredDriveNode = (UnconfiguredNode) this.addOrUpdateNode(unconfiguredOrganizerNode, new UnconfiguredNode(subClassLabel, driveType));
                }
            }
        }
    }

    /**
     * Create a tree node representing a ghost volume and its children.
     */
    private void createGhostVolumeNodes()
    {
        Object args[] = new Object[1];
        AbstractLogicalViewTreeNode volumeNode= null;
        String volumeLabel = null;
        GhostVolumeInfo[] ghostVolumeInfos = m_StorageArrayInfo.getGhostVolumeInfos();
        if (ghostVolumeInfos.length > 0)
        {
            AbstractLogicalViewTreeNode ghostVolumeOrganizerNode = new GhostVolumeOrganizerNode(SamResource.getGlobalString("GHOST_VOLUMES"));
            ghostVolumeOrganizerNode.setPreferredIndex(PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER);
            GhostVolumeOrganizerNode organizerNode = (GhostVolumeOrganizerNode) addOrUpdateNode(this.getStorageArrayRootNode(), ghostVolumeOrganizerNode);
            for (int x = 0; x < ghostVolumeInfos.length; x++)
            {
                args[0] = ghostVolumeInfos[x].getWorldWideNameString();

                //------------------------------------------------------------------------------
                //Look to see if this ghost volume is a base for other volumes.
                //------------------------------------------------------------------------------
                MirrorProxyVolumeInfo mirrorProxyInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(ghostVolumeInfos[x].getVolumeRef());
                SnapshotVolumeInfo[] snapshotInfos = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumeInfos[x].getVolumeRef());

                if (mirrorProxyInfo != null)
                {
                    volumeNode = addGhostMirrorToTree(organizerNode, mirrorProxyInfo);
                }
                else if (m_StorageArrayInfo.getMetadataVolumeInfoFor(ghostVolumeInfos[x].getVolumeRef()) != null)
                {
                    volumeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), args);
                    volumeNode = new GhostMirrorRepositoryNode(volumeLabel, ghostVolumeInfos[x]);
                    addOrUpdateNode(organizerNode, volumeNode);
                }
                else if (snapshotInfos != null && snapshotInfos.length > 0)
                {
                    volumeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), args);
                    volumeNode = new GhostSnapshotBaseNode(volumeLabel, ghostVolumeInfos[x]);
                    volumeNode = addOrUpdateNode(organizerNode, volumeNode);
                    this.addSnapshotsToNode(volumeNode, snapshotInfos, true);
                }
                else
                {
                    SnapshotVolumeInfo snapshotInfo = m_StorageArrayInfo.getSnapshotVolumeInfoFor(ghostVolumeInfos[x].getVolumeRef());
                    if (snapshotInfo != null)
                    {
                        volumeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"), args);
                        volumeNode = new GhostSnapshotRepositoryNode(volumeLabel, ghostVolumeInfos[x]);
                        volumeNode = addOrUpdateNode(organizerNode, volumeNode);
                    }
                    else
                    {
                        volumeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"), args);
                        volumeNode = new GhostVolumeNode(volumeLabel, ghostVolumeInfos[x]);
                        addOrUpdateNode(organizerNode, volumeNode);
                    }
                }
            }
        }
    }


    /**
     * Create the volume group nodes, and add all the volume, rep, free space volumes, etc.
     */
    private void createVolumeGroupNodes()
    {
        Object args[] = new Object[1];
        Object volGroupArgs[] = new Object[2];
        Object volArgs[] = new Object[3];
        String volumeGroupLabel = null;
        VolumeNode vInfo = null;
        String volumeNodeLabel = null;

        VolumeGroupInfo[] allVolumeGroups = m_StorageArrayInfo.getVolumeGroupInfos();
        VolumeInfo[] allVolumes = null;
        if (!m_ForceInactive)
        {
            allVolumes = this.calculateNewVolumes();
        }

        AbstractLogicalViewTreeNode volumeGroupNode;
        AbstractLogicalViewTreeNode tmpNode;

        for (int j = 0; j < allVolumeGroups.length; j++)
        {
            volGroupArgs[0] = new Integer(allVolumeGroups[j].getSequenceNum());
            volGroupArgs[1] = new Integer(allVolumeGroups[j].getRaidLevel().getValue());
            volumeGroupLabel = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_GROUP"), volGroupArgs);
            volumeGroupNode = new VolumeGroupNode(volumeGroupLabel, allVolumeGroups[j], m_StorageArrayInfo);
            volumeGroupNode.setPreferredIndex(PREFERRED_INDEX_VOLUME_GROUP);
            volumeGroupNode = (VolumeGroupNode) addOrUpdateNode(this.getStorageArrayRootNode(), volumeGroupNode);

            if ((m_IsFirstTimeDisplayingTree) || (m_ForceInactive))
            {
                allVolumes = m_StorageArrayInfo.getVolumeInfosInVolGroup(allVolumeGroups[j].getVolumeGroupRef());
            }
            //------------------------------------------------------------------------------------------
            // Iterate through all the volumes and add all of the volumes in the current volume group to
            // the tree object.
            //------------------------------------------------------------------------------------------
            for (int k = 0; k < allVolumes.length; k++)
            {
                if (allVolumes[k] != null)
                {
                    VolumeGroupInfo volumeGroupInfo = allVolumes[k].getVolumeGroupInfo();

                    if (!volumeGroupInfo.getReference().equals(allVolumeGroups[j].getReference()))
                    {
                        continue;
                    }
                }
                else
                {
                    continue;
                }

                if (allVolumes[k].isDVEInProgress() == true)
                {
                    volArgs[0] = allVolumes[k].getUserAssignedLabel();
                    volArgs[1] = Resource.createCapacityString(allVolumes[k].getCapacity());
                    volArgs[2] = Resource.createCapacityString(allVolumes[k].getGrowingBy());
                    volumeNodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"), volArgs);
                }
                else
                {
                    volGroupArgs[0] = allVolumes[k].getUserAssignedLabel();
                    if (allVolumes[k].getUserAssignedLabel().length() == 0)
                    {
                        volGroupArgs[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
                    }

                    volGroupArgs[1] = Resource.createCapacityString(allVolumes[k].getCapacity());
                    volumeNodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), volGroupArgs);
                }

                //See if there is a mirror relationship (roles 0 and 1) -- get Mirror info for the vol.
                if (allVolumes[k].hasVolumeRole(0)
                                || allVolumes[k].hasVolumeRole(1))
                {
                    MirrorProxyVolumeInfo mirrorInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(allVolumes[k]);
                    tmpNode = this.addMirrorToTree(volumeGroupNode, mirrorInfo);
                }
                else
                {
                    if (allVolumes[k].isRepository())
                    {
                        vInfo = new SnapshotRepositoryNode(volumeNodeLabel, allVolumes[k], m_StorageArrayInfo);
                    }
                    else if (allVolumes[k].hasVolumeRole(2))
                    {
                        vInfo = new MirrorRepositoryNode(volumeNodeLabel, allVolumes[k], m_StorageArrayInfo);
                    }
                    else
                    {
                        vInfo = new VolumeNode(volumeNodeLabel, allVolumes[k], m_StorageArrayInfo);
                    }

                    tmpNode = this.addOrUpdateNode(volumeGroupNode, vInfo);
                }

                //If the Node is a Base Volume then add its snapshot images to the tree...
                if (allVolumes[k].isBaseVolume())
                {
                    SnapshotVolumeInfo[] staticVolumes = allVolumes[k].getSnapshots();
                    if (staticVolumes != null && staticVolumes.length > 0)
                    {
                        this.addSnapshotsToNode(tmpNode, staticVolumes, false);
                    }
                }
                allVolumes[k] = null;
            }

            //---------------------------------------------------------------------------------------
            // Add the Free Extents to the Volume Group
            //---------------------------------------------------------------------------------------
            FreeExtentInfo[] freeExtentInfos = null;

            freeExtentInfos = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(allVolumeGroups[j].getVolumeGroupRef());
            for (int l = 0; l < freeExtentInfos.length; l++)
            {
                args[0] = Resource.createCapacityString(freeExtentInfos[l].getRawCapacity());
                String freeExtentLabel = MessageFormat.format(Resource.getString("TREE_NODE_FREE_CAPACITY"), args);
                tmpNode = this.addOrUpdateNode(volumeGroupNode, new FreeExtentNode(freeExtentLabel, freeExtentInfos[l]));
            }
        } //each volume group
    } //createVolumeGroupNodes() method.

    /**
     * Add a ghost volume that is a mirror to the tree.
     */
    private AbstractLogicalViewTreeNode addGhostMirrorToTree(AbstractLogicalViewTreeNode inParentNode, MirrorProxyVolumeInfo inMirrorInfo)
    {
        Object args[] = new Object[1];
        GhostVolumeInfo localVolumeInfo = (GhostVolumeInfo)inMirrorInfo.getBaseVolumeInfo();
        AbstractLogicalViewTreeNode reportNode = null;
        String localLabel = null;

        int localRoleInMirror = inMirrorInfo.getLocalRole().getValue();

        //role 0: primary, role 1: secondary, role 2: invalid
        if (localRoleInMirror == 0)
        {
            localLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"), args);
            GhostMirrorPrimaryNode primaryNode = (GhostMirrorPrimaryNode)
                    addOrUpdateNode(inParentNode, new GhostMirrorPrimaryNode(localLabel, localVolumeInfo, m_StorageArrayInfo));

            //make the remote volume the child of this node.
            MirrorSecondaryRemoteNode remoteNode = (MirrorSecondaryRemoteNode)
                    this.addOrUpdateNode(primaryNode, new MirrorSecondaryRemoteNode(inMirrorInfo.getRemoteUserLabel(), inMirrorInfo, m_StorageArrayFacade));

            reportNode = primaryNode; //return the primary, not remoteNode
        }
        else if (localRoleInMirror == 1)
        {
            localLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"), args);
            reportNode = this.addOrUpdateNode(inParentNode, new GhostMirrorSecondaryNode(localLabel, localVolumeInfo, m_StorageArrayInfo));
        }
        else if ((localRoleInMirror == 2) && (Trace.isTracing(64)))
        {
            Trace.println(64, "Attempted to add a missing volume for a mirror in an invalid role.");
        }

        if (reportNode != null)
        {
            reportNode.setActive(true);
        }

        return(reportNode);
    }

    /**
     * Iterates through all the snapshot volume infos and adds them as children to a node.
     */
    private void addSnapshotsToNode(AbstractLogicalViewTreeNode inParent, SnapshotVolumeInfo[] inInfos, boolean inGhost)
    {
        Object args[] = new Object[2];
        String volumeNodeLabel = null;

        //Add node's children which represent the snapshot images of the
        //base volume.
        for (int l = 0; l < inInfos.length; l++)
        {
            args[0] = inInfos[l].getUserAssignedLabel();
            args[1] = Resource.createCapacityString(inInfos[l].getExtentSize());

            //Add Node to Tree...
            SnapshotNode snapshotNode;
            if (inGhost)
            {
                volumeNodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"), args);
                snapshotNode = new SnapshotOfGhostBaseNode(volumeNodeLabel, inInfos[l], m_StorageArrayInfo);
            }
            else
            {
                volumeNodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), args);
                snapshotNode = new SnapshotNode(volumeNodeLabel, inInfos[l], m_StorageArrayInfo);
            }

            this.addOrUpdateNode(inParent, snapshotNode);
        }
    }

    /**
     * Collects the volumes of all modifications that are not deletions.
     *
     * @return list of VolumeInfos that should be in the tree
     */
    private VolumeInfo[] calculateNewVolumes()
    {
        VolumeInfo[] newVolumes;
        if ((m_ModifiedVolumes == null) || (m_ModifiedVolumes.length == 0))
        {
            newVolumes = new VolumeInfo[0];
        }
        else
        {
            //Make the new volumes which are candidates for insert.
            Vector volumesToAdd = new Vector();

            // Skip the modifications of type 2 (deletions).
            for (int i = 0; i < m_ModifiedVolumes.length; i++)
            {
                if (m_ModifiedVolumes[i].getModificationType() != 2)
                {
                    volumesToAdd.addElement(m_ModifiedVolumes[i].getVolume());
                }
            }
            newVolumes = new VolumeInfo[volumesToAdd.size()];
            volumesToAdd.copyInto(newVolumes);
        }

        return(newVolumes);
    }
}
