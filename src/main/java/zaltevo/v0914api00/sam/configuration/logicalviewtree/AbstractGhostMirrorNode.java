package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.GhostVolumeInfo;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;

import java.text.MessageFormat;

/**
 * Abstract class for Ghost mirror nodes.
 **/
public abstract class AbstractGhostMirrorNode extends AbstractGhostNode
{
    protected MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null; // info about mirror

    /**
     * Constructor.
     * @param Label   node label
     * @param volumeInfo  ghost volume to create a node for
     * @param arrayInfo  from GetStorageArray
     **/
    protected AbstractGhostMirrorNode(String Label, GhostVolumeInfo volumeInfo, StorageArrayInfo arrayInfo)
    {
        super(Label, volumeInfo);
        m_MirrorProxyVolumeInfo = arrayInfo.getMirrorProxyVolumeInfoFor(volumeInfo.getVolumeRef());
    }

    /**
     * Get role for node
     */
    public abstract int getRole();

    /**
     * Get string version of role for node.
     */
    public abstract String getRoleString();

    /**
     * Update this with new contents of another node of the same class.
     * @param newNode  new contents
     **/
    public void update(AbstractLogicalViewTreeNode newNode)
    {
        super.update(newNode);
        m_MirrorProxyVolumeInfo = ((AbstractGhostMirrorNode)newNode).m_MirrorProxyVolumeInfo;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        // Set up Volume Role array information (7 = ghost role)
        VolumeRole volumeRole = new VolumeRole();
        volumeRole.addRole(7);
        volumeRole.addRole(getRole());

        // Mark the node as deselected
        setAssociated(false);

        // Return the new SelectionEvent
        return new SelectionEvent(tree, new VolumeType(),
            volumeRole, (GhostVolumeInfo)getUserObject(), 101);
    }

    /**
     * Get the mirror volume status for use in tool tip text.
     **/
    public String getToolTipText()
    {
        String[] arguments = new String[4];
        String tooltip = null;

        if (m_MirrorProxyVolumeInfo != null)
        {
            arguments[0] = getRoleString();
            arguments[1] = SamResource.getGlobalString("GHOST_DESCRIPTION");

            int mirrorStatus = m_MirrorProxyVolumeInfo.getLocalMirrorStatus().getValue();
            switch (mirrorStatus)
            {
                case 0:
                case 7:
                case 8:
                        arguments[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), arguments);
                break;

                case 1:
                case 5:
                        arguments[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), arguments);
                break;

                case 2:
                        arguments[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), arguments);
                break;

                case 4:
                case 6:
                        arguments[2] = Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED");
                        tooltip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), arguments);
                break;

                default:
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Unexpected MirrorProxyStatus : " + mirrorStatus);
                }
                break;

            } /* end switch */
        }

        return tooltip;
    }

    /**
     * @return true if node matches
     * @param node  node to test
     **/
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        boolean match = false;

        // Right class ?
        if (node != null && node instanceof AbstractGhostMirrorNode)
        {
            // Same node, or same matching fields
            if ((this == node) || getLabel().equals(node.getLabel()))
            {
                match = true;
            }
        }

        return match;
    }

} /* end AbstractGhostMirrorNode */
