package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.SamResource;
import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;

/**
 *	This class represents a ghost mirror node that has its role set
 *	to secondary.
 */
public class GhostMirrorSecondaryNode extends AbstractGhostMirrorNode {

	/** creates a GhostMirrorSecondaryNode with the passed information */
	public GhostMirrorSecondaryNode(String label, GhostVolumeInfo ghostVolumeInfo, StorageArrayInfo storageInfo) {
		super(label, ghostVolumeInfo, storageInfo);
	}
	
	/**
	 *	Returns the secondary mirror role
	 */	
	public int getRole() {
		return 1;
	}
	
	/**
	 *	Returns the MIRROR_SECONDARY_ROLE string
	 */	
	public String getRoleString() {
		return SamResource.getGlobalString("MIRROR_SECONDARY_ROLE");
	}
}
