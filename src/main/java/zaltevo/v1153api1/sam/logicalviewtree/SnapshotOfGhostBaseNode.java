/*
 * Variant of SnapshotNode for snapshots of ghost base members that inherits all its behaviour,
 * including icon, tooltip and matching, and overrides only the selection event.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;

/**
 * Snapshots of Ghost Base members whereby the snapshot is functionally considered a 
 * standard snapshot
 */
public class SnapshotOfGhostBaseNode extends SnapshotNode
{
    
    public SnapshotOfGhostBaseNode(String label, SnapshotVolumeInfo userObject, StorageArrayFacade array)
    {
        super(label, userObject, array);
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // Builds a new VolumeRole from the snapshot's role and adds one more role to it, where
        // SnapshotNode passes the snapshot's own role unchanged.
        VolumeRole volumeRole = new VolumeRole(((SnapshotVolumeInfo) getUserObject()).getVolumeRole());
        VolumeType volumeType = new VolumeType();
        volumeType.setType(1);
        volumeRole.addRole(7);
        
        setAssociated(false);
        return new SelectionEvent(source, volumeType, volumeRole,
            (SnapshotVolumeInfo) getUserObject(), 101);
    }
}
