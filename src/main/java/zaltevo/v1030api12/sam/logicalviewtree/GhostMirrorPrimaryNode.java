package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.v1030api12.sam.SamResource;
import zaltevo.v1030api12.sam.jal.GhostVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;

/**
 *	This class represents a ghost mirror node that has its role set
 *	to primary.
 */
public class GhostMirrorPrimaryNode extends AbstractGhostMirrorNode {

	/** creates a GhostMirrorPrimaryNode with the passed information */
	public GhostMirrorPrimaryNode(String label, GhostVolumeInfo ghostVolumeInfo, StorageArrayInfo storageInfo) {
		super(label, ghostVolumeInfo, storageInfo);
	}
	
	/**
	 *	Returns the primary mirror role
	 */	
	public int getRole() {
		return 0;
	}
	
	/**
	 *	Returns the MIRROR_PRIMARY_ROLE string
	 */
	public String getRoleString() {
		return SamResource.getGlobalString("MIRROR_PRIMARY_ROLE");
	}
}
