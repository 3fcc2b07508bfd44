/*
 * Snapshot node that behaves exactly like SnapshotNode, except that its selection event adds role
 * 7 to the snapshot's volume role.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.SelectionEvent;

/**
 * Node in the TreeModel representing a Snapshot of a volume that does not exist.
 */
public class SnapshotOfGhostBaseNode extends SnapshotNode
{
    /**
     * Constructor
     */
    public SnapshotOfGhostBaseNode(String label, SnapshotVolumeInfo svi, StorageArrayInfo sai)
    {
        super(label, svi, sai);
    }




    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        // The role from getVolumeRole is passed to a new VolumeRole, and role 7 is added to that
        // new object, so addRole is never called on the object the snapshot info returned.
        VolumeRole volumeRole = new VolumeRole(((SnapshotVolumeInfo)getUserObject()).getVolumeRole());

        VolumeType hostType = new VolumeType();
        hostType.setType(1);

        volumeRole.addRole(7);

        setAssociated(false);
        return new SelectionEvent(tree, hostType, volumeRole, (SnapshotVolumeInfo)getUserObject(), 101);
    }
}
