/*
 * Holds one node of the mapping tree: an integer type code, the array info object the node stands
 * for, active and partition flags, and the LUN mappings gathered for it. The type code decides how
 * the info object is read, both by the renderer and by equals, which compares the reference of the
 * typed info object. update copies data from a freshly built node of the same type into this node
 * and clears the collected mappings, so those must be added again afterward. isDifferent compares
 * only the user objects' display text.
 */
package zaltevo.v0912api02.sam.mapping;

import zaltevo.v0912api02.sam.jal.AccessVolumeInfo;
import zaltevo.v0912api02.sam.jal.ClusterInfo;
import zaltevo.v0912api02.sam.jal.HostInfo;
import zaltevo.v0912api02.sam.jal.HostPortInfo;
import zaltevo.v0912api02.sam.jal.LunMappingInfo;
import zaltevo.v0912api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class MappingTreeNode extends DefaultMutableTreeNode
{
    /**
     * The type codes are not contiguous (8 and 10 to 19 are unused); the switches in equals and in
     * the renderer depend on these exact values.
     */
    public static final int NODE_ROOT           = 0;
    public static final int NODE_HOST_GROUP     = 1;
    public static final int NODE_HOST           = 2;
    public static final int NODE_HOST_PORT      = 3;
    public static final int NODE_DEFAULT_GROUP  = 4;
    public static final int NODE_MAPPABLE_VOLUMES = 5;
    public static final int NODE_SHARED_VOLUMES = 6;
    public static final int NODE_GHOST_VOLUME   = 7;
    public static final int NODE_HOST_PORT_GROUP = 9;
    public static final int NODE_MAPPABLE_VOLUME = 20;
    public static final int NODE_MAPPABLE_SNAPSHOT = 21;
    public static final int NODE_MAPPABLE_ACCESS_VOLUME = 22;
    
    /**
     * This stays 0, which is NODE_ROOT, until setType is called.
     */
    protected int m_NodeType;
    protected Object m_InfoObject = null;
    protected boolean m_ActiveNode = true;
    protected boolean m_PartitionNode = false;

    /**
     * Filled by addMappedVolume; getLunMappings returns a copy as an array, so changes to that
     * array do not reach this list.
     */
    protected Vector m_MappedVolumes = new Vector(); // Vector of LunMappingInfo items
    /**
     * Set only through setHostOnHostPortGroup or by update, and update copies it only for host
     * port group nodes.
     */
    private HostInfo m_HostOnHostPortGroup;
    
    /**
     * Fields are assigned directly: the node starts detached, with no parent, and may have
     * children.
     */
    public MappingTreeNode(Object userObject)
    {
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

    public void setActive(boolean set)
    {
        m_ActiveNode = set;
    }
    
    public boolean isActive()
    {
        return m_ActiveNode;
    }
    
    /**
     * Nodes match only when their type codes match. Each typed case casts both info objects to the
     * class for that type and compares getReference(), so an info object of another class throws
     * ClassCastException. Default group, mappable volumes and shared volumes nodes match by type
     * alone, and any other type, such as root or a host port group, falls back to comparing the
     * user objects' text.
     */
    public boolean equals(MappingTreeNode node)
    {
        boolean retStatus = false;
        
        if (m_NodeType == node.getType())
        {
            switch (node.getType())
            {
                case NODE_HOST_GROUP :
                {
                    retStatus =
                        ((ClusterInfo)m_InfoObject).getReference().equals(((ClusterInfo)node.getInfoObject()).getReference());
                    
                    break;
                }
                
                case NODE_HOST :
                {
                    retStatus =
                        ((HostInfo)m_InfoObject).getReference().equals(((HostInfo)node.getInfoObject()).getReference());
                    
                    break;
                }
                
                case NODE_HOST_PORT :
                {
                    retStatus =
                        ((HostPortInfo)m_InfoObject).getReference().equals(((HostPortInfo)node.getInfoObject()).getReference());
                    
                    break;
                }
                
                case NODE_DEFAULT_GROUP :
                case NODE_MAPPABLE_VOLUMES :
                case NODE_SHARED_VOLUMES :
                {
                    retStatus = true;
                    
                    break;
                }
                
                case NODE_GHOST_VOLUME :
                {
                     retStatus =
                        ((LunMappingInfo)m_InfoObject).getReference().equals(((LunMappingInfo)node.getInfoObject()).getReference());
                    
                    break;
                }

                case NODE_MAPPABLE_VOLUME :
                {
                    retStatus =
                        ((VolumeInfo)m_InfoObject).getReference().equals(((VolumeInfo)node.getInfoObject()).getReference());
                    
                    break;
                }

                case NODE_MAPPABLE_SNAPSHOT :
                {
                    retStatus =
                        ((SnapshotVolumeInfo)m_InfoObject).getReference().equals(((SnapshotVolumeInfo)node.getInfoObject()).getReference());
                    
                    break;
                }
                
                case NODE_MAPPABLE_ACCESS_VOLUME :
                {
                    retStatus =
                        ((AccessVolumeInfo)m_InfoObject).getReference().equals(((AccessVolumeInfo)node.getInfoObject()).getReference());
                    
                    break;
                }
                
                default :
                {
                    retStatus = userObject.toString().equals(node.getUserObject().toString());
                    
                    break;
                }
                    
            }
            
        }
        
        return retStatus;
    }
    
    public void addMappedVolume(LunMappingInfo lmi)
    {
        m_MappedVolumes.addElement(lmi);
    }
    
    public LunMappingInfo[] getLunMappings()
    {
        // The array is sized to the current count, so a node with no mappings gives a zero-length
        // array, never null.
        LunMappingInfo[] retArray = new LunMappingInfo[m_MappedVolumes.size()];
        m_MappedVolumes.copyInto(retArray);
        
        return retArray;
    }
    
    // Update this node with the parameter node values...
    public void update(MappingTreeNode node)
    {
        // A node of a different type leaves this node unchanged.
        if (m_NodeType == node.getType())
        {
            if (m_NodeType == NODE_HOST_PORT_GROUP)
            {
                m_HostOnHostPortGroup = node.getHostOnHostPortGroup();
            }
            
            m_InfoObject = node.getInfoObject();
            userObject = node.userObject;
            // The old mappings belonged to the previous data, so they are dropped; callers must
            // add the mappings for the new info object again with addMappedVolume.
            m_MappedVolumes.removeAllElements();
        }
    }
        
    public void setInfoObject(Object infoObject)
    {
        m_InfoObject = infoObject;
    }
    
    public Object getInfoObject()
    {
        return m_InfoObject;
    }
    
    public void setPartitionNode(boolean enabled)
    {
        m_PartitionNode = enabled;
    }
    
    public boolean isPartitionNode()
    {
        return m_PartitionNode;
    }
    
    public HostInfo getHostOnHostPortGroup()
    {
        return m_HostOnHostPortGroup;
    }
    
    public void setHostOnHostPortGroup(HostInfo host)
    {
        m_HostOnHostPortGroup = host;
    }
    
    public boolean isDifferent(MappingTreeNode node)
    {
        boolean retBoolean = false;
        
        // A null user object on either side counts as different; otherwise only the toString text
        // is compared, so two nodes both showing "Host A" are not different even if their info
        // objects differ.
        if ((getUserObject() == null) ||
            (node.getUserObject() == null) ||
            (!getUserObject().toString().equals(node.getUserObject().toString())))
        {
            retBoolean = true;
        }

        return retBoolean;
    }
    
}
