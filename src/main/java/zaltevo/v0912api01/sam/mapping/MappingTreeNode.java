/*
 * Node of the mapping tree whose user object is its display label. Alongside the label it carries
 * an integer type code, an info object whose class depends on that type, active and partition
 * flags, a list of LUN mappings, and for host port groups the owning host. Callers set the type
 * and info object after construction, and equals, update and the cell renderer all branch on the
 * type code. update copies a freshly built node of the same type into this one and empties its
 * mapping list, so mappings have to be added again afterwards.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.v0912api01.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api01.sam.jal.ClusterInfo;
import zaltevo.v0912api01.sam.jal.HostInfo;
import zaltevo.v0912api01.sam.jal.HostPortInfo;
import zaltevo.v0912api01.sam.jal.LunMappingInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class MappingTreeNode
	extends  DefaultMutableTreeNode
{
	/**
	 * Type codes that are read through getType; codes 20 to 22 mark the individual volume kinds.
	 */
	public static final int NODE_ROOT            = 0;
	public static final int NODE_HOST_GROUP      = 1;
	public static final int NODE_HOST            = 2;
	public static final int NODE_HOST_PORT       = 3;
	public static final int NODE_DEFAULT_GROUP   = 4;
	public static final int NODE_MAPPABLE_VOLUMES = 5;
	public static final int NODE_SHARED_VOLUMES = 6;
	public static final int NODE_GHOST_VOLUME = 7;
	public static final int NODE_HOST_PORT_GROUP = 9;


	public static final int NODE_MAPPABLE_VOLUME = 20;
	public static final int NODE_MAPPABLE_SNAPSHOT = 21;
	public static final int NODE_MAPPABLE_ACCESS_VOLUME = 22;

	/**
	 * Sets the inherited fields directly, giving a node with no parent that allows children; the
	 * type stays 0, which is NODE_ROOT, until setType is called.
	 */
	public MappingTreeNode(Object userObject)
	{
		super();
		parent=null;
		allowsChildren = true;
		this.userObject=userObject;
	}

	public void setType(int nodetype)
	{
		m_NodeType = nodetype;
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
	 * Compares two nodes of the same type by the reference of their info object,
	 * or by their label for other node types.
	 */
	public boolean equals(MappingTreeNode compNode)
	{
		// Nodes of different types are never equal. Host, cluster, port, ghost and volume types
		// compare getReference() of their info objects, so each info object must be of the class
		// the type implies. The default group, mappable volumes and shared volumes types always
		// match another node of the same type.
		boolean rc = false;

		if (m_NodeType == compNode.getType())
		{
			switch(compNode.getType())
			{
				case MappingTreeNode.NODE_HOST_GROUP:
					rc = ((ClusterInfo)m_InfoObject).getReference().equals(((ClusterInfo)compNode.getInfoObject()).getReference());
					break;
				case MappingTreeNode.NODE_HOST:
					rc = ((HostInfo)m_InfoObject).getReference().equals(((HostInfo)compNode.getInfoObject()).getReference());
					break;
				case MappingTreeNode.NODE_HOST_PORT:
					rc = ((HostPortInfo)m_InfoObject).getReference().equals(((HostPortInfo)compNode.getInfoObject()).getReference());
					break;
				case MappingTreeNode.NODE_DEFAULT_GROUP:
				case MappingTreeNode.NODE_MAPPABLE_VOLUMES:
				case MappingTreeNode.NODE_SHARED_VOLUMES:
					rc = true;
					break;
				case MappingTreeNode.NODE_GHOST_VOLUME:
					rc = ((LunMappingInfo)m_InfoObject).getReference().equals(((LunMappingInfo)compNode.getInfoObject()).getReference());
					break;
				case MappingTreeNode.NODE_MAPPABLE_VOLUME:
					rc = ((VolumeInfo)m_InfoObject).getReference().equals(((VolumeInfo)compNode.getInfoObject()).getReference());
					break;
				case MappingTreeNode.NODE_MAPPABLE_ACCESS_VOLUME:
					rc = ((AccessVolumeInfo)m_InfoObject).getReference().equals(((AccessVolumeInfo)compNode.getInfoObject()).getReference());
					break;
				case MappingTreeNode.NODE_MAPPABLE_SNAPSHOT:
					rc = ((SnapshotVolumeInfo)m_InfoObject).getReference().equals(((SnapshotVolumeInfo)compNode.getInfoObject()).getReference());
					break;
				default:
					// This branch covers the root, host port group and any other code, and
					// compares labels by toString().
					rc = userObject.toString().equals(compNode.getUserObject().toString());
					break;
			}
		}

		return rc;
	}

	public void addMappedVolume(LunMappingInfo node)
	{
		m_MappedVolumes.addElement(node);
	}

	public LunMappingInfo [] getLunMappings()
	{
		// Returns a new array on each call, which is empty when no mappings were added.
		LunMappingInfo vec[] = new LunMappingInfo[m_MappedVolumes.size()];
		m_MappedVolumes.copyInto(vec);
		return vec;
	}

	public void update(MappingTreeNode updateNode)
	{
		// You can only update a node, if it is of the same type
		if (m_NodeType == updateNode.getType())
		{
			// The host reference is carried over only for host port group nodes.
			if(m_NodeType == NODE_HOST_PORT_GROUP) {
				m_HostOnHostPortGroup = updateNode.getHostOnHostPortGroup();

			}
			m_InfoObject = updateNode.getInfoObject();
			// The label is replaced as well, so the tree shows the new name.
			userObject = updateNode.userObject;
			m_MappedVolumes.removeAllElements();
		}
	}

	/********************** set, get, is methods ************************/


	public void setInfoObject(Object infoObject)
	{
		m_InfoObject = infoObject;
	}

	public Object getInfoObject()
	{
		return m_InfoObject;
	}

	public void setPartitionNode(boolean isPartitionNode)
	{
		m_PartitionNode = isPartitionNode;
	}

	public boolean isPartitionNode()
	{
		return m_PartitionNode;
	}

	public HostInfo getHostOnHostPortGroup(){
		return m_HostOnHostPortGroup;
	}

	public void setHostOnHostPortGroup(HostInfo hostInfo){
		m_HostOnHostPortGroup = hostInfo;
	}

	/**
	 * Compare two mapping tree nodes to determine if they are different.
	 * Mapping tree nodes contain the label of the node in the user object. Two tree nodes will be different if they have different labels.
	 * This method does a null check on the user objects; a null user object counts as different.
	 */
	public boolean isDifferent(MappingTreeNode theTreeNode){
		// A null label on either node counts as different; labels "A" and "A" give false, and "A"
		// and "B" give true.
		if (userObject != null && theTreeNode.userObject != null &&
				userObject.toString().equals(theTreeNode.userObject.toString())) {
			return false;
		} else {
			return true;
		}

	}

	/* Data Members */
	protected int m_NodeType;
	protected Object m_InfoObject = null;
	/**
	 * New nodes start as active and as non-partition nodes.
	 */
	protected boolean m_ActiveNode = true;
	protected boolean m_PartitionNode = false;

	/**
	 * Filled by addMappedVolume and emptied by update.
	 */
	protected Vector m_MappedVolumes = new Vector<LunMappingInfo>();
    private HostInfo m_HostOnHostPortGroup;
}
