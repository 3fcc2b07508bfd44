package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.RemoteVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.ProductCapability;
import zaltevo.v1153api1.symbol.SnapshotStatus;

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

//--------------------------------------------------------------------
/**
  * Custom tree model for the Logical View panel.
  *
  */
public class LogicalViewTreeModel extends DefaultTreeModel
{
    public static final int SHOW_ONLY_ENABLED_SNAPSHOTS = 0;
    public static final int SHOW_ONLY_SNAPSHOTS = 1;
    public static final int SHOW_NO_UNCONFIGURED_CAPACITY = 2;
    public static final int SHOW_ALL = 3;
    public static final int SHOW_NO_FREE_CAPACITY = 4;
    
    //These index should be kept ordered in the order that the nodes should be sorted. lowest index topmost.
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

    private StorageArrayFacade           m_StorageArrayFacade;
    private boolean                      m_HasUnconfiguredOrganizerNode = false;
    private boolean                      m_IsFirstTimeDisplayingTree = true;
    private boolean                      m_ForceInactive = true;
    private VolumeModification       [] m_ModifiedVolumes = null;
    private Vector<AbstractLogicalViewTreeNode> m_ParentsOfNewChildren = new Vector<AbstractLogicalViewTreeNode>();
    private int                          m_ViewOption = 3;
    private Window                       m_Parent;
    private HelpBroker m_HelpBroker;
    
    //--------------------------------------------------------------------
    /**
      * Constructor.
      *
      * @param  array  The <code>StorageArrayFacade</code> used by this tree.
      * @param  parent Window that the UI for this tree will be added to.
      * @param  showUnconfiguredCapacityOrganizerNode if true an "Unconfigured Capacity" organizer node is created
      *         when there is more than one unconfigured capacity.
      * @param  viewOption one of the SHOW_* view options.
      * 
      */
    public LogicalViewTreeModel( 
       StorageArrayFacade array, 
       Window parent,
       boolean showUnconfiguredCapacityOrganizerNode, 
       int viewOption)
    {
    	super(createRootNode(array, parent, null));
        
        m_Parent                       = parent;
        m_HasUnconfiguredOrganizerNode = showUnconfiguredCapacityOrganizerNode;
        m_ViewOption = viewOption;
        
    }     
    
    //--------------------------------------------------------------------
    /**
      * Constructor.
      *
      * @param  array  The <code>StorageArrayFacade</code> used by this tree.
      * @param  parent Window that the UI for this tree will be added to.
      * @param  helpBroker a reference to the help set to show context sensitive help.
      *                    If null the tree will not provide any help links.
      */
    public LogicalViewTreeModel( 
       StorageArrayFacade array, 
       Window parent,
       HelpBroker helpBroker)
    {
    	super( createRootNode( array, parent, helpBroker ) );
       
        m_Parent                       = parent;
        m_HasUnconfiguredOrganizerNode = true;
        m_ViewOption = LogicalViewTreeModel.SHOW_ALL;
        m_HelpBroker = helpBroker;
    }    
    
    
	/**
	 * Creates the root node for the Tree when tree is constructed or rebuilt.
	 * 
	 * @param facade the storage array facade.
	 * @param parent parent container.
	 * @param helpBroker help broker for the root node, may be null.
	 */
	private static StorageArrayRootNode createRootNode( StorageArrayFacade facade, 
	                                                    Window parent,
	                                                    HelpBroker helpBroker )
	{
		Object[] oneArgument = new Object[1];
    	
        //Create an array root node
    	String storageArrayLabel = facade.getStorageArrayInfo().getUserAssignedLabel();
    	if ((storageArrayLabel == null) || (storageArrayLabel.length() < 1) )
    	{
    		storageArrayLabel = Resource.getString("UNKNOWN_ARRAY_NAME");
    	}
        oneArgument[0] = storageArrayLabel;
        
        return new StorageArrayRootNode(MessageFormat.format( Resource.getString("TREE_NODE_STORAGE_ARRAY"), oneArgument ),
        		facade.getStorageArrayInfo().getSaData(), facade, helpBroker, parent);
	}
    
    public StorageArrayRootNode getStorageArrayRootNode()
    {
    	return (StorageArrayRootNode) getRoot();
    }
    //--------------------------------------------------------------------
    /**
      * Populate the tree when refreshed.
      *
      * @param  facade    Facade to read data from.
      * @param  array     New array information.
      * @param  forceInactive If true skip checking the array and 
      *                       mark all the current nodes as inactive.  Once
      *                       all the nodes are put under the new tree they
      *                       will be marked active and then removed.
      * @param  modifiedVolumes  Volumes modified since the last refresh.
      * @param  isFirstTimeDisplayingTree true when the tree is shown for the first time.
      */
    public void populateTree( StorageArrayFacade facade, StorageArrayInfo array, 
                              boolean forceInactive, VolumeModification [] modifiedVolumes, 
                              boolean isFirstTimeDisplayingTree )
    {
        //Store the Facade so that we can get the StorageArrayInfo when needed.
    	m_StorageArrayFacade= facade; 
        
        m_IsFirstTimeDisplayingTree = isFirstTimeDisplayingTree;

        m_ForceInactive      = forceInactive;
        m_ModifiedVolumes    = modifiedVolumes;
        m_ParentsOfNewChildren.removeAllElements();
        
         //Mark all the children inactive.
        setChildNodesInactive( null );
         
        StorageArrayRootNode tempNode = createRootNode( facade, m_Parent, m_HelpBroker );
 
        //Add or update the root node
        tempNode = (StorageArrayRootNode) addOrUpdateNode( null, tempNode );
        
        createAllLogicalObjectsNode();
        createUnconfiguredCapacityNodes();
        createFlashCacheNode();
        createGhostVolumeNodes();
        createVolumeGroupNodes();
        createDiskPoolNodes();
        createConsistencyGroupNodes();
        createAsyncMirrorGroupNodes();
        
        //Now that all items have been update to be active remove the ones that are inactive.
        removeInactiveChildNodes( null );
    }
    
    public Vector<AbstractLogicalViewTreeNode> getParentsOfNewChildren()
    {
    	return m_ParentsOfNewChildren;
    }
    
    
    //--------------------------------------------------------------------
    /**
      * @param   parent       The parent node to add the child to.  If this value is
      *                       null the child node is assumed to be the root node.
      * @param   child        The child node to either add to the tree or update.  
      * @return  The newly added or updated node.
      */
    private AbstractLogicalViewTreeNode addOrUpdateNode( AbstractLogicalViewTreeNode parent,
                                                         AbstractLogicalViewTreeNode child )
    {
        AbstractLogicalViewTreeNode existingChild = null;
        boolean fireChangeEvent = false;

        StorageArrayRootNode rootNode = getStorageArrayRootNode();
        if( parent == null )
        {
            //Handle the rootNode (populateTree calls with a preconstructed rootNode)
            //only the storageArrayNode should be passed into this method if parent is null
            //There should only ever be one rootnode.  
            if ( rootNode.matchesNode( child ))
            {
                if( rootNode.isDifferent( child ) )
                {
                    fireChangeEvent = true;
                }
            
                //Calling update before setting active status, so that they can be fired again if necessary.
                rootNode.update( child );
                rootNode.setActive( true );
                
                if( fireChangeEvent )
                {
                    nodeChanged( rootNode );
                }                
            }
            else
            { //invalid root node, don't add it, just log a warning

                SAM_MAIN.println(Level.WARNING, "Attempted to add an invalid node to the logical view tree. Node : {0}", child.toString() );
            }
            return rootNode;
        }

        //If the node in question is NOT a root node.
        //Search all of the parents' children.  If the child already exists update it.
        for( int i = 0; i < parent.getChildCount(); i++ )
        {
            existingChild = (AbstractLogicalViewTreeNode)parent.getChildAt( i );
            if( existingChild.matchesNode( child ) )
            {
                if( existingChild.isActive() )
                {
                	//If the node is already active
                	existingChild.update( child );
                    
                    //don't bother checking isDifferent at this point
                    //The node was already active meaning that it had
                    //been updated to reflect changes in the parent
                    //hence there is no need to call nodeChanged.    
                    return existingChild;
            	}
                
                //Node was not active yet
                //Check for differences that may have resulted
                //from parent's update, those differences effect
                //the node being created.
                if( existingChild.isDifferent( child ) )
                {
                    fireChangeEvent = true;
                }

                //Calling update before setting active status, so that they can be fired again if necessary.
                existingChild.update( child );
                existingChild.setActive( true );                

                //Tell the tree the node(s) changed
                if( fireChangeEvent )
                {
                    nodeChanged( existingChild );
                }
                return existingChild;
            }
        }

        //The node did not already existing so add it to the tree
        child.setActive( true );

        insertNodeInto( child, parent, parent.findInsertLocationFor( child ) );

        // Keep track of this parent.
        if ((m_IsFirstTimeDisplayingTree == false) &&
            (m_ParentsOfNewChildren.contains(parent) == false))
        {
        	m_ParentsOfNewChildren.add(parent);
        }

        return child;
    }
    
    //--------------------------------------------------------------------
    /**
      * Add the mirror to the passed in parent node.
      *
      * @param  parent     The parent node to add the child to.
      * @param  mirrorInfo Mirror information for what to add or update to the tree.
      * @return The primary node for a local primary mirror, otherwise the local secondary node.
      */
    private AbstractLogicalViewTreeNode addMirrorToTree(
       AbstractLogicalViewTreeNode parent, MirrorProxyVolumeInfo mirrorInfo )
    {
    	Object[] msgFormatThreeArguments = new Object[3];
        
        VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorInfo.getBaseVolumeInfo();
        RemoteVolumeInfo remoteVolumeInfo = mirrorInfo.getRemoteVolumeInfo();
      
    	String label = null;
        AbstractLogicalViewTreeNode theMirrorNode = null;

        int mirrorRoleValue = mirrorInfo.getLocalRole().getValue();       
        
        msgFormatThreeArguments[0] = baseVolumeInfo.getUserAssignedLabel();
        msgFormatThreeArguments[1] = DisplayCapacity.format( baseVolumeInfo.getCapacity(), true ).toString();
        msgFormatThreeArguments[2] = DisplayCapacity.format( mirrorInfo.getUsableCapacity(), true ).toString();
        if( msgFormatThreeArguments[1].equals( msgFormatThreeArguments[2] ) )
        {
            label = MessageFormat.format( Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), msgFormatThreeArguments);
        }
        else
        {
            label = MessageFormat.format( Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), msgFormatThreeArguments);
        }        

        if (mirrorRoleValue == 0)
        {
            //If the current role is primary add a the primary and remote volumes (Secondary) to the tree

            AbstractLogicalViewTreeNode newPrimaryVolume =  new MirrorPrimaryNode( label, mirrorInfo, m_StorageArrayFacade, m_Parent, false);

            newPrimaryVolume = addOrUpdateNode(parent, newPrimaryVolume);

            msgFormatThreeArguments[0] = mirrorInfo.getRemoteUserLabel();
            msgFormatThreeArguments[1] = DisplayCapacity.format( remoteVolumeInfo.getRemoteVolCapacity(), true ).toString();
            msgFormatThreeArguments[2] = DisplayCapacity.format( mirrorInfo.getUsableCapacity(), true ).toString();
            
            String remoteVolLabel;
            if( msgFormatThreeArguments[1].equals( msgFormatThreeArguments[2] ) )
            {
                remoteVolLabel = MessageFormat.format( Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_ONLY"), msgFormatThreeArguments );
            }
            else
            {
                remoteVolLabel = MessageFormat.format( Resource.getString("TREE_NODE_MIRROR_VOLUME_ACTUAL_AND_USABLE"), msgFormatThreeArguments );
            }

            AbstractLogicalViewTreeNode newSecondaryVolume = new MirrorSecondaryRemoteNode( remoteVolLabel, mirrorInfo, m_StorageArrayFacade);
            newSecondaryVolume = addOrUpdateNode(newPrimaryVolume, newSecondaryVolume);
            theMirrorNode = newPrimaryVolume;     
        }
        //If the local role is secondary (or invalid) add it to the tree
        else if (mirrorRoleValue == 1 ||
                 mirrorRoleValue == 2)
        {
            AbstractLogicalViewTreeNode newSecondaryVolume = new MirrorSecondaryLocalNode( label, mirrorInfo, m_StorageArrayFacade, m_Parent, false);
            theMirrorNode = addOrUpdateNode( parent, newSecondaryVolume );            

            if( mirrorRoleValue == 2 )
            {
                SAM_MAIN.println(Level.WARNING, "Mirror role is MIRROR_INVALID : {0}", mirrorInfo.toString() );    
            }
        }
       
        theMirrorNode.setActive( true );
        return theMirrorNode;
    }


    //--------------------------------------------------------------------
    /**
      * Mark all the immediate children of the given parent as inactive.
      * The active attribute will be set to true on any nodes updated or 
      * created.  This is done so that any nodes remaining can just be
      * discarded at the end.
      *
      * @param  parent  the node whose children are marked, or null for the root node.
      */
    private void setChildNodesInactive( AbstractLogicalViewTreeNode parent )
    {
        if(null == parent )
        {
            parent       = getStorageArrayRootNode();            
        }

        if( m_ForceInactive )
        {
            parent.setChildNodesInactive();
        }
        else 
        {                
            //Use the array to determine what may have been removed
            // from the tree since the last refresh.
            parent.setChildNodesInactive( m_StorageArrayFacade.getStorageArrayInfo(), m_ModifiedVolumes);
        }
    }


    //--------------------------------------------------------------------
    /**
      * Remove inactive nodes after the tree has been repopulated.       
      * 
      * @param  node  the node to check, or null to start with the root node.
      */
    private void removeInactiveChildNodes( AbstractLogicalViewTreeNode node )
    {
        AbstractLogicalViewTreeNode childNode = null;

        if( null == node )
        {
          //If no parent was specified  start with the root node
          node = getStorageArrayRootNode();
          
          for( int i = getChildCount(node) - 1; i > -1; i-- )
          {
              childNode = (AbstractLogicalViewTreeNode)getChild(node,i);
              removeInactiveChildNodes( childNode );
          }
        }
        else if( node.isActive() ||
        		 m_IsFirstTimeDisplayingTree )
        {            
           
        	for( int i = getChildCount(node) - 1; i > -1; i-- )
            {
                childNode = (AbstractLogicalViewTreeNode)getChild(node,i);
                removeInactiveChildNodes( childNode );
            }                
        }
        else
        {
            //If parent isn't active then remove it and all of its children.
            removeNodeFromParent( node );            
        }
    }

    
    //--------------------------------------------------------------------
    /**
      * Given an array, construct the Unconfigured Capacity Nodes.
      *
      */
    private void createUnconfiguredCapacityNodes()
    {
        UnconfiguredCapacityList capacityList;
        List<UnconfiguredCapacity> capacities;
        UnconfiguredCapacityType capacityType;
        String label;
        Object[] oneArgument = new Object[1];

    	if( m_ViewOption != LogicalViewTreeModel.SHOW_ALL)
    	{
    		return;
    	}

    	capacityList = new UnconfiguredCapacityList(m_StorageArrayFacade.getStorageArrayInfo().getDriveInfos());
        
        capacities = capacityList.getUnconfiguredCapacity();

        if( capacities.size() > 0 )
        {
            if( capacities.size() == 1 )
            {
                //Use the first capacity to create the node if there is only one value
                oneArgument[0] = DisplayCapacity.format( capacities.get(0).getCapacityInBytes(), true ).toString();  
                label          = MessageFormat.format( Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), oneArgument);
                capacityType   = new UnconfiguredCapacityType(capacities.get(0).getDriveMediaType(),
                                                    capacities.get(0).getPhysicalDriveType());

                UnconfiguredNode node = new UnconfiguredNode( label, capacityType,
                                                      capacities.get(0).getUnconfiguredDrives(),
                                                      m_StorageArrayFacade );
                addOrUpdateNode( getStorageArrayRootNode(), node );
            }
            else
            {
                //Create an organizer node
                AbstractLogicalViewTreeNode unconfiguredOrganizerParentNode;
                
            	if( m_HasUnconfiguredOrganizerNode )
                {
                    //The organizer node covers all types, so it uses type value 0.
                    PhysicalDriveType physicalDriveType = new PhysicalDriveType( PhysicalDriveType.PHY_DRIVE_TYPE_ALL );
                    DriveMediaType driveMediaType = new DriveMediaType( DriveMediaType.DRIVE_MEDIA_ALL );
                    
                    oneArgument[0] = DisplayCapacity.format( capacityList.getTotalUnconfiguredBytes(), true ).toString();
                    label          = MessageFormat.format( Resource.getString("TREE_NODE_UNCONFIGURED_CAPACITY"), oneArgument);
                    capacityType = new UnconfiguredCapacityType(driveMediaType,physicalDriveType);
                    
                    UnconfiguredOrganizerNode unconfiguredOrganizerNode = new UnconfiguredOrganizerNode( label, capacityType,
                                                                capacityList.getAllUnconfiguredDrives(), m_StorageArrayFacade );
                    unconfiguredOrganizerNode = (UnconfiguredOrganizerNode) addOrUpdateNode( getStorageArrayRootNode(), unconfiguredOrganizerNode );
                	unconfiguredOrganizerParentNode = unconfiguredOrganizerNode;                	
                }
                else
                {
                	unconfiguredOrganizerParentNode = getStorageArrayRootNode();
                }
                
                //Create the group nodes that are insides the organizer.
                for( UnconfiguredCapacity capacity2 : capacities )
                {
                	UnconfiguredNode unconfiguredNode = createUnconfigureNode( capacity2 );
                    addOrUpdateNode( unconfiguredOrganizerParentNode, unconfiguredNode );
                }
            }
        }        
    }

    private UnconfiguredNode createUnconfigureNode( UnconfiguredCapacity capacity)
    {
        //build the node label based upon the contents of the Unconfigured Capacity,
        // and construct the node.
        UnconfiguredCapacityType capacityType;
        List<String> nodeStrings = new ArrayList<String>(4);
        String label;
        int minimumFraction = 3;
        boolean isAdvancedFormatDriveSupported 
            = m_StorageArrayFacade.getStorageArrayInfo().isProductCapabilitySupported(ProductCapability.PRODUCT_CAPABILITY_ADVANCED_FORMAT_SUPPORT);

        // Order of parameters: Media type, drive type, capacity, block size

        nodeStrings.add(getUnconfiguredNodeString(capacity.getDriveMediaType()));
        nodeStrings.add(SamUtilities.driveTypeValueToString(capacity.getPhysicalDriveType().getValue()));
        
        // These drive types show the capacity without fraction digits.
        if ((capacity.getPhysicalDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B) ||
                (capacity.getPhysicalDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SAS))
        {
            minimumFraction = 0;
        }    
        nodeStrings.add( DisplayCapacity.format( capacity.getCapacityInBytes(), 
                                                   true, minimumFraction ).toString());
        if (isAdvancedFormatDriveSupported == false)
        {
            label = MessageFormat.format( Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY_THREE"), 
                                  nodeStrings.get(0), // drive media type
                                  nodeStrings.get(1), // drive type
                                  nodeStrings.get(2) ); // capacity
        }
        else
        {
            nodeStrings.add( SamUtilities.getBlockSizeString(capacity.getUnconfiguredDrives()[0], true ));
            label = MessageFormat.format( Resource.getString("TREE_NODE_UNCONFIGURED_TYPE_CAPACITY_FOUR"), 
                                  nodeStrings.get(0), // drive media type
                                  nodeStrings.get(1), // drive type
                                  nodeStrings.get(3), // block size
                                  nodeStrings.get(2) ); // capacity
        }
                                  
                                  
        capacityType = new UnconfiguredCapacityType( capacity.getDriveMediaType(),
                                                    capacity.getPhysicalDriveType() );
        
        UnconfiguredNode node;
        node = new UnconfiguredNode( label, capacityType, capacity.getUnconfiguredDrives(),
                                                      m_StorageArrayFacade );
        return node;
    }


//--------------------------------------------------------------------
/**
  * Returns the String string for the drive media type.
  *
  * @param  driveMediaType The value of the media type.  Current values are HDD and SSD.
  *
  * @return The formatted string indicating the drive media type - HDD or SSD.
  */
private String getUnconfiguredNodeString(DriveMediaType driveMediaType)
{
    String mediaTypeString;
    
    if (driveMediaType.getValue() == DriveMediaType.DRIVE_MEDIA_HDD)
    {
        mediaTypeString = Resource.getString("DRIVE_MEDIA_HDD");
    }
    else // Any other media type is shown as SSD.
    {
        mediaTypeString = Resource.getString("DRIVE_MEDIA_SSD");
    }
    
    return mediaTypeString;
}




    //--------------------------------------------------------------------
    /**
      * Given an array, construct the Ghost Volume Nodes.
      *
      */
    private void createGhostVolumeNodes( )
    {
        GhostVolumeInfo       [] ghostVolumes;
        Object                [] oneArgument = new Object[1];
        AbstractLogicalViewTreeNode ghostNode = null;
        GhostVolumeOrganizerNode  ghostOrganizer;
        MirrorProxyVolumeInfo mirrorVolumeInfo;
        SnapshotVolumeInfo [] snapshots = null;
        String label;
        
        ghostVolumes = m_StorageArrayFacade.getStorageArrayInfo().getGhostVolumeInfos();
        
        if( ghostVolumes.length > 0 &&
        	m_ViewOption != LogicalViewTreeModel.SHOW_ONLY_SNAPSHOTS &&
        	m_ViewOption != LogicalViewTreeModel.SHOW_ONLY_ENABLED_SNAPSHOTS )
        {
            //Create an organizer node for all the ghost volumes.
        	ghostOrganizer = new GhostVolumeOrganizerNode(Resource.getString("GHOST_VOLUMES"), m_StorageArrayFacade);
        	ghostOrganizer.setPreferredIndex(PREFERRED_INDEX_GHOST_VOLUME_ORGANIZER);
            ghostOrganizer = (GhostVolumeOrganizerNode)addOrUpdateNode( getStorageArrayRootNode(), ghostOrganizer );

            for( int i = 0; i < ghostVolumes.length; i++ )
            {
                oneArgument[0] = ghostVolumes[i].getWorldWideNameString();

                //Based off knowledge of what info is available we could be dealing with one of several types 
                //of ghost volumes.
    		    mirrorVolumeInfo = m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor( ghostVolumes[i].getVolumeRef() );
                snapshots        = m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume( ghostVolumes[i].getVolumeRef() ); 
                
                if( mirrorVolumeInfo != null )
                {
                    //The base volume of this mirror volume does not exist
                    addGhostMirrorToTree( ghostOrganizer, mirrorVolumeInfo);
                }
                else if( m_StorageArrayFacade.getStorageArrayInfo().getMetadataVolumeInfoFor( ghostVolumes[i].getVolumeRef() ) != null )
                {
                	 
                	//If not mirrorVolumeInfo for this ghost volume then it may be a missing metadata volume
                    //of a mirror.
                    label     = MessageFormat.format( Resource.getString("TREE_NODE_MISSING_MIRROR_REPOSITORY_VOLUME"), oneArgument);
                	ghostNode = new GhostMirrorRepositoryNode( label, ghostVolumes[i], m_StorageArrayFacade );
            	    ghostNode = addOrUpdateNode( ghostOrganizer, ghostNode );
                }
                else if( snapshots != null &&
                         snapshots.length > 0 )
                {
                    //If not mirrorVolumeInfo for this ghost volume then it may be a ghost snapshot base volume.
                    label     = MessageFormat.format( Resource.getString("TREE_NODE_MISSING_BASE_VOLUME"), oneArgument);
                    ghostNode = new GhostSnapshotBaseNode( label, ghostVolumes[i], m_StorageArrayFacade );
                    ghostNode = addOrUpdateNode( ghostOrganizer, ghostNode );
                    addSnapshotsToNode( ghostNode, snapshots, true );
                    snapshots = null;
                }
                else if( m_StorageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfoFor( ghostVolumes[i].getVolumeRef() ) != null )
                {
                    //Then this is a snapshot repository volume.
                    label     = MessageFormat.format( Resource.getString("TREE_NODE_MISSING_REPOSITORY_VOLUME"), oneArgument);
                    ghostNode = new GhostSnapshotRepositoryNode( label, ghostVolumes[i], m_StorageArrayFacade );
                    ghostNode = addOrUpdateNode( ghostOrganizer, ghostNode );
                }
                else
                {
                    //If not a mirror or repository type it must be a normal missing volume.
                    label     = MessageFormat.format( Resource.getString("TREE_NODE_MISSING_STANDARD_VOLUME"), oneArgument);
                    ghostNode = new GhostVolumeNode( label, ghostVolumes[i], m_StorageArrayFacade );
                    ghostNode = addOrUpdateNode( ghostOrganizer, ghostNode );
                }
            }        
        }
    }

    private long calcVolumeGroupCapacity(VolumeGroupInfo group)
    {
    	StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    	return VolumeUtils.calculateVolumeGroupUsedCapacity( storageArrayInfo, group) + 
    	       VolumeUtils.calculateVolumeGroupFreeCapacity( storageArrayInfo, group);
    }
    
    //--------------------------------------------------------------------
    /**
      * Given an array, construct the Volume Group Nodes.
      *
      */
    private void createVolumeGroupNodes( )
    {
        VolumeGroupOrganizerNode volGroupOrganizer = null;
        VolumeInfo             [] volumes = null;
        VolumeInfo             [] allVolumes = null;
        VolumeGroupInfo        [] groups;
        Object                 [] threeArguments = new Object[3];

    	groups   = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.LEGACY);
        
        //Figure out if any of the remaining volumes are new.
        if( m_ForceInactive == false )
        {
		   allVolumes = calculateNewVolumes();
           volumes = removeFilteredVolumes(allVolumes);
        }
     
        for( int i = 0; i < groups.length; i++ )
        {
        	//If this is the first time being invoked or all nodes are forced inactive, then get all the volumes
            if(m_IsFirstTimeDisplayingTree || m_ForceInactive )
            {
        	   allVolumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup( groups[i].getVolumeGroupRef(), true );
               volumes = removeFilteredVolumes(allVolumes);
            }
        	
            //Unless the view option shows all groups, only show volume groups that have
            //volumes left after filtering.
            if( m_ViewOption == LogicalViewTreeModel.SHOW_ALL ||
            	m_ViewOption == LogicalViewTreeModel.SHOW_NO_UNCONFIGURED_CAPACITY ||
            	volumes.length > 0)
            {
            	threeArguments[ 0 ] = groups[ i ].getUserAssignedLabel();
            	
            	// Volume groups with an unsupported RAID level show a fixed display string.
            	if (groups[i].getRaidLevel().getValue() == -2)
            	{
            		
            		threeArguments[ 1 ] = Resource.getString("UNSUPPORTED_RAID_LEVEL_DISPLAY_STRING"); 
            	}
            	else
            	{
                    threeArguments[ 1 ] = SamUtilities.getRAIDLevelDisplayString( m_StorageArrayFacade.getStorageArrayInfo(), groups[i]);
            	}
                long vgCapacity = calcVolumeGroupCapacity(groups[i]); 
        	    threeArguments[ 2 ] = DisplayCapacity.format( vgCapacity, true).toString();
                String label = MessageFormat.format( Resource.getString("TREE_NODE_VOLUME_GROUP"), threeArguments );
                VolumeGroupNode newVolumeGroupNode = new VolumeGroupNode( label, groups[i], m_StorageArrayFacade );
                
                //The organizer node is only created once, for the first volume group shown.
                if( volGroupOrganizer == null )
              {
                   volGroupOrganizer = new VolumeGroupOrganizerNode(Resource.getString("VOLUME_GROUPS"), m_StorageArrayFacade);
                   volGroupOrganizer.setPreferredIndex(PREFERRED_INDEX_VOLUME_GROUPS);
                   volGroupOrganizer = (VolumeGroupOrganizerNode)addOrUpdateNode( getStorageArrayRootNode(), volGroupOrganizer );
               }
                
                newVolumeGroupNode = (VolumeGroupNode)addOrUpdateNode( volGroupOrganizer, newVolumeGroupNode );
               
               createChildNodesForGroups(volumes, groups[i], newVolumeGroupNode);
            }
        }
    }
    
    /**
     * Removes the volumes not matching the current view option, for example volumes
     * without a snapshot.
     * When the filter is set to show all, no filtering is done.
     * 
     * @param volumes list of volumes which will be filtered, this list will not be modified
     * @return version of the volumes array which had some of the volumes removed
     */
    private VolumeInfo[] removeFilteredVolumes(VolumeInfo[] volumes) 
    {
		if( m_ViewOption == LogicalViewTreeModel.SHOW_ALL)
        {
        	return volumes;
        }

    	ArrayList<VolumeInfo> volumeList = new ArrayList<VolumeInfo>(Arrays.asList(volumes));
		
		if( m_ViewOption == LogicalViewTreeModel.SHOW_ONLY_SNAPSHOTS ||
            m_ViewOption == LogicalViewTreeModel.SHOW_ONLY_ENABLED_SNAPSHOTS )
        {
			Iterator<VolumeInfo> volumeIterator = volumeList.iterator();
			
			while(volumeIterator.hasNext())
			{
				VolumeInfo volumeInfo = volumeIterator.next();
				
				if( !(hasSnapshot(volumeInfo)) || 
					(m_ViewOption == LogicalViewTreeModel.SHOW_ONLY_ENABLED_SNAPSHOTS && 
					 !containsEnabledSnapshot(volumeInfo)))
				{
					volumeIterator.remove();
				}
			}
        }
		
		return volumeList.toArray(new VolumeInfo[volumeList.size()]);
	}
    
    private boolean containsEnabledSnapshot(VolumeInfo volumeInfo) 
    {
        SnapshotVolumeInfo[] snapshots = volumeInfo.getSnapshots();
        
		if ( snapshots == null )
        {
            return false;
        }

        
        for( int i = 0; i < snapshots.length; i++ )
        {

            if( snapshots[i].getStatus().getValue() != SnapshotStatus.SNAP_STATUS_DISABLED )
            {
                return true;
            }
        }           
        
        // No snapshot of this volume is enabled.
        return false;        
	}

	private boolean hasSnapshot(VolumeInfo volume) 
	{
		if( volume.isBaseVolume() )
		{
			SnapshotVolumeInfo snapshots[] = volume.getSnapshots();
			
		    return (snapshots != null) && (snapshots.length > 0);
		}
		
		return false;		
	}
    
    //--------------------------------------------------------------------
    /**
      * Add the ghost mirror to the passed in parent node.
      *
      * @param  parent     The parent node to add the child to.
      * @param  mirrorInfo Mirror information for what to add or update to the tree.
      * @return The ghost node added, or null if the mirror role is invalid.
      */
    private AbstractLogicalViewTreeNode addGhostMirrorToTree(
       AbstractLogicalViewTreeNode parent, MirrorProxyVolumeInfo mirrorInfo )
    {
        AbstractLogicalViewTreeNode newPrimaryVolume, newSecondaryVolume;
        AbstractLogicalViewTreeNode theGhostNode      = null;
        GhostVolumeInfo             missingVolumeInfo;
        String                      label;
        Object []                   oneArgument = new Object[1];    
        
        int mirrorRoleValue = mirrorInfo.getLocalRole().getValue();
        missingVolumeInfo = (GhostVolumeInfo)mirrorInfo.getBaseVolumeInfo();
        oneArgument[0] = missingVolumeInfo.getWorldWideNameString();
        
        if (mirrorRoleValue == 0)
        {
            //Add a Ghost Primary node followed by a normal SecondaryRemote volume.
            label = MessageFormat.format( Resource.getString("TREE_NODE_MISSING_PRIMARY_MIRROR_VOLUME"), oneArgument);
            newPrimaryVolume = new GhostMirrorPrimaryNode( label, missingVolumeInfo, m_StorageArrayFacade );
            newPrimaryVolume = (GhostMirrorPrimaryNode) addOrUpdateNode( parent, newPrimaryVolume );            
            newSecondaryVolume = new MirrorSecondaryRemoteNode( mirrorInfo.getRemoteUserLabel(), mirrorInfo,
                                                                m_StorageArrayFacade);
            newSecondaryVolume = addOrUpdateNode(newPrimaryVolume, newSecondaryVolume);
            theGhostNode = newPrimaryVolume;
        }
        else if (mirrorRoleValue == 1)
        {
            //If the current role is secondary add a ghost node to represent the missing secondary volume.
            label = MessageFormat.format( Resource.getString("TREE_NODE_MISSING_SECONDARY_MIRROR_VOLUME"), oneArgument);
            newSecondaryVolume = new GhostMirrorSecondaryNode( label, missingVolumeInfo,
                                                    m_StorageArrayFacade );
            theGhostNode = addOrUpdateNode( parent, newSecondaryVolume );
        }
        else if (mirrorRoleValue == 2)
        {
           Trace.getComponent( 64 )
                .println(Level.WARNING, "Attempted to add a missing volume for a mirror in an invalid role." );
        }
       
        if( theGhostNode != null )
        {
            theGhostNode.setActive( true );
        }
        return theGhostNode;
    }

    //--------------------------------------------------------------------
    /**
      * Add the snapshots to the given base node specified.
      *
      * @param  baseNode  Base volume/ghost to add the snapshots to.
      * @param  snapshots Snapshots belonging to the given base node.
      * @param  isGhost   true if the base volume is missing.
      */
    private void addSnapshotsToNode( AbstractLogicalViewTreeNode baseNode, 
    	                             SnapshotVolumeInfo[] snapshots, 
    	                             boolean isGhost)
    {
        AbstractLogicalViewTreeNode snapshotNode;
        Object [] twoArgs = new Object[2];
        
        for( int i = 0; i < snapshots.length; i++ )
        {
            twoArgs[0] = snapshots[i].getUserAssignedLabel();
            twoArgs[1] = DisplayCapacity.format( snapshots[i].getExtentSize(), true ).toString();

            if( isGhost )
            {
                snapshotNode = new SnapshotOfGhostBaseNode(MessageFormat.format(Resource.getString("TREE_NODE_MISSING_SNAPSHOT_VOLUME"), twoArgs),
                                                    snapshots[i], m_StorageArrayFacade );
            }
            else
            {
                snapshotNode = new SnapshotNode(MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), twoArgs),
                                                    snapshots[i], m_StorageArrayFacade );
            }
                
            snapshotNode = addOrUpdateNode( baseNode, snapshotNode );                  
        }  
    }
    
    private VolumeInfo [] calculateNewVolumes() 
    {
    	if( (m_ModifiedVolumes != null) &&
        	(m_ModifiedVolumes.length != 0) )
        {
    		Vector<VolumeInfo> volumes = new Vector<VolumeInfo>();
            
            for( int i = 0; i < m_ModifiedVolumes.length; i++ )
            {
            	if( m_ModifiedVolumes[i].getModificationType() != 2 )
            	{
            		volumes.addElement( m_ModifiedVolumes[i].getVolume() );
            	}
            }        

            //convert the vector to an array
            VolumeInfo [] volumesToReturn = new VolumeInfo[ volumes.size() ];            
            volumes.copyInto(volumesToReturn);
            return volumesToReturn;
        }
    	
		//No volumes were modified so return no volumes.
    	VolumeInfo [] volumesToReturn = new VolumeInfo[0];            
        return volumesToReturn;
	}

	private void createChildNodesForGroups(VolumeInfo [] volumes, 
											VolumeGroupInfo group,
											VolumeGroupNode newVolumeGroupNode)
	{
        AbstractLogicalViewTreeNode newVolumeNode = null;
        FreeExtentInfo     [] freeExtents;
        String                label;
        Object             [] threeArguments = new Object[3];    
        Object             [] twoArguments   = new Object[2];
        Object             [] oneArgument    = new Object[1];    
        
		for (int j = 0; j < volumes.length; j++ )
        {
    		if (volumes[j] != null &&
                volumes[j].getVolumeGroupInfo().getReference().equals(group.getReference()) &&
                		volumes[j].isRepositoryVolume() == false && volumes[j].isRepositoryVolumeInUse() == false)
            {
                if (volumes[j].isDVEInProgress())
                {
                    threeArguments[ 0 ] = volumes[j].getUserAssignedLabel();
                    threeArguments[ 1 ] = DisplayCapacity.format( volumes[j].getCapacity(), true ).toString();
                    threeArguments[ 2 ] = DisplayCapacity.format( volumes[j].getGrowingBy(), true ).toString();
                    label = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME_DVE"), threeArguments);
                }
                else
                {
                    twoArguments[0] = volumes[j].getUserAssignedLabel();
                    if (volumes[j].getUserAssignedLabel().length() == 0)
                    {
                        twoArguments[0] = Resource.getString("UNKNOWN_VOLUME_NAME");
                    }
                  
                    twoArguments[1] = DisplayCapacity.format( volumes[j].getCapacity(), true ).toString();
                    label = MessageFormat.format(Resource.getString("TREE_NODE_VOLUME"), twoArguments);
                }

                if ( volumes[j].hasVolumeRole(0) ||
                		                      volumes[j].hasVolumeRole(1) )
                {
                    //This is a mirror.
                	MirrorProxyVolumeInfo mirrorProxyVolumeInfo = m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(volumes[j]);
                    newVolumeNode = addMirrorToTree(newVolumeGroupNode, mirrorProxyVolumeInfo);
                }
                else
                {
                    if (volumes[j].isRepository() == true)
                    {
                        newVolumeNode = new SnapshotRepositoryNode(label, volumes[j], m_StorageArrayFacade);
                    }
                    else if (volumes[j].hasVolumeRole(2) == true)
                    {                                            
                        newVolumeNode = new MirrorRepositoryNode(label, volumes[j], m_StorageArrayFacade);
                    }
                    else if (volumes[j].getVolumeType() == 4)
                    {
                    	newVolumeNode = new ThinVolumeNode(label, (ThinVolumeInfo)volumes[j], m_StorageArrayFacade);
                    }
                    else
                    {
                    	newVolumeNode = new VolumeNode(label, volumes[j], m_StorageArrayFacade);
                    }
                    
                    newVolumeNode = addOrUpdateNode(newVolumeGroupNode, newVolumeNode);
                }

                //Add any child nodes that may exist on this volume.
                if( volumes[j].isBaseVolume() )
                {
                    SnapshotVolumeInfo [] snapshots = volumes[j].getSnapshots();
                    if( snapshots != null && 
                    	snapshots.length > 0 )
                    {
                        addSnapshotsToNode( newVolumeNode, snapshots, false );
                        snapshots = null;
                    }
                }
                          
                if (volumes[j].isBasicVolume())
                {
                	//Add the PiT group, PiT, view and mirror pair nodes under the volume.
                	PITViewInfo [] views = volumes[j].getAssociatedPITViewInfos();
                	PITGroupInfo [] pitGroups = volumes[j].getAssociatedPITGroupInfos();
                	PITInfo []	pits = volumes[j].getAssociatedPITInfos();
            		AsyncMirrorGroupMemberInfo mirror = m_StorageArrayFacade.getStorageArrayInfo().getAssociatedMirrorPairFor(volumes[j]);
                	
                	if ((pitGroups != null) && (pitGroups.length > 0))
                	{
                		addOrUpdateNode( newVolumeNode, new PiTGroupNode( Resource.getString("PIT_GROUP"), volumes[j], m_StorageArrayFacade ));
                	}
                	                	
                	if ((pits != null) && (pits.length > 0))
                	{
                		PiTsNode child = new PiTsNode( Resource.getString("PITS"), volumes[j], m_StorageArrayFacade );
                		child.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_IMAGE);
                		addOrUpdateNode( newVolumeNode, child);
                	}

                	if ((views != null) && (views.length > 0))
                	{
                		ViewsNode child = new ViewsNode( Resource.getString("VIEWS"), volumes[j], m_StorageArrayFacade );
                		child.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_VOLUME);
                		addOrUpdateNode( newVolumeNode, child);
                	}

                	if (mirror != null)
                	{
                		AsyncMirrorGroupMemberNode child =  new AsyncMirrorGroupMemberNode( AsyncMirrorGroupMemberNode.getNodeLabel(mirror), volumes[j], m_StorageArrayFacade );
                		child.setPreferredIndex(PREFERRED_INDEX_ASYNC_MIRROR_PAIR);
                		addOrUpdateNode( newVolumeNode, child);
                	}
               }

                //Get rid of the reference to the volume since it is no longer needed.
                volumes[j] = null;
            }
        }
        
        //Now generate all of the free extents of the group.

        if( m_ViewOption != LogicalViewTreeModel.SHOW_ONLY_SNAPSHOTS && 
    		m_ViewOption != LogicalViewTreeModel.SHOW_ONLY_ENABLED_SNAPSHOTS &&
    		m_ViewOption != LogicalViewTreeModel.SHOW_NO_FREE_CAPACITY )
    	{
	        freeExtents = m_StorageArrayFacade.getStorageArrayInfo().getFreeExtentInfosInVolGroup( group.getVolumeGroupRef() );
	        for( int k = 0; k < freeExtents.length; k++ )
	        {
	            oneArgument[0] = DisplayCapacity.format( freeExtents[k].getRawCapacity(), true ).toString();  
	            label          = MessageFormat.format( Resource.getString("TREE_NODE_FREE_CAPACITY"), oneArgument );
	            newVolumeNode  = new FreeExtentNode( label, freeExtents[k], m_StorageArrayFacade );
	                
	            newVolumeNode = addOrUpdateNode( newVolumeGroupNode, newVolumeNode );
	        }
    	}
	}

    //--------------------------------------------------------------------
    /**
      * Given an array, construct the Disk Pool Nodes.
      *
      */
    private void createDiskPoolNodes( ) 
    {        
        DiskPoolOrganizerNode diskPoolOrganizer = null;
        VolumeInfo             [] volumes = null;
        VolumeInfo             [] allVolumes = null;
        VolumeGroupInfo        [] groups;

        Object                 [] twoArguments = new Object[2];
        
    	groups = m_StorageArrayFacade.getStorageArrayInfo().getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);

    	//Figure out if any of the remaining volumes are new.
        if( m_ForceInactive == false )
        {
		   allVolumes = calculateNewVolumes();
           volumes = removeFilteredVolumes(allVolumes);
        }
         
        for( int i = 0; i < groups.length; i++ )
        {
            //If this is the first time being invoked or all nodes are forced inactive, then get all the volumes
        	if( m_IsFirstTimeDisplayingTree || m_ForceInactive )
            {
        	   allVolumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup( groups[i].getVolumeGroupRef(), true );
               volumes = removeFilteredVolumes(allVolumes);
            }
        	
            //Unless the view option shows all disk pools, only show disk pools that have
            //volumes left after filtering.
            if( m_ViewOption == LogicalViewTreeModel.SHOW_ALL ||
            	m_ViewOption == LogicalViewTreeModel.SHOW_NO_UNCONFIGURED_CAPACITY ||
            	volumes.length > 0)
            {
        	    twoArguments[ 0 ] = groups[ i ].getUserAssignedLabel();
                long vgCapacity = calcVolumeGroupCapacity(groups[i]); 
        	    twoArguments[ 1 ] = DisplayCapacity.format( vgCapacity, true).toString();
                
                String label = MessageFormat.format( Resource.getString("TREE_NODE_DISK_POOL"), twoArguments  );
                
                VolumeGroupNode newVolumeGroupNode = new VolumeGroupNode( label, groups[i], m_StorageArrayFacade );
                
                //The organizer node is only created once, for the first disk pool shown.
                if( diskPoolOrganizer == null )
                {
                    diskPoolOrganizer = new DiskPoolOrganizerNode(Resource.getString("DISK_POOLS"), m_StorageArrayFacade );
                    diskPoolOrganizer.setPreferredIndex(PREFERRED_INDEX_DISK_POOLS);
                    diskPoolOrganizer = (DiskPoolOrganizerNode)addOrUpdateNode( getStorageArrayRootNode(), diskPoolOrganizer );
                }
             
                newVolumeGroupNode = (VolumeGroupNode)addOrUpdateNode( diskPoolOrganizer, newVolumeGroupNode);                                
             
                createChildNodesForGroups(volumes, groups[i], newVolumeGroupNode);
            }
        }
	
	}
    //--------------------------------------------------------------------
    /**
      * Given an array, construct the Flash Cache Node.
      *
      */
    private void createFlashCacheNode( )
    {
        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        FlashCacheOrganizerNode flashCacheOrganizerNode = null;
        FlashCacheNode          flashCacheNode = null;
        FlashCacheInfo []       flashCacheInfo = saInfo.getFlashCacheInfo();
        String                  label = null;
        
        if (( VolumeUtils.isFeatureEnabled(saInfo, 47)  == false ) && 
            flashCacheInfo.length == 0)
        {
            return;
        }
        
        flashCacheOrganizerNode = new FlashCacheOrganizerNode(Resource.getString("FLASH_CACHE"), m_StorageArrayFacade);
        flashCacheOrganizerNode.setPreferredIndex(PREFERRED_INDEX_FLASH_CACHE);
        flashCacheOrganizerNode = (FlashCacheOrganizerNode)addOrUpdateNode( getStorageArrayRootNode(), flashCacheOrganizerNode );

        for (FlashCacheInfo flashCache : flashCacheInfo)
        {
            label = flashCache.getUserAssignedLabel();
            flashCacheNode = new FlashCacheNode(label, flashCache, m_StorageArrayFacade);
            flashCacheNode = (FlashCacheNode)addOrUpdateNode( flashCacheOrganizerNode, flashCacheNode );             
        }
    }
    
    //--------------------------------------------------------------------
    /**
      * Given an array, construct the Consistency Group Nodes.
      *
      */
    private void createConsistencyGroupNodes( )
    {
        PITConsistencyGroupInfo [] groups;
        ConsistencyGroupOrganizerNode consistencyGroupOrganizerNode;
        PiTConsistencyGroupNode       pitCgNode;
        ConsistencyGroupVolumeNode    memberVolumeNode;
        ConsistencyGroupViewsNode     cgViewsNode;
        ConsistencyGroupPiTsNode      cgPiTsNode;
        PITConsistencyGroupViewInfo []  cgViews;
        PITGroupInfo []                 cgPitGroups;
        ConsistencyGroupPITInfo []      cgPits;
        
        groups = m_StorageArrayFacade.getStorageArrayInfo().getAllConsistencyGroups();

        //Only really show this if PiT is enabled or there are consistency groups already defined.
        if( PiTUtils.isPITFeatureEnabled( m_StorageArrayFacade.getStorageArrayInfo()) ||
            groups.length > 0 )
        {
            consistencyGroupOrganizerNode = 
                  new ConsistencyGroupOrganizerNode( Resource.getString("CONSISTENCY_GROUPS"), 
                                                     m_StorageArrayFacade );
            consistencyGroupOrganizerNode.setPreferredIndex(PREFERRED_INDEX_CONSISTENCY_GROUPS);
            consistencyGroupOrganizerNode = 
                      (ConsistencyGroupOrganizerNode)addOrUpdateNode( getStorageArrayRootNode(), 
                                                                              consistencyGroupOrganizerNode );
        
            for( int i = 0; i < groups.length; i++ )
            {
            	cgViews     = groups[i].getAssociatedConsistencyGroupViewInfos();
            	cgPitGroups = groups[i].getAssociatedConsistencyGroupPITGroupInfos();
            	cgPits      = groups[i].getAssociatedConsistencyGroupPITInfos();
            	
            	pitCgNode = new PiTConsistencyGroupNode( groups[i].getUserAssignedLabel(), groups[i], m_StorageArrayFacade);
            	pitCgNode = (PiTConsistencyGroupNode) addOrUpdateNode( consistencyGroupOrganizerNode, pitCgNode);
            	
            	// Add nodes for the Consistency Group Volume, Consistency Group Views, and Consistency Group
            	// Snapshot Images
            	if ((cgPitGroups != null) && (cgPitGroups.length > 0))
            	{
            		memberVolumeNode = new ConsistencyGroupVolumeNode(Resource.getString("MEMBER_VOLUME"), groups[i], m_StorageArrayFacade);
            		addOrUpdateNode(pitCgNode, memberVolumeNode);
            	}
            	
            	if ((cgPits != null) && (cgPits.length > 0))
            	{
            		cgPiTsNode = new ConsistencyGroupPiTsNode( Resource.getString("PITS"), groups[i], m_StorageArrayFacade );
            		cgPiTsNode.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_IMAGE);
            		addOrUpdateNode( pitCgNode, cgPiTsNode);
            	}

            	if ((cgViews != null) && (cgViews.length > 0))
            	{
            		cgViewsNode = new ConsistencyGroupViewsNode( Resource.getString("VIEWS"), groups[i], m_StorageArrayFacade );
            		cgViewsNode.setPreferredIndex(PREFERRED_INDEX_SNAPSHOT_VOLUME);
            		addOrUpdateNode( pitCgNode, cgViewsNode);
            	}
            }
        }
    }

    //--------------------------------------------------------------------
    /**
      * Given an array, construct the Asynch mirror group Nodes.
      *
      */
    private void createAsyncMirrorGroupNodes( )
    {

        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        AsyncMirrorGroupOrganizerNode asyncMirrorGroupOrganizerNode  = null;
        if ((!VolumeUtils.isFeatureEnabled(saInfo, 50)) &&
        		(saInfo.getAllAsyncMirrorGroups().length == 0 ))
        {
        	return;
        }

        asyncMirrorGroupOrganizerNode  = 
        	new AsyncMirrorGroupOrganizerNode( Resource.getString("ASYNC_MIRROR_GROUPS"), 
        			m_StorageArrayFacade );
        asyncMirrorGroupOrganizerNode.setPreferredIndex(PREFERRED_INDEX_ASYNC_MIRROR_GROUPS);
        asyncMirrorGroupOrganizerNode = 
        	(AsyncMirrorGroupOrganizerNode)addOrUpdateNode( getStorageArrayRootNode(), 
        			asyncMirrorGroupOrganizerNode );
        
        AsyncMirrorGroupInfo [] groups = m_StorageArrayFacade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        for( int i = 0; i < groups.length; i++ )
        {
        	AsyncMirrorGroupNode asynchMirrorGroupNode = new AsyncMirrorGroupNode( groups[i].getUserAssignedLabel(), groups[i], m_StorageArrayFacade);
        	addOrUpdateNode( asyncMirrorGroupOrganizerNode, asynchMirrorGroupNode );
        }
    }
    //--------------------------------------------------------------------
    /**
      * Given an array, construct the All Logical Objects Nodes.
      *
      */
    private void createAllLogicalObjectsNode( )
    {
        AllLogicalObjectsOrganizerNode allLogicalObjectsOrgNode;

        allLogicalObjectsOrgNode = new AllLogicalObjectsOrganizerNode( Resource.getString("TREE_NODE_ALL_LOGICAL_OBJECTS"), 
                                                                 m_StorageArrayFacade);
        allLogicalObjectsOrgNode = 
                  (AllLogicalObjectsOrganizerNode)addOrUpdateNode( getStorageArrayRootNode(), allLogicalObjectsOrgNode );
    }
}
