package zaltevo.v1084api04.sam.mapping;

import zaltevo.v1084api04.sam.jal.AccessVolumeInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.HostPortInfo;
import zaltevo.v1084api04.sam.jal.InitiatorInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

//////////////////////////////////////////////////////////////////
/**
 *   Extend DefaultMutableTreeNode with additional information and
 *   compare semantesc.
 *
*/
//////////////////////////////////////////////////////////////////
public class MappingTreeNode extends DefaultMutableTreeNode
{

/** Node type enumerations */
   public static final int NODE_ROOT                     = 0;
   public static final int NODE_HOST_GROUP               = 1;
   public static final int NODE_HOST                     = 2;
   public static final int NODE_HOST_PORT                = 3;
   public static final int NODE_DEFAULT_GROUP            = 4;
   public static final int NODE_MAPPABLE_VOLUMES         = 5;
   public static final int NODE_SHARED_VOLUMES           = 6;
   public static final int NODE_GHOST_VOLUME             = 7;

   public static final int NODE_MAPPABLE_VOLUME          = 20;
   public static final int NODE_MAPPABLE_SNAPSHOT        = 21;
   public static final int NODE_MAPPABLE_ACCESS_VOLUME   = 22;
   public static final int NODE_ISCSI_INITIATOR          = 23;
   public static final int NODE_UNASSOCIATED_HOST_PORTS  = 24;
   public static final int NODE_MAPPABLE_PIT_VIEW        = 25;

   protected int m_NodeType;

// data object, to compare
   protected Object m_InfoObject = null;

// Is this an active node
   protected boolean m_ActiveNode = true;

//  Is this a physical partition node
   protected boolean m_PartitionNode = false;

// volumes mapped to this node
   protected Vector<LunMappingInfo> m_MappedVolumes = new Vector<LunMappingInfo>();


////////////////////////////////////////////////////////////
/**
 *  Create a node for the given user object
 */
///////////////////////////////////////////////////////////
   public MappingTreeNode(Object userObject)
   {
      super();
      parent = null;
      allowsChildren = true;
      this.userObject = userObject;
   }

//////////////////////////////////////////////////////////////////////////
/**
 *		@param	 t	int -- The node type
*/
///////////////////////////////////////////////////////////////////////////
  public void setType(int t)
  {
     m_NodeType = t;
  }

////////////////////////////////////////////////////////////////
/**
 *		@return  int -- The node type
*/
///////////////////////////////////////////////////////////////
  public int getType()
  {
     return m_NodeType;
  }


////////////////////////////////////////////////////////////////
/**
 *		@param  a boolean -- Object is an active element
*/
///////////////////////////////////////////////////////////////
  public void setActive(boolean a)
  {
     m_ActiveNode = a;
  }

////////////////////////////////////////////////////////////////
/**
 *		@return boolean -- True if the object is active, false otherwise
*/
///////////////////////////////////////////////////////////////
  public boolean isActive()
  {
     return m_ActiveNode;
  }

////////////////////////////////////////////////////////////////
/**
 *
 *		@param  node MappingTreeNode -- node to compare to
 *		@return boolean -- true if the instance equals the specified node.
*/
///////////////////////////////////////////////////////////////
  public boolean equals(MappingTreeNode node)
  {
     boolean status = false;      
     if ( m_NodeType != node.getType() )
        return status;

     switch ( node.getType() )
     {
        case NODE_HOST_GROUP:
           status = ((ClusterInfo)m_InfoObject).getReference().equals(((ClusterInfo)node.getInfoObject()).getReference()); 
           return status;

        case NODE_HOST:
           status = ((HostInfo)m_InfoObject).getReference().equals(((HostInfo)node.getInfoObject()).getReference());
           return status;

        case NODE_HOST_PORT:
           status = ((HostPortInfo)m_InfoObject).getReference().equals(((HostPortInfo)node.getInfoObject()).getReference());
           return status;

        case NODE_DEFAULT_GROUP:
        case NODE_MAPPABLE_VOLUMES:
        case NODE_SHARED_VOLUMES:
        case NODE_UNASSOCIATED_HOST_PORTS:
        	status = true;
           return status;

        case NODE_GHOST_VOLUME:  
           status = ((LunMappingInfo)m_InfoObject).getReference().equals(((LunMappingInfo)node.getInfoObject()).getReference());       
           return status;

        case NODE_MAPPABLE_VOLUME:
           status = ((VolumeInfo)m_InfoObject).getReference().equals(((VolumeInfo)node.getInfoObject()).getReference());       
           return status;

        case NODE_MAPPABLE_SNAPSHOT:
           status = ((SnapshotVolumeInfo)m_InfoObject).getReference().equals(((SnapshotVolumeInfo)node.getInfoObject()).getReference());
           return status;

        case NODE_MAPPABLE_ACCESS_VOLUME:
           status = ((AccessVolumeInfo)m_InfoObject).getReference().equals(((AccessVolumeInfo)node.getInfoObject()).getReference());       
           return status;

        case NODE_ISCSI_INITIATOR:
           status = ((InitiatorInfo)m_InfoObject).getReference().equals(((InitiatorInfo)node.getInfoObject()).getReference());       
           return status;

        case NODE_MAPPABLE_PIT_VIEW:
           status = ((PITViewInfo)m_InfoObject).getReference().equals(((PITViewInfo)node.getInfoObject()).getReference());       
           return status;

        default:
         status = userObject.toString().equals(node.getUserObject().toString());
         break;
     }
     return status;

  }

////////////////////////////////////////////////////////
/**
 * Add the currently-mapped volume descriptor to the node
 *
*/
////////////////////////////////////////////////////////
  public void addMappedVolume(LunMappingInfo lunMappingInfo)
  {
     m_MappedVolumes.addElement(lunMappingInfo);
  }


////////////////////////////////////////////////////////
/**
 *  Return an array of descriptor objects for the mapped
 *  volumes.
 *		@return  LunMappingInfo[] -- An array of descriptor objects for mapped volumes
 *
*/
////////////////////////////////////////////////////////
  public LunMappingInfo[] getLunMappings()
  {
     LunMappingInfo[] lmi = new LunMappingInfo[m_MappedVolumes.size()];
     m_MappedVolumes.copyInto(lmi);
     return lmi;
  }

////////////////////////////////////////////////////////
/**
 * Update this node with a new node
 * @param node New node
*/
///////////////////////////////////////////////////////
   public void update(MappingTreeNode node)
   {
      if ( m_NodeType != node.getType() )
         return;

      m_InfoObject = node.getInfoObject(); 
      userObject   = node.userObject;
      m_MappedVolumes.removeAllElements();
   }
     
  
////////////////////////////////////////////////////////
/**
 *  Set an associated object
 *		@param	 o Object -- object associated with this node 
 *
*/
////////////////////////////////////////////////////////
 public void setInfoObject(Object o)
  {
    m_InfoObject = o;

  }
  
////////////////////////////////////////////////////////
/**
 *  Return the associated object
 *		@return  Object -- object associated with this node
 *
*/
////////////////////////////////////////////////////////
public Object getInfoObject()
  {
    return  m_InfoObject;
  }

  /******************************************************
   Set/Clear the Partition boolean.
  *****************************************************/
 public void setPartitionNode(boolean value)
 {
    m_PartitionNode = value;
 }  

  /******************************************************
   Is this node associated with a physical partition.   
   @return  True/False
  *****************************************************/
 public boolean isPartitionNode()
 {
    return m_PartitionNode;
 }  


////////////////////////////////////////////////////////
/**
 *  Compare the nodes name
 *		@param	 node MappingTreeNode -- Node to compare to
 *
*/
////////////////////////////////////////////////////////
  public boolean isDifferent(MappingTreeNode node)
  {
    if ((this.userObject != null) && (node.userObject != null) 
        && (this.userObject.toString().equals(node.userObject.toString())))
      return false;
    else
      return true;
  }

}
