/*
 * Tree node for a snapshot volume. On selection it builds a SelectionEvent carrying volume type 1,
 * the snapshot's volume role with role 7 added, the snapshot info and event code 101, and it marks
 * the node as not associated.
 */
package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;

public class SnapshotOfGhostBaseNode extends SnapshotNode
{
    public SnapshotOfGhostBaseNode(String caption, SnapshotVolumeInfo volumeInfo, StorageArrayInfo storageArrayInfo)
        {
        super(caption, volumeInfo, storageArrayInfo);
    }
    
    public SelectionEvent createSelectionEvent(LogicalViewTree tree) 
    {
	// The role is added to this new VolumeRole built from the snapshot's role, and that object is
	// what the event carries.
	VolumeRole temp = new VolumeRole( ( (SnapshotVolumeInfo)this.getUserObject() ).getVolumeRole( ) );

	VolumeType volumeType = new VolumeType( );
	volumeType.setType( 1 );
         
	temp.addRole(7);
        // Unlike the volume group and unconfigured nodes, selecting this node clears the
        // associated flag.
        setAssociated(false);
        return new SelectionEvent(
        	                tree,
                                volumeType,
                                temp,
                                (SnapshotVolumeInfo)this.getUserObject(),
                                101);
    }
    
}
