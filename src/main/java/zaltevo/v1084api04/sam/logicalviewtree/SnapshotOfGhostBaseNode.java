package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SelectionEvent;

/**
 * This class defines a snapshot node of a ghost base volume for the logical view tree.
 */
public class SnapshotOfGhostBaseNode extends SnapshotNode {

	/**
	 * Constructor
	 * @param label (String) The label of the node.
	 */
	public SnapshotOfGhostBaseNode(String label, SnapshotVolumeInfo sVolume, StorageArrayFacade facade) {
		super(label, sVolume, facade);
	}

	/**
	 * Overrides the method from the base class
	 * @param tree (LogicalViewTree)
	 * @return (SelectionEvent) A SelectionEvent for this snapshot with the extra role added.
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
		// copy the volume role and add role 7 to it
		VolumeRole role = new VolumeRole(((SnapshotVolumeInfo)getUserObject()).getVolumeRole());
		VolumeType type =  new VolumeType();
		type.setType(1);
		role.addRole(7);
		setAssociated(false);
		return new SelectionEvent(tree, type, role, (SnapshotVolumeInfo)getUserObject(), 101);
	}
}
