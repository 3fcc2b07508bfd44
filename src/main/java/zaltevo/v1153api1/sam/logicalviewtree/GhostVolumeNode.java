/*
 * Tree node for a plain ghost volume, with a GhostVolumeInfo as its user object. Selection clears
 * the association flag and forwards the volume with its stored role. The tooltip comes from the
 * global SamResource strings, and when the nodes are not the same instance, matching compares
 * their management references.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;

public class GhostVolumeNode extends AbstractGhostNode
{
    public GhostVolumeNode(String label, GhostVolumeInfo userObject, StorageArrayFacade facade)
    {
        super(label, userObject, facade);
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        VolumeRole role = ((GhostVolumeInfo)getUserObject()).getVolumeRole();
        setAssociated(false);
        return new SelectionEvent(source, new VolumeType(), role, (GhostVolumeInfo)getUserObject(), 101);
    }

    public String getToolTipText()
    {
        // Reads SamResource's global strings, whereas the snapshot ghost nodes read their tooltip
        // from the package Resource.
        return SamResource.getGlobalString("GHOST_VOLUME");
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        boolean matches = false;
        if (otherNode != null && otherNode instanceof GhostVolumeNode)
        {
            if (this == otherNode)
                matches = true;
            else
            {
                GhostVolumeNode otherGhostVolumeNode = (GhostVolumeNode)otherNode;
                // Two nodes built separately for the same ghost volume match through their equal
                // references.
                if (getReference().equals(otherGhostVolumeNode.getReference()))
                    matches =  true;
            }
        }
        return matches;
    }
    
    public ManagementObjectReference getReference()
    {
        return ((GhostVolumeInfo)getUserObject()).getReference();
    }
}
