/*
 * Builds and refreshes a Swing tree model of one storage array's logical layout. The tree has a
 * root node for the array, unconfigured capacity nodes, an organizer of ghost volumes, and volume
 * group nodes that hold volumes, mirrors, snapshots and free extents. Each populateTree call first
 * marks existing nodes inactive, then rebuilds candidate nodes from the facade's StorageArrayInfo.
 * It merges them through addOrUpdateNode, which reactivates and updates matching nodes or inserts
 * new ones, and finally prunes the nodes left inactive. The view option chosen at construction
 * filters which categories and volumes appear, and parents that gain children after the first
 * display are collected for callers.
 */
package zaltevo.v1080api06.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.GhostVolumeInfo;
import zaltevo.v1080api06.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1080api06.sam.jal.RemoteVolumeInfo;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeModification;
import zaltevo.v1080api06.sam.util.DisplayCapacity;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.UnconfiguredCapacityType;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.PhysicalDriveType;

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
 * The root is installed by the constructor and never replaced; every later refresh updates it in
 * place.
 */
public class LogicalViewTreeModel extends DefaultTreeModel
{
    //Constants used to describe what nodes should be shown in the tree.//
    public static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
    /**
     * SHOW_ONLY_SNAPSHOTS and SHOW_ONLY_ENABLED_SNAPSHOTS both keep only snapshot base volumes and
     * hide ghost volume and free extent nodes. Like every option but SHOW_ALL, they also suppress
     * unconfigured capacity nodes. The enabled variant further drops bases whose snapshots all
     * have status value 3.
     */
    public static final int SHOW_ONLY_SNAPSHOTS = 1;
    
    /**
     * SHOW_NO_UNCONFIGURED_CAPACITY shows all nodes in the tree except
     * unconfigured capacity nodes.
     */
    public static final int SHOW_NO_UNCONFIGURED_CAPACITY = 2;
    /**
     * SHOW_ALL is the only option under which unconfigured capacity nodes are built and volumes
     * pass through removeFilteredVolumes unchanged.
     */
    public static final int SHOW_ALL = 3;
    
    /**
     * SHOW_NO_FREE_CAPACITY shows all nodes in the tree except
     * Free Capacity nodes and unconfigured capacity nodes.
     */
    public static final int SHOW_NO_FREE_CAPACITY = 4;
    
    /**
     * Preferred indexes handed to the ghost volume organizer and to every volume group candidate
     * through setPreferredIndex before addOrUpdateNode merges them.
     */
    private static final int PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER = 1;        
    private static final int PREFERRED_INDEX_VOLUME_GROUP = 2;
    
    /**
     * Set by each populateTree call rather than by the constructors, so every helper below that
     * reads it depends on populateTree having run first; createRootNode takes its facade as an
     * argument instead.
     */
    private StorageArrayFacade storageArrayFacade;
    /**
     * When true and more than one kind of unconfigured capacity exists, the kinds are grouped
     * under one organizer node; when false they sit directly under the root. The help-broker
     * constructor always sets it true.
     */
    private boolean hasUnconfiguredCapOrganizerNode = false;
    
    //Indicates whether this is the first time the tree has been displayed.//
    private boolean isFirstTimeDisplayingTree = true;
    
    // If forceInactive is true then child notes are marked inactive regardless of state.
    // Otherwise, the node compares it's modified volume against it's current volume to
    // determintate if the node should remain active or not.
    private boolean forceInactive = true;
    /**
     * Modifications from the latest populateTree call. They are used only when forceInactive is
     * false, both to let nodes decide whether they stay active and, through calculateNewVolumes,
     * to choose which volumes are placed into volume groups on a refresh.
     */
    private VolumeModification[] modifiedVolumes = null;
    
    //This field stores a list of nodes that have had children added since the tree was last updated.  //
    private Vector parentsOfNewChildren = new Vector();
    
    //Determines which nodes should be shown in the Logical View Tree.  Constants
    //  are defined above, by default this is set to SHOW_ALL.//
    private int viewOption = SHOW_ALL;
    /**
     * Owner window passed to the root node and to the local mirror nodes built in addMirrorToTree.
     */
    private java.awt.Window parent;
    /**
     * Remains null when the four-argument constructor is used, so root candidates built by
     * populateTree then also get a null broker.
     */
    private HelpBroker helpBroker;
    
    /**
     * Lets the caller choose the organizer behaviour and the view option; no help broker is
     * stored, and the root is built with a null one.
     */
    public LogicalViewTreeModel(StorageArrayFacade storageArrayFacade,
                                java.awt.Window parent,
                                boolean hasUnconfiguredCapOrganizerNode,
                                int viewOption)
    {
        // createRootNode is static because no instance method can be called before super()
        // returns; the root built here is the one every later populateTree merges into.
        super(createRootNode(storageArrayFacade, parent, null));
        this.parent = parent;
        this.hasUnconfiguredCapOrganizerNode = hasUnconfiguredCapOrganizerNode;
        this.viewOption = viewOption;
    }
    
    /**
     * The view is fixed to SHOW_ALL with the organizer enabled; the broker is kept so that roots
     * rebuilt in populateTree carry it too.
     */
    public LogicalViewTreeModel(StorageArrayFacade storageArrayFacade, java.awt.Window parent, HelpBroker helpBroker)
    {
        super(createRootNode(storageArrayFacade, parent, helpBroker));

        this.parent = parent;
        this.hasUnconfiguredCapOrganizerNode = true;
        this.viewOption = SHOW_ALL;
        this.helpBroker = helpBroker;
    }
    
    /**
     * Builds a detached root node labelled with the array's user label formatted into the
     * TREE_NODE_STORAGE_ARRAY template. It is called once to create the model's root and again on
     * each refresh to build a candidate that addOrUpdateNode compares against the existing root.
     */
    public static StorageArrayRootNode createRootNode(StorageArrayFacade storageArrayFacade,
                                                      java.awt.Window parent, 
                                                      HelpBroker broker)
    {
        Object[] messageArgs = new Object[1];
        String name = storageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        
        // A null or empty label falls back to the UNKNOWN_ARRAY_NAME resource, so the template
        // always receives a non-empty name.
        if (name == null || name.length() < 1)
        {
            name = Resource.getString("UNKNOWN_ARRAY_NAME");
        }        
        
        messageArgs[0] = name;
        
        return new StorageArrayRootNode(
                                        MessageFormat.format(Resource.getString("TREE_NODE_STORAGE_ARRAY"), messageArgs),
                                        storageArrayFacade.getStorageArrayInfo().getSaData(),
                                        storageArrayFacade,
                                        broker,
                                        parent);
    }
    
    public StorageArrayRootNode getStorageArrayRootNode()
    {
        // The cast holds because the constructors install a StorageArrayRootNode and
        // addOrUpdateNode never replaces the root.
        return (StorageArrayRootNode) getRoot();
    }
    
    /**
     * Refreshes the whole tree from the given facade. With forceInactive true every existing child
     * is deactivated first, so only nodes rebuilt in this pass survive. With it false the nodes
     * compare themselves against modifiedVolumes, and only volumes named by modifications are
     * re-placed into groups. isFirstTimeDisplayingTree turns off both new-children tracking and
     * removal of inactive nodes.
     */
    public void populateTree(StorageArrayFacade storageArrayFacade, StorageArrayInfo previousStorageArrayInfo, 
                             boolean forceInactive, VolumeModification[] modifiedVolumes, 
                             boolean isFirstTimeDisplayingTree)
    {
        // The fields are assigned before any helper runs because setChildNodesInactive,
        // addOrUpdateNode and the create methods read them instead of taking parameters.
        this.storageArrayFacade = storageArrayFacade;
        this.isFirstTimeDisplayingTree = isFirstTimeDisplayingTree;
        this.forceInactive = forceInactive;
        this.modifiedVolumes = modifiedVolumes;
        // Cleared on every pass, so the vector returned by getParentsOfNewChildren reflects only
        // this refresh.
        parentsOfNewChildren.removeAllElements();

        //Set all nodes to inactive so we can delete old nodes that are no longer in the tree.//
        setChildNodesInactive(null);
        
        // Marking must come before the merge. addOrUpdateNode reactivates each node it matches, so
        // whatever is still inactive afterwards is what the final removal deletes. The root is
        // matched against a freshly built candidate and updated in place.
        StorageArrayRootNode storageArrayRootNode = 
            (StorageArrayRootNode) addOrUpdateNode(null, createRootNode(storageArrayFacade, parent, helpBroker));
        // Each builder merges its nodes under the root; where a new node lands among its siblings
        // is decided by the parent's findInsertLocationFor.
        createUnconfiguredCapacityNodes();
        createGhostVolumeNodes();
        createVolumeGroupNodes();
        
        // On the first display nothing is removed, because removeInactiveChildNodes keeps inactive
        // nodes while isFirstTimeDisplayingTree is true.
        removeInactiveChildNodes(null);  //this will remove all non-active nodes
    }
    
    /**
     * Returns the live field itself; it is refilled by the next populateTree and stays empty while
     * isFirstTimeDisplayingTree is true.
     */
    public Vector getParentsOfNewChildren()
    {
        return parentsOfNewChildren;
    }
    
    /**
     * Merges one candidate into the tree and returns the node actually in the tree afterwards,
     * which may be an older node that matched. Callers must use this return value, not their
     * candidate, as the parent for further children. Matching is delegated to matchesNode, and
     * listeners get nodeChanged only when isDifferent reports a change.
     */
    private AbstractLogicalViewTreeNode addOrUpdateNode(
            AbstractLogicalViewTreeNode parentNode, AbstractLogicalViewTreeNode nodeToAdd)
    {
        AbstractLogicalViewTreeNode resultNode = null;
        boolean updateRequired = false;
        
        StorageArrayRootNode rootNode = getStorageArrayRootNode();
        // A null parent means the candidate stands for the root.
        if (parentNode == null)
        {
            //Root node
            if (rootNode.matchesNode(nodeToAdd))
            {
                // isDifferent must be evaluated before update, since after update the root would
                // already hold the candidate's data.
                updateRequired = rootNode.isDifferent(nodeToAdd);
                rootNode.update(nodeToAdd);
                rootNode.setActive(true);
                
                if (updateRequired)
                {
                    nodeChanged(rootNode);
                }
            }
            else
            {
                // A mismatching candidate is only logged; the tree keeps its existing root.
                Trace.println(79, Level.WARNING,
                        "Attempted to add an invalid node to the " +
                        "logical view tree. Node : " + nodeToAdd.toString());
            }
            //The existing root node is always returned; the given node is never added.
            resultNode = rootNode;
        }
        else
        {
            // Linear scan of the parent's current children; the first child for which matchesNode
            // holds decides the outcome.
            for (int child = 0; child < parentNode.getChildCount(); child++)
            {
                AbstractLogicalViewTreeNode childNode =
                        (AbstractLogicalViewTreeNode) parentNode.getChildAt(child);
                // An active match was either merged earlier in this pass or was not deactivated at
                // its start; in both cases the candidate's data is discarded.
                if (childNode.matchesNode(nodeToAdd))
                {
                    //The node we are updating may have already been updated.  If this is the case,
                    //then we just want to return an additional reference to this node.
                    if (childNode.isActive())
                    {
                        return childNode;  //Nothing necessary to update, returning now.
                    }
                    
                    // Reached only for a matching child that is still inactive; it takes the
                    // candidate's data and is revived so the final prune keeps it.
                    updateRequired = childNode.isDifferent(nodeToAdd);                    
                    childNode.update(nodeToAdd);
                    childNode.setActive(true);
                    
                    if (updateRequired)
                    {
                        nodeChanged(childNode);
                    }
                    
                    return childNode;
                }
            }
            
            //This code will be reached only if the node doesn't exist, so just add it to the tree.//
            nodeToAdd.setActive(true);
            // The new node is activated before insertion so the final prune keeps it;
            // findInsertLocationFor picks its index among the existing siblings.
            insertNodeInto(nodeToAdd, parentNode, parentNode.findInsertLocationFor(nodeToAdd));
            
            //Note that we are ONLY keeping track of changes once the initial tree is created and
            //displayed.//
            if (!isFirstTimeDisplayingTree && !parentsOfNewChildren.contains(parentNode))
            {
                // The contains check keeps each parent in the list at most once, even when several
                // children are added to it in one pass.
                parentsOfNewChildren.add(parentNode);
            }
            
            resultNode = nodeToAdd;
        }
        
        return resultNode;
    }
        
    /**
     * Adds the mirror pair for a local volume under parentNode and returns the node that
     * represents it. Both labels show a volume label and its formatted capacity, and add the
     * pair's usable capacity only when the two format differently.
     */
    private AbstractLogicalViewTreeNode addMirrorToTree(AbstractLogicalViewTreeNode parentNode,
                                                        MirrorProxyVolumeInfo mirrorPair)
    {
        AbstractLogicalViewTreeNode resultNode = null;
        VolumeInfo localVolume = (VolumeInfo) mirrorPair.getBaseVolumeInfo();
        RemoteVolumeInfo remoteVolume = mirrorPair.getRemoteVolumeInfo();
        int localRole = mirrorPair.getLocalRole().getValue();
        String nodeLabel = null;
        Object[] messageArgs = new Object[3];
        
        //Add a mirror to the parent//
        messageArgs[0] = localVolume.getUserAssignedLabel();
        messageArgs[1] = DisplayCapacity.format(localVolume.getCapacity(), true).toString();
        messageArgs[2] = DisplayCapacity.format(
            mirrorPair.getUsableCapacity(), true).toString();
            
        // Comparing the formatted strings, not the byte counts, means capacities that display as
        // the same text get the shorter ACTUAL_ONLY label.
        if (messageArgs[1].equals(messageArgs[2]))
        {    
            nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"),
                                             messageArgs);
        }
        else
        {
            nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"),
                                             messageArgs);
        }
        
        // Local role 0 builds a primary node that owns the remote secondary as its child; the
        // remote side gets no node directly under the group.
        if (localRole == 0)
        {
            // The returned node, possibly a primary already in the tree, becomes the parent of the
            // remote secondary.
            AbstractLogicalViewTreeNode mirrorNode = addOrUpdateNode(parentNode,
                                                            new MirrorPrimaryNode(nodeLabel,
                                                                                  mirrorPair,
                                                                                  storageArrayFacade,
                                                                                  parent,
                                                                                  false));
            
            //The secondary of a local primary is added under the primary node.//
            messageArgs[0] = mirrorPair.getRemoteUserLabel();
            // The argument array is refilled with the remote side's label and capacity; the usable
            // capacity is the same pair value used for the local label.
            messageArgs[1] = DisplayCapacity.format(remoteVolume.getRemoteVolCapacity(), 
                                                    true).toString();
            messageArgs[2] = DisplayCapacity.format(mirrorPair.getUsableCapacity(), 
                                                    true).toString();
            
            if (messageArgs[1].equals(messageArgs[2]))
            {    
                nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"),
                                                 messageArgs);
            }
            else
            {
                nodeLabel = MessageFormat.format(Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"),
                                                 messageArgs);
            }
            
            //Add the remote secondary volume to the tree.//                                      
            addOrUpdateNode(mirrorNode, 
                            new MirrorSecondaryRemoteNode(nodeLabel, mirrorPair, storageArrayFacade));
            resultNode = mirrorNode;
        }     
        else if (localRole == 1 || localRole == 2)
        {
            //Add a secondary only if it's the local one.  If it's remote, then the primary node handles it.//
            resultNode = addOrUpdateNode(parentNode,
                                         new MirrorSecondaryLocalNode(nodeLabel,
                                                                      mirrorPair,
                                                                      storageArrayFacade,
                                                                      parent,
                                                                      false));
            
            // Role 2 is merged exactly like role 1 and is additionally logged at WARNING level.
            if (localRole == 2)
            {
                Trace.println(79, Level.WARNING,
                           "Mirror role is MIRROR_INVALID : " + mirrorPair.toString());
            }
        }
        //If the mirror is in a Role of MIRROR_INVALID we will add it as a secondary.//
        
        resultNode.setActive(true);  //We want to make active all mirror nodes copies
        return resultNode;
    }
    
    /**
     * A null argument stands for the root. With forceInactive the node's children are deactivated
     * unconditionally; otherwise the current array info and modifiedVolumes are handed to the node
     * so it can decide.
     */
    private void setChildNodesInactive(AbstractLogicalViewTreeNode node)
    {
        if (null == node)
        {
            node = getStorageArrayRootNode();
        }
        
        if (forceInactive)
        {
            node.setChildNodesInactive();
        }
        else
        {
            node.setChildNodesInactive(storageArrayFacade.getStorageArrayInfo(), modifiedVolumes);
        }
    }
    
    /* Removes inactive nodes in the tree, traversing children back to front so that
       removing a node doesn't shift the indices of the children still to be visited. */
    private void removeInactiveChildNodes(AbstractLogicalViewTreeNode node)
    {
        AbstractLogicalViewTreeNode childNode = null;
        StorageArrayRootNode rootNode = null;
        
        // The root itself is never removed; only its subtree is walked.
        if (null == node)
        {
            rootNode = getStorageArrayRootNode();
            
            // Traverse the tree back to front, LIFO
            for (int i = getChildCount(rootNode) - 1; i > -1; i--)
            {
                // Example: with children A, B and C where B and C are inactive, visiting index 2
                // and then 1 removes C and then B, and A at index 0 never moves.
                childNode = (AbstractLogicalViewTreeNode) getChild(rootNode, i);
                removeInactiveChildNodes(childNode);
            }
        }
        else if (!node.isActive() && !isFirstTimeDisplayingTree)
        {
            // Removing a node takes its whole subtree with it, so the children of an inactive node
            // are not visited. On the first display this branch is skipped and inactive nodes are
            // kept.
            removeNodeFromParent(node);
        }
        else
        {
            // Only check children if this node is active OR if this is the first time displaying.
            for (int i = getChildCount(node) - 1; i > -1; i--)
            {
                childNode = (AbstractLogicalViewTreeNode) getChild(node, i);
                removeInactiveChildNodes(childNode);
            }
        }
    }
    
    /**
     * Builds unconfigured capacity nodes from the array's drive list. UnconfiguredCapacityList
     * groups the drives into entries, each carrying a media type, a physical drive type, a byte
     * count and its drives; with no entries nothing is added.
     */
    private void createUnconfiguredCapacityNodes()
    {
        // Every view other than SHOW_ALL returns here, so these nodes appear only in the full
        // view.
        if (viewOption !=  SHOW_ALL)
        {
            return;
        }
        
       Object[] messageArgs = new Object[1];

       UnconfiguredCapacityList list =
           new UnconfiguredCapacityList(storageArrayFacade.getStorageArrayInfo().getDriveInfos());
       List capList =  list.getUnconfiguredCapacity();

       if (capList.size() > 0)
       {
            //If there is only one type of unconfigured capacity, then show that node only, as the main//
            //node would just contain the capacity of the item and while grouping makes sense, if for//
            //only 1 item, then we skip and just show it directly.//
            if (capList.size() == 1)
            {
                // Example: a single entry yields one node directly under the root, labelled
                // through TREE_NODE_UNCONFIGURED_CAPACITY with only that entry's capacity, and no
                // organizer even when hasUnconfiguredCapOrganizerNode is true.
                messageArgs[0] = DisplayCapacity.format(((UnconfiguredCapacity) capList.get(0)).getCapacityInBytes(),
                                                        true).toString();
                String nodeLabel = MessageFormat.format(
                                                Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"),
                                                messageArgs);
                
                UnconfiguredCapacityType type = 
                	new UnconfiguredCapacityType(((UnconfiguredCapacity) capList.get(0)).getDriveMediaType(), 
                		 ((UnconfiguredCapacity) capList.get(0)).getPhysicalDriveType());
                		    
                UnconfiguredNode node = 
                    new UnconfiguredNode(nodeLabel, 
                            type, ((UnconfiguredCapacity) capList.get(0)).getUnconfiguredDrives(),
                            storageArrayFacade);
                
                addOrUpdateNode(getStorageArrayRootNode(), node);
           }
           else  //More than one item should be shown.//
           {
                UnconfiguredOrganizerNode organizerNode = null;
                AbstractLogicalViewTreeNode parentNode;
                
                //We only create the Unconfigured Capacity organizer node if this model was//
                //  built to have one.//
                if (hasUnconfiguredCapOrganizerNode)
                {
                    // The organizer's type is built from value 0 for both drive type and media
                    // type, not from any one entry.
                    PhysicalDriveType nodeData =  new PhysicalDriveType(0);
                    DriveMediaType mediaTypeData = new DriveMediaType(0);
                    // The organizer's label shows the total across all entries, and its drive list
                    // comes from getAllUnconfiguredDrives.
                    messageArgs[0] = DisplayCapacity.format(list.getTotalUnconfiguredBytes(), true).toString();
                    String nodeLabel = MessageFormat.format(
                                                    Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"),
                                                    messageArgs);
                    
                    UnconfiguredCapacityType type = 
                    	new UnconfiguredCapacityType(mediaTypeData, nodeData);
                    
                    organizerNode = 
                        new UnconfiguredOrganizerNode(nodeLabel,
                                type, list.getAllUnconfiguredDrives(), storageArrayFacade);
                
                    
                    // Children must be merged under the returned node, which on a refresh is the
                    // organizer already in the tree.
                    parentNode = (UnconfiguredOrganizerNode) addOrUpdateNode(getStorageArrayRootNode(), organizerNode);
                }
                else
                {
                    // Without an organizer, each per-type node goes directly under the root.
                    parentNode = getStorageArrayRootNode();
                }
                
                // Example: two entries with the organizer enabled give one organizer holding two
                // typed children; with it disabled, the two typed nodes sit side by side under the
                // root.
                Iterator iter = capList.iterator();
                while(iter.hasNext())
                {
                    UnconfiguredCapacity capacity = (UnconfiguredCapacity) iter.next();
                    // Unlike the single-entry case, each of these labels also names the media type
                    // and the drive type.
                    addOrUpdateNode(parentNode, createUnconfigureNode(capacity));
                }
            }
        }
       
    }
    
    /**
     * Builds the typed node for one entry. Its label fills TREE_NODE_UNCONFIGURED_TYPE_CAPACITY
     * with the media description, the drive type text from SamUtilities and the formatted
     * capacity.
     */
    private UnconfiguredNode createUnconfigureNode(UnconfiguredCapacity capacity)
    {
        String[]  nodeLabels = new String[3];
        // Format type 3 is the default; physical drive type values 5 and 6 switch it to 0 when the
        // capacity is formatted.
        int capacityFormatType = 3;

        nodeLabels[0] = getUnconfiguredNodeString(capacity.getDriveMediaType());
        nodeLabels[1] = SamUtilities.driveTypeValueToString(capacity.getPhysicalDriveType().getValue());
        if (capacity.getPhysicalDriveType().getValue() == 5 || capacity.getPhysicalDriveType().getValue() == 6) 
        {
        	capacityFormatType = 0;
        }
        nodeLabels[2] = DisplayCapacity.format(capacity.getCapacityInBytes(), true, 
        		capacityFormatType).toString();
        
        // The three strings go to the varargs form of MessageFormat.format as arguments 0, 1 and
        // 2.
        String nodeLabelAll = MessageFormat.format(Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY"), nodeLabels[0],
        		nodeLabels[1], nodeLabels[2]);
        

        UnconfiguredCapacityType type = new UnconfiguredCapacityType(
        		capacity.getDriveMediaType(), capacity.getPhysicalDriveType());
        
        UnconfiguredNode node = new UnconfiguredNode(nodeLabelAll,
                type,
                capacity.getUnconfiguredDrives(),
                storageArrayFacade);
                
        return node;
    }
    
    /**
     * Only media type value 2 maps to the DRIVE_MEDIA_HDD text; every other value gets
     * DRIVE_MEDIA_SSD.
     */
    private String getUnconfiguredNodeString(DriveMediaType mediaType)
    {
        String description;
	       
        if (mediaType.getValue() == 2)
        {
            description = Resource.getString("DRIVE_MEDIA_HDD");           
        }
        else
        {
            description = Resource.getString("DRIVE_MEDIA_SSD");                   
        }
      
        return description;
    }

    
    /**
     * Adds an organizer under the root for the ghost volumes and sorts each into one category node
     * beneath it. The organizer is created only when at least one ghost volume exists and neither
     * snapshot-only view is active.
     */
    private void createGhostVolumeNodes()
    {
        Object[] messageArgs = new Object[1];
        GhostVolumeInfo[] ghostVolumeInfos = storageArrayFacade.getStorageArrayInfo().getGhostVolumeInfos();

        if (ghostVolumeInfos.length > 0 
                && (viewOption != SHOW_ONLY_SNAPSHOTS && viewOption != SHOW_ONLY_ENABLED_SNAPSHOTS))
        {            
            String nodeLabel = Resource.getString("GHOST_VOLUMES");
            GhostVolumeOrganizerNode newNode =
                new GhostVolumeOrganizerNode(nodeLabel, storageArrayFacade);
            newNode.setPreferredIndex(PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER);

            GhostVolumeOrganizerNode ghostVolNode = (GhostVolumeOrganizerNode)
                addOrUpdateNode(getStorageArrayRootNode(), newNode);
            
            for (int i = 0; i < ghostVolumeInfos.length; i++)
            {
                // Every category label below is formatted with this ghost volume's world wide name
                // string as its only argument.
                messageArgs[0] = ghostVolumeInfos[i].getWorldWideNameString();
                MirrorProxyVolumeInfo mirrorPair = 
                    storageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(
                            ghostVolumeInfos[i].getVolumeRef());
                SnapshotVolumeInfo[] snapshots =
                    storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(
                            ghostVolumeInfos[i].getVolumeRef());
                // The checks run in a fixed order: mirror pair, mirror repository metadata,
                // snapshot base, snapshot repository, then standard. The first match decides, so a
                // ghost volume fitting several categories lands in only one of them.
                if (null != mirrorPair)
                {
                    // The mirror label comes from the pair's base volume, which
                    // addGhostMirrorToTree casts to GhostVolumeInfo; the returned node is not
                    // needed here.
                    addGhostMirrorToTree(ghostVolNode, mirrorPair);
                }
                //Check for a Mirror Repository ghost volume.//
                else if (null != storageArrayFacade.getStorageArrayInfo().getMetadataVolumeInfoFor(ghostVolumeInfos[i].getVolumeRef()))
                {
                    //Mirror Repository Ghost volume.//
                    String nodeLabel2 = MessageFormat.format(
                        Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), messageArgs);
                    AbstractLogicalViewTreeNode mirrorRepos = new GhostMirrorRepositoryNode(nodeLabel2,
                            ghostVolumeInfos[i], storageArrayFacade);
                    addOrUpdateNode(ghostVolNode, mirrorRepos);
                }
                else if (snapshots != null && snapshots.length > 0)
                {
                    //This is a snapshot base volume. Add both the proxy base volume and the snapshots.//
                    String nodeLabel2 = MessageFormat.format(
                        Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), messageArgs);
                    AbstractLogicalViewTreeNode snapshotNode = 
                        new GhostSnapshotBaseNode(nodeLabel2, ghostVolumeInfos[i], storageArrayFacade);
                    // The snapshots hang under the node returned by addOrUpdateNode, and
                    // baseMissing true gives them the missing-snapshot template and node class.
                    addSnapshotsToNode(addOrUpdateNode(ghostVolNode, snapshotNode), snapshots, true);
                    snapshots = null;
                }
                //Add Snapshot Repostiory volume check.  Look for the snaphotVolumeInfo object that //
                //matches the volumeRef for this volume.  If there is one, you know this a Snapshot Repository volume.//
                else if (null != storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfoFor
                        (ghostVolumeInfos[i].getVolumeRef()))   
                {
                    //This is a snapshot repository ghost volume//
                    String nodeLabel2 = MessageFormat.format(
                        Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"), messageArgs);
                    AbstractLogicalViewTreeNode repoNode = 
                        new GhostSnapshotRepositoryNode(nodeLabel2, ghostVolumeInfos[i], storageArrayFacade);
                    
                    addOrUpdateNode(ghostVolNode, repoNode);
                }
                else
                {
                    //Must be a standard volume//
                    String nodeLabel2 =
                        MessageFormat.format(Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"),
                        messageArgs);

                    GhostVolumeNode standardVol =
                        new GhostVolumeNode(nodeLabel2, ghostVolumeInfos[i], storageArrayFacade);

                    addOrUpdateNode(ghostVolNode, standardVol);
                }
            }
        }
    }

    /**
     * Calculates the total capacity of the volumes and free extents in a given
     * volume group.
     */
    private long calcVolumeGroupCapacity(VolumeGroupInfo volumeGroup)
    {
        VolumeInfo[] volumeInfos =
            storageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());
        FreeExtentInfo[] freeExtentInfos =
            storageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef());

        long maxVolCapacity = 0;
        
        for (int i = 0; i < volumeInfos.length; i++)
        {
            /* A volume undergoing DVE counts with the capacity it is growing by. */
            if (volumeInfos[i].isDVEInProgress())
            {
                long completeCapacity = (volumeInfos[i].getCapacity() + volumeInfos[i].getGrowingBy());
                maxVolCapacity += completeCapacity;
            }
            else
            {
                maxVolCapacity += volumeInfos[i].getCapacity();
            }
        }
        
        long totalFreeSpace = 0;
        for (int i = 0; i < freeExtentInfos.length; i++)
        {
            // Free extents count with their raw capacity.
            totalFreeSpace += freeExtentInfos[i].getRawCapacity();
        }
        
        // Example: volumes of 100 and 50 units, the second undergoing DVE and growing by 20, plus
        // free extents of 30 give 100 + 70 + 30 = 200.
        return maxVolCapacity + totalFreeSpace;
    }
    
    /**
     * Builds one node per volume group under the root and fills it with volume, mirror and
     * snapshot nodes. Free extent nodes are added outside the snapshot-only and
     * SHOW_NO_FREE_CAPACITY views. On the first display or with forceInactive, each group's
     * volumes are fetched from the array info. Otherwise one array of modified volumes is built
     * once, shared by all groups, and each entry is consumed by the group that owns it.
     */
    private void createVolumeGroupNodes()
    {
        Object[] messageArgs_FreeExtent = new Object[1];
        Object[] messageArgs_Volume = new Object[2];
        // This three-slot array is reused, first for the group label and then for DVE volume
        // labels inside the same group.
        Object[] messageArgs_VolGroup = new Object[3];

        VolumeGroupInfo[] volumeGroupInfos = storageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos();
        VolumeInfo[] volumes = null;
        if (!forceInactive) 
        {
        	// Only volumes from modifications whose type is not 2 are considered, and only those
        	// that pass the view filter.
        	volumes = removeFilteredVolumes(calculateNewVolumes());
        }
        
        for (int i = 0; i < volumeGroupInfos.length; i++)
        {
            // Refetching per group replaces the shared array, so in this mode nulling entries
            // below affects only the current group.
            if (isFirstTimeDisplayingTree || forceInactive)
            {
                volumes = removeFilteredVolumes(storageArrayFacade.getStorageArrayInfo().
                    getVolumeInfosInVolGroup(volumeGroupInfos[i].getVolumeGroupRef()));
            }
            
            // Groups are always shown in SHOW_ALL and SHOW_NO_UNCONFIGURED_CAPACITY, and in other
            // views only while the volume array is non-empty. The length counts every slot,
            // including slots nulled by earlier groups and, on a modification-driven refresh,
            // volumes of other groups.
            if (viewOption == SHOW_ALL || viewOption == SHOW_NO_UNCONFIGURED_CAPACITY
                || volumes.length > 0)
            {
                messageArgs_VolGroup[0] = volumeGroupInfos[i].getUserAssignedLabel();
                // RAID level value -2 shows the unsupported-level text; any other value is shown
                // as the number SamUtilities.getRAIDLevelDisplayValue returns.
                if (volumeGroupInfos[i].getRaidLevel().getValue() == -2)
                {
                    messageArgs_VolGroup[1] = 
                        Resource.getString("UNSUPPORTED_RAID_LEVEL_DISPLAY_STRING");
                }
                else
                {
                    messageArgs_VolGroup[1] =
                        Integer.toString(SamUtilities.getRAIDLevelDisplayValue(
                                storageArrayFacade.getStorageArrayInfo(), volumeGroupInfos[i]));
                }
                // The capacity shown is calcVolumeGroupCapacity's sum of volumes, DVE growth
                // included, and free extents.
                messageArgs_VolGroup[2] =
                    DisplayCapacity.format(calcVolumeGroupCapacity(volumeGroupInfos[i]), true).toString();
                String nodeLabel1 = MessageFormat.format(
                                        Resource.getString("TREE_NODE_VOLUME_GROUP"),
                                        messageArgs_VolGroup);
                VolumeGroupNode newVolGroup =
                    new VolumeGroupNode(nodeLabel1,
                                        volumeGroupInfos[i],
                                        storageArrayFacade);
                newVolGroup.setPreferredIndex(PREFERRED_INDEX_VOLUME_GROUP);

                // Volumes and extents are merged under the returned node, which on a refresh is
                // the group already in the tree.
                VolumeGroupNode volGroupNode = (VolumeGroupNode)
                    addOrUpdateNode(getStorageArrayRootNode(), newVolGroup);
                // The group state is pushed on every pass, whether or not addOrUpdateNode saw a
                // change, and no nodeChanged call follows it here.
                volGroupNode.setVolumeGroupState(volumeGroupInfos[i]
                    .getVolumeGroupState(storageArrayFacade.getStorageArrayInfo()));                                               

                //Now add the volumes to the Volume Group//
                for (int j = 0; j < volumes.length; j++)
                {
                    // Volumes already placed in a group are nulled out and skipped here.
                    if (volumes[j] != null
                            && volumes[j].getVolumeGroupInfo().getReference().equals(
                                                             volumeGroupInfos[i].getReference()))
                    {
                        String nodeLabel2 = null;
                        
                        // A DVE label shows the label, the current capacity and the growth, and
                        // unlike the plain label it has no fallback for an empty name.
                        if (volumes[j].isDVEInProgress())
                        {
                            messageArgs_VolGroup[0] = volumes[j].getUserAssignedLabel();
                            messageArgs_VolGroup[1] =
                                DisplayCapacity.format(volumes[j].getCapacity(), true).toString();
                            messageArgs_VolGroup[2] =
                                DisplayCapacity.format(volumes[j].getGrowingBy(), true).toString();
                            
                            nodeLabel2 = MessageFormat.format(
                                            Resource.getString("TREE_NODE_VOLUME_DVE"),
                                            messageArgs_VolGroup); 
                        }
                        else
                        {
                            messageArgs_Volume[0] = volumes[j].getUserAssignedLabel();
                            // An empty user label is shown as UNKNOWN_VOLUME_NAME.
                            if (volumes[j].getUserAssignedLabel().length() == 0)
                            {
                                messageArgs_Volume[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
                            }
                            messageArgs_Volume[1] =
                                DisplayCapacity.format(volumes[j].getCapacity(), true).toString();
                            nodeLabel2 = MessageFormat.format(
                                            Resource.getString("TREE_NODE_VOLUME"),
                                            messageArgs_Volume);
                        }
                        
                        VolumeNode volNode = null;
                        AbstractLogicalViewTreeNode mirrorNode = null;

                        // Volumes with role 0 or 1 become mirror nodes through the pair's proxy
                        // info and get no VolumeNode. The role checks come first, so a mirrored
                        // volume is never shown as a repository or standard volume.
                        if (volumes[j].hasVolumeRole(0) || 
                            volumes[j].hasVolumeRole(1))
                        {
                            mirrorNode = addMirrorToTree(volGroupNode,
                                storageArrayFacade.getStorageArrayInfo().
                                    getMirrorProxyVolumeInfoFor(volumes[j]));
                            volNode = null;
                        }
                        //Add Snapshot Repostiory volume check.//
                        else if (volumes[j].isRepository())
                        {
                            // isRepository is checked before role 2, so a volume meeting both
                            // conditions becomes a SnapshotRepositoryNode.
                            volNode =
                                 new SnapshotRepositoryNode(nodeLabel2, volumes[j], storageArrayFacade);
                        }
                        //Add Mirror Repository volume check.//
                        else if (volumes[j].hasVolumeRole(2))
                        {
                            volNode = new MirrorRepositoryNode(nodeLabel2, volumes[j], storageArrayFacade);
                        }
                        else  //Must be a standard volume//
                        {
                            volNode = new VolumeNode(nodeLabel2, volumes[j], storageArrayFacade);
                        }
                                                   
                        AbstractLogicalViewTreeNode newVolNode = null;
                        // For a mirror, the node returned by addMirrorToTree takes the place of
                        // the merged volume node, so a mirrored base volume's snapshots attach to
                        // its mirror node.
                        if (volNode != null)
                        {
                            newVolNode = addOrUpdateNode(volGroupNode, volNode);
                        }
                        else
                        {
                            newVolNode = mirrorNode;
                        }
                        
                        // Snapshots of a base volume are placed under that volume's node with
                        // baseMissing false.
                        if (volumes[j].isBaseVolume())
                        {
                            //Add any snapshots in this BaseVolume. //
                        	SnapshotVolumeInfo[] snapshots = volumes[j].getSnapshots();
                            if (snapshots != null && snapshots.length > 0)
                            {
                                addSnapshotsToNode(newVolNode, snapshots, false);
                                snapshots = null;
                            }
                        }
                        
                        //Null out this element of the array so that we don't consider this volume again.//
                        volumes[j] = null;
                    }
                }
                
                // Free extent nodes are skipped in both snapshot-only views and in
                // SHOW_NO_FREE_CAPACITY; each remaining extent gets its own node labelled with its
                // raw capacity.
                if(!(viewOption == SHOW_ONLY_SNAPSHOTS || viewOption == SHOW_ONLY_ENABLED_SNAPSHOTS
                	|| viewOption == SHOW_NO_FREE_CAPACITY))
                {                        
                    //Add the Free Extent nodes.//
                	FreeExtentInfo[] freeExtents =
                        storageArrayFacade.getStorageArrayInfo().
                            getFreeExtentInfosInVolGroup(
                            volumeGroupInfos[i].getVolumeGroupRef());
                    for (int k = 0; k < freeExtents.length; k++)
                    {
                        messageArgs_FreeExtent[0] =
                            DisplayCapacity.format(freeExtents[k].getRawCapacity(), true).toString();
                        String nodeLabel3 = MessageFormat.format(
                                            Resource.getString("TREE_NODE_FREE_CAPACITY"),
                                            messageArgs_FreeExtent);
                        FreeExtentNode node =
                            new FreeExtentNode(nodeLabel3, freeExtents[k], storageArrayFacade);                                

                        addOrUpdateNode(volGroupNode, node);
                    }
                }
            }
        }
    }
    
    /**
     * Filters out volumes according to selected display options and returns the
     * remaining volumes in a new array.  In the snapshot views only snapshot base
     * volumes are kept.
     */
    private VolumeInfo[] removeFilteredVolumes(VolumeInfo volumes[])
    {
    	// SHOW_ALL returns the given array itself, so the caller's later nulling of entries writes
    	// into that array.
    	if (viewOption == SHOW_ALL)
    	{
    		return volumes;
    	}
    	
        // Every other view gets a new array; views other than the two snapshot views keep every
        // volume in it.
        ArrayList ungroupedVolumes = new ArrayList<VolumeInfo>(Arrays.asList(volumes));
        // Remove snapshot base volumes where snapshot group is disabled based on view type.
        if (viewOption == SHOW_ONLY_SNAPSHOTS ||
                viewOption == SHOW_ONLY_ENABLED_SNAPSHOTS)
        {
            // Remove volumes that are not Snapshot base volume(s)
            for (Iterator iter = ungroupedVolumes.iterator(); iter.hasNext();)
            {
                VolumeInfo volume = (VolumeInfo) iter.next();
                // Example: under SHOW_ONLY_ENABLED_SNAPSHOTS a base whose two snapshots both have
                // status value 3 is removed, while one with any other status keeps it. A volume
                // without snapshots is removed in either snapshot view.
                if (!hasSnapshot(volume) || (viewOption == SHOW_ONLY_ENABLED_SNAPSHOTS
                		&& !containsEnabledSnapshot(volume)))
                {
                    iter.remove();
                }
            }
        }
        
        VolumeInfo[] volumeInfos = new VolumeInfo[ungroupedVolumes.size()];
        ungroupedVolumes.toArray(volumeInfos);

        return volumeInfos;
    }
    
    /**
     * A null or empty snapshot array yields false; the loop returns as soon as it finds a
     * qualifying snapshot.
     */
    private boolean containsEnabledSnapshot(VolumeInfo volume)
    {
    	SnapshotVolumeInfo[] snapshots = volume.getSnapshots();
    	if (snapshots == null)
    	{
    		return false;
    	}
    	
    	for (int i=0; i<snapshots.length; i++)
    	{
    		// Any snapshot whose status isn't 3 counts as enabled.
    		if (snapshots[i].getStatus().getValue() != 3)
    		{
    			return true;
    		}
    	}
    	return false;
    }

    /**
     * Helper method for removeFilteredVolumes().
     * Returns true if passed volume is a snapshot base, false otherwise.
     */
    private boolean hasSnapshot(VolumeInfo volume)
    {
        boolean rval = false;
        // Only volumes reporting isBaseVolume are examined, and a base with a null or empty
        // snapshot array counts as having none.
        if (volume.isBaseVolume())
        {
            SnapshotVolumeInfo[] snapshots = volume.getSnapshots();
            rval = (snapshots != null && snapshots.length > 0);
        }
        
        return rval;
    }

    /**
     * Adds the mirror pair of a ghost base volume under the ghost organizer. It returns the node
     * that represents the pair, or null for any role other than 0 or 1. Role 0 gives a
     * missing-primary node with a remote secondary child, and role 1 gives a single
     * missing-secondary node.
     */
    private AbstractLogicalViewTreeNode addGhostMirrorToTree(AbstractLogicalViewTreeNode parentNode, 
                                        MirrorProxyVolumeInfo mirrorPair)
    {
        Object[] messageArgs = new Object[1];
        AbstractLogicalViewTreeNode resultNode = null;
        GhostVolumeInfo ghostBase = (GhostVolumeInfo) mirrorPair.getBaseVolumeInfo();
        messageArgs[0] = ghostBase.getWorldWideNameString();
        int localRole = mirrorPair.getLocalRole().getValue();
        
        if (localRole == 0)
        {
            String nodeLabel = MessageFormat.format(
                                 Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"),
                                 messageArgs);    
   
            // The remote secondary goes under the node returned here, which on a refresh is the
            // primary already in the tree.
            AbstractLogicalViewTreeNode ghostNode = (GhostMirrorPrimaryNode)
                addOrUpdateNode(parentNode, new GhostMirrorPrimaryNode(nodeLabel, ghostBase, storageArrayFacade)); 
            
            // Unlike addMirrorToTree, the remote node's label here is just the remote user label,
            // with no capacity.
            String remoteVolumeLabel = mirrorPair.getRemoteUserLabel();
            addOrUpdateNode(ghostNode, 
                    new MirrorSecondaryRemoteNode(remoteVolumeLabel,
                                                  mirrorPair,
                                                  storageArrayFacade));
            
            resultNode = ghostNode;
        }
        else if(localRole == 1)
        {
            String nodeLabel = MessageFormat.format(
                                    Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"),
                                    messageArgs);            
            resultNode = addOrUpdateNode(parentNode, new GhostMirrorSecondaryNode(nodeLabel, ghostBase, storageArrayFacade));
        }
        else
        {
            // Roles other than 0 and 1 add nothing, and only role 2 is logged.
            if (localRole == 2)
            {
                //We should never hit this.
                Trace.println(64, Level.WARNING,
                              "Attempted to add a missing volume for a mirror in an invalid role.");
            }
        }
        
        // The null check covers the roles that add nothing.
        if (resultNode != null)
        {
            resultNode.setActive(true);
        }
        return resultNode;
    }

    /**
     * Adds one node per snapshot under parentNode, labelled with the snapshot's user label and
     * extent size. baseMissing true uses the missing-snapshot template and
     * SnapshotOfGhostBaseNode; false uses the plain volume template and SnapshotNode.
     */
    private void addSnapshotsToNode(AbstractLogicalViewTreeNode parentNode,
    		SnapshotVolumeInfo[] snapshots, boolean baseMissing)
    {
        Object[] messageArgs = new Object[2];
        
        for (int i = 0; i < snapshots.length; i++)
        {
            messageArgs[0] = snapshots[i].getUserAssignedLabel();
            // The size shown is the snapshot's extent size, formatted the same way as volume
            // capacities.
            messageArgs[1] = DisplayCapacity.format(snapshots[i].getExtentSize(), true).toString();
            
            SnapshotNode snapshotNode = null;
            if (baseMissing)
            {
                String nodeLabel = MessageFormat.format(
                         Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"), messageArgs);
                snapshotNode = new SnapshotOfGhostBaseNode(nodeLabel, snapshots[i], storageArrayFacade);
            }
            else
            {
                String nodeLabel = MessageFormat.format(
                		Resource.getString("TREE_NODE_VOLUME"), messageArgs);
                snapshotNode = new SnapshotNode(nodeLabel, snapshots[i], storageArrayFacade);
            }
            
            addOrUpdateNode(parentNode, snapshotNode);
        }
    }

    /*
     * Collects the volumes of all modifications whose type is not 2.
     * @return VolumeInfo[]
     */
    private VolumeInfo[] calculateNewVolumes()
    {
        VolumeInfo[] newVolInfos = null;
        // Null or empty modifications give an empty array, so createVolumeGroupNodes places no
        // volumes on such a refresh.
        if (modifiedVolumes != null && modifiedVolumes.length != 0)
        {
            Vector vecVolInfos = new Vector();
            for (int i=0; i < modifiedVolumes.length; i++)
            {
                // Example: modifications of types 1, 2 and 0 yield the volumes of the first and
                // the third, in that order.
                if (modifiedVolumes[i].getModificationType() != 2)
                {
                    vecVolInfos.addElement(modifiedVolumes[i].getVolume());
                }
            }
            newVolInfos = new VolumeInfo[vecVolInfos.size()];
            vecVolInfos.copyInto(newVolInfos);
        }
        else
        {        
            newVolInfos = new VolumeInfo[0];
        }
        
        return newVolInfos;
    }
}
