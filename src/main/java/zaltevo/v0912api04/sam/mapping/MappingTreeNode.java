/*
 * Holds one mapping tree entry: a type code, a type-specific info object, a partition flag, a host
 * for host port groups and a list of LUN mappings. equals identifies nodes by type and, for most
 * types, by the reference of their info object, so rebuilt nodes can be matched to existing ones.
 * update then copies the new data into the matched node while keeping it in its tree, and
 * isDifferent compares only display strings.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.v0912api04.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api04.sam.jal.ClusterInfo;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.LunMappingInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Represents a node in the mapping tree.
 *
 */
class MappingTreeNode extends DefaultMutableTreeNode
{
    /**
     * Type codes read by getType in equals and in the renderer's icon choice; the numbering leaves
     * gaps, so values must be compared by name.
     */
    public static final int NODE_ROOT = 0;

    public static final int NODE_HOST_GROUP = 1;

    public static final int NODE_HOST = 2;

    public static final int NODE_HOST_PORT = 3;

    public static final int NODE_DEFAULT_GROUP = 4;

    public static final int NODE_MAPPABLE_VOLUMES = 5;

    public static final int NODE_SHARED_VOLUMES = 6;

    public static final int NODE_GHOST_VOLUME = 7;

    public static final int NODE_HOST_PORT_GROUP = 9;

    public static final int NODE_MAPPABLE_VOLUME = 20;

    public static final int NODE_MAPPABLE_SNAPSHOT = 21;

    public static final int NODE_MAPPABLE_ACCESS_VOLUME = 22;

    /**
     * Defaults to 0, which equals NODE_ROOT, until setType is called.
     */
    protected int m_NodeType;

    /**
     * Its class depends on the node type, matching the casts in equals; for example, a NODE_HOST
     * node must hold a HostInfo.
     */
    protected Object m_InfoObject = null;

    protected boolean m_ActiveNode = true;

    protected boolean m_PartitionNode = false;

    /**
     * Holds only LunMappingInfo objects added through addMappedVolume; update empties it.
     */
    protected Vector m_MappedVolumes = new Vector();

    // The below is only used by the Host Port Group to keep
    // track of the host which the ports reside on.
    private HostInfo m_HostOnHostPortGroup;

    /**
     * The node starts detached, accepts children, and displays o through toString.
     */
    public MappingTreeNode(Object o)
    {
        super();
        parent = null;
        allowsChildren = true;
        userObject = o;
    }

    public void setType(int type)
    {
        m_NodeType = type;
    }

    public int getType()
    {
        return m_NodeType;
    }

    public void setActive(boolean active)
    {
        m_ActiveNode = active;
    }

    public boolean isActive()
    {
        return m_ActiveNode;
    }

    /**
     * Overloads rather than overrides Object.equals, so it is reached only through a
     * MappingTreeNode-typed argument. Nodes of different types are never equal. Reference-compared
     * types need non-null info objects of the matching class, singleton-like types are equal
     * whenever the types match, and root, host port group and other types compare userObject
     * strings.
     */
    public boolean equals(MappingTreeNode testNode)
    {
        boolean result = false;

        if (m_NodeType != testNode.getType())
        {
            return false;
        }

        switch (testNode.getType())
        {
            case MappingTreeNode.NODE_HOST_GROUP:
                result = ((ClusterInfo) m_InfoObject).getReference().
                    equals(((ClusterInfo) testNode.getInfoObject()).getReference());
                break;

            case MappingTreeNode.NODE_HOST:
                result = ((HostInfo) m_InfoObject).getReference().equals(
                    ((HostInfo) testNode.getInfoObject()).getReference());
                break;

            case MappingTreeNode.NODE_HOST_PORT:
                result = ((HostPortInfo) m_InfoObject).getReference().equals(
                    ((HostPortInfo) testNode.getInfoObject()).getReference());
                break;

            case MappingTreeNode.NODE_MAPPABLE_VOLUMES:
            case MappingTreeNode.NODE_DEFAULT_GROUP:
            case MappingTreeNode.NODE_SHARED_VOLUMES:
                result = true;
                break;

            case MappingTreeNode.NODE_GHOST_VOLUME:
                result = ((LunMappingInfo) m_InfoObject).getReference().
                    equals(
                        ((LunMappingInfo) testNode.getInfoObject()).getReference());
                break;

            case MappingTreeNode.NODE_MAPPABLE_VOLUME:
                result = ((VolumeInfo) m_InfoObject).getReference().
                    equals(
                        ((VolumeInfo) testNode.getInfoObject()).getReference());
                break;

            case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
                result = ((SnapshotVolumeInfo) m_InfoObject).getReference().
                    equals(
                        ((SnapshotVolumeInfo) testNode.getInfoObject()).getReference());
                break;

            case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
                result = ((AccessVolumeInfo) m_InfoObject).getReference().
                    equals(
                        ((AccessVolumeInfo) testNode.getInfoObject()).getReference());
                break;

            default:
                result = userObject.toString().equals(testNode.getUserObject().
                    toString());
        }

        return result;
    }

    public void addMappedVolume(LunMappingInfo mappedVolume)
    {
        m_MappedVolumes.addElement(mappedVolume);
    }

    /**
     * Returns a snapshot array sized to the list, so an empty list gives a zero-length array, and
     * later adds don't show in it.
     */
    public LunMappingInfo[] getLunMappings()
    {
        LunMappingInfo[] retval = new LunMappingInfo[m_MappedVolumes.size()];

        m_MappedVolumes.copyInto(retval);

        return retval;
    }

    /**
     * Does nothing when the types differ. Otherwise it replaces the info and user objects but
     * empties the mapped volume list instead of copying it, so callers must add mappings again;
     * the active and partition flags are kept.
     */
    public void update(MappingTreeNode node)
    {
        if (m_NodeType != node.getType())
        {
            return;
        }

        if (m_NodeType == MappingTreeNode.NODE_HOST_PORT_GROUP)
        {
            m_HostOnHostPortGroup = node.getHostOnHostPortGroup();
        }

        m_InfoObject = node.getInfoObject();
        userObject = node.userObject;
        m_MappedVolumes.removeAllElements();
    }

    public void setInfoObject(Object info)
    {
        m_InfoObject = info;
    }

    public Object getInfoObject()
    {
        return m_InfoObject;
    }

    public void setPartitionNode(boolean partitionNode)
    {
        m_PartitionNode = partitionNode;
    }

    public boolean isPartitionNode()
    {
        return m_PartitionNode;
    }

    public HostInfo getHostOnHostPortGroup()
    {
        return m_HostOnHostPortGroup;
    }

    public void setHostOnHostPortGroup(HostInfo hostOnHostPortGroup)
    {
        m_HostOnHostPortGroup = hostOnHostPortGroup;
    }

    /**
     * Compares only toString values of the user objects; a null user object on either side, even
     * on both, counts as different.
     */
    public boolean isDifferent(MappingTreeNode node)
    {
        if ((userObject != null) &&
            (node.userObject != null) &&
            (userObject.toString().equals(node.userObject.toString())))
        {
            return false;
        }

        return true;
    }
}
/* end MappingTreeNode */
