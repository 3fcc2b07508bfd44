package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import java.text.MessageFormat;

/**
 * Tree node for a missing (ghost) mirror repository volume in the
 * logical view tree.
 */
public class GhostMirrorRepositoryNode extends AbstractGhostNode {

	/** Public constructor defining this node as a ghost mirror repository node. */
	public GhostMirrorRepositoryNode(String text, GhostVolumeInfo userObject) {
		super(text, userObject);
	}
	
	/**
	 *  Override of createSelectionEvent to initialize volume type to 
	 *	VolumeType();
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
		VolumeRole volumeRole = new VolumeRole();
		volumeRole.addRole(7);
		volumeRole.addRole(2);
		
        setAssociated(false);
        
		return new SelectionEvent(tree,
											new VolumeType(),
											volumeRole,
											(GhostVolumeInfo)getUserObject(),
											101);		
	}

	/**
	 * Override of getToolTipText to display correct tool tip for ghost nodes
     * @return a string containing the tooltip text
	 */
	public String getToolTipText() {
		return MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT"),
			Resource.getString("STATUS_MISSING"));
	}
	
	/**
	 * Method used to determine if the passed in node matches this one.
     * @param node the tree node to be found in this branch
     * @return true if nodes are equal, false if not
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		boolean result = false;
		
		if(node != null && node instanceof GhostMirrorRepositoryNode) {
			if(this == node || getLabel().equals(node.getLabel())) {
				result = true;
			}
		}

		return result;
	}
}
