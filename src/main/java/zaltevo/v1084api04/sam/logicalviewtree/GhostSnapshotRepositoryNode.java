/*
 * Represents a missing snapshot repository volume, with a GhostVolumeInfo as the user object.
 * Selection sends an event with the volume's own role, and the node is marked not associated. It
 * has its own popup type, matches a find criterion against the volume reference, and matches other
 * nodes by management object reference. It shares its tooltip resource with the snapshot base
 * node.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.SelectionEvent;

public class GhostSnapshotRepositoryNode extends AbstractGhostNode
{
	public GhostSnapshotRepositoryNode(String a_label, GhostVolumeInfo a_volume, StorageArrayFacade a_facade)
	{
		super(a_label, a_volume, a_facade);
	}

	public SelectionEvent createSelectionEvent(LogicalViewTree a_tree)
	{
		VolumeRole volumeRole = ((GhostVolumeInfo)getUserObject()).getVolumeRole();

		setAssociated(false);
		return new SelectionEvent(a_tree, new VolumeType(), volumeRole, 
                                  (GhostVolumeInfo)getUserObject(), 101);
	}

	public int getPopupEventType()
	{
		return 11;
	}

    public boolean matchesCriteria(FindCriteria a_Criteria)
    {
        // Delegates to the inherited two-argument overload, passing the volume reference the
        // criterion should be checked against.
        return matchesCriteria(a_Criteria, ((GhostVolumeInfo)getUserObject()).getVolumeRef());
    }

	public boolean matchesNode(AbstractLogicalViewTreeNode a_Node)
	{
		if (a_Node == null || (! (a_Node instanceof GhostSnapshotRepositoryNode)))
		{
			return false;
		}

		if (this == a_Node)
		{
			return true;
		}

		GhostSnapshotRepositoryNode snapshotRepositoryNode = (GhostSnapshotRepositoryNode) a_Node;
		// Matching uses getReference, not the getVolumeRef value that matchesCriteria passes on.
		if (getReference().equals(snapshotRepositoryNode.getReference()))
		{
			return true;
		}
		return false;
	}

	public String getToolTipText()
	{
		// This is the same resource key as GhostSnapshotBaseNode, so the two node kinds show
		// identical tooltips.
		return Resource.getString("GHOST_SNAPSHOT_VOLUME");
	}

	public ManagementObjectReference getReference()
	{
		return ((GhostVolumeInfo)getUserObject()).getReference();
	}
}
