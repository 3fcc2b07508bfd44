/*
 * Tree node for a ghost snapshot base volume that takes its selection role from the
 * GhostVolumeInfo it wraps. Selection clears the association flag and passes the volume with a new
 * VolumeType. The tooltip is a fixed resource string, and two nodes match when they are the same
 * instance or when their management references are equal.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;

public class GhostSnapshotBaseNode extends AbstractGhostNode
{
    public GhostSnapshotBaseNode(String label, GhostVolumeInfo userObject, StorageArrayFacade facade)
    {
        super(label, userObject, facade);
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // The role stored on the ghost volume is passed straight through, so the selection event
        // carries whatever role the volume had.
        VolumeRole role = ((GhostVolumeInfo)getUserObject()).getVolumeRole();
        setAssociated(false);
        return new SelectionEvent(source, new VolumeType(), role, (GhostVolumeInfo)getUserObject(), 101);
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        boolean matches = false;
        if (otherNode != null && otherNode instanceof GhostSnapshotBaseNode)
        {
            if (this == otherNode)
                matches = true;
            else
            {
                GhostSnapshotBaseNode ghostSnapshotBaseNode = (GhostSnapshotBaseNode)otherNode;
                if (getReference().equals(ghostSnapshotBaseNode.getReference()))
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
