package zaltevo.v1015api00.sam.mapping;

import zaltevo.v1015api00.sam.jal.AccessVolumeInfo;
import zaltevo.v1015api00.sam.jal.ClusterInfo;
import zaltevo.v1015api00.sam.jal.HostInfo;
import zaltevo.v1015api00.sam.jal.HostPortInfo;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.LunMappingInfo;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/** This class defines a mappping tree node and the type it represents. */
public class MappingTreeNode
  extends DefaultMutableTreeNode
{
  /** This stores the type of node. See the class constants. */
  protected int m_NodeType;

  /** This is the information associated with the node. Depending on 
      the type of node, this object could be a ClusterInfo, HostInfo,
      HostPortInfo, LunMappingInfo, VolumeInfo, SnapshotVolumeInfo,
      AccessVolumeInfo or an InitiatorInfo object.
  */
  protected Object m_InfoObject = null;

  /** This will determine if the given node should be drawn active in
      the mappings tree.
  */
  protected boolean m_ActiveNode = true;

  /** This will determine if the given node should be drawn as a partition
      in the mappings tree.
  */
  protected boolean m_PartitionNode = false;

  /** This will keep track of the mapped volumes on this node. */
  protected Vector m_MappedVolumes = new Vector();

  /** This is the mapping tree root node type. */
  public static final int NODE_ROOT = 0;

  /** This is the mapping tree cluster node type. */
  public static final int NODE_HOST_GROUP = 1;

  /** This is the mapping tree host node type. */
  public static final int NODE_HOST = 2;

  /** This is the mapping tree host port node type. */
  public static final int NODE_HOST_PORT = 3;

  /** This is the mapping tree default cluster node type. */
  public static final int NODE_DEFAULT_GROUP = 4;

  /** This is the mappable volumes node type. */
  public static final int NODE_MAPPABLE_VOLUMES = 5;

  /** This is the mapping tree shared volumes node type. */
  public static final int NODE_SHARED_VOLUMES = 6;

  /** This is the mapping tree ghost volume node type. */
  public static final int NODE_GHOST_VOLUME = 7;

  /** This is a leaf node that represents and volume in the mappable volumes
      node type.
  */
  public static final int NODE_MAPPABLE_VOLUME = 20;

  /** This is a leaf node that represents and snapshot in the mappable volumes
      node type.
  */
  public static final int NODE_MAPPABLE_SNAPSHOT = 21;

  /** This is a leaf node that represents an access volume in the mappable volumes
      node type.
  */
  public static final int NODE_MAPPABLE_ACCESS_VOLUME = 22;

  /** This is a leaf node that represents an iSCSI initiator node type. */
  public static final int NODE_ISCSI_INITIATOR = 23;

  /** This is the default constructor for the mapping tree node.
      @param userObject the object associated with this node.
  */
  public MappingTreeNode(Object userObject)
  {
    super(null, true);
    this.userObject = userObject;
  }

  /** This method sets the type of node that this tree node represents.
      @param type the type of node. Use the constants in this class to 
      determine the type.
  */
  public void setType(int type) {
    m_NodeType = type;
  }

  /** This method will return the type of node that this object is.
      @return the type of this node.
  */
  public int getType() {
    return m_NodeType;
  }

  /** This method will set the active status of this node. Active nodes
      are for drawn colored in the tree view. Default is true. 
      @param active <code>true</code> for active; otherwise, false.
  */
  public void setActive(boolean active) {
    m_ActiveNode = active;
  }

  /** This will indicate if this node is active. Nodes are colored in the 
      tree view when they are active.
      @return <code>true</code> if this node is active otherwise return
      false.
  */
  public boolean isActive() {
    return m_ActiveNode;
  }

  /** This method will compare the node type and info objects.
      @param node the nodes used for comparison.
      @return <code>true</code>if the nodes are equal otherwise return 
      false.
  */
  public boolean equals(MappingTreeNode node) {

    // If the node types are not equal return false.
    if (m_NodeType != node.getType())
      return false;

    boolean retVal = true;
    switch (node.getType()) {
      case NODE_HOST_GROUP:
        ClusterInfo cluster = (ClusterInfo)m_InfoObject;
        retVal = cluster.getReference().equals(((ClusterInfo)node.getInfoObject()).getReference());
        break;
      case NODE_HOST:
        HostInfo host = (HostInfo)m_InfoObject;
        retVal = host.getReference().equals(((HostInfo)node.getInfoObject()).getReference());
        break;
      case NODE_HOST_PORT:
        HostPortInfo port = (HostPortInfo)m_InfoObject;
        retVal = port.getReference().equals(((HostPortInfo)node.getInfoObject()).getReference());
        break;
      case NODE_GHOST_VOLUME:
        LunMappingInfo mapping = (LunMappingInfo)m_InfoObject;
        retVal = mapping.getReference().equals(((LunMappingInfo)node.getInfoObject()).getReference());
        break;
      case NODE_MAPPABLE_VOLUME:
        VolumeInfo volume = (VolumeInfo)m_InfoObject;
        retVal = volume.getReference().equals(((VolumeInfo)node.getInfoObject()).getReference());
        break;
      case NODE_MAPPABLE_SNAPSHOT:
        SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo)m_InfoObject;
        retVal = snapshot.getReference().equals(((SnapshotVolumeInfo)node.getInfoObject()).getReference());
        break;
      case NODE_MAPPABLE_ACCESS_VOLUME:
        AccessVolumeInfo accessVolume = (AccessVolumeInfo)m_InfoObject;
        retVal = accessVolume.getReference().equals(((AccessVolumeInfo)node.getInfoObject()).getReference());
        break;
      case NODE_ISCSI_INITIATOR:
        InitiatorInfo initiator = (InitiatorInfo)m_InfoObject;
        retVal = initiator.getReference().equals(((InitiatorInfo)node.getInfoObject()).getReference());
        break;
      case NODE_DEFAULT_GROUP:
      case NODE_MAPPABLE_VOLUMES:
      case NODE_SHARED_VOLUMES:
        // Nodes of these types are equal whenever their types match.
        retVal = true;
        break;
      default:
        retVal = userObject.toString().equals(node.getUserObject().toString());
        break;
    }

    return retVal;
  }

  /** This method will add a lunmapping object to the cached mappings of
      this node.
      @param mapping the mapping to be returned when lunmappings are obtained.
  */
  public void addMappedVolume(LunMappingInfo mapping) {
    m_MappedVolumes.addElement(mapping);
  }

  /** This method will return all of the cached mappings of this node.
      @return the mapping array of objects.
  */
  public LunMappingInfo[] getLunMappings() {
    LunMappingInfo[] lunMappings = new LunMappingInfo[m_MappedVolumes.size()];
    m_MappedVolumes.copyInto(lunMappings);
    return lunMappings;
  }

  /** This method will update the info object and user object of this node
      with those of the given node.
      @param node the node to receive the update from.
  */
  public void update(MappingTreeNode node) {

    if (m_NodeType != node.getType())
      return;

    // Set the info object since this could be different between the objects.
    m_InfoObject = node.getInfoObject();

    // Now replace the user object with given user object.
    userObject = node.userObject;

    // Clear the cached mappings of this node.
    m_MappedVolumes.removeAllElements();
  }

  /** This method will set the info data object of the node.
      @param infoObject the information object to be set.
  */
  public void setInfoObject(Object infoObject) {
    m_InfoObject = infoObject;
  }

  /** Get the information object associated with this tree node.
      @return info object.
  */
  public Object getInfoObject() {
    return m_InfoObject;
  }

  /** This method will set the partition status of the node.
      @param isPartitioned <code>true</code> if partitioned otherwise return
      false.
  */
  public void setPartitionNode(boolean isPartitioned) {
    m_PartitionNode = isPartitioned;
  }

  /** This method will indicate if the node is a partition node or not.
      @return <code>true</code> if partitioned otherwise return false.
  */
  public boolean isPartitionNode() {
    return m_PartitionNode;
  }

  /** This method indicates if this tree node is different than the
      given tree node.
      @param theTreeNode the node to determine if this node is different
      @return <code>true</code> if the tree nodes are different.
  */
  public boolean isDifferent(MappingTreeNode theTreeNode)
  {
    // Check the user objects.
    if ((userObject != null) && (theTreeNode.userObject != null))
    {
      if (userObject.toString().equals(theTreeNode.userObject.toString()))
        return false;
    }
    return true;  // If we get here then apparently they're different.
  }
}
