package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;

/**
 * Represents a snapshot volume of a ghost base
 *
 * @see SnapshotNode
 */
public class SnapshotOfGhostBaseNode extends SnapshotNode
{
    /**
     * constructor - required by the tree model
     *
     * @param name the <code>String</code> name for the node
     * @param snapshotInfo the <code>SnapshotVolumeInfo</code> object containing snapshot volume information
     * @param arrayInfo the <code>StorageArrayInfo</code> of the owning storage array
     */
    public SnapshotOfGhostBaseNode(String name, SnapshotVolumeInfo snapshotInfo, StorageArrayInfo arrayInfo)
    {
        super(name, snapshotInfo, arrayInfo);
    }


    /**
     * @return the <code>SelectionEvent</code> object created for this node, with the ghost role added
     *
     * @param owner the <code>LogicalViewTree</code> which owns this node and is selected
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree owner)
    {
        VolumeRole role = new VolumeRole(((SnapshotVolumeInfo)getUserObject()).getVolumeRole());
        VolumeType type = new VolumeType();
        type.setType(1);
        // just add the GHOST role
        role.addRole(7);

        // we may be coming from a popup, so we always want to make sure that nothing
        // caches any of the info
        setAssociated(false);
        return new SelectionEvent(owner, type, role, (SnapshotVolumeInfo)getUserObject(), 101);
    }
}
