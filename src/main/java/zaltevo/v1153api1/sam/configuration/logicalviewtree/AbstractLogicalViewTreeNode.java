package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractLogicalViewTreeNode extends DefaultMutableTreeNode implements Comparable
{
    /** Sector offset value meaning the offset is unknown */
    protected static final int UNDETERMINED_SECTOR_OFFSET = -1;
    
    /** Icon used for long operation on volume */
    private static Icon m_VolumeLongOperationIcon = null;
    /** Icon used for snapshot volumes that are optimal */
    private static Icon m_SnapshotOptimalIcon     = null;
    /** Icon used for snapshot volumes that are disabled */
    private static Icon m_SnapshotDisabledIcon    = null;
    /** Icon used for snapshot volumes that are offline */
    private static Icon m_SnapshotOfflineIcon     = null;
    /** Icon used for snapshot volumes that are failed */
    private static Icon m_SnapshotFailedIcon      = null;
    /** Icon used for ghost volume */
    private static Icon m_GhostVolumeIcon         = null;
    /** Icon used for unconfigured capacity */
    private static Icon m_UnconfiguredCapacityIcon         = null;
    
    /** Defines whether the node is active of inactive */
    protected boolean m_ActiveNode      = true;
    /** Defines whether the node is associated with an object */
    protected boolean m_IsAssociated    = false;
    /** Natural priority for ordering with respected to other nodes */
    protected int     m_PreferredIndex  = 0;
    /** Label for the node */
    protected String  m_Label;
    /** Current icon */
    protected Icon    m_CurrentIcon;


    /**
     * Constructor 
     * @param label String Label of the volume
     * @param object Object to be associated with this node
     */
    public AbstractLogicalViewTreeNode( String label, Object object )
    {
    	super();

    	// Assign object
    	userObject = object;
    	
    	m_Label = label;
    	m_CurrentIcon = createIcon();
    	
    } // AbstractLogicalViewTreeNode()


    /**
     * Constructor 
     * @param label String Label of the node
     */
    public AbstractLogicalViewTreeNode( String label )
    {
        super();

        userObject = new String();
        
        m_Label = label;
        m_CurrentIcon = createIcon();

    } // AbstractLogicalViewTreeNode()


    /**
     * Create an object type specific selection event
     * @param tree LogicalViewTree
     * @return SelectionEvent
     */
    public abstract SelectionEvent createSelectionEvent( LogicalViewTree tree );


    /**
     * Returns whether the reference to this node matches the reference to the argument
     * @param node AbstractLogicalViewTreeNode
     * @return boolean True if the argument matches this object
     */
    public abstract boolean matchesNode( AbstractLogicalViewTreeNode node );


    /**
     * Create the icon used for this node in the tree
     * @return Icon for use in the tree
     */
    protected abstract Icon createIcon();
        

    /**
     * Get the icon this node uses based on it's type and state
     * @return Icon used for the node
     */
    public Icon getIcon()
    {
        return( m_CurrentIcon );

    } // getIcon()


    /**
     * Uses the sector offset to compare two nodes
     * @param obj Object to compare
     * @return int Returns -1, 0, 1 if less than, equal, or greater than the argument
     */
    public int compareTo( Object obj )
    {
        int compareValue = -1;

        // Make sure it's a child node
        if ( !( obj instanceof AbstractLogicalViewTreeNode ) ) {
            return( compareValue );
        }
        
        AbstractLogicalViewTreeNode node = (AbstractLogicalViewTreeNode)obj;

        // Check to see if we have a match
        if ( matchesNode( node ) ) {
            compareValue = 0;
            return( compareValue );
        }

        // Check if either object is undetermined
        if ( ( getSectorOffset() == UNDETERMINED_SECTOR_OFFSET ) ||
             ( node.getSectorOffset() == UNDETERMINED_SECTOR_OFFSET ) ) {

            if ( getPreferredIndex() > node.getPreferredIndex() ) {
                compareValue = 1;
            }
            return( compareValue );
        }

        if ( getSectorOffset() > node.getSectorOffset() ) {
            compareValue = 1;
        }
        else if ( getSectorOffset() == node.getSectorOffset() ) {
            compareValue = 0;
        }

        return( compareValue );

    } // compareTo()


    /**
     * Determine where to insert the parameter relative to the other child nodes
     * @param node AbstractLogicalViewTreeNode
     * @return int Position to insert the parameter
     */
    public int findInsertLocationFor( AbstractLogicalViewTreeNode node )
    {
        int index = 0;
        
        for ( index = 0; index < getChildCount(); index++ ) {
            if ( ( (AbstractLogicalViewTreeNode)getChildAt( index ) ).compareTo( node ) > 0 ) {
                break;
            }
        }

        return( index );

    } // findInsertLocationFor()


    /**
     * Get label for the node
     * @return String
     */
    public String getLabel()
    {
        return( m_Label );
        
    } // getLabel()


    /**
     * Get an identifier of the associated object
     * @return int Type of the object associated with the node if it is in use
     */
    public int getPopupEventType()
    {
        int popupEvent = -1;

        return( popupEvent );

    } // getPopupEventType()


    /**
     * Get the tool tip text for the node
     * @return String Tool Tip text
     */
    public String getToolTipText()
    {
        return null;
        
    } // getToolTipText()


    /**
     * Get whether the node is active
     * @return boolean state of node
     */
    public boolean isActive()
    {
        return( m_ActiveNode );
        
    } // isActive()


    /**
     * Get whether the node is associated with an object
     * @return boolean True if the object is associated
     */
    public boolean isAssociated()
    {
        return( m_IsAssociated );
        
    } // isAssociated()


    /**
     * Check if both the labels and icons are the same
     * @param node AbstractLogicalViewTreeNode to compare
     * @return boolean True if different
     */
    public boolean isDifferent( AbstractLogicalViewTreeNode node )
    {
        if ( !getLabel().equals( node.getLabel() ) || ( getIcon() != node.getIcon() ) ) {
            return( true );
        }
        else {
            return( false );
        }

    } // isDifferent()


    /**
     * Get whether this node represents a volume group
     * @return boolean True if this is a volume group
     */
    public boolean isVolumeGroup()
    {
        return( false );

    } // isVolumeGroup()


    /** 
     * Get the icon used for ghost volume
     * @return Icon Ghost volume icon
     */
    public Icon getGhostVolumeIcon()
    {
        if( m_GhostVolumeIcon == null ) {
            m_GhostVolumeIcon = SamResource.getGlobalIcon( "ICON_GHOST_VOLUME" );
        }
        return( m_GhostVolumeIcon );
    }
    
    
    /**
     * Get the integer value of the preferred index associated with this component relative to other components
     * @return int Ordering number for the component
     */
    public int getPreferredIndex()
    {
        return( m_PreferredIndex );
        
    } // getPreferredIndex()


    /**
     * Get the sector offset of the object associated with this node.  Provided the
     * nodes here are created by iterating across values from the controller although
     * unlikely this value could be undetermined.
     * @return long SectorOffset of the associated object
     */
    public long getSectorOffset()
    {
        return( UNDETERMINED_SECTOR_OFFSET );
        
    } // getSectorOffset()


    /** 
     * Get the icon used for disabled snapshot volumes
     * @return Icon Snapshot volume icon
     */
    public Icon getSnapshotDisabledIcon()
    {
        if( m_SnapshotDisabledIcon == null ) {
            m_SnapshotDisabledIcon = Resource.getIcon( getClass(), "ICON_SNAPSHOT_DISABLED" );
        }
        return( m_SnapshotDisabledIcon );
    }
    
    
    /** 
     * Get the icon used for unconfigured capacity
     * @return Icon Unconfigured capacity icon
     */
    public Icon getUnconfiguredCapacityIcon()
    {
        if( m_UnconfiguredCapacityIcon == null ) {
            m_UnconfiguredCapacityIcon = SamResource.getGlobalIcon( "ICON_UNCONFIGURED_CAPACITY" );
        }
        return( m_UnconfiguredCapacityIcon );
    }
    

    /** 
     * Get the icon used for failed snapshot volumes
     * @return Icon Snapshot volume icon
     */
    public Icon getSnapshotFailedIcon()
    {
        if( m_SnapshotFailedIcon == null ) {
            m_SnapshotFailedIcon = Resource.getIcon( getClass(), "ICON_SNAPSHOT_FAILED" );
        }
        return( m_SnapshotFailedIcon );
    }
    

    /** 
     * Get the icon used for offline snapshot volumes
     * @return Icon Snapshot volume icon
     */
    public Icon getSnapshotOfflineIcon()
    {
        if( m_SnapshotOfflineIcon == null ) {
            m_SnapshotOfflineIcon = Resource.getIcon( getClass(), "ICON_SNAPSHOT_OFFLINE" );
        }
        return( m_SnapshotOfflineIcon );
    }
    

    /** 
     * Get the icon used for optimal snapshot volumes
     * @return Icon Snapshot volume icon
     */
    public Icon getSnapshotOptimalIcon()
    {
        if( m_SnapshotOptimalIcon == null ) {
            m_SnapshotOptimalIcon = SamResource.getGlobalIcon( "ICON_SNAPSHOT_OPTIMAL" );
        }
        return( m_SnapshotOptimalIcon );
    }
    
    
    /** 
     * Get the icon used for long volume operations
     * @return Icon Volume long operation icon
     */
    public Icon getVolumeLongOperationIcon()
    {
        if( m_VolumeLongOperationIcon == null ) {
            m_VolumeLongOperationIcon = Resource.getIcon( getClass(), "ICON_VOLUME_LONG_OPERATION" );
        }
        return( m_VolumeLongOperationIcon );
    }
    

    /** 
     * Determines whether the passed in argument parameters match those of the node
     * @param findCriteria FindCriteria values for the object to match
     * @return boolean True if the values match, otherwise false
     */
    public boolean matchesCriteria( FindCriteria findCriteria )
    {
        return( false );
        
    } // matchesCriteria()


    /**
     * Set child nodes inactive
     */
    public void setChildNodesInactive()
    {
        m_ActiveNode = false;

        for ( int i = 0; i < getChildCount(); i++ ) {
            (  (AbstractLogicalViewTreeNode)getChildAt( i ) ).setChildNodesInactive();
        }
    
    } // setChildNodesInactive()


    /**
     * Set child nodes inactive
     * @param arrayInfo StorageArrayInfo
     * @param volumeModification VolumeModification[] passed on to the child nodes
     */
    public void setChildNodesInactive( StorageArrayInfo arrayInfo, VolumeModification[] volumeModification  )
    {
        m_ActiveNode = false;

        for ( int i = 0; i < getChildCount(); i++ ) {
            (  (AbstractLogicalViewTreeNode)getChildAt( i ) ).setChildNodesInactive( arrayInfo, volumeModification  );
        }
    
    } // setChildNodesInactive()


    /**
     * Set whether the node is active
     * @param active boolean state of active
     */
    public void setActive( boolean active )
    {
        m_ActiveNode = active;
        
    } // setActive()


    /**
     * Set whether the node is associated with an object
     * @param associated boolean state of association
     */
    public void setAssociated( boolean associated )
    {
        m_IsAssociated = associated;
        
    } // setAssociated()


    /**
     * Set the preferred index to set ranking relative to other components
     * @param preferredIndex int Ordering number for the component
     */
    public void setPreferredIndex( int preferredIndex )
    {
        m_PreferredIndex = preferredIndex;
        
    } // setPreferredIndex()


    /**
     * Get the objects associated with this node
     * @return Object[] Array of objects associated with this node if it is in use
     */
    public Object[] getAssociationObjects()
    {
        Object[] associatedObject = new Object[ 0 ];
        
        return( associatedObject );

    } // getAssociationObjects()


    /**
     * Updates the values of this object when it matches the argument
     * @param node AbstractLogicalViewTreeNode
     */
    public void update( AbstractLogicalViewTreeNode node )
    {
        // Update this node's user object
        userObject = node.userObject;
        m_Label = node.m_Label;
        m_CurrentIcon = node.m_CurrentIcon;

    } // update()


    /**
     * Get the String label of the target object
     * @return String label of the node
     */
    public String toString()
    {
        return( m_Label );
        
    } // toString()


    /** 
     * Determines whether the passed in argument parameters match those of the node
     * @param findCriteria FindCriteria values for the object to match
     * @param userLabel String UserLabel of the object
     * @return boolean True if the values match, otherwise false
     */
    protected boolean matchesCriteria( FindCriteria findCriteria, String userLabel )
    {
        return( matchesCriteria( findCriteria, null, null, userLabel, (long)UNDETERMINED_SECTOR_OFFSET ) );
        
    } // matchesCriteria()


    /** 
     * Determines whether the passed in argument parameters match those of the node
     * @param findCriteria FindCriteria values for the object to match
     * @param volumeRef VolumeRef of the node
     * @return boolean True if the values match, otherwise false
     */
    protected boolean matchesCriteria( FindCriteria findCriteria, AbstractVolRef volumeRef )
    {
        return( matchesCriteria( findCriteria, volumeRef, null, null, (long)UNDETERMINED_SECTOR_OFFSET ) );
        
    } // matchesCriteria()


    /** 
     * Determines whether the passed in argument parameters match those of the node
     * @param findCriteria FindCriteria values for the object to match
     * @param userLabel String UserLabel of the object
     * @param sectorOffset Sector value used to assist in sorting the tree
     * @return boolean True if the values match, otherwise false
     */
    protected boolean matchesCriteria( FindCriteria findCriteria, String userLabel, long sectorOffset )
    {
        return( matchesCriteria( findCriteria, null, null, userLabel, sectorOffset ) );
        
    } // matchesCriteria()


    /** 
     * Determines whether the passed in argument parameters match those of the node
     * @param findCriteria FindCriteria values for the object to match
     * @param volumeGroupRaidLevel RAIDLevel of the object
     * @param userLabel String UserLabel of the object
     * @return boolean True if the values match, otherwise false
     */
    protected boolean matchesCriteria( FindCriteria findCriteria, RAIDLevel volumeGroupRaidLevel, String userLabel )
    {
        return( matchesCriteria( findCriteria, null, volumeGroupRaidLevel, userLabel, UNDETERMINED_SECTOR_OFFSET ) );
        
    } // matchesCriteria()


    /** 
     * Determines whether the passed in argument parameters match those of the node
     * @param findCriteria FindCriteria values for the object to match
     * @param volumeGroupRaidLevel RAIDLevel of the object
     * @param userLabel String UserLabel of the object
     * @param sectorOffset Sector value used to assist in sorting the tree
     * @return boolean True if the values match, otherwise false
     */
    protected boolean matchesCriteria( FindCriteria findCriteria,RAIDLevel volumeGroupRaidLevel, String userLabel, long sectorOffset )
    {
        return( matchesCriteria( findCriteria, null, volumeGroupRaidLevel, userLabel, sectorOffset ) );
        
    } // matchesCriteria()


    /** 
     * Determines whether the passed in argument parameters match those of the node
     * @param findCriteria FindCriteria values for the object to match
     * @param volumeRef AbstractVolRef unique id of the object
     * @param volumeGroupRaidLevel RAIDLevel of the object
     * @param userLabel String UserLabel of the object
     * @param sectorOffset Sector value used to assist in sorting the tree
     * @return boolean True if the values match, otherwise false
     */
    protected boolean matchesCriteria( FindCriteria findCriteria, AbstractVolRef volumeRef, RAIDLevel volumeGroupRaidLevel, String userLabel, long sectorOffset )
    {
        boolean criteriaMatches   = false;
        boolean labelMatch        = false;
        boolean raidLevelMatch    = false;
        boolean capacityMatch     = false;
        boolean referenceMatch    = false;
        
        long  minimumVolumeCapacity = findCriteria.getVolumeCapacity();
        int   capacityOperator      = findCriteria.getCapacityOperator();
        SYMbolRef volumeSymbolRef   = findCriteria.getVolumeRef();
        RAIDLevel raidLevel         = findCriteria.getRaidLevel();
        String    label             = findCriteria.getUserLabel();
        
        // Determine whether the user label matches
        if ( label != null ) {
            if ( ( userLabel != null ) && ( userLabel.indexOf( label.toLowerCase() ) >= 0 ) ) {
                labelMatch = true;
            }
        }

        // Determine whether the raid levels match
        if ( raidLevel != null ) {
            if ( ( volumeGroupRaidLevel != null ) && ( raidLevel.getValue() == volumeGroupRaidLevel.getValue() ) ) {
                raidLevelMatch = true;
            }
        }

        // Determine whether the object id match of volume id matches
        if ( volumeSymbolRef != null ) {
            if ( ( volumeRef != null ) && SamUtilities.areByteArraysEqual( volumeSymbolRef.getRefToken(), volumeRef.getRefToken() ) ) {
                referenceMatch = true;
            }
        }

        // Determine whether the volume size matches
        if ( ( minimumVolumeCapacity >= 0 ) && ( sectorOffset >= 0 ) ) {
        
            switch( capacityOperator ) {
            case FindCriteria.LESS_THAN:
                if ( sectorOffset < minimumVolumeCapacity ) capacityMatch = true;
                break;
            case FindCriteria.GREATER_THAN:
                if ( sectorOffset > minimumVolumeCapacity ) capacityMatch = true;
                break;
            }
        }

        if (      ( label != null ) && labelMatch        && ( raidLevel == null ) && ( minimumVolumeCapacity < 0 ) && ( volumeSymbolRef == null ) )
             criteriaMatches = true;
        else if ( ( label != null ) && labelMatch        && ( raidLevel != null ) && raidLevelMatch && ( minimumVolumeCapacity < 0 ) && ( volumeSymbolRef == null ) )
                 criteriaMatches = true;
        else if ( ( label != null ) && labelMatch        && ( raidLevel == null ) && ( minimumVolumeCapacity >= 0 ) && capacityMatch && ( volumeSymbolRef == null ) )
                 criteriaMatches = true;
        else if ( ( label == null ) && ( raidLevel != null ) && raidLevelMatch && ( minimumVolumeCapacity < 0 ) && ( volumeSymbolRef == null ) )
                 criteriaMatches = true;
        else if ( ( label == null ) && ( raidLevel == null ) && ( minimumVolumeCapacity >= 0 ) && capacityMatch && ( volumeSymbolRef == null ) )
                 criteriaMatches = true;
        else if ( ( label == null ) && ( raidLevel == null ) && ( minimumVolumeCapacity < 0 ) && ( volumeSymbolRef != null ) && referenceMatch ) {
            criteriaMatches = true;
        }

        return( criteriaMatches );

    } // matchesCriteria()


    /**
     * Get the status of the volume formatted for tool tips
     * @param volumeInfo VolumeInfo Object
     * @param longOperationInProgress boolean True means volume copy is in progress
     * @return String 
     */
    protected String getVolumeStatusForToolTips( VolumeInfo volumeInfo, boolean longOperationInProgress )
    {
        String volumeState = "";

        if (volumeInfo.getOffline()) {
            volumeState = Resource.getString( "STATUS_OFFLINE" );
        }
        else {
          switch( volumeInfo.getStatus().getValue() ) {
          case VolumeStatus.VOL_STATUS_DEGRADED:
              volumeState = Resource.getString( "STATUS_DEGRADED" );
              break;
          case VolumeStatus.VOL_STATUS_FAILED:
              volumeState = Resource.getString( "STATUS_FAILED" );
              break;
          case VolumeStatus.VOL_STATUS_IMPAIRED:
              volumeState = Resource.getString( "STATUS_IMPAIRED" );
              break;
          default:   // OPTIMAL
              if ( longOperationInProgress ) {
                  volumeState = Resource.getString( "TOOLTIP_VOLUME_COPY_IN_PROGRESS" );
              }
              else {
                  volumeState = Resource.getString( "STATUS_OPTIMAL" );
              }
              break;
          }
        }

        return( volumeState );
        
    } // getVolumeStatusForToolTips()

    
    /**
     * Get the action of the volume formatted for tool tips
     * @param volumeInfo VolumeInfo Object
     * @return String 
     */
    protected String getVolumeActionForToolTips( VolumeInfo volumeInfo )
    {
    	String volumeAction = "";

    	switch( volumeInfo.getAction().getValue() ) {
    	case VolumeAction.VOL_ACTION_NONE: 
    		volumeAction = "";
    		break;
    	case VolumeAction.VOL_ACTION_COPYBACK:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_COPYBACK" );
    		break;
    	case VolumeAction.VOL_ACTION_FORMATTING:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_FORMATTING" );    		
    		break;
    	case VolumeAction.VOL_ACTION_INITIALIZING:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_INITIALIZING" );    		
    		break;
    	case VolumeAction.VOL_ACTION_RECONSTRUCTING:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_RECONSTRUCTING" );    		
    		break;
    	case VolumeAction.VOL_ACTION_REMAPPING_DCE:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_REMAPPING_DCE" );    		
    		break;
    	case VolumeAction.VOL_ACTION_REMAPPING_DRM:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_REMAPPING_DRM" );    		
    		break;
    	case VolumeAction.VOL_ACTION_REMAPPING_DCEDRM:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_REMAPPING_DCEDRM" );    		
    		break;
    	case VolumeAction.VOL_ACTION_REMAPPING_DSEG:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_REMAPPING_DSEG" );    		
    		break;
    	case VolumeAction.VOL_ACTION_REMAPPING_DVE:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_REMAPPING_DVE" );    		
    		break;
    	case VolumeAction.VOL_ACTION_REMAPPING_DCEDVE:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_REMAPPING_DCEDVE" );    		
    		break;
    	case VolumeAction.VOL_ACTION_REMAPPING_INTERNAL:
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_REMAPPING_MOVE" );    
    		break;
    	default:
    		if (Trace.isTracing(79)) {
    			Trace.println( 79, "Unexpected Volume Action : " + volumeInfo.getAction().getValue() );
    		}
    		volumeAction = Resource.getString( "TOOLTIP_VOLUME_MODIFICATION" );    
    	}

    	return( volumeAction );
    	
    } // getVolumeActionForToolTips()

    
    /**
     * Checks if any of the volume copies have a volume copy in progress
     * @param volumeCopyInfo VolumeCopyInfo[] array
     * @return boolean True if an active copy is in progress, otherwise false
     */
    protected boolean testForActiveCopy( VolumeCopyInfo[] volumeCopyInfo )
    {
        boolean volumeCopyInProgress = false;

        for ( int i = 0; i < volumeCopyInfo.length; i++ ) {
            switch( volumeCopyInfo[ i ].getStatus().getValue() ) {
            case VolumeCopyStatus.COPY_IN_PROGRESS:
            case VolumeCopyStatus.COPY_PENDING: 
                volumeCopyInProgress = true;
            }
        }

        return( volumeCopyInProgress );
        
    } // testForActiveCopy()


} // class AbstractLogicalViewTreeNode
