/*
 * A tree node for the mapping tree. It carries an int type from the NODE_ constants, an info
 * object whose class must match that type, active and partition flags, and a list of LUN mappings.
 * equals(MappingTreeNode) compares same-typed nodes by the ManagementObjectReference of their info
 * objects, by type alone, or by user-object text, depending on the type. isDifferent compares
 * display text only. update copies the info object and user object from another node of the same
 * type into this one and empties the mapping list.
 */
package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.sam.jal.AccessVolumeInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.HostPortInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class MappingTreeNode extends DefaultMutableTreeNode
{
    // types of nodes
    public static final int   NODE_ROOT                    = 0;
    /**
     * The type values are compared only for equality in the code shown here, and they choose both
     * the info-object cast in equals and the icon in the renderer.
     */
    public static final int   NODE_HOST_GROUP              = 1;
    public static final int   NODE_HOST                    = 2;
    public static final int   NODE_HOST_PORT               = 3;
    public static final int   NODE_DEFAULT_GROUP           = 4;
    public static final int   NODE_MAPPABLE_VOLUMES        = 5;
    public static final int   NODE_SHARED_VOLUMES          = 6;
    public static final int   NODE_GHOST_VOLUME            = 7;
    public static final int   NODE_MAPPABLE_VOLUME         = 20;
    public static final int   NODE_MAPPABLE_SNAPSHOT       = 21;
    public static final int   NODE_MAPPABLE_ACCESS_VOLUME  = 22;
    public static final int   NODE_ISCSI_INITIATOR         = 23;
    public static final int   NODE_UNASSOCIATED_HOST_PORTS = 24;
    public static final int   NODE_MAPPABLE_PIT_VIEW       = 25;
   

    /**
     * Defaults to 0, which is NODE_ROOT, until setType is called.
     */
    protected int             m_NodeType;

    /**
     * The class depends on the type: ClusterInfo for host groups, HostInfo for hosts, HostPortInfo
     * for ports, LunMappingInfo for ghost volumes, VolumeInfo, SnapshotVolumeInfo,
     * AccessVolumeInfo, InitiatorInfo or PITViewInfo for the others. equals casts by type, so a
     * mismatch throws ClassCastException.
     */
    protected Object          m_InfoObject   = null;

    /**
     * Starts true; it is read only through isActive.
     */
    protected boolean         m_ActiveNode   = true;
    
    protected boolean         m_PartitionNode = false;

    /**
     * Filled by addMappedVolume and emptied by update.
     */
    protected Vector<LunMappingInfo> m_MappedVolumes = new Vector<LunMappingInfo>();

    
    /**
     * Sets up a parentless node that allows children and carries the given user object.
     */
    public MappingTreeNode(Object userObject)
    {
        super();
        parent = null;
        allowsChildren = true;
        this.userObject = userObject;
    }

    public void setType(int nodeType)
    {
        m_NodeType = nodeType;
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
     * An overload, not an override of Object.equals, so collections and DefaultMutableTreeNode
     * searches do not use it. Differing types return false at once. For typed nodes, both info
     * objects must be non-null and of the class for that type.
     */
    public boolean equals(MappingTreeNode testNode)
    {
        boolean results = false;

        if (m_NodeType != testNode.getType())
            return false;

        switch (testNode.getType())
        {
            case NODE_HOST_GROUP:
                {
                    ManagementObjectReference localReference = ((ClusterInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((ClusterInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }

            case NODE_HOST:
                {
                    ManagementObjectReference localReference = ((HostInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((HostInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }

            case NODE_HOST_PORT:
                {
                    ManagementObjectReference localReference = ((HostPortInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((HostPortInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }

            // Container nodes match on type alone.
            case NODE_MAPPABLE_VOLUMES:
            case NODE_SHARED_VOLUMES:
            case NODE_DEFAULT_GROUP:
            case NODE_UNASSOCIATED_HOST_PORTS:
                results = true;
                break;

            case NODE_GHOST_VOLUME:
                {
                    ManagementObjectReference localReference = ((LunMappingInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((LunMappingInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }

            case NODE_MAPPABLE_VOLUME:
                {
                    ManagementObjectReference localReference = ((VolumeInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((VolumeInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }

            case NODE_MAPPABLE_SNAPSHOT:
                {
                    ManagementObjectReference localReference = ((SnapshotVolumeInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((SnapshotVolumeInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }

            case NODE_MAPPABLE_ACCESS_VOLUME:
                {
                    ManagementObjectReference localReference = ((AccessVolumeInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((AccessVolumeInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }

            case NODE_ISCSI_INITIATOR:
                {
                    ManagementObjectReference localReference = ((InitiatorInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((InitiatorInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }
                
            case NODE_MAPPABLE_PIT_VIEW:
                {
                    ManagementObjectReference localReference = ((PITViewInfo)m_InfoObject).getReference();
                    ManagementObjectReference testReference = ((PITViewInfo)testNode.getInfoObject()).getReference();
                    results = localReference.equals(testReference);
                    break;
                }                

            // NODE_ROOT falls through to here. Both user objects must be non-null; for example
            // "Array A" matches "Array A".
            default:
                results = userObject.toString().equals(testNode.getUserObject().toString());
                break;
        }

        return results;
    }

    public void addMappedVolume(LunMappingInfo mapping)
    {
        m_MappedVolumes.addElement(mapping);
    }

    /**
     * Returns a new array in insertion order, of length zero when nothing has been added. Its
     * elements are the same LunMappingInfo objects the vector holds.
     */
    public LunMappingInfo[] getLunMappings()
    {
        LunMappingInfo[] retVal = new LunMappingInfo[m_MappedVolumes.size()];

        m_MappedVolumes.copyInto(retVal);

        return retVal;
    }

    /**
     * A node of another type is ignored. Type, the active and partition flags, and children are
     * left unchanged. Mappings are cleared, so they must be added again afterwards.
     */
    public void update(MappingTreeNode newNode)
    {
        if (m_NodeType != newNode.getType())
            return;

        m_InfoObject = newNode.getInfoObject();
        userObject   = newNode.userObject;
        
        m_MappedVolumes.removeAllElements();
    }

    public void setInfoObject(Object object)
    {
        m_InfoObject = object;
    }

    public Object getInfoObject()
    {
        return m_InfoObject;
    }


    /**
     * Flags that this node represents a partition
     */
    public void setPartitionNode(boolean value)
    {
        m_PartitionNode = value;
    }


    /**
     * returns true if this node represents a partition
     */
    public boolean isPartitionNode()
    {
        return m_PartitionNode;
    }

    
    /**
     * returns true if the contents of the given node is different from this node.
     * @param testNode the node to compare to this one
     * @return true if this node and testNode have different contents
     */
    public boolean isDifferent(MappingTreeNode testNode)
    {
        // Compares display text only. When either user object is null the nodes count as
        // different, even if both are null. For example, "Host1" against "Host1" returns false.
        if(((userObject != null) && (testNode.userObject != null)) && userObject.toString().equals(testNode.userObject.toString()))
        {
            return false;
        }
        return true;
    }        
}
