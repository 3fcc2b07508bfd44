package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.SelectionEvent;

/**
 * GhostSnapshotBaseNode is used for ghost snapshot base volumes. Note for these nodes
 * there is an "actual" SnapshotVolumeInfo with the same name, so this will return false for
 * both instance of and matchesNode for GhostVolumeNode as well as GhostSnapshotRepositoryNode.
 */
public class GhostSnapshotBaseNode extends AbstractGhostNode {

	public GhostSnapshotBaseNode(String text, GhostVolumeInfo userObject) {
		super(text, userObject);
	}
	
	/**
	 *  Override of createSelectionEvent to initialize volume type to 
	 *	VolumeType();
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree)
	{
		VolumeRole volumeRole = ((GhostVolumeInfo)getUserObject()).getVolumeRole();
		setAssociated(false);
			return new SelectionEvent(tree,
											new VolumeType(),
											volumeRole,
											(GhostVolumeInfo)getUserObject(),
											101);
	}
	
	/**
	 * Method used to determine if the passed in node matches this one.
     * @param node The tree node to be found in this branch
     * @return true if nodes are equal, false if not
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		boolean result = false;
		
		if(node != null && node instanceof GhostSnapshotBaseNode) {
			if(this == node) {
				result = true;
			} else {
				GhostSnapshotBaseNode otherBase = (GhostSnapshotBaseNode)node;
				
				if(getReference().equals(otherBase.getReference())) {
					result = true;
				}
			}
		}	
		
		return result;
	}

	public ManagementObjectReference getReference() {
		return ((GhostVolumeInfo)getUserObject()).getReference();
	}
}
