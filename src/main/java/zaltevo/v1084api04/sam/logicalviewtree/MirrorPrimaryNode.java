/*
 * Represents a primary mirror volume in the Logical view tree and wraps the MirrorProxyVolumeInfo
 * that is handed to the inherited constructor. createIcon chooses a status icon in a fixed order:
 * first the base volume's action value and the inherited copy-active flag, then whether the volume
 * is offline, then the volume status value, and last the local mirror status value. Each icon is
 * loaded lazily through Resource.getIcon under a fixed key and cached in a static field, so all
 * instances share one icon per state. createSelectionEvent, getPopupEventType and matchesNode give
 * the tree this node's event codes and its identity check.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.symbol.MirrorProxyStatus;
import zaltevo.v1084api04.symbol.VolumeStatus;

import java.awt.Window;

import javax.swing.Icon;

/**
 *	The node that represents an Mirror in the Logical view.
 */
public class MirrorPrimaryNode extends AbstractMirrorNode
{
	/**
	 * Constructor for MirrorPrimaryNode.
	 * @param label
	 */
	public MirrorPrimaryNode( String label, MirrorProxyVolumeInfo mpvi, StorageArrayFacade faced,
		Window window, boolean assoc )
	{
		super(label, mpvi, faced, window, assoc);
	} // MirrorPrimaryNode()
		
	/**
	 * Get the selection event for this node.
	 * @param tree
	 * @return SelectionEvent
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) 
	{
		// The event carries a fresh VolumeType, a VolumeRole holding only role 0, the proxy info
		// and the fixed code 101.
		VolumeType volType = new VolumeType();
		VolumeRole volRole = new VolumeRole();
		volRole.addRole( 0);
		
		// Mark this node as the associated (primary) one.
		setAssociated( true);
		
		// Building the event also calls setAssociated(true) on this node, so selection changes
		// node state. The cast requires getUserObject to return a MirrorProxyVolumeInfo.
		return new SelectionEvent( tree, volType, volRole, (MirrorProxyVolumeInfo)getUserObject(), 101);
	}

	/**
	 * Get the popup event type for the context menu on this node
	 */
	public int getPopupEventType()
	{
		// A constant code; it does not depend on the volume's state.
		return 13;
	}
	
	public boolean matchesNode( AbstractLogicalViewTreeNode otherNode)
	{
		// Only another MirrorPrimaryNode (or a subclass) can match. A null node or a node of any
		// other class returns false before the inherited comparison runs, even when it wraps the
		// same data.
		if ( ( null == otherNode) || !( otherNode instanceof MirrorPrimaryNode))
		{
			return false;
		}
		else
		{
			return super.matchesNode( otherNode);
		}
	}

	/**
	 * Returns the icon for the volume.
	 * @return Icon
	 */
	public Icon createIcon() 
	{
		// Both casts require the user object to be a MirrorProxyVolumeInfo whose base volume info
		// is a VolumeInfo.
		MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo)getUserObject();
		VolumeInfo volInfo = (VolumeInfo)mpvi.getBaseVolumeInfo();
		VolumeStatus status = volInfo.getStatus();
		Icon volumeIcon = null;		// The icon for the volume

		// We need to show the long operation icon if the volume's action isn't idle.
		if ( 1 != volInfo.getAction().getValue())
		{
			// Any action value other than 1 returns the long-operation icon at once. It takes
			// priority over the copy flag, the offline state and all status values.
			return getVolumeLongOperationIcon();
		}
		
		// Now we need to show the correct icon.
		MirrorProxyStatus mirrorStatus = mpvi.getLocalMirrorStatus();
		
		// If the copy is active, then show that we are in the middle of something.
		if ( m_IsCopyActive)
		{
			// The inherited copy-active flag also overrides every status-based icon.
			return getVolumeLongOperationIcon();
		}
		else if ( volInfo.getOffline())
		{
			// Offline volumes ignore the volume status value and use only the local mirror status.
			// Values 0 or 3 give synchronized, 1 or 5 give unsynchronized, 2, 7 or 8 give
			// synchronizing, and 4 or 6 give suspended.
			switch( mirrorStatus.getValue())
			{
			case 0:
			case 3:
				volumeIcon = getOfflineSynchronizedIcon();
				break;
				
			case 1:
			case 5:
				volumeIcon = getOfflineUnsynchronizedIcon();
				break;
				
			case 2:
				volumeIcon = getOfflineSynchronizingIcon();
				break;
				
			case 4:
			case 6:
				volumeIcon = getOfflineSuspendedIcon();
				break;
				
			case 7:
			case 8:
				volumeIcon = getOfflineSynchronizingIcon();
				break;
				
			// Any other mirror status leaves volumeIcon null, which leads to the trace check
			// below.
			default:
				// We shouldn't be here.
				break;
			} // switch( mirrorStatus.getValue())
		}
		else
		{
			// Online volumes pick the icon family from the volume status value: 1 for optimal, 2
			// for degraded, 3 for failed. Each family then uses the same mirror status grouping as
			// the offline branch.
			switch( status.getValue())
			{
			// Optimal family; for example, mirror status 3 selects the optimal synchronized icon.
			case 1:
				switch( mirrorStatus.getValue())
				{
				case 0:
				case 3:
					volumeIcon = getOptimalSynchronizedIcon();
					break;
					
				case 1:
				case 5:
					volumeIcon = getOptimalUnsynchronizedIcon();
					break;
					
				case 2:
					volumeIcon = getOptimalSynchronizingIcon();
					break;
					
				case 4:
				case 6:
					volumeIcon = getOptimalSuspendedIcon();
					break;
					
				case 7:
				case 8:
					volumeIcon = getOptimalSynchronizingIcon();
					break;
					
				default:
				} // switch( mirrorStatus.getValue())
				break;
				
			// Degraded family; for example, mirror status 7 selects the degraded synchronizing
			// icon, the same icon as status 2.
			case 2:
				switch( mirrorStatus.getValue())
				{
				case 0:
				case 3:
					volumeIcon = getDegradedSynchronizedIcon();
					break;
					
				case 1:
				case 5:
					volumeIcon = getDegradedUnsynchronizedIcon();
					break;
					
				case 2:
					volumeIcon = getDegradedSynchronizingIcon();
					break;
					
				case 4:
				case 6:
					volumeIcon = getDegradedSuspendedIcon();
					break;
					
				case 7:
				case 8:
					volumeIcon = getDegradedSynchronizingIcon();
					break;
					
				default:
				} // switch( mirrorStatus.getValue())
				break;
				
			// Failed family; for example, mirror status 6 selects the failed suspended icon.
			case 3:
				switch( mirrorStatus.getValue())
				{
				case 0:
				case 3:
					volumeIcon = getFailedSynchronizedIcon();
					break;
					
				case 1:
				case 5:
					volumeIcon = getFailedUnsynchronizedIcon();
					break;
					
				case 2:
					volumeIcon = getFailedSynchronizingIcon();
					break;
					
				case 4:
				case 6:
					volumeIcon = getFailedSuspendedIcon();
					break;
					
				case 7:
				case 8:
					volumeIcon = getFailedSynchronizingIcon();
					break;
					
				default:
					// We shouldn't be here.
				} // switch( mirrorStatus.getValue())
				break;
				
			// Any other volume status leaves volumeIcon null, whatever the mirror status.
			default:
				// If we get here, then we should investigate.
				break;
			} // switch( status.getValue())
		}
		
		// A null icon is still returned to the caller. The message, and its string concatenation,
		// is built only when Trace.isTracing(79) is true.
		if ( ( volumeIcon == null) && Trace.isTracing( 79))
			Trace.println( 79, "Unable to determine status icon for MirrorProxyVolumeInfo : " + mpvi.toString());
		
		return volumeIcon;
	} // createIcon()

	/**
	 * getDegradedSuspendedIcon
	 *
	 */
	private Icon getDegradedSuspendedIcon()
	{
		// Each getter below loads its icon on first use and stores it in a static field, so one
		// load serves every MirrorPrimaryNode. If Resource.getIcon returns null, the lookup runs
		// again on the next call.
		if ( m_DegradedSuspendedIcon == null)
			m_DegradedSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
		return m_DegradedSuspendedIcon;
	} // getDegradedSuspendedIcon

	/**
	 * getDegradedSynchronizedIcon
	 *
	 */
	private Icon getDegradedSynchronizedIcon()
	{
		// Same lazy pattern; createIcon calls this for status 2 when mirror status is 0 or 3.
		if ( m_DegradedSynchronizedIcon == null)
			m_DegradedSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
		return m_DegradedSynchronizedIcon;
	} // getDegradedSynchronizedIcon

	/**
	 * getDegradedSynchronizingIcon
	 *
	 */
	private Icon getDegradedSynchronizingIcon()
	{
		if ( m_DegradedSynchronizingIcon == null)
			m_DegradedSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
		return m_DegradedSynchronizingIcon;
	} // getDegradedSynchronizingIcon

	/**
	 * getDegradedUnsynchronizedIcon
	 *
	 */
	private Icon getDegradedUnsynchronizedIcon()
	{
		if ( m_DegradedUnsynchronizedIcon == null)
			m_DegradedUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
		return m_DegradedUnsynchronizedIcon;
	} // getDegradedUnsynchronizedIcon

	/**
	 * getFailedSuspendedIcon
	 *
	 */
	private Icon getFailedSuspendedIcon()
	{
		if ( m_FailedSuspendedIcon == null)
			m_FailedSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SUSPENDED");
		return m_FailedSuspendedIcon;
	} // getFailedSuspendedIcon

	/**
	 * getFailedSynchronizedIcon
	 *
	 */
	private Icon getFailedSynchronizedIcon()
	{
		// Same lazy pattern; reached only from the status 3 branch, for mirror status 0 or 3.
		if ( m_FailedSynchronizedIcon == null)
			m_FailedSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
		return m_FailedSynchronizedIcon;
	} // getFailedSynchronizedIcon

	/**
	 * getFailedSynchronizingIcon
	 *
	 */
	private Icon getFailedSynchronizingIcon()
	{
		if ( m_FailedSynchronizingIcon == null)
			m_FailedSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
		return m_FailedSynchronizingIcon;
	} // getFailedSynchronizingIcon

	/**
	 * getFailedUnsynchronizedIcon
	 *
	 */
	private Icon getFailedUnsynchronizedIcon()
	{
		if ( m_FailedUnsynchronizedIcon == null)
			m_FailedUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
		return m_FailedUnsynchronizedIcon;
	} // getFailedUnsynchronizedIcon

	/**
	 * getOptimalSuspendedIcon
	 *
	 */
	private Icon getOptimalSuspendedIcon()
	{
		if ( m_OptimalSuspendedIcon == null)
			m_OptimalSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
		return m_OptimalSuspendedIcon;
	} // getOptimalSuspendedIcon

	/**
	 * getOptimalSynchronizedIcon
	 *
	 */
	private Icon getOptimalSynchronizedIcon()
	{
		// Same lazy pattern; reached only from the status 1 branch, for mirror status 0 or 3.
		if ( m_OptimalSynchronizedIcon == null)
			m_OptimalSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
		return m_OptimalSynchronizedIcon;
	} // getOptimalSynchronizedIcon

	/**
	 * getOptimalSynchronizingIcon
	 *
	 */
	private Icon getOptimalSynchronizingIcon()
	{
		if ( m_OptimalSynchronizingIcon == null)
			m_OptimalSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
		return m_OptimalSynchronizingIcon;
	} // getOptimalSynchronizingIcon

	/**
	 * getOptimalUnsynchronizedIcon
	 *
	 */
	private Icon getOptimalUnsynchronizedIcon()
	{
		if ( m_OptimalUnsynchronizedIcon == null)
			m_OptimalUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
		return m_OptimalUnsynchronizedIcon;
	} // getOptimalUnsynchronizedIcon
	
	// Offline icons
	/**
	 * getOfflineSuspendedIcon
	 *
	 */
	private Icon getOfflineSuspendedIcon()
	{
		// The offline getters use the same lazy pattern under the OFFLINE keys, and only the
		// offline branch of createIcon calls them.
		if ( m_OfflineSuspendedIcon == null)
			m_OfflineSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
		return m_OfflineSuspendedIcon;
	} // getOfflineSuspendedIcon

	/**
	 * getOfflineSynchronizedIcon
	 *
	 */
	private Icon getOfflineSynchronizedIcon()
	{
		if ( m_OfflineSynchronizedIcon == null)
			m_OfflineSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
		return m_OfflineSynchronizedIcon;
	} // getOfflineSynchronizedIcon

	/**
	 * getOfflineSynchronizingIcon
	 *
	 */
	private Icon getOfflineSynchronizingIcon()
	{
		if ( m_OfflineSynchronizingIcon == null)
			m_OfflineSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
		return m_OfflineSynchronizingIcon;
	} // getOfflineSynchronizingIcon

	/**
	 * getOfflineUnsynchronizedIcon
	 *
	 */
	private Icon getOfflineUnsynchronizedIcon()
	{
		if ( m_OfflineUnsynchronizedIcon == null)
			m_OfflineUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
		return m_OfflineUnsynchronizedIcon;
	} // getOfflineUnsynchronizedIcon
	
	/// Status icon for a primary mirror volume
	private static Icon m_OptimalSynchronizedIcon;
	/**
	 * The caches are private and static, so only these getters assign them. They hold one icon per
	 * state for the whole class and are never reset.
	 */
	private static Icon m_OptimalSynchronizingIcon;
	private static Icon m_OptimalUnsynchronizedIcon;
	private static Icon m_OptimalSuspendedIcon;
	private static Icon m_DegradedSynchronizedIcon;
	private static Icon m_DegradedSynchronizingIcon;
	private static Icon m_DegradedUnsynchronizedIcon;
	private static Icon m_DegradedSuspendedIcon;
	private static Icon m_FailedSynchronizedIcon;
	private static Icon m_FailedSynchronizingIcon;
	private static Icon m_FailedUnsynchronizedIcon;
	private static Icon m_FailedSuspendedIcon;
	
	// Offline icons
	private static Icon m_OfflineSynchronizedIcon;
	/**
	 * Filled and used only when the base volume reports offline and neither long-operation check
	 * has already returned.
	 */
	private static Icon m_OfflineSynchronizingIcon;
	private static Icon m_OfflineUnsynchronizedIcon;
	private static Icon m_OfflineSuspendedIcon;
}
