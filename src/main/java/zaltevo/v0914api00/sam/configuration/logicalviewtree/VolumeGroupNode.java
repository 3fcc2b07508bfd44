/*
 * Tree node for a volume group. It holds the volumes the array reports in that group, derives the
 * group's state from their statuses, and turns that state, or the offline flag, into an icon and a
 * tooltip. The constructor loads the volume list, then computes the state, then picks the icon.
 * update takes another node's volume list and recomputes the state. Nodes match by management
 * reference and sort by sequence number, and the four icons are loaded lazily into static fields
 * shared by every instance.
 */
package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.jal.ManagementObjectReference;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.VolumeStatus;

import javax.swing.Icon;

public class VolumeGroupNode extends AbstractLogicalViewTreeNode
{
     /**
      * Volumes of this group, taken from the storage array at construction or from another node in
      * update. This array is scanned to derive the group state and is handed out as the
      * association objects.
      */
     private VolumeInfo[] m_VolumeInfos;

     /**
      * Static, so one loaded icon of each kind serves every volume group node. Each field stays
      * null until its getter first loads it.
      */
     private static Icon m_VolumeGroupOptimalIcon;
     private static Icon m_VolumeGroupDegradedIcon;
     private static Icon m_VolumeGroupFailedIcon;
     private static Icon m_VolumeGroupOfflineIcon;

     /*
      * constructor of a volume group
      */
      public VolumeGroupNode(String caption, VolumeGroupInfo volumeGroupInfo,
                             StorageArrayInfo storageArrayInfo)
        {
          //Construct the associated volume list for this node
          super(caption, volumeGroupInfo);
          m_VolumeInfos = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
          // Must run after the volume list is set, since it loops over it, and before createIcon,
          // which reads the state this writes into the group info.
          calculateVolumeGroupState();
          m_CurrentIcon = createIcon();
    }

     /**
    * Creates the VolumeGroup icon for drawing
    */
    public Icon createIcon()
        {
            VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)this.getUserObject();

        // The offline flag is checked first, so an offline group shows the offline icon whatever
        // its state is.
        if (volumeGroupInfo.getOffline())
        {
           return getVolumeGroupOfflineIcon();
        }
        else
        {
            switch( volumeGroupInfo.getVolumeGroupState() )
            {
                case     0: return getVolumeGroupOptimalIcon();
                case     1: return getVolumeGroupDegradedIcon();
                case     2: return getVolumeGroupFailedIcon();
                // An unexpected state is traced at level 79 when that tracing is on, and it still
                // falls back to the optimal icon.
                default: if(Trace.isTracing(79))
                            Trace.println(79,"Unexpected Volume Group State : "+
                                                         volumeGroupInfo.getVolumeGroupState() );
                         return getVolumeGroupOptimalIcon();
            }
        }
    }


     public SelectionEvent createSelectionEvent(LogicalViewTree tree)
        {
       setAssociated(true);
       return (new SelectionEvent(tree,(VolumeGroupInfo)this.getUserObject()));
    }

     public int getPopupEventType()
        {
       return 4;
    }

     public boolean isVolumeGroup()
        {
       return true;
    }
     
     public int getSequenceNumber()
     {
     	return((VolumeGroupInfo)this.getUserObject()).getSequenceNum();
     }
     
     public boolean matchesCriteria(FindCriteria criteria)
     {
     	// The sequence number is passed as lowercase decimal text to the inherited two-argument
     	// match, so sequence 12 becomes "12".
     	return(matchesCriteria(criteria, (new Integer(getSequenceNumber()).toString()).toLowerCase()));
     }


    public Object[] getAssociationObjects()
    {
       // Returns the node's own array, the same one used to compute the group state.
       return m_VolumeInfos;
    }

    public String getToolTipText()
    {
        String tooltip = null;

        VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)this.getUserObject();

        // Follows the same order as createIcon: offline first, then states 0, 1 and 2 map to the
        // ONLINE, DEGRADED and FAILED strings, and any other state maps to UNKNOWN.
        if( volumeGroupInfo.getOffline() )
        {
            tooltip = Resource.getString( "OFFLINE" );
        }
        else
        {
            switch( volumeGroupInfo.getVolumeGroupState() )
            {
                case     0: tooltip = Resource.getString( "ONLINE" );
                                          break;
                case     1: tooltip = Resource.getString( "DEGRADED" );
                                          break;
                case     2: tooltip = Resource.getString( "FAILED" );
                                          break;
                default: tooltip = Resource.getString( "UNKNOWN" );
            }
        }

         return tooltip;
     }


      /**
       * The reference check calls equals on this node's reference, so that reference must be
       * non-null when the other node is a different volume group node.
       */
      public boolean matchesNode(AbstractLogicalViewTreeNode draw)
      {
         // Check if null or invalid class type
         if(draw == null || !(draw instanceof VolumeGroupNode))
            return false;

         // Check if same object
         if(this == draw)
            return true;

         // Check the reference
         if( this.getReference( ).equals( ( (VolumeGroupNode)draw ).getReference( ) ) )
            return true;

         // Reference is NOT a match
         return false;

      }

      public ManagementObjectReference getReference( )
      {
        return  ( (VolumeGroupInfo)this.getUserObject( ) ).getReference( );
      }
      
      /**
       * Nodes that are not volume groups fall back to the inherited ordering. Between groups,
       * matching nodes give 0; otherwise sequence 5 against 3 gives 1, and 3 against 5 gives -1.
       */
      public int compareTo(Object other)
      {
      	if(!(other instanceof VolumeGroupNode))
      		return(super.compareTo(other));
      		
      	VolumeGroupNode otherNode = (VolumeGroupNode)other;
      	
      	// All the same objects are considered equal
      	if(matchesNode(otherNode))
      		return 0;
      	
      	// Sequence by the volume group sequence number
      	if(this.getSequenceNumber() > otherNode.getSequenceNumber())
      		return 1;
      	
      	// Non-matching groups with equal sequence numbers also reach this line and give -1 from
      	// either side.
      	return -1;
    }

     /**
    * Updates the properties for the volume group node.
    */
  public void update(AbstractLogicalViewTreeNode node)
  {
     // node must be a VolumeGroupNode, or the cast below throws ClassCastException.
     super.update(node);

        this.m_VolumeInfos = ( (VolumeGroupNode)node ).m_VolumeInfos;

     // Recomputes the state from the volume list just taken over, overwriting the state in this
     // node's group info.
     calculateVolumeGroupState();
  }

  private void calculateVolumeGroupState( )
    {
        VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)userObject;
        // Starts at 0 and only ever raises the state, so with no volumes the group stays at 0.
        volumeGroupInfo.setVolumeGroupState( 0 );

        // Derive the group state from the worst volume status, stopping once failed
        for( int volIter = 0; volIter < m_VolumeInfos.length; volIter++ )
        {
            // No status maps above 2, so once state 2 is reached the remaining volumes cannot
            // change it.
            if( volumeGroupInfo.getVolumeGroupState( ) == 2 ) break;

            VolumeStatus currentVolumeStatus = m_VolumeInfos[volIter].getStatus( );
            // A status is only considered when its value exceeds the current state. Statuses [0,
            // 2, 3] move the state 0, then 1, then 2, while status 1 or values above 3 leave it
            // unchanged.
            if( volumeGroupInfo.getVolumeGroupState( ) < currentVolumeStatus.getValue( ) )
            {
                switch( currentVolumeStatus.getValue( ) )
                {
            	    case     2: volumeGroupInfo.setVolumeGroupState( 1 );
            	                                   break;
            	    case     3:  volumeGroupInfo.setVolumeGroupState( 2 );
                                                   break;
                    default: break;
    		}
            }
	}
}

     /**
      * Loads the icon from resources on first use and caches it in the static field. The three
      * getters below follow the same pattern with their own resource keys.
      */
     private Icon     getVolumeGroupOptimalIcon( )
     {
        if( m_VolumeGroupOptimalIcon == null )
            m_VolumeGroupOptimalIcon = Resource.getIcon( this.getClass( ), "ICON_VOLUME_GROUP_OPTIMAL" );
        return( m_VolumeGroupOptimalIcon );
     }

     private Icon     getVolumeGroupDegradedIcon( )
     {
        if( m_VolumeGroupDegradedIcon == null )
            m_VolumeGroupDegradedIcon = Resource.getIcon( this.getClass( ), "ICON_VOLUME_GROUP_DEGRADED" );
        return( m_VolumeGroupDegradedIcon );
     }

     private Icon     getVolumeGroupFailedIcon( )
     {
        if( m_VolumeGroupFailedIcon == null )
            m_VolumeGroupFailedIcon = Resource.getIcon( this.getClass( ), "ICON_VOLUME_GROUP_FAILED" );
        return( m_VolumeGroupFailedIcon );
     }

     private Icon     getVolumeGroupOfflineIcon( )
     {
        if( m_VolumeGroupOfflineIcon == null )
            m_VolumeGroupOfflineIcon = Resource.getIcon( this.getClass( ), "ICON_VOLUME_GROUP_OFFLINE_LVIEW" );
        return( m_VolumeGroupOfflineIcon );
     }

}
