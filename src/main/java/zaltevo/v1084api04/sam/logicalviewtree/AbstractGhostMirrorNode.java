package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.SamResource;
import zaltevo.v1084api04.sam.jal.GhostVolumeInfo;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import java.text.MessageFormat;

public abstract class AbstractGhostMirrorNode extends AbstractGhostNode
{
	protected MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;

	
	/**
	 * AbstractGhostMirrorNode 
	 * considered abstract as methods need to be implemented by sub-classes 
	 * as per javadoc correct methods are getRole and getRoleString
	 * 
	 * @param name
	 * @param ghostVolumeInformation
	 * @param facade
	 */
	protected AbstractGhostMirrorNode(String name, GhostVolumeInfo ghostVolumeInformation, StorageArrayFacade facade) 
	{
		super( name, ghostVolumeInformation, facade );
		m_MirrorProxyVolumeInfo = facade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(ghostVolumeInformation.getVolumeRef());
	}

	/**
	 * Generate a node-specific SelectionEvent.
	 */
	public SelectionEvent createSelectionEvent( LogicalViewTree view )
	{
		VolumeRole volumeRole = new VolumeRole();
		volumeRole.addRole( VolumeRole.VOLROLE_GHOST_VOLUME );
		volumeRole.addRole( getRole() );
		
		// clear selected
		setAssociated(false);

		VolumeType volumeType = new VolumeType();
		return new SelectionEvent(
			view, volumeType, volumeRole, ((GhostVolumeInfo )getUserObject()), 101);
	}

	
	/**
	 * Specific implementation of getToolTipText for ghost mirror volumes
	 * 
	 * @return A string representing complete MirrorStatus that can be used as a tooltip text
	 */
	public String getToolTipText()
	{
		String toolTip = null;
		if (m_MirrorProxyVolumeInfo != null) {
			
			int mirrorStatus = m_MirrorProxyVolumeInfo.getLocalMirrorStatus().getValue();
			switch (mirrorStatus) {
			case 0:
				toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),
											   getRoleString(),
											   SamResource.getGlobalString("GHOST_DESCRIPTION"),
											   Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL"));
				break;
			case 1:
			case 5:
				toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"),
											   getRoleString(),
											   SamResource.getGlobalString("GHOST_DESCRIPTION"),
											   Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED"));
				break;
			case 2:
				toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),
											   getRoleString(),
											   SamResource.getGlobalString("GHOST_DESCRIPTION"),
											   Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING"));
				break;
			case 4:
			case 6:
				toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"),
											   getRoleString(),
											   SamResource.getGlobalString("GHOST_DESCRIPTION"),
											   Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED"));
				break;
			case 7:
			case 8:
				toolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),
											   getRoleString(),
											   SamResource.getGlobalString("GHOST_DESCRIPTION"),
											   Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING"));
				break;
			default :
			{
				if (Trace.isTracing(79))
				{
					Trace.println(79,"Unexpected MirrorProxyStatus : " + mirrorStatus);
				}
			}			
			break;	
			}			
		}
		// null when there is no mirror proxy info or the status is unexpected
        return toolTip;
	}	
		
	/**
	 * Determines if this node represents an object in the logical view that is the
	 * same as <b>proxyNode</b>.
	 * 
	 * @param	proxyNode
	 * @return	a boolean indicating whether this node represents the same object as <b>proxyNode</b>
	 */
	public boolean matchesNode( AbstractLogicalViewTreeNode proxyNode )
	{
		boolean matched = false;
		if ( proxyNode != null && proxyNode instanceof AbstractGhostMirrorNode )
		{
			matched = ( ( this == proxyNode ) || ( this.getLabel().equals( proxyNode.getLabel() ) ) );
		}
		return matched;
	}
	
	/**
	 * returns the role of this ghost volume 
	 * is a constant picked up from VolumeRole class
	 */
	public abstract int getRole();
	
	/**
	 * returns the role of this ghost volume as display text
	 */
	public abstract String getRoleString();

	public void update( AbstractLogicalViewTreeNode newNode)
	{
		super.update(newNode);
		m_MirrorProxyVolumeInfo = ((AbstractGhostMirrorNode)newNode).m_MirrorProxyVolumeInfo;
	}


}
