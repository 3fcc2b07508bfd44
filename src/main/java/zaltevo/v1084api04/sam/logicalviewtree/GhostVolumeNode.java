/*
 * Represents a single missing volume, with a GhostVolumeInfo as the user object. Selection builds
 * an event from the volume's own role with a fresh VolumeType, and the node is marked not
 * associated. The tooltip is a global string, and nodes match by management object reference.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SelectionEvent;

public class GhostVolumeNode extends AbstractGhostNode
{
	public GhostVolumeNode(String a_label, GhostVolumeInfo a_ghostVolumeInfo, StorageArrayFacade a_facade)
	{
		super(a_label, a_ghostVolumeInfo, a_facade);
	}

	public SelectionEvent createSelectionEvent(LogicalViewTree a_tree)
	{
		// Read from the info at each selection, so a changed role shows up in the next event.
		VolumeRole volumeRole = ((GhostVolumeInfo)getUserObject()).getVolumeRole();

		setAssociated(false);
		return new SelectionEvent(a_tree,
			new VolumeType(), volumeRole, (GhostVolumeInfo)getUserObject(), 101);
	}

	public String getToolTipText()
	{
		return SamResource.getGlobalString("GHOST_VOLUME");
	}

	public boolean matchesNode(AbstractLogicalViewTreeNode a_Node)
	{
		if (a_Node == null || (! (a_Node instanceof GhostVolumeNode)))
		{
			return false;
		}

		if (this == a_Node)
		{
			return true;
		}

		GhostVolumeNode ghostVolumeNode = (GhostVolumeNode) a_Node;
		// Identity rests on the reference alone, so label changes do not stop a rebuilt node from
		// matching.
		if (getReference().equals(ghostVolumeNode.getReference()))
		{
			return true;
		}
		return false;
	}

	public ManagementObjectReference getReference()
	{
		return ((GhostVolumeInfo)getUserObject()).getReference();
	}
}
