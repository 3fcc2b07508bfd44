/*
 * Tree node for a ghost snapshot repository volume. Unlike the base node, it takes part in find
 * searches and returns its own popup event type. Searching passes the volume's GhostVolRef to the
 * inherited two-argument matchesCriteria, selection reuses the volume's stored role, and matching
 * compares management references. It uses the same tooltip resource as GhostSnapshotBaseNode, so
 * both kinds show the same text.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.GhostVolRef;

public class GhostSnapshotRepositoryNode extends AbstractGhostNode
{
    public GhostSnapshotRepositoryNode(String label, GhostVolumeInfo userObject, StorageArrayFacade facade)
    {
        super(label, userObject, facade);
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        VolumeRole volumeRole = ((GhostVolumeInfo)getUserObject()).getVolumeRole();
        setAssociated(false);
        return new SelectionEvent(source, new VolumeType(), volumeRole, (GhostVolumeInfo)getUserObject(), 101);
    }

    public int getPopupEventType()
    {
        return 11;
    }
    
    /**
     * Delegates to the inherited overload with the ghost volume reference, so the comparison rules
     * live in that overload.
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
        GhostVolRef nodeVolumeReference = ((GhostVolumeInfo)getUserObject()).getVolumeRef();
        return matchesCriteria(criteria, nodeVolumeReference);
    }
    
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        boolean matches = false;
        if (otherNode != null && otherNode instanceof GhostSnapshotRepositoryNode)
        {
            if (this == otherNode)
                matches = true;
            else
            {
                GhostSnapshotRepositoryNode otherGhostSnapshotRepositoryNode = (GhostSnapshotRepositoryNode)otherNode;
                // Equal management references mean the same repository, so a separately built node
                // for it matches this one.
                if (getReference().equals(otherGhostSnapshotRepositoryNode.getReference()))
                    matches =  true;
            }
        }
        return matches;
    }
        
    public String getToolTipText()
    {
        return Resource.getString("GHOST_SNAPSHOT_VOLUME");
    }

    public ManagementObjectReference getReference()
    {
        return ((GhostVolumeInfo)getUserObject()).getReference();
    }

}
