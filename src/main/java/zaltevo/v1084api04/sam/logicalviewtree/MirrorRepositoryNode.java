package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.FindCriteria;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 *	The node that represents an Mirror Repository in the Logical view.
 */
public class MirrorRepositoryNode extends VolumeNode
{
	/**
	 * Constructor for MirrorRepositoryNode.
	 * @param label
	 */
	public MirrorRepositoryNode( String label, VolumeInfo vi, StorageArrayFacade faced )
	{
		super( label, vi, faced);
	} // MirrorRepositoryNode()
		
	/**
	 * Returns the icon for the mirror repository.
	 * @return Icon - The icon for the mirror repository.
	 */
	public Icon createIcon() 
	{
		VolumeInfo volInfo = (VolumeInfo)this.getUserObject();
		Icon icon = null;

		if ( volInfo.getOffline())
		{
			icon = getMirrorRepositoryOfflineIcon();
		}
		else
		{
			switch( volInfo.getStatus().getValue())
			{
			case 1:
			{
				icon = getMirrorRepositoryOptimalIcon();
				break;
			}
			case 2:
			{
				icon = getMirrorRepositoryDegradedIcon();
				break;
			}
			case 3:
			{
				icon = getMirrorRepositoryFailedIcon();
				break;
			}
			default:
				if ( Trace.isTracing( 79))
					Trace.println( 79, "Unexpected Mirror Repository Status value : " + volInfo.getStatus().getValue());
				icon = getMirrorRepositoryOptimalIcon();
			} // switch( volInfo.getStatus().getValue())
		}
		
		return icon;
	} // createIcon()

	/**
	 * Get the popup event type for the context menu on this node
	 */
	public int getPopupEventType()
	{
		return 18;
	}
	
	/**
	 * Method matchesCriteria
	 *
	 * return true if the specified FindCriteria matches this LogicalNode
	 */
	public boolean matchesCriteria( FindCriteria criteria )
	{
		VolumeInfo volumeInfo = (VolumeInfo)getUserObject();
		long capacity = volumeInfo.getCapacity();
		return matchesCriteria( criteria, volumeInfo.getRaidLevel(), volumeInfo.getUserAssignedLabel().toLowerCase(), capacity );
	}
	
	/**
	 * Method getToolTipText
	 * 
	 * return the tooltip text for this node
	 */
	public String getToolTipText()
	{
		VolumeInfo volumeInfo = (VolumeInfo)getUserObject();
		return MessageFormat.format( Resource.getString( "TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT"), new Object[]{volumeInfo.getStatusString()});
	}

	public boolean matchesNode( AbstractLogicalViewTreeNode otherNode)
	{
		if ( ( null == otherNode) || !( otherNode instanceof MirrorRepositoryNode))
		{
			return false;
		}
		else
		{
			boolean matches = false;
			
			// The two nodes are equal if:
			// 1) they are the same object.
			// 2) they have the same label and sector offset.
			if ( this == otherNode)
			{
				matches = true;
			}
			else
			{
				if ( getLabel().equals( otherNode.getLabel())
					&& ( getSectorOffset() == otherNode.getSectorOffset()))
				{
					matches = true;
				}
			}
			return matches;
		}
	}

	/**
	 * getMirrorRepositoryOptimalIcon
	 *
	 */
	public Icon getMirrorRepositoryOptimalIcon()
	{
		if ( m_MirrorRepositoryOptimalIcon == null)
			m_MirrorRepositoryOptimalIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OPTIMAL");
			
		return m_MirrorRepositoryOptimalIcon;
	} // getMirrorRepositoryOptimalIcon

	/**
	 * getMirrorRepositoryDegradedIcon
	 *
	 */
	public Icon getMirrorRepositoryDegradedIcon()
	{
		if ( m_MirrorRepositoryDegradedIcon == null)
			m_MirrorRepositoryDegradedIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_DEGRADED");
			
		return m_MirrorRepositoryDegradedIcon;
	} // getMirrorRepositoryDegradedIcon

	/**
	 * getMirrorRepositoryFailedIcon
	 *
	 */
	public Icon getMirrorRepositoryFailedIcon()
	{
		if ( m_MirrorRepositoryFailedIcon == null)
			m_MirrorRepositoryFailedIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_FAILED");
			
		return m_MirrorRepositoryFailedIcon;
	} // getMirrorRepositoryFailedIcon

	/**
	 * getMirrorRepositoryOfflineIcon
	 *
	 */
	public Icon getMirrorRepositoryOfflineIcon()
	{
		if ( m_MirrorRepositoryOfflineIcon == null)
			m_MirrorRepositoryOfflineIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OFFLINE");
			
		return m_MirrorRepositoryOfflineIcon;
	} // getMirrorRepositoryOfflineIcon
	
	private static Icon m_MirrorRepositoryOptimalIcon;
	private static Icon m_MirrorRepositoryDegradedIcon;
	private static Icon m_MirrorRepositoryFailedIcon;
	private static Icon m_MirrorRepositoryOfflineIcon;
}
