/*
 * Swing tree node for the logical view that pairs a user object with an integer type code and an
 * attached info object. The type code, set through setType, decides how equals and isDifferent
 * cast and compare the info object, so the two must agree before either is called. update copies
 * the info object and user object from a node of the same type. The active and associated flags
 * are plain state with no logic here.
 */
package zaltevo.v0912api04.sam.configuration;

import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.symbol.PhysicalDriveType;
import zaltevo.v0912api04.symbol.SnapshotVolume;
import zaltevo.v0912api04.symbol.Volume;

import javax.swing.tree.DefaultMutableTreeNode;

public class LogicalViewTreeNode extends DefaultMutableTreeNode
{
	/**
	 * Type codes stored in m_NodeType; equals and isDifferent switch on these to pick which cast
	 * and which fields to compare.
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
	 * Defaults to 0, which is NODE_ROOT, until setType is called.
	 */
	protected int m_NodeType; 
	protected Object m_InfoObject = null;
	protected boolean m_ActiveNode = true;	
	protected boolean m_IsAssociated = false;
	
	/**
	 * Fields are set directly after super(). A new node is NODE_ROOT with no info object, is
	 * active and is not associated.
	 */
	public LogicalViewTreeNode(Object userObject)
	{
		super();
		this.parent = null;
		this.allowsChildren = true;
        
		this.userObject = userObject;
	}

	public void setInfoObject(Object infoObject)
	{
		m_InfoObject = infoObject;
	}
	
	public Object getInfoObject()
	{
		return (m_InfoObject);
	}
	
	public void setActive(boolean activeNode)
	{
		m_ActiveNode = activeNode;
	}
	
	public boolean isActive()
	{
		return (m_ActiveNode);
	}	
	
	// this is an imperfect check for equality; nodes of different types are
	// never equal, otherwise the type-specific identifying data is compared
	public boolean equals(LogicalViewTreeNode sourceNode)
	{
		boolean result = false;
		boolean referenceEquals = false;
		boolean sectorEquals = false;
		
		// The type check comes first, so nodes of different types are unequal without their info
		// objects being cast. This method takes a LogicalViewTreeNode, so it overloads rather than
		// overrides Object.equals, and callers using equals(Object) get identity comparison.
		if (m_NodeType != sourceNode.getType())
			return (result);
		
		if (this == (Object)sourceNode)
			return (true);
		
		// At this point both nodes have the same type, so switching on the source type also
		// selects this node's cast.
		switch (sourceNode.getType())
		{								
			case NODE_FREE_EXTENT:
				// A free extent matches only when both the reference and the sector offset match.
				// Two extents on one reference at offsets 0 and 2048 are unequal.
				referenceEquals = ((FreeExtentInfo)m_InfoObject).getReference().equals(((FreeExtentInfo)sourceNode.getInfoObject()).getReference());
				sectorEquals = (((FreeExtentInfo)m_InfoObject).getSectorOffset() == ((FreeExtentInfo)sourceNode.getInfoObject()).getSectorOffset());
				if (referenceEquals && sectorEquals)
					result = true;
				break;				
			case NODE_VOLUME:
			case NODE_REPOSITORY:			
				referenceEquals = ((VolumeInfo)m_InfoObject).getReference().equals(((VolumeInfo)sourceNode.getInfoObject()).getReference());
				sectorEquals = (((VolumeInfo)m_InfoObject).getSectorOffset() == ((VolumeInfo)sourceNode.getInfoObject()).getSectorOffset());
				if (referenceEquals && sectorEquals)
					result = true;
				break;
			case NODE_VOLUME_GROUP:		
				result = ((VolumeGroupInfo)m_InfoObject).getReference().equals(((VolumeGroupInfo)sourceNode.getInfoObject()).getReference());
				break;		
			case NODE_UNCONFIGURED:
			case NODE_UNCONFIGURED_ORGANIZER:
				// Unconfigured nodes carry a PhysicalDriveType rather than an info object, and
				// they compare by its integer value.
				PhysicalDriveType before = (PhysicalDriveType) m_InfoObject;
				PhysicalDriveType after = (PhysicalDriveType) sourceNode.getInfoObject();		
				
				result = (before.getValue() == after.getValue());
				break;
			case NODE_SNAPSHOT:
			case NODE_SNAPSHOT_GHOST_VOLUME:
				result = ((SnapshotVolumeInfo)m_InfoObject).getReference().equals(((SnapshotVolumeInfo)sourceNode.getInfoObject()).getReference());
				break;
			case NODE_GHOST_VOLUME:
			case NODE_BASE_GHOST_VOLUME:
			case NODE_REPOSITORY_GHOST_VOLUME:
				result = ((GhostVolumeInfo)m_InfoObject).getReference().equals(((GhostVolumeInfo)sourceNode.getInfoObject()).getReference());
				break;
			// Ghost volume group nodes carry no identifying data here, so any two of them are
			// equal.
			case NODE_GHOST_VOLUME_GROUP:
				result = true;
				break;
			// This covers the root, mirror and any other types. It compares the user objects'
			// string forms and throws NullPointerException if either user object is null.
			default:
				result = this.userObject.toString().equals(sourceNode.getUserObject().toString());
				break;
		}
		return (result);
	}	

	/* isDifferent
	 * this is used to determine is the data in a tree node when compared with another
	 * tree node has changed or not.  as only fields that need to be compared b/t
	 * nodes are pertinent, only those might change based on this node type, only those
	 * fields are compared for equality.
	 */ 
	public boolean isDifferent(LogicalViewTreeNode sourceNode)
	{
		//if the user object is not the same, an update will be necessary
		if (((this.userObject != null) && (sourceNode.userObject != null)) && 
			!(this.userObject.toString().equals(sourceNode.userObject.toString())))
		{
			// A differing display string alone forces an update. If either user object is null,
			// this check is skipped and the type-specific comparison decides.
			return (true);
		}
	
		// Only the source node's type is checked here, and this node's info object is cast the
		// same way.
		switch (sourceNode.getType())
		{								
			case NODE_VOLUME:
			case NODE_REPOSITORY:
				// A volume counts as unchanged only when its offline flag, action value and status
				// value all match.
				Volume sourceVol = (VolumeInfo)sourceNode.getInfoObject();
				Volume thisVol = (VolumeInfo)this.m_InfoObject;
				
				if ((thisVol.getOffline() == sourceVol.getOffline()) &&
					(thisVol.getAction().getValue() == sourceVol.getAction().getValue()) &&
					(thisVol.getStatus().getValue() == sourceVol.getStatus().getValue()))
				{
					return (false);					
				}
				else
				{
					return (true);
				}
				//no break needed, both branches return
			case NODE_SNAPSHOT:
				SnapshotVolume sourceSnap = (SnapshotVolumeInfo)sourceNode.getInfoObject();
				SnapshotVolume thisSnap = (SnapshotVolumeInfo)this.m_InfoObject;
				
				if ((thisSnap.getAction().getValue() == sourceSnap.getAction().getValue()) &&
					(thisSnap.getStatus().getValue() == sourceSnap.getStatus().getValue()))
				{
					return (false);
				}
				else
				{
					return (true);
				}
			// Every other type reports a change, so callers relying on this method update those
			// nodes every time.
			default:
				return (true);				
		}
	}
	
	/* update
	 * update the internal data that this node contains using the passed in node's data
	 */
	public void update(LogicalViewTreeNode sourceNode)
	{
		// Nodes of a different type are ignored. Otherwise this node takes the source's info and
		// user object references, so both nodes then share them.
		if (m_NodeType != sourceNode.getType())
			return;
		
		m_InfoObject = sourceNode.getInfoObject();
		this.userObject = sourceNode.userObject;
	}	
		
	public void setType(int type)
	{
		m_NodeType = type;
	}
	
	public int getType()
	{
		return (m_NodeType);
	}	
	
	public void setAssociated(boolean associated)
	{
		m_IsAssociated = associated;
	}
	
	public boolean isAssociated()
	{
		return (m_IsAssociated);
	}
}
