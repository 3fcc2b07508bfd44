package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.jal.JALUtil;
import zaltevo.v0914api00.sam.jal.ManagementObjectReference;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.RAIDLevel;
import zaltevo.v0914api00.symbol.SnapshotRef;

import java.text.MessageFormat;

import javax.swing.Icon;

//-----------------------------------------------------------------------------
//  Logical view tree node for a Snapshot Volume.  The long operation icon is
//  shown while a volume copy associated with this Snapshot Volume is active.
//-----------------------------------------------------------------------------
public class SnapshotNode extends AbstractLogicalViewTreeNode
{
    // The node state with respect to having an active Volume Copy Long Action running on it.
    protected boolean m_IsCopyActive = false;
  
  public SnapshotNode(String caption, SnapshotVolumeInfo volumeInfo,
                    StorageArrayInfo storageArrayInfo)
  {
    super(caption, volumeInfo);

        // Get the list of Volume Copies for this Snapshot and
        // determine if any of them are performing a long action or not.
        if( testForActiveCopy(storageArrayInfo.getVolumeCopyInfosFor(volumeInfo.getSnapshotRef())) )
            m_IsCopyActive = true;

    m_CurrentIcon = createIcon();
 }

 
 public Icon createIcon()
 {
    SnapshotVolumeInfo volInfo = (SnapshotVolumeInfo)this.getUserObject();

    // Display the 'Volume Copy Active' icon if a Volume Copy is active.
        if( m_IsCopyActive )
        {
            return this.getVolumeLongOperationIcon();
        }

    switch (volInfo.getStatus().getValue())
    {
       case 3:
          return getSnapshotDisabledIcon();
       case 2:
          return getSnapshotFailedIcon();
       case 4:
          return getSnapshotOfflineIcon();
       case 1:
       default:
          return getSnapshotOptimalIcon();
    }
 }
 
 public SelectionEvent createSelectionEvent(LogicalViewTree selectedNode)
 {
        VolumeRole volumeRole = ( (SnapshotVolumeInfo)this.getUserObject() ).getVolumeRole( );

	VolumeType volumeType = new VolumeType( );
    	volumeType.setType( 1 );
	
	// Clear the associations if any
	setAssociated(false);
        return ( new SelectionEvent(
        	selectedNode, 
        	volumeType, 
        	volumeRole, 
                (SnapshotVolumeInfo)this.getUserObject(),
                101 ) );
 }
 
 public int getPopupEventType()
 {
	 return 7;
 }
 
 public boolean matchesCriteria(FindCriteria criteria)
 {
    // Check the Display Labels.
    String searchLabel = ((SnapshotVolumeInfo)this.getUserObject()).getDisplayLabel().toLowerCase( );

    SnapshotRef ref = ((SnapshotVolumeInfo)this.getUserObject()).getSnapshotRef();
    

    // Check the capacity and other info.
    long capacity = -1;
    RAIDLevel raidLevel = null;
          //
          // Added more specific null check on volume info below because this object
          // could be null until asynchronous response with actual volume gets
          // set into snapshot volume info.
          //
    Object volumeInfo = ((SnapshotVolumeInfo)this.getUserObject( )).getBaseVolumeInfo( );
    if( JALUtil.isVolumeInfo( volumeInfo ) )
    {
        capacity = ( (VolumeInfo)volumeInfo ).getCapacity( );
        // Determine if the volume raid level is a match.
        raidLevel = ( (VolumeInfo)volumeInfo ).getRaidLevel( );
    }

    return (this.matchesCriteria(criteria,ref,raidLevel,searchLabel,capacity));
 }
 
 public String getToolTipText()
 {
   //Get the object relative state for setting the tooltip text.
   int stateValue = ((SnapshotVolumeInfo)this.getUserObject()).getStatus().getValue();
	
   //Set the tooltip text based on the current State.
   Object arg[] = new Object[2];
   arg[0] = Resource.getString("SNAPSHOT_VOLUME");
   
   String result = null;
   switch(stateValue)
   {
		case 1:
			arg[1] = Resource.getString("STATUS_OPTIMAL");
			result = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),arg);
			break;
	
		case 4:
			arg[1] = Resource.getString("STATUS_OFFLINE");
               	result = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),arg);
			break;
				
		case 3:
			arg[1] = Resource.getString("STATUS_DISABLED");
			result = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),arg);
			break;
                
                case 2:
			arg[1] = Resource.getString("STATUS_FAILED");
			result = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"),arg);
			break;
   }
   
   return result;
 }
 
  /**
    * Updates the property values for the draw node.
    */
  public void update(AbstractLogicalViewTreeNode draw)
  {
     super.update(draw);
        // Set this node's current "copy is active" state with the updated one.
        this.m_IsCopyActive = ( (SnapshotNode)draw ).m_IsCopyActive;
  }



  public boolean matchesNode(AbstractLogicalViewTreeNode node) 
  {
	// Check if null or invalid class type
	if( node == null || !(node instanceof SnapshotNode) )
	    return false;
	
	// Check if same object
	if( this == node )
	    return true;

        // Same reference and same sector offset means the same snapshot.
        SnapshotNode otherNode = (SnapshotNode)node;
        if( getReference().equals(otherNode.getReference()) && getSectorOffset() == otherNode.getSectorOffset() )
            return true;

        return false;
  }

  public ManagementObjectReference getReference()
  {
        return ( (SnapshotVolumeInfo)this.getUserObject() ).getReference();
  }

}
