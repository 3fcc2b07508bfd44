/*
 * Ghost mirror node for the primary side, returning role 0 and the global primary-role string,
 * with all other behaviour inherited from AbstractGhostMirrorNode.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;

public class GhostMirrorPrimaryNode extends AbstractGhostMirrorNode
{
	public GhostMirrorPrimaryNode(String a_label, GhostVolumeInfo a_ghostVolumeInfo, StorageArrayFacade a_facade)
	{
		super(a_label, a_ghostVolumeInfo, a_facade);
	}

	public int getRole()
	{
		return 0;
	}

	public String getRoleString()
	{
		return SamResource.getGlobalString("MIRROR_PRIMARY_ROLE");
	}
}
