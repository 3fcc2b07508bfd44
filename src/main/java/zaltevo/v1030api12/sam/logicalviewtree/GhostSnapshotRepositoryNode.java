package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.FindCriteria;
import zaltevo.v1030api12.sam.util.SelectionEvent;

/**
 * GhostSnapshotNode is used for ghost snapshot repository volumes. Note for these nodes
 * there is an "actual" RepositoryVolumeInfo with the same name, so this will return false for
 * both instance of and matchesNode for GhostVolumeNode as well as GhostSnapshotBaseNode.
 */
public class GhostSnapshotRepositoryNode extends AbstractGhostNode {

	public GhostSnapshotRepositoryNode(String text, GhostVolumeInfo userObject) {
		super(text, userObject);
	}
	
	/**
	 *  Override of createSelectionEvent to initialize volume type to 
	 *	VolumeType();
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
		VolumeRole volumeRole = ((GhostVolumeInfo)getUserObject()).getVolumeRole();
		setAssociated(false);
		
		return new SelectionEvent(tree,
											new VolumeType(),
											volumeRole,
											(GhostVolumeInfo)getUserObject(),
											101);
	}

	/**
	 *  Override of getPopupEventType to handle ghost snapshot repository nodes
	 */
	public int getPopupEventType() {
		return 10;
	}
	
	/**
	 * Override of matchesCriteria using the ghost volume's reference.
     * @param filterCriteria FindCriteria object containing the Ghost Snapshot Repository Node
     * to be searched
     * @return true if the node matches the criteria, false if it does not
	 */
	public boolean matchesCriteria(FindCriteria filterCriteria) {
		return matchesCriteria(filterCriteria, ((GhostVolumeInfo)getUserObject()).getVolumeRef());
	}
	
	/**
	 * Method used to determine if the passed in node matches this one.
     * @param node the tree node to be found in this branch
     * @return true if nodes are equal, false if not
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		boolean result = false;
		
		if(node != null && node instanceof GhostSnapshotRepositoryNode) {
			if(this == node) {
				result = true;
			} else {
				GhostSnapshotRepositoryNode otherNode = (GhostSnapshotRepositoryNode)node;
			
				if(getReference().equals(otherNode.getReference())) {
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
