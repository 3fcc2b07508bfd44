/*
 * Represents a missing mirror repository volume, with a GhostVolumeInfo as the user object.
 * Selection builds an event with a fixed role set, and the tooltip always shows the missing
 * status. Unlike the other ghost nodes, it matches other repository nodes by label rather than by
 * reference.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.text.MessageFormat;

public class GhostMirrorRepositoryNode extends AbstractGhostNode
{
	public GhostMirrorRepositoryNode(String a_label, GhostVolumeInfo a_ghostVolumeInfo, StorageArrayFacade a_facade)
	{
		super(a_label, a_ghostVolumeInfo, a_facade);
	}

	public SelectionEvent createSelectionEvent(LogicalViewTree a_tree)
	{
		// The role set is built by hand with roles 7 and 2 instead of being read from the ghost
		// volume info, as the sibling ghost nodes do.
		VolumeRole volumeRole = new VolumeRole();
		volumeRole.addRole(7);
		volumeRole.addRole(2);
                
		setAssociated(false);
                
		return new SelectionEvent(a_tree, new VolumeType(), volumeRole, (GhostVolumeInfo) getUserObject(), 101);
	}

	public String getToolTipText()
	{
		return MessageFormat.format(
			Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT"),
			new Object[] {Resource.getString("STATUS_MISSING")});
	}

	public boolean matchesNode(AbstractLogicalViewTreeNode a_Node)
	{
		if (a_Node == null || (! (a_Node instanceof GhostMirrorRepositoryNode)))
		{
			return false;
		}

		// Distinct instances match only when their labels are equal, so two repository nodes that
		// share a label are treated as the same node.
		if (this != a_Node && !getLabel().equals(a_Node.getLabel()))
		{
			return false;
		}

		return true;
	}
}
