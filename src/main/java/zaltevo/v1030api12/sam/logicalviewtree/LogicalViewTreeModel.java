package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.RemoteVolumeInfo;
import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeModification;
import zaltevo.v1030api12.sam.util.DisplayCapacity;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.symbol.PhysicalDriveType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

public class LogicalViewTreeModel extends DefaultTreeModel
{
    private boolean m_HasUnconfiguredOrganizerNode = false;



	public static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
	public static final int SHOW_ONLY_SNAPSHOTS = 1;
	public static final int SHOW_NO_UNCONFIGURED_CAPACITY = 2;
	public static final int SHOW_ALL = 3;
	public static final int SHOW_NO_FREE_CAPACITY = 4;
	public static final int SHOW_SPECIFIED_VOLUME_GROUPS = 5;

    /* Preferred indexes of the special case nodes that should appear
     * before all others.
     */
    private final static int PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER = 1;
    private final static int PREFERRED_INDEX_VOLUME_GROUP = 2;

    private StorageArrayInfo m_StorageArrayInfo;
    private StorageArrayFacade m_StorageArrayFacade;
    private boolean m_IsFirstTimeDisplayingTree = true;
    private boolean m_ForceInactive = true;
    private VolumeModification[] m_ModifiedVolumes = null;
    private Vector m_ParentsOfNewChildren = new Vector();
	private int m_ViewOption = SHOW_ALL;
	private VolumeGroupInfo[] m_SpecifiedVolumeGroups;

    /**
     * @param storageArrayInfo
     */
    public LogicalViewTreeModel(StorageArrayInfo storageArrayInfo, boolean hasUnconfiguredOrganizerNode, int viewOption)
    {
        super(createRootNode(storageArrayInfo));
        m_HasUnconfiguredOrganizerNode = hasUnconfiguredOrganizerNode;
	    m_ViewOption = viewOption;
    }


    public LogicalViewTreeModel(StorageArrayInfo storageArrayInfo)
    {
		this(storageArrayInfo, true, SHOW_ALL);
	}

    /**
     * @param storageArrayInfo
     */
    public LogicalViewTreeModel(StorageArrayInfo storageArrayInfo, boolean hasUnconfiguredOrganizerNode, VolumeGroupInfo[] specifiedVolumeGroups)
    {
        this(storageArrayInfo, hasUnconfiguredOrganizerNode, SHOW_SPECIFIED_VOLUME_GROUPS);
		m_SpecifiedVolumeGroups = specifiedVolumeGroups;
    }


    /**
     * Allow this method to be used outside this class without having to
     * first instantiate a new tree model.
     */
    public static StorageArrayRootNode createRootNode(StorageArrayInfo storageArrayInfo)
    {
		String[] args = new String[1];
		String storageArrayUserLabel = storageArrayInfo.getUserAssignedLabel();
		if ((storageArrayUserLabel == null) || (storageArrayUserLabel.length() < 1))
			storageArrayUserLabel = Resource.getString("UNKNOWN_ARRAY_NAME");
		args[0] = storageArrayUserLabel;

        return new StorageArrayRootNode(MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), (Object[])args),
										storageArrayInfo.getSaData(), storageArrayInfo);
    }


    public StorageArrayRootNode getStorageArrayRootNode()
    {
        return (StorageArrayRootNode)getRoot();
    }


    public void populateTree(StorageArrayFacade storageArrayFacade,
                             StorageArrayInfo storageArrayInfo,
                             boolean forceInactive,
                             VolumeModification[] modifiedVolumes,
                             boolean isFirstTimeDisplayingTree)
    {
        //
        // set member variables
        //
        m_StorageArrayFacade = storageArrayFacade;
        m_StorageArrayInfo = storageArrayInfo;
        m_IsFirstTimeDisplayingTree = isFirstTimeDisplayingTree;
        m_ForceInactive = forceInactive;
        m_ModifiedVolumes = modifiedVolumes;

        //
        // reset the vector that contains references to all parents which
        // have new children in order that we may refresh their nodes
        // properly upon returning
        //
        m_ParentsOfNewChildren.removeAllElements();

        //
        // turn off the old nodes from the most recreation
        //
        setChildNodesInactive(null);

        //
        // create the root node
        //
        StorageArrayRootNode rootNode = (StorageArrayRootNode)addOrUpdateNode(null, 
			createRootNode(storageArrayInfo));

        //
        // Handle the unconfigured capacity
        //
        createUnconfiguredCapacityNodes();

        //
        // create the ghost volume nodes
        //
        createGhostVolumeNodes();

        //
        // add the volume group nodes
        //
        createVolumeGroupNodes();

        // Finally, remove the inactive nodes
        removeInactiveChildNodes(null);
    }


    public Vector getParentsOfNewChildren()
    {
        return m_ParentsOfNewChildren;
    }


    /**
     * Perform an intelligent merge of the newly created node with the
     * model's existing nodes.  The method determines if a node matches
     * an existing node.  A primary key is used on each node to establish
     * uniqueness.  If a new unique match is found, it get's added to the
     * model and the method returns a reference to the newly added node.
     * If an equivalent node is found to already exist, it is updated with
     * the values of the node being testing.  If it has changed, the model
     * is notified.  Current values are also used during the test.
     *
     * Example.  If the model contained a Volume Group together with
     * all it's volumes, a new set of nodes would be constructed with
     * the possibility of adding/updating the existing nodes in the
     * tree.  Additions would involve adding new volumes to the tree.
     * Updates would simply involve either highlighting or clearing an
     * "image" property.  If the end result was that one volume was
     * deleted, all of the updated volumes are set to same state and
     * the first match attempt on the deleted volume's node would fail.
     * The volume would still be visible in the tree at the end.  If
     * this method is called again with a new set of model updates
     * against the same model, it would be in its "new" state in the above
     * example, prior to the update.  In the example of the volume delete,
     * the tree would correctly dispose of the node on the
     * second subsequent call to updateModel.
     */
    private AbstractLogicalViewTreeNode addOrUpdateNode(AbstractLogicalViewTreeNode parentNode,
                                                        AbstractLogicalViewTreeNode newNode)
    {
        AbstractLogicalViewTreeNode node = null;
        AbstractLogicalViewTreeNode matchNode;
        boolean bIsDifferent = false;
		StorageArrayRootNode storageArrayRootNode = getStorageArrayRootNode();

        if (null == parentNode)
        {
            if (storageArrayRootNode.matchesNode(newNode))
            {
                bIsDifferent = storageArrayRootNode.isDifferent(newNode);

                // Don't need to set the node inactive and then active again
                // if it is the same node
                storageArrayRootNode.update(newNode);
                storageArrayRootNode.setActive(true);

                if (bIsDifferent)
                    nodeChanged(storageArrayRootNode);
            }
            else
            {
				if (Trace.isTracing(79))
					Trace.println(79,
								  "Attempted to add an invalid node to the logical view tree. " +
                                  "Node : " + newNode.toString());
            }

            node = storageArrayRootNode;
        }
        else
        {
            // Go through each of the children
            for(int i = 0; i < parentNode.getChildCount(); i++)
            {
                matchNode = (AbstractLogicalViewTreeNode)parentNode.getChildAt(i);

                if (matchNode.matchesNode(newNode))
                {
                    // If it is already active, there isn't anything left to do
                    // and the node should already be in the correct location,
                    // so we simply return it
                     if (matchNode.isActive()) {
                        return matchNode;
                    } else {
                        // Otherwise, we need to catch trait changes since they
                        // won't affect matchesNode but will affect isDifferent
                        bIsDifferent = matchNode.isDifferent(newNode);

                        // Don't need to set the node inactive and then active again
                        // if it is the same node
                        matchNode.update(newNode);
                        matchNode.setActive(true);

                        if (bIsDifferent)
                            nodeChanged(matchNode);

                        return matchNode;
                    }
                }
            }

            node = newNode;
            node.setActive(true);

            // Let the parent decide where the new node belongs among its children
            insertNodeInto(node, parentNode, parentNode.findInsertLocationFor(node));

            // Now we need to indicate that a new node has been added so that
            // when we re-sync, the nodes will be created properly
            if ((m_IsFirstTimeDisplayingTree == false) && (m_ParentsOfNewChildren.contains(parentNode) == false))
                m_ParentsOfNewChildren.add(parentNode);
        }

        return node;
    }

    private AbstractLogicalViewTreeNode addMirrorToTree(AbstractLogicalViewTreeNode parentNode,
                                                        MirrorProxyVolumeInfo mirrorProxy)
    {
        String[] args = new String[3];
        VolumeInfo volumeInfo = (VolumeInfo)mirrorProxy.getBaseVolumeInfo();
        RemoteVolumeInfo remoteVolInfo = mirrorProxy.getRemoteVolumeInfo();
        AbstractLogicalViewTreeNode node  = null;
        int localRole = mirrorProxy.getLocalRole().getValue();

		// Localized text describing the mirror volume.
		String mirrorVolumeDescriptor;

		// Create the text that will be used for both the primary and
		// secondary mirror volumes.  The primary has different nodes
		// than the secondary, which is why we create it here.
		args[0] = volumeInfo.getUserAssignedLabel();
		// If the actual size and usable size are the same we
		// don't want the size to be displayed twice
		args[1] = new DisplayCapacity().format(volumeInfo.getCapacity());
		args[2] = new DisplayCapacity().format(mirrorProxy.getUsableCapacity());

		if (args[1].equals(args[2]))
			mirrorVolumeDescriptor = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), (Object[])args);
		else
			mirrorVolumeDescriptor = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), (Object[])args);

        // Check for a mirror in the valid roles (0 = primary, 1 = secondary, 2 = invalid)
        if (localRole == 0) {
            // Create remote mirror nodes - primary storage array
            node = addOrUpdateNode(parentNode,
			    new MirrorPrimaryNode(mirrorVolumeDescriptor, mirrorProxy, m_StorageArrayInfo));

			// Create the description of the remote mirror volume.
			args[0] = mirrorProxy.getRemoteUserLabel();
			// If the actual size and usable size are the same we
			// don't want the size to be displayed twice
			args[1] = new DisplayCapacity().format(remoteVolInfo.getRemoteVolCapacity());
			args[2] = new DisplayCapacity().format(mirrorProxy.getUsableCapacity());

			if (args[1].equals(args[2]))
				mirrorVolumeDescriptor = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), (Object[])args);
			else
				mirrorVolumeDescriptor = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), (Object[])args);

			// Create the node for the remote mirror volume.
            addOrUpdateNode(node, new MirrorSecondaryRemoteNode(mirrorVolumeDescriptor,
                                                                mirrorProxy, m_StorageArrayFacade));
        } else if (localRole == 1 || localRole == 2) {
            // Create remote mirror nodes - secondary storage array
            node = addOrUpdateNode(parentNode, new MirrorSecondaryLocalNode(mirrorVolumeDescriptor,
                mirrorProxy, m_StorageArrayInfo));
			if ((localRole == 2) &&
				(Trace.isTracing(79)))
				Trace.println(79, "Mirror role is MIRROR_INVALID : " + mirrorProxy.toString());
		}

        node.setActive(true);

        return node;
    }


    private void setChildNodesInactive(AbstractLogicalViewTreeNode parentNode)
    {
        // If the node passed in is null, start from the root node
        if (null == parentNode)
            parentNode = getStorageArrayRootNode();

        // Depending on whether we have to assume all nodes are inactive we reset
        // them all or just specific ones
        if (m_ForceInactive)
        {
            parentNode.setChildNodesInactive();
        }
        else
        {
            parentNode.setChildNodesInactive(m_StorageArrayInfo, m_ModifiedVolumes);
        }
    }


    private void removeInactiveChildNodes(AbstractLogicalViewTreeNode parentNode)
    {
        // If the node passed in is null, start from the root node
        if (null == parentNode)
        {
            StorageArrayRootNode saRootNode = getStorageArrayRootNode();

            // Iterate backwards in order to avoid deleting an element
            // later found in the list of child nodes.
            for(int i = getChildCount(saRootNode)-1; i > -1; i--)
                // Call the method recursively in order to delete all
                // inactive children in the tree.
                removeInactiveChildNodes((AbstractLogicalViewTreeNode)getChild(saRootNode, i));
        }
        else // If the parent node is inactive.
            if (parentNode.isActive() == false && m_IsFirstTimeDisplayingTree == false)
            {
            removeNodeFromParent(parentNode);
        }
        else
                    // the parent node is active, we iterate through its children and check
            for(int i = getChildCount(parentNode)-1; i > -1; i--)
            {
                // the children's active states.
                removeInactiveChildNodes((AbstractLogicalViewTreeNode)getChild(parentNode, i));
        }
    }


    private void createUnconfiguredCapacityNodes()
    {
		if (m_ViewOption != SHOW_ALL)
			return;

        UnconfiguredOrganizerNode unconfNode = null;
        UnconfiguredNode childNode = null;
        DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
        boolean hasFibre = false;
        boolean hasSATA = false;
        boolean hasPATA = false;
        boolean hasNonHomogenous = false;
        boolean hasSATA520b = false;
        boolean hasSAS = false;
        String args[] = new String[1];
        String childArgs[] = new String[2];

        // Drive type values: 2 = fibre, 3 = SATA, 4 = PATA, 5 = 520b, 6 = SAS
        float fibreAmount = SamUtilities.getUnconfiguredBytes(drives, 2);
        float SATAAmount = SamUtilities.getUnconfiguredBytes(drives, 3);
        float PATAAmount = SamUtilities.getUnconfiguredBytes(drives, 4);
        float fibreSATA520bAmount = SamUtilities.getUnconfiguredBytes(drives, 5);
        float SASAmount = SamUtilities.getUnconfiguredBytes(drives, 6);
        float totalUnconfiguredAmount = fibreAmount + SATAAmount + PATAAmount + fibreSATA520bAmount + SASAmount;

        // Get our number of different drive types
        for( int i = 0; i < drives.length; i++) {
            switch(drives[i].getPhyDriveType().getValue()) {
                case 3:
                    hasSATA = true;
                break;
                case 6:
                    hasSAS = true;
                break;

                case 2:
                    hasFibre = true;
                break;

                case 4:
                    hasPATA = true;
                break;

                case 5:
                    hasSATA520b = true;
                break;
            }
        }

        // If we have this combination of drives, we have a nonhomogenous environment
        if(hasFibre) {
                if(hasSATA || hasPATA || hasSATA520b || hasSAS) {
                    hasNonHomogenous = true;
                }
            } else {
                if(hasSATA) {
                    if(hasPATA || hasSATA520b || hasSAS) {
                        hasNonHomogenous = true;
                    }
                }else{
                    if(hasPATA) {
                        if(hasSATA520b || hasSAS) {
                            hasNonHomogenous = true;
                        }
                    } else {
                        if(hasSATA520b && hasSAS) {
                            hasNonHomogenous = true;
                        }
                    }
                }
            }

        if(totalUnconfiguredAmount > 0) {
            PhysicalDriveType driveType = new PhysicalDriveType();

            if(!hasNonHomogenous) {
                if(fibreAmount > 0) {
                    driveType.setValue(2);
                } else if(SATAAmount > 0) {
                    driveType.setValue(3);
                } else if(PATAAmount > 0) {
                    driveType.setValue(4);
                } else if(fibreSATA520bAmount > 0) {
                    driveType.setValue(5);
                } else if(SASAmount > 0) {
                    driveType.setValue(6);
                }

                args[0] = new DisplayCapacity().format(totalUnconfiguredAmount);
                String unconfLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), (Object[])args);
                childNode = new UnconfiguredNode(unconfLabel, driveType);
                UnconfiguredNode newNode = (UnconfiguredNode)addOrUpdateNode(getStorageArrayRootNode(), childNode);
            } else {

                AbstractLogicalViewTreeNode parentNode;
                if (m_HasUnconfiguredOrganizerNode) {
                    PhysicalDriveType driveType2 = new PhysicalDriveType();
                    driveType2.setValue(0);

                    args[0] = new DisplayCapacity().format(totalUnconfiguredAmount);
                    unconfNode = new UnconfiguredOrganizerNode(MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), (Object[])args), driveType2);
                    unconfNode = (UnconfiguredOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), unconfNode);
                    parentNode = unconfNode;
                } else {
                    parentNode = getStorageArrayRootNode();
                }

                if(fibreAmount > 0) {
                    PhysicalDriveType driveType = new PhysicalDriveType();
                    driveType.setValue(2);
                    childArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
                    childArgs[1] = new DisplayCapacity().format(fibreAmount);
                    String unconfLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), (Object[])childArgs);
                    childNode = new UnconfiguredNode(unconfLabel, driveType);
                    childNode = (UnconfiguredNode)addOrUpdateNode(parentNode, childNode);
                }

                if(SATAAmount > 0) {
                    PhysicalDriveType driveType = new PhysicalDriveType();
                    driveType.setValue(3);
                    childArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
                    childArgs[1] = new DisplayCapacity().format(SATAAmount);
                    String unconfLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), (Object[])childArgs);
                    childNode = new UnconfiguredNode(unconfLabel, driveType);
                    childNode = (UnconfiguredNode)addOrUpdateNode(parentNode, childNode);
                }

                if(PATAAmount > 0) {
                    PhysicalDriveType driveType = new PhysicalDriveType();
                    driveType.setValue(4);
                    childArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
                    childArgs[1] = new DisplayCapacity().format(PATAAmount);
                    String unconfLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), (Object[])childArgs);
                    childNode = new UnconfiguredNode(unconfLabel, driveType);
                    childNode = (UnconfiguredNode)addOrUpdateNode(parentNode, childNode);
                }

                DisplayCapacity dc = new DisplayCapacity(DisplayCapacity.Unit.GB, true);
                dc.setMinimumFractionDigits(0);

                if(fibreSATA520bAmount > 0) {
                    PhysicalDriveType driveType = new PhysicalDriveType();
                    driveType.setValue(5);
                    childArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_520B");
                    childArgs[1] = dc.format(fibreSATA520bAmount);
                    String unconfLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), (Object[])childArgs);
                    childNode = new UnconfiguredNode(unconfLabel, driveType);
                    childNode = (UnconfiguredNode)addOrUpdateNode(parentNode, childNode);
                }

                if(SASAmount > 0) {
                    PhysicalDriveType driveType = new PhysicalDriveType();
                    driveType.setValue(6);
                    childArgs[0] = Resource.getString("PHYSICAL_DRIVE_TYPE_SAS");
                    childArgs[1] = dc.format(SASAmount);
                    String unconfLabel = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), (Object[])childArgs);
                    childNode = new UnconfiguredNode(unconfLabel, driveType);
                    childNode = (UnconfiguredNode)addOrUpdateNode(parentNode, childNode);
                }

            }
        }
    }


    private void createGhostVolumeNodes()
    {
        AbstractLogicalViewTreeNode newNode;
        GhostVolumeOrganizerNode ghostVolumeOrgNode;
        GhostVolumeInfo[] ghostVolumeInfos = m_StorageArrayInfo.getGhostVolumeInfos();
        String[] args = new String[1];

		if (ghostVolumeInfos.length < 1)
			return;

		if (m_ViewOption == SHOW_ONLY_SNAPSHOTS || m_ViewOption == SHOW_ONLY_ENABLED_SNAPSHOTS)
			return;

        ghostVolumeOrgNode = new GhostVolumeOrganizerNode(Resource.getString("GHOST_VOLUMES"));
        ghostVolumeOrgNode.setPreferredIndex(PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER);
        ghostVolumeOrgNode = (GhostVolumeOrganizerNode)addOrUpdateNode(getStorageArrayRootNode(), ghostVolumeOrgNode);

        // Finally, let's add our ghost volume information to our tree
        for(int i = 0; i < ghostVolumeInfos.length; i++){
            args[0] = ghostVolumeInfos[i].getWorldWideNameString();

            MirrorProxyVolumeInfo mirrorInfo = m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef());
            SnapshotVolumeInfo[] snapshotInfo = m_StorageArrayInfo.getSnapshotVolumeInfosInVolume(ghostVolumeInfos[i].getVolumeRef());
            if(mirrorInfo != null) {
                addGhostMirrorToTree(ghostVolumeOrgNode, mirrorInfo);
            } else {
                if(m_StorageArrayInfo.getMetadataVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef()) != null) {
                    // Create a Repository volume

                    newNode = new GhostMirrorRepositoryNode(
                                        MessageFormat.format(Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), (Object[])args),
                                        ghostVolumeInfos[i]);
                    addOrUpdateNode(ghostVolumeOrgNode, newNode);

                } else {

                    if(snapshotInfo != null && snapshotInfo.length > 0) {
                        // Create a Ghost Snapshot Base node since this missing volume still has snapshots

                        AbstractLogicalViewTreeNode tempVolNode = addOrUpdateNode(ghostVolumeOrgNode,
                                                                                          new GhostSnapshotBaseNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), (Object[])args), ghostVolumeInfos[i]));
                        addSnapshotsToNode(tempVolNode, snapshotInfo, true);

                    } else {

                        if(m_StorageArrayInfo.getSnapshotVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef()) != null) {
                            // Create a Snapshot Repository volume
                            newNode = new GhostSnapshotRepositoryNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"), (Object[])args),
                                                                               ghostVolumeInfos[i]);
                            addOrUpdateNode(ghostVolumeOrgNode, newNode);

                        } else {
                            // This is simply a regular ghost volume that is missing
                            newNode = new GhostVolumeNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"), (Object[])args), ghostVolumeInfos[i]);
                            addOrUpdateNode(ghostVolumeOrgNode, newNode);
                        }
                    }
                }
            }
        }
    }

    /**
     * @param volGroup
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo volGroup)
    {
        // The volume group capacity is the sum of its volume capacities
        // and its free extent capacities
        VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroup.getVolumeGroupRef());
        FreeExtentInfo[] freeExtentInfos = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volGroup.getVolumeGroupRef());

        long volGroupSize = 0;

        for(int i = 0; i < volumeInfos.length; i++)
            volGroupSize += volumeInfos[i].getCapacity();

        for(int i = 0; i < freeExtentInfos.length; i++)
            volGroupSize += freeExtentInfos[i].getRawCapacity();

        return volGroupSize;
    }


    private void createVolumeGroupNodes()
    {
		VolumeGroupNode volGroupNode;
        String[] args = new String[1];
        String[] childArgs = new String[2];
        String[] groupArgs = new String[3];

		VolumeGroupInfo volGroup;
		VolumeGroupInfo volumeGroups[] = m_StorageArrayInfo.getVolumeGroupInfos();
		VolumeInfo[] newVolumes = null;
		if (m_ForceInactive == false)
			newVolumes = removeFilteredVolumes(calculateNewVolumes());

		for (int volGrpNdx=0; volGrpNdx<volumeGroups.length; volGrpNdx++)
        {
			if (m_ViewOption == SHOW_SPECIFIED_VOLUME_GROUPS) {
				boolean flagContinue = true;
				for (int selectedGroupCount = 0; selectedGroupCount < m_SpecifiedVolumeGroups.length; selectedGroupCount++) {
					if (volumeGroups[volGrpNdx].compareTo(m_SpecifiedVolumeGroups[selectedGroupCount]) == 0) {
						flagContinue = false;
						break;
					}
				}
				if (flagContinue)
					continue;
			}

			if (m_IsFirstTimeDisplayingTree || m_ForceInactive)
				newVolumes = removeFilteredVolumes(m_StorageArrayInfo.getVolumeInfosInVolGroup(volumeGroups[volGrpNdx].getVolumeGroupRef()));
			if (    m_ViewOption == SHOW_ALL
				|| m_ViewOption == SHOW_NO_UNCONFIGURED_CAPACITY
				|| newVolumes.length > 0) {

				volGroup = volumeGroups[volGrpNdx];

				// Create the text used to describe the volume group.  This is used
				// to create the node for the volume group that is being examined.
				groupArgs[0] = volGroup.getUserAssignedLabel();
				// The RAID level could be an unknown value (-2), in which case we
				// display a localized string to let the SANtricity UI client
				// know this.
				if (volGroup.getRaidLevel().getValue() == -2)
					groupArgs[1] = Resource.getString("UNSUPPORTED_RAID_LEVEL_DISPLAY_STRING");
				else
					groupArgs[1] = Integer.toString(SamUtilities.getRAIDLevelDisplayValue(m_StorageArrayInfo, volGroup));
				groupArgs[2] = new DisplayCapacity().format(calcVolumeGroupCapacity(volGroup));

				VolumeGroupNode tempVolGroupNode =
				    new VolumeGroupNode(
				        MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_GROUP"), (Object[])groupArgs),
						volGroup, m_StorageArrayInfo);
				tempVolGroupNode.setPreferredIndex(PREFERRED_INDEX_VOLUME_GROUP);

				volGroupNode = (VolumeGroupNode)addOrUpdateNode(getStorageArrayRootNode(),
					tempVolGroupNode);
				// Have to set the volume group status to the node because the
				// retrieveNode method considers the associated volume group info
				// instead of the volume group status.
				volGroupNode.setVolumeGroupState(volGroup.getVolumeGroupState(m_StorageArrayInfo));

				for(int volNdx = 0; volNdx < newVolumes.length; volNdx++)
					if ((newVolumes[volNdx] != null) &&
						(newVolumes[volNdx].getVolumeGroupInfo().getReference().equals(volGroup.getReference())))
					{
						VolumeInfo tempVolumeInfo = newVolumes[volNdx];
						String volumeDescriptor;
						if (tempVolumeInfo.isDVEInProgress() == false) {
							childArgs[0] = tempVolumeInfo.getUserAssignedLabel();
							if (tempVolumeInfo.getUserAssignedLabel().length() == 0)
								childArgs[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
							childArgs[1] = new DisplayCapacity().format(tempVolumeInfo.getCapacity());

							volumeDescriptor = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), (Object[])childArgs);
						} else {
							groupArgs[0] = tempVolumeInfo.getUserAssignedLabel();
							groupArgs[1] = new DisplayCapacity().format(tempVolumeInfo.getCapacity());
							groupArgs[2] = new DisplayCapacity().format(tempVolumeInfo.getGrowingBy());

							volumeDescriptor = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"), (Object[])groupArgs);
						}

						AbstractLogicalViewTreeNode newVolumeNode;
						// Volume roles: 0 = mirror primary, 1 = mirror secondary, 2 = mirror repository
						if (tempVolumeInfo.hasVolumeRole(0) ||
							tempVolumeInfo.hasVolumeRole(1))
						{
							newVolumeNode = addMirrorToTree(volGroupNode,
									m_StorageArrayInfo.getMirrorProxyVolumeInfoFor(tempVolumeInfo));
						} else {
							VolumeNode volNode;
							if(tempVolumeInfo.isRepository()) {
								volNode = new SnapshotRepositoryNode(volumeDescriptor, tempVolumeInfo, m_StorageArrayInfo);
							} else {
								if(tempVolumeInfo.hasVolumeRole(2)) {
									volNode = new MirrorRepositoryNode(volumeDescriptor, tempVolumeInfo, m_StorageArrayInfo);
								} else {
									volNode = new VolumeNode(volumeDescriptor, tempVolumeInfo, m_StorageArrayInfo);
								}
							}

							newVolumeNode = addOrUpdateNode(volGroupNode, volNode);
						}

						if(tempVolumeInfo.isBaseVolume()) {

							SnapshotVolumeInfo[] snapshots = tempVolumeInfo.getSnapshots();

							// this volume has snapshots

							if(snapshots != null && snapshots.length > 0) {
								addSnapshotsToNode(newVolumeNode, snapshots, false);
							}

						}
						newVolumes[volNdx] = null;
					}

				if (m_ViewOption != SHOW_ONLY_ENABLED_SNAPSHOTS &&
					 	m_ViewOption != SHOW_ONLY_SNAPSHOTS &&
						m_ViewOption != SHOW_NO_FREE_CAPACITY) {
					// Now create all the free extent nodes
					FreeExtentInfo[] tempExtentInfo = m_StorageArrayInfo.getFreeExtentInfosInVolGroup(volGroup.getVolumeGroupRef());

					for(int i = 0; i < tempExtentInfo.length; i++) {
						args[0] = new DisplayCapacity().format(tempExtentInfo[i].getRawCapacity());
						String freeExtentDescriptor = MessageFormat.format(Resource.getString("TREE_NODE_FREE_CAPACITY"), (Object[])args);
						addOrUpdateNode(volGroupNode,
								new FreeExtentNode(freeExtentDescriptor, tempExtentInfo[i]));
					}
				}
			}
        }
    }

	/* If the user has opted to view only snapshots, the newVolumes array will contain
	 * the base volumes which have snapshots.
	 * If the user has opted to view only snapshots with enabled status, the newVolumes
	 * array will contain the base volumes which have (atleast one) enabled snapshots.
	 */
	private VolumeInfo[] removeFilteredVolumes(VolumeInfo[] newVolumes)
	{
    	if (m_ViewOption == SHOW_ALL)
    		return newVolumes;

		List volumes = new ArrayList(Arrays.asList(newVolumes));

		if (m_ViewOption == SHOW_ONLY_SNAPSHOTS ||
				m_ViewOption == SHOW_ONLY_ENABLED_SNAPSHOTS) {
			for (Iterator iterator = volumes.iterator(); iterator.hasNext();) {
				VolumeInfo volume = (VolumeInfo) iterator.next();

				if ((!hasSnapshot(volume)) || ((m_ViewOption == SHOW_ONLY_ENABLED_SNAPSHOTS) && !containsEnabledSnapshot(volume))) {
					iterator.remove();
				}
			}
		}

		return (VolumeInfo[])(VolumeInfo[])volumes.toArray(new VolumeInfo[volumes.size()]);
	}

	private boolean containsEnabledSnapshot(VolumeInfo volumeInfo)
	{
		SnapshotVolumeInfo[] snapshotVolumes = volumeInfo.getSnapshots();
		if (snapshotVolumes == null)
			return false;
		for (int i = 0; i < snapshotVolumes.length; i++) {
			// Status value 3 means the snapshot is disabled
			if (snapshotVolumes[i].getStatus().getValue() != 3)
				return true;
		}

		return false;
	}

    private boolean hasSnapshotVolume(VolumeGroupInfo volGroupInfo)
    {
        VolumeInfo[] volumeInfos = m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
        for (int i = 0; i < volumeInfos.length; i++) {
        	if (hasSnapshot(volumeInfos[i]))
        		return true;
        }

        return false;
    }

	private boolean hasSnapshot(VolumeInfo volumeInfo)
	{
		if (volumeInfo.isBaseVolume()) {
			SnapshotVolumeInfo[] snapshotVolumes = volumeInfo.getSnapshots();
			return ((snapshotVolumes != null) && (snapshotVolumes.length > 0));
		}

		return false;
	}

    private AbstractLogicalViewTreeNode addGhostMirrorToTree(AbstractLogicalViewTreeNode parentNode, MirrorProxyVolumeInfo mirrorProxy)
    {
        String[] args = new String[1];
        GhostVolumeInfo ghostVolume = (GhostVolumeInfo)mirrorProxy.getBaseVolumeInfo();
        AbstractLogicalViewTreeNode node = null;
        int localRole = mirrorProxy.getLocalRole().getValue();

        if (localRole == 0) {
            // Create remote mirror nodes - primary storage array
            node = (GhostMirrorPrimaryNode)addOrUpdateNode(parentNode,
                                new GhostMirrorPrimaryNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"), (Object[])args),
                                                               ghostVolume, m_StorageArrayInfo));
            MirrorSecondaryRemoteNode retNode = (MirrorSecondaryRemoteNode)addOrUpdateNode(node,
                                                        new MirrorSecondaryRemoteNode(mirrorProxy.getRemoteUserLabel(), mirrorProxy, m_StorageArrayFacade));

        } else if (localRole == 1) {
            // Create remote mirror nodes - secondary storage array
            node = addOrUpdateNode(parentNode,
                                new GhostMirrorSecondaryNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"), (Object[])args),
                                                                 ghostVolume, m_StorageArrayInfo));
                        } else if (localRole == 2) {
            if(Trace.isTracing(64)) {
                Trace.println(64, "Attempted to add a missing volume for a mirror in an invalid role.");
            }
        }
        // No node is created for a mirror in an invalid role
        if (node != null)
            node.setActive(true);

        return node;
    }

    /**
     * @param node
     * @param snapshots
     * @param isGhost
     */
    private void addSnapshotsToNode(AbstractLogicalViewTreeNode node, SnapshotVolumeInfo[] snapshots, boolean isGhost)
    {
        String[] args = new String[2];
        SnapshotNode tempNode;

            for(int k = 0; k < snapshots.length; k++) {
                args[0] = snapshots[k].getUserAssignedLabel();
                args[1] = new DisplayCapacity().format(snapshots[k].getExtentSize());

                if(isGhost) {
                tempNode = new SnapshotOfGhostBaseNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"), (Object[])args), snapshots[k], m_StorageArrayInfo);
                } else {
                    tempNode = new SnapshotNode(MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), (Object[])args), snapshots[k], m_StorageArrayInfo);
                }

                addOrUpdateNode(node, tempNode);
            }
    }

    /**
     * Create an array of VolumeInfo objects representing all newly
     * created volumes as opposed to volumes that already existed
     * or which are being deleted.
     */
    private VolumeInfo[] calculateNewVolumes()
    {
        VolumeInfo[] newVolumes;

        if ((m_ModifiedVolumes == null) || (m_ModifiedVolumes.length == 0))
            newVolumes = new VolumeInfo[0];
        else
        {
            Vector v = new Vector();

            // Modification type 2 marks a deleted volume
            for(int i=0; i<m_ModifiedVolumes.length; i++)
                if (m_ModifiedVolumes[i].getModificationType() != 2)
                    v.addElement(m_ModifiedVolumes[i].getVolume());

            newVolumes = new VolumeInfo[v.size()];
            v.copyInto(newVolumes);
        }

        return newVolumes;
    }
}
