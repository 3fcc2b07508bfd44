/*
 * Tree node for a ghost mirror repository volume whose selection event, tooltip and matching are
 * all fixed rather than read from the volume. The tooltip always reports the missing status.
 * Selection builds a role set of codes 7 and 2 instead of using the volume's own role, and two
 * such nodes match on their labels.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.text.MessageFormat;

public class GhostMirrorRepositoryNode extends AbstractGhostNode
{

    
    /**
     * Constructor
     * @param label
     * @param userObject
     * @param facade
     */
    public GhostMirrorRepositoryNode(String label, GhostVolumeInfo userObject, StorageArrayFacade facade)
    {
        super(label, userObject, facade);
    }

    /**
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#createSelectionEvent(zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree)
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // Builds a new role set here rather than asking the GhostVolumeInfo, unlike the snapshot
        // and plain ghost volume nodes, which pass on the stored role.
        VolumeRole role = new VolumeRole();
        role.addRole(7);
        role.addRole(2);
        setAssociated(false);
        return new SelectionEvent(source, new VolumeType(), role, (GhostVolumeInfo)getUserObject(), 101);
    }

    public String getToolTipText()
    {
        String statusFormat = Resource.getString("TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");
        return MessageFormat.format(statusFormat, Resource.getString("STATUS_MISSING"));
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        boolean matches = false;
        if (otherNode != null && otherNode instanceof GhostMirrorRepositoryNode)
        {
            // Matching goes by label, so two repository nodes with the same label count as the
            // same node even if they wrap different volumes.
            if (this == otherNode || (getLabel().equals(otherNode.getLabel())))
                matches = true;
        }
        return matches;
    }

}
