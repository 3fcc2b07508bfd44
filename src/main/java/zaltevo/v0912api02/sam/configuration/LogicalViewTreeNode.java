package zaltevo.v0912api02.sam.configuration;

import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.symbol.PhysicalDriveType;
import zaltevo.v0912api02.symbol.SnapshotVolume;
import zaltevo.v0912api02.symbol.Volume;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class represents a node on a Logical View tree.
 *
 */
public class LogicalViewTreeNode extends DefaultMutableTreeNode
{
    // Logical Node Types
    public static final int NODE_ROOT = 0;
    public static final int NODE_VOLUME = 1;
    public static final int NODE_VOLUME_GROUP = 2;
    public static final int NODE_FREE_EXTENT = 3;
    public static final int NODE_UNCONFIGURED = 4;
    public static final int NODE_SNAPSHOT = 5;
    public static final int NODE_REPOSITORY = 6;
    public static final int NODE_GHOST_VOLUME = 7;
    public static final int NODE_GHOST_VOLUME_GROUP = 8;
    public static final int NODE_BASE_GHOST_VOLUME = 9;
    public static final int NODE_REPOSITORY_GHOST_VOLUME = 10;
    public static final int NODE_SNAPSHOT_GHOST_VOLUME = 11;
    public static final int NODE_MIRROR_PRIMARY_VOLUME = 12;
    public static final int NODE_MIRROR_SECONDARY_LOCAL_VOLUME = 13;
    public static final int NODE_MIRROR_SECONDARY_REMOTE_VOLUME = 14;
    public static final int NODE_MIRROR_PRIMARY_GHOST_VOLUME = 15;
    public static final int NODE_MIRROR_SECONDARY_GHOST_VOLUME = 16;
    public static final int NODE_MIRROR_REPOSITORY_VOLUME = 17;
    public static final int NODE_MIRROR_REPOSITORY_GHOST_VOLUME = 18;
    public static final int NODE_UNCONFIGURED_ORGANIZER = 19;

    protected int m_NodeType;
    protected Object m_InfoObject = null;
    protected boolean m_ActiveNode = true;
    protected boolean m_IsAssociated = false;

    /**
     * Constructor.
     *
     * @param userObject Object to be set as the userObject.
     */
    public LogicalViewTreeNode(Object userObject)
    {
        super(userObject);
    }

    /**
     * Sets the corresponding info object for this node.
     *
     * @param infoObject The corresponding info object for this node
     */
    public void setInfoObject(Object infoObject)
    {
        m_InfoObject = infoObject;
    }

    /**
     * Gets the corresponding info object for this node.
     *
     * @return The corresponding info object for this node
     */
    public Object getInfoObject()
    {
        return m_InfoObject;
    }

    /**
     * Sets whether this node is found (true) or invalid (false).
     *
     * @param active true if this node is found, false if it is invalid.
     */
    public void setActive(boolean active)
    {
        m_ActiveNode = active;
    }

    /**
     * Gets whether this node is active or invalid.
     *
     * @return true if this node is found, false if it is invalid.
     */
    public boolean isActive()
    {
        return m_ActiveNode;
    }

    /**
     * Returns true if the specified node is equal to this node.
     *
     * @param node The node to be compared.
     */
    public boolean equals(LogicalViewTreeNode node)
    {
        boolean equal = false;
        if (m_NodeType != node.getType())
        {
            return equal;
        }
        else if (this == node)
        {
            equal = true;
            return equal;
        }

        switch (node.getType())
        {
            case NODE_VOLUME:
            case NODE_REPOSITORY:
            {
                boolean sameRef = ((VolumeInfo)m_InfoObject).getReference().equals(((VolumeInfo)node.getInfoObject()).getReference());
                boolean sameOffset = (((VolumeInfo)m_InfoObject).getSectorOffset() == ((VolumeInfo)node.getInfoObject()).getSectorOffset());
                if (sameRef && sameOffset)
                    equal = true;
                break;
            }

            case NODE_VOLUME_GROUP:
                equal = (((VolumeGroupInfo)m_InfoObject).getReference().equals(((VolumeGroupInfo)node.getInfoObject()).getReference()));
                break;

            case NODE_FREE_EXTENT:
            {
                boolean sameRef = ((FreeExtentInfo)m_InfoObject).getReference().equals(((FreeExtentInfo)node.getInfoObject()).getReference());
                boolean sameOffset = (((FreeExtentInfo)m_InfoObject).getSectorOffset() == ((FreeExtentInfo)node.getInfoObject()).getSectorOffset());
                if (sameRef && sameOffset)
                    equal = true;
                break;
            }

            case NODE_UNCONFIGURED:
            case NODE_UNCONFIGURED_ORGANIZER:
            {
                PhysicalDriveType info1 = ((PhysicalDriveType)m_InfoObject);
                PhysicalDriveType info2 = ((PhysicalDriveType)node.getInfoObject());
                equal = (info1.getValue() == info2.getValue());
                break;
            }

            case NODE_SNAPSHOT:
            case NODE_SNAPSHOT_GHOST_VOLUME:
                equal = (((SnapshotVolumeInfo)m_InfoObject).getReference().equals(((SnapshotVolumeInfo)node.getInfoObject()).getReference()));
                break;

            case NODE_BASE_GHOST_VOLUME:
            case NODE_REPOSITORY_GHOST_VOLUME:
            case NODE_GHOST_VOLUME:
                equal = ((GhostVolumeInfo) m_InfoObject).getReference().equals(((GhostVolumeInfo) node.getInfoObject()).getReference());
                break; 
                
            case NODE_GHOST_VOLUME_GROUP:
                equal = true;
                break;

            default:
                equal = (userObject.toString().equals(node.getUserObject().toString()));
                break;

        }
        return equal;
    }

    /**
     * Returns true if the specified node is different from this node.
     *
     * @param node The node to be compared.
     */
    public boolean isDifferent(LogicalViewTreeNode node)
    {
        // Check node's names.
        if (userObject != null && node.userObject != null)
        {
            if (!userObject.toString().equals(node.userObject.toString()))
            {
                return true;
            }
        }

        // Check node's info object.
        switch (node.getType())
        {
            case NODE_VOLUME:
            case NODE_REPOSITORY:
            {
                Volume newInfo = (VolumeInfo)node.getInfoObject();
                Volume oldInfo = (VolumeInfo)m_InfoObject;
                if (oldInfo.getOffline() == newInfo.getOffline() &&
                        oldInfo.getAction().getValue() == newInfo.getAction().getValue() &&
                        oldInfo.getStatus().getValue() == newInfo.getStatus().getValue())
                    return false;
                else
                    return true;
            }

            case NODE_SNAPSHOT:
            {
                SnapshotVolume newInfo = (SnapshotVolumeInfo)node.getInfoObject();
                SnapshotVolume oldInfo = (SnapshotVolumeInfo)m_InfoObject;
                if (oldInfo.getAction().getValue() == newInfo.getAction().getValue() &&
                        oldInfo.getStatus().getValue() == newInfo.getStatus().getValue())
                    return false;
                else
                    return true;
            }

            default:
                return true;
        }
    }

    /**
     * Update this node to the state of the specified node.
     *
     * @param node The node to update this node.
     */
    public void update(LogicalViewTreeNode node)
    {
        if (m_NodeType != node.getType())
        {
            return;
        }

        m_InfoObject = node.getInfoObject();
        userObject = node.userObject;
    }

    /**
     * Set Logical Node Type.
     */
    public void setType(int nodeType)
    {
        m_NodeType = nodeType;
    }

    /**
     * Get Logical Node Type.
     */
    public int getType()
    {
        return m_NodeType;
    }

    /**
     * Sets whether this node is associated (true) or invalid (false), if it represents a recently
     * added node.
     *
     * @param isAssociated true if this node represents a recently added node, false if it isn't.
     */
    public void setAssociated(boolean isAssociated)
    {
        m_IsAssociated = isAssociated;
    }

    /**
     * Gets whether this node represents a recently added node (true) or old (false).
     *
     * @return true if this node represents a recently added node, false if it doesn't.
     */
    public boolean isAssociated()
    {
        return m_IsAssociated;
    }
}
