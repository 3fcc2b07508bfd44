package zaltevo.v0912api03.sam.mapping;

import zaltevo.v0912api03.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api03.sam.jal.ClusterInfo;
import zaltevo.v0912api03.sam.jal.HostInfo;
import zaltevo.v0912api03.sam.jal.HostPortInfo;
import zaltevo.v0912api03.sam.jal.LunMappingInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <code>MappingTreeNode</code> represents a node in the tree
 * that makes up the mapping visible to the user.  The mapping tree
 * represents the user defined host groups, hosts and host port
 * nodes, as well as the volumes that can be mapped.
 */
class MappingTreeNode extends DefaultMutableTreeNode {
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

    /** Type of node being represented here */
    protected int m_NodeType;
    /** Info object */
    protected Object m_InfoObject = null;
    /** Does the node represent an active item in the array info */
    protected boolean m_ActiveNode = true;
    /** Is the item a partition i.e. not visible to other hosts */
    protected boolean m_PartitionNode = false;
    /** LunMapping info objects for mapped items */
    protected Vector m_MappedVolumes = new Vector();
    /** Host Object that wraps the host ports nodes */
    private HostInfo m_HostOnHostPortGroup;

    /*
    * Constructor that just calls on to the parent class's constructor.
    *
    * @Param userobject   The userobject to associate with this tree node
    */
    public MappingTreeNode(Object userobject) {
        super(null);
        this.userObject = userobject;
    }

    /*
    * Sets the type of the node being represented.
    *
    * @Param node  The type of the node
    */
    public void setType(int node) {
        m_NodeType = node;
    }

    /*
    * Gets the type of the node being represented.
    *
    * @return the type of the node being represented
    */
    public int getType() {
        return m_NodeType;
    }

    /*
    * Sets the active state of the node being represented.
    *
    * @Param activeNode
    */
    public void setActive(boolean activeNode) {
        m_ActiveNode = activeNode;
    }

    /*
    * @return true if the node is active
    */
    public boolean isActive() {
        return m_ActiveNode;
    }

    /*
    * @Param   mappingTreeNode
    * @return true if the nodes matches the one passed in as a parameter.
    */
    public boolean equals(MappingTreeNode mappingTreeNode) {
        boolean isEqual = false;

        if (m_NodeType == mappingTreeNode.getType()) {
            switch (mappingTreeNode.getType()) {
                case NODE_HOST_GROUP:
                    isEqual = ((ClusterInfo) m_InfoObject).getReference().equals(((ClusterInfo) mappingTreeNode.getInfoObject()).getReference());
                    break;
                case NODE_HOST:
                    isEqual = ((HostInfo) m_InfoObject).getReference().equals(((HostInfo) mappingTreeNode.getInfoObject()).getReference());
                    break;
                case NODE_HOST_PORT:
                    isEqual = ((HostPortInfo) m_InfoObject).getReference().equals(((HostPortInfo) mappingTreeNode.getInfoObject()).getReference());
                    break;
                case NODE_DEFAULT_GROUP:
                case NODE_MAPPABLE_VOLUMES:
                case NODE_SHARED_VOLUMES:
                    // There Can Be Only One
                    isEqual = true;
                    break;
                case NODE_GHOST_VOLUME:
                    isEqual = ((LunMappingInfo) m_InfoObject).getReference().equals(((LunMappingInfo) mappingTreeNode.getInfoObject()).getReference());
                    break;
                case NODE_MAPPABLE_ACCESS_VOLUME:
                    isEqual = ((AccessVolumeInfo) m_InfoObject).getReference().equals(
                            ((AccessVolumeInfo) mappingTreeNode.getInfoObject()).getReference());
                    break;
                case NODE_MAPPABLE_VOLUME:
                    isEqual = ((VolumeInfo) m_InfoObject).getReference().equals(((VolumeInfo) mappingTreeNode.getInfoObject()).getReference());
                    break;
                case NODE_MAPPABLE_SNAPSHOT:
                    isEqual = ((SnapshotVolumeInfo) m_InfoObject).getReference().equals(((SnapshotVolumeInfo) mappingTreeNode.getInfoObject()).getReference());
                    break;
                case NODE_HOST_PORT_GROUP:
                case NODE_ROOT:
                default:
                    isEqual = userObject.toString().equals(mappingTreeNode.getUserObject().toString());
                    break;
            }
        } else {
            isEqual = false;
        }

        return isEqual;
    }

    /*
    * Adds the Mapped Volume lun mapping info object to the vector of mapped volumes that this
    * object contains (maintains).
    *
    * @Param lunMapping    The LunMappingInfo to add for this host info object.
    */
    public void addMappedVolume(LunMappingInfo lunMapping) {
        m_MappedVolumes.addElement(lunMapping);
    }

    /*
    * @return An array of LunMappings for the mapped volumes
    */
    public LunMappingInfo[] getLunMappings() {
        LunMappingInfo[] temp = new LunMappingInfo[m_MappedVolumes.size()];
        m_MappedVolumes.copyInto(temp);
        return temp;
    }

    /*
    * Update this tree node with the values from the passed in tree node for the matching values.
    *
    * @Param  mappingTreeNode  The node with the new values
    */
    public void update(MappingTreeNode mappingTreeNode) {
        if (m_NodeType == mappingTreeNode.getType()) {
            if (m_NodeType == NODE_HOST_PORT_GROUP) {
                m_HostOnHostPortGroup = mappingTreeNode.getHostOnHostPortGroup();
            }

            m_InfoObject = mappingTreeNode.getInfoObject();

            userObject = mappingTreeNode.userObject;

            // Clear the current mapped volumes
            m_MappedVolumes.removeAllElements();
        }
    }

    /*
    * @Param infoObject Info Object to associate with this tree node
    */
    public void setInfoObject(Object infoObject) {
        m_InfoObject = infoObject;
    }

    /*
    * @return The InfoObject associated with this node
    */
    public Object getInfoObject() {
        return m_InfoObject;
    }

    /*
    * @Param partition If this represents a partition with the mapping information
    */
    public void setPartitionNode(boolean partition) {
        m_PartitionNode = partition;
    }

    /*
    * @return true if this represents a partition
    */
    public boolean isPartitionNode() {
        return m_PartitionNode;
    }

    /*
    * Get the host object that wraps the host port in the host port group.
    * No other node are wrapped within the host object.
    *
    * @return The host object wrapping the host ports
    */
    public HostInfo getHostOnHostPortGroup() {
        return m_HostOnHostPortGroup;
    }

    /*
    * Set the host object that wraps the host port in the host port group.
    * Note there can not be other host objects on this host port group.
    *
    * @Param hostInfo The host object wrapping the host ports
    */
    public void setHostOnHostPortGroup(HostInfo hostInfo) {
        m_HostOnHostPortGroup = hostInfo;
    }

    /*
    * Return true if the nodes are in different states
    *
    * @Param  mappingTreeNode
    * @return true if the nodes are not equal.
    */
    public boolean isDifferent(MappingTreeNode mappingTreeNode) {
        if (userObject != null && mappingTreeNode.userObject != null) {
            if (userObject.toString().equals(mappingTreeNode.userObject.toString()))
                return false;
        }

        return true;
    }
}
