/*
 * Holds one node of a Swing tree of logical storage objects (volumes, volume groups, free extents,
 * snapshots, ghost and mirror volumes, unconfigured drives) and tags it with an integer type code.
 * The type code decides which class of info object the node carries, and equals, isDifferent and
 * update all branch on it. Two trees of these nodes can be reconciled in three steps: equals
 * matches the same storage object, isDifferent detects changed state, and update copies the new
 * info and label into the existing node.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.SnapshotVolume;
import zaltevo.v1153api1.symbol.Volume;

import javax.swing.tree.DefaultMutableTreeNode;

public class LogicalViewTreeNode extends DefaultMutableTreeNode
{
	/**
	 * Type codes stored in m_NodeType; for the typed cases, equals and isDifferent cast
	 * m_InfoObject to the class each code implies.
	 */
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
	
	/**
	 * Stays 0, which is NODE_ROOT, until setType is called.
	 */
	protected int m_NodeType;
	/**
	 * Must hold the class matching the node type, for example VolumeInfo for NODE_VOLUME and
	 * PhysicalDriveType for NODE_UNCONFIGURED, or the casts in equals and isDifferent throw
	 * ClassCastException.
	 */
	protected Object m_InfoObject = null;
	protected boolean  m_ActiveNode = true;
	protected boolean m_IsAssociated = false;
	
	/**
	 * Creates a detached node that accepts children; the type is left at NODE_ROOT and no info
	 * object is set.
	 */
	public LogicalViewTreeNode(Object userObject)
    {
		super();
		this.parent = null;
      	this.allowsChildren = true;
      	this.userObject     = userObject;
    }
	
	public void setInfoObject(Object obj) { m_InfoObject = obj; }
	public Object getInfoObject() { return m_InfoObject; }
	
	public void setActive(boolean active) { m_ActiveNode = active; }
	public boolean isActive() { return m_ActiveNode; }
	
	/**
	 * Nodes of different types are never equal; for the same type the storage identity is
	 * compared, not the label. This method takes a LogicalViewTreeNode parameter, so it is an
	 * overload and does not replace Object.equals.
	 */
	public boolean equals(LogicalViewTreeNode node)
	{
		boolean rc = false;
		int first, last;
		
		first = last = 0;
		
		// If the nodes do not have the same type, they are not the same node
		if( m_NodeType != node.getType() ) return rc;
		
		// If they are the same object, return true
		if( this == node ) return true;
		
		switch( node.getType() )
		{
			case NODE_VOLUME:
			case NODE_REPOSITORY:
				// A volume is identified by reference plus sector offset, so two pieces with the
				// same reference but offsets 0 and 2048 are not equal.
				rc = ((VolumeInfo) m_InfoObject).getReference().equals( ((VolumeInfo) node.getInfoObject()).getReference() );
				boolean rc2 = ((VolumeInfo) m_InfoObject).getSectorOffset() == ((VolumeInfo) node.getInfoObject()).getSectorOffset();
				rc = ( rc && rc2 );
				break;
				
			case NODE_VOLUME_GROUP:
				rc = ((VolumeGroupInfo) m_InfoObject).getReference().equals( ((VolumeGroupInfo) node.getInfoObject()).getReference() );
				break;
				
			case NODE_FREE_EXTENT:
				rc = ((FreeExtentInfo) m_InfoObject).getReference().equals( ((FreeExtentInfo) node.getInfoObject()).getReference() );
				rc2 = ((FreeExtentInfo) m_InfoObject).getSectorOffset() == ((FreeExtentInfo) node.getInfoObject()).getSectorOffset();
				rc = ( rc && rc2 );
				break;
				
		    case NODE_UNCONFIGURED_ORGANIZER:
			case NODE_UNCONFIGURED:
				// Unconfigured drives match by drive type value alone, so every node with the same
				// drive type compares equal.
				PhysicalDriveType fromThisTray = (PhysicalDriveType)this.getInfoObject(), fromThatTray = (PhysicalDriveType)node.getInfoObject();
				rc = fromThisTray.getValue() == fromThatTray.getValue();
				break;
				
            case NODE_SNAPSHOT_GHOST_VOLUME:
			case NODE_SNAPSHOT:
				rc = ((SnapshotVolumeInfo) m_InfoObject).getReference().equals( ((SnapshotVolumeInfo) node.getInfoObject()).getReference() );
				break;
				
			case NODE_GHOST_VOLUME:
			case NODE_BASE_GHOST_VOLUME:
            case NODE_REPOSITORY_GHOST_VOLUME:
                rc = ((GhostVolumeInfo) m_InfoObject).getReference().equals( ((GhostVolumeInfo) node.getInfoObject()).getReference() );
                break;
            case NODE_GHOST_VOLUME_GROUP:
                // All ghost volume group nodes compare equal, with no look at their contents.
                rc = true;
                break;
                
			default:
				// The remaining types, including the root and the mirror types, match on the label
				// text, which requires a non-null user object on both nodes.
				rc = this.userObject.toString().equals( node.getUserObject().toString() );
				break;
		}
		
		return rc;
	}
    
    /**
     * Returns true at once when both labels are present and their text differs. Otherwise the
     * result depends on the argument's type: volumes and repositories compare offline flag, action
     * and status; snapshots compare action and status; every other type reports true.
     */
    public boolean isDifferent( LogicalViewTreeNode node )
    {
        if( userObject != null && node.userObject != null && !userObject.toString().equals( node.userObject.toString() ) )
        {
            return true;
        }
        
        switch( node.getType() )
		{
			case NODE_VOLUME:
			case NODE_REPOSITORY:
                // The VolumeInfo casts assign to Volume references, so only the Volume fields
                // offline, action and status take part in the comparison.
                Volume vI = (VolumeInfo)node.getInfoObject(), thisVI = (VolumeInfo)this.m_InfoObject;
                return vI.getOffline() != thisVI.getOffline() ||
                       vI.getAction().getValue() != thisVI.getAction().getValue() ||
                       vI.getStatus().getValue() != thisVI.getStatus().getValue();
                
            case NODE_SNAPSHOT:
                SnapshotVolume sV = (SnapshotVolumeInfo)node.getInfoObject(), thisSV = (SnapshotVolumeInfo)this.m_InfoObject;
                return sV.getAction().getValue() != thisSV.getAction().getValue() ||
                       sV.getStatus().getValue() != thisSV.getStatus().getValue();
                
		}
        
        return true;
    }
	
	/**
	 * Copies the newer node's info object and label into this node, which keeps this node's place
	 * and children in the tree.
	 */
	public void update(LogicalViewTreeNode node)
	{
		// If the nodes do not have the same type, no updating can take place
		if( m_NodeType != node.getType() ) return;
		
		m_InfoObject = node.getInfoObject();
		userObject = node.userObject;
	}
    
    public void setType(int type)
    {
        m_NodeType = type;
    }
	
	public int getType() { return m_NodeType; }
	
	public void setAssociated(boolean associated) { m_IsAssociated = associated; }
	public boolean isAssociated() { return m_IsAssociated;}
}
