package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.SamResource;
import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.SelectionEvent;

/**
 * GhostVolumeNode is used for ghost volumes.
 */
public class GhostVolumeNode extends AbstractGhostNode {

	public GhostVolumeNode(String text, GhostVolumeInfo userObject) {
		super(text, userObject);
	}
	
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
		VolumeRole volumeRole = ((GhostVolumeInfo)getUserObject()).getVolumeRole();

		//set associated attribute to false    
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
		return SamResource.getGlobalString("GHOST_VOLUME");
	}
	
	/**
	 * Method used to determine if the passed in node matches this one.
     * @param node The tree node to be found in this branch
     * @return true if nodes are equal, false if not
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		boolean result = false;
		
		if(node != null && node instanceof GhostVolumeNode) {
			if(this == node) {
				result = true;
			} else {
				GhostVolumeNode otherNode = (GhostVolumeNode)node;
				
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
