package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.jal.FreeExtentInfo;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.symbol.PhysicalDriveType;

import javax.swing.tree.DefaultMutableTreeNode;

/** This is an extension of the default tree node.
  * It adds storage array common information about the node.
  */
public class LogicalViewTreeNode extends DefaultMutableTreeNode
{
	/***************************************************************************
	 * NODE TYPE CONSTANTS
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
	/**************************************************************************/

	/** Defines the type of this node. */
	protected int m_NodeType;

	/** Contains information about the associated Object.
	  * Typicaly it contains the raw data that is part
	  * of the information of a node.  This will avoid
	  * coupling to a particular GUI toolkit or information
	  * context.
	  */
	protected Object m_InfoObject = null;

	/** Defines the active state of the node. */
	protected boolean m_ActiveNode = true;

	/** Allows the tree node to associate with another tree node. */
	protected boolean m_IsAssociated = false;

	/** Assigns general-purpose user object. */
	public LogicalViewTreeNode(Object userObject)
	{
		this.parent = null;
		this.allowsChildren = true;
		this.userObject = userObject;
	}

	/** Assigns the informaiton object for this node.
	  * @param informationObject The object.
	  */
	public void setInfoObject(Object informationObject)
	{
		m_InfoObject = informationObject;
	}

	/** Returns the information object.
	  * @return The informaion object.
	  */
	public Object getInfoObject()
	{
		return m_InfoObject;
	}

	/** Sets whether or not the node is active/selectable.
	  * @param activeNode True if the node is active, otherwise false.
	  */
	public void setActive(boolean activeNode)
	{
		m_ActiveNode = activeNode;
	}

	/** Determines if the node is active/selectable. */
	public boolean isActive()
	{
		return m_ActiveNode;
	}

	/** Determines if two nodes have the same type and identify the same object.
	  * @param otherNode The other node to compare with.
	  * @return True if the node types are the same and the identifying information matches.
	  */
	public boolean equals(LogicalViewTreeNode otherNode)
	{
		boolean different = false;

		// First make sure that the node types are the same.
		if (this.m_NodeType != otherNode.getType())
		{
			return false;
		}

		if (this == otherNode)
			return true;

		switch (otherNode.getType())
		{
			case NODE_UNCONFIGURED_ORGANIZER :
			case NODE_UNCONFIGURED :
			{
				// These nodes are identified by their drive type.
				PhysicalDriveType otherDriveType = (PhysicalDriveType)otherNode.getInfoObject();
				PhysicalDriveType thisDriveType = (PhysicalDriveType)this.m_InfoObject;
				different = (otherDriveType.getValue() == thisDriveType.getValue());
			}
			break;

			case NODE_VOLUME_GROUP :
			{
				VolumeGroupInfo otherVolumeGroup = (VolumeGroupInfo)otherNode.getInfoObject();
				VolumeGroupInfo thisVolumeGroup = (VolumeGroupInfo)this.m_InfoObject;

				different = (thisVolumeGroup.getReference().equals(otherVolumeGroup.getReference()));
			}
			break;

			case NODE_GHOST_VOLUME :
			case NODE_REPOSITORY_GHOST_VOLUME :
			case NODE_BASE_GHOST_VOLUME :
			{
				GhostVolumeInfo otherVolume = (GhostVolumeInfo)otherNode.getInfoObject();
				GhostVolumeInfo thisVolume = (GhostVolumeInfo)this.m_InfoObject;

				different = (thisVolume.getReference().equals(otherVolume.getReference()));
			}
			break;

			case NODE_GHOST_VOLUME_GROUP :
			{
				// No information in this to base the diff on.
				different = true;
			}
			break;

			case NODE_SNAPSHOT_GHOST_VOLUME :
			case NODE_SNAPSHOT :
			{
				SnapshotVolumeInfo otherSnapshot = (SnapshotVolumeInfo)otherNode.getInfoObject();
				SnapshotVolumeInfo thisSnapshot = (SnapshotVolumeInfo)this.m_InfoObject;

				different = (thisSnapshot.getReference().equals(otherSnapshot.getReference()));
			}
			break;

			case NODE_FREE_EXTENT :
			{
				FreeExtentInfo otherExtent = (FreeExtentInfo)otherNode.getInfoObject();
				FreeExtentInfo thisExtent = (FreeExtentInfo)this.m_InfoObject;

				boolean referenceEqual = (thisExtent.getReference().equals(otherExtent.getReference()));
				boolean offsetEqual = (thisExtent.getSectorOffset() == otherExtent.getSectorOffset());

				different = (referenceEqual && offsetEqual);
			}
			break;

			case NODE_VOLUME :
			case NODE_REPOSITORY :
			{
				// These nodes hold volume information.
				VolumeInfo otherVolume = (VolumeInfo)otherNode.getInfoObject();
				VolumeInfo thisVolume = (VolumeInfo)this.m_InfoObject;

				boolean referenceEqual = (thisVolume.getReference().equals(otherVolume.getReference()));
				boolean offsetEqual = (thisVolume.getSectorOffset() == otherVolume.getSectorOffset());

				different = (referenceEqual && offsetEqual);
			}
			break;

			default:
			{
				different = this.userObject.toString().equals(otherNode.getUserObject().toString());
			}
		}

		return different;
	}

	/** Performs a simple content check on the compared nodes.
	  * @param otherNode The node to check against.
	  * @return True if the two nodes are different.
	  */
	public boolean isDifferent(LogicalViewTreeNode otherNode)
	{
		// Check the actual userObject too.
		if (this.userObject != null && otherNode.userObject != null)
		{
			if (this.userObject.toString().equals(otherNode.userObject.toString()) == false)
				return true;
		}

		// Only a few node types have content that is compared in detail.
		switch (otherNode.getType())
		{
			case NODE_VOLUME :
			case NODE_REPOSITORY :
			{
				// Other volume node (from fresh storage array).
				VolumeInfo otherVolume = (VolumeInfo)otherNode.getInfoObject();

				// This volume node (from stored model state).
				VolumeInfo thisVolume = (VolumeInfo)this.m_InfoObject;

				boolean offlineState = (thisVolume.getOffline() == otherVolume.getOffline());
				boolean volumeAction = (thisVolume.getAction().getValue() == otherVolume.getAction().getValue());
				boolean volumeStatus = (thisVolume.getStatus().getValue() == otherVolume.getStatus().getValue());

				return !(offlineState && volumeAction && volumeStatus);
			}

			case NODE_SNAPSHOT :
			{
				// Other volume node (from fresh storage array).
				SnapshotVolumeInfo otherSnapshot = (SnapshotVolumeInfo)otherNode.getInfoObject();

				// This volume node (from stored model state).
				SnapshotVolumeInfo thisSnapshot = (SnapshotVolumeInfo)this.m_InfoObject;

				boolean volumeAction = (thisSnapshot.getAction().getValue() == otherSnapshot.getAction().getValue());
				boolean volumeStatus = (thisSnapshot.getStatus().getValue() == otherSnapshot.getStatus().getValue());

				return !(volumeAction && volumeStatus);
			}

			// Any other node type is treated as different.
		}

		// Determined different state.
		return true;
	}

	/** Replaces the current nodes content with the storage array
	  * node content passed in.
	  * @param storageArrayNode The new node information set to update with.
	  */
	public void update(LogicalViewTreeNode storageArrayNode)
	{
		// If this isn't the same node then skip out.
		if (this.m_NodeType != storageArrayNode.getType())
		{
			return;
		}

		// Update the informaton object and the user
		// object so that its filled out with the most
		// up to date data.
		this.m_InfoObject = storageArrayNode.getInfoObject();
		this.userObject = storageArrayNode.userObject;
	}

	/** Set the type of node represented by this.
	  * @param nodeType The type of node.
	  */
	public void setType(int nodeType)
	{
		m_NodeType = nodeType;
	}

	/** Gets the defined node type. */
	public int getType()
	{
		return m_NodeType;
	}

	/** Informs if the node is associated.
	  * @return The association state.
	  */
	public boolean isAssociated()
	{
		return m_IsAssociated;
	}

	/** Sets the associated state.
	  * @param associated The associated state.
	  */
	public void setAssociated(boolean associated)
	{
		m_IsAssociated = associated;
	}
}
