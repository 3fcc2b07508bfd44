/*
 * Picks the tree icon, selection event and popup type for a mirror proxy volume's local secondary,
 * from the base volume's pending action, its offline flag, its status and the local mirror status.
 * createIcon checks in a fixed order: a pending action or active copy first, then offline, then
 * the volume status code. Only after those does it let the mirror status pick among four icon
 * variants. The sixteen icons are loaded lazily by private getters and cached in static fields
 * that every instance of the class shares.
 */
package zaltevo.v0914api02.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.jal.VolumeRole;
import zaltevo.v0914api02.sam.jal.VolumeType;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.symbol.MirrorProxyStatus;
import zaltevo.v0914api02.symbol.VolumeStatus;

import javax.swing.Icon;

/**
 * Tree node for the local secondary volume of a mirror relationship.
 */
public class MirrorSecondaryLocalNode extends AbstractMirrorNode {
	/**
	 * Static caches filled on first use by the matching private getter. After that, every node of
	 * this class reuses the same Icon object.
	 */
	private static Icon m_OptimalSynchronizedIcon;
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
	private static Icon m_OfflineSynchronizedIcon;
	private static Icon m_OfflineSynchronizingIcon;
	private static Icon m_OfflineUnsynchronizedIcon;
	private static Icon m_OfflineSuspendedIcon;
/**
 * MirrorSecondaryLocalNode constructor.
 * @param childLabel java.lang.String
 * @param volumeInfo zaltevo.v0914api02.sam.jal.MirrorProxyVolumeInfo
 * @param arrayInfo zaltevo.v0914api02.sam.jal.StorageArrayInfo
 */
public MirrorSecondaryLocalNode(String childLabel, MirrorProxyVolumeInfo volumeInfo, StorageArrayInfo arrayInfo) {
	// The node keeps no extra state; the label, volume info and array info all go to the
	// superclass.
	super(childLabel,  volumeInfo, arrayInfo);
}
/**
 * Chooses the icon from the volume status and the local mirror status.
 * @return javax.swing.Icon
 */
public Icon createIcon() {
	// The user object must be a MirrorProxyVolumeInfo, or the cast throws ClassCastException. Its
	// base volume supplies the action, offline flag and status read below.
	MirrorProxyVolumeInfo mirrorProxyVolInfo = (MirrorProxyVolumeInfo)getUserObject();
	VolumeInfo volInfo = (VolumeInfo)mirrorProxyVolInfo.getBaseVolumeInfo();
	VolumeStatus volStatus = volInfo.getStatus();
	// Stays null when no case below matches. Callers of createIcon can then receive null.
	Icon nodeIcon = null;

	// First check to see if a long "Operation in progress" state exits
	if ( 1 != volInfo.getAction().getValue() )
		nodeIcon = getVolumeLongOperationIcon();
	else {
		// The mirror status is fetched only on this path. It picks the variant within whichever
		// family the volume state selects.
		MirrorProxyStatus mirrorStatus = mirrorProxyVolInfo.getLocalMirrorStatus();
		// m_IsCopyActive is inherited and outranks both offline and status. A volume with an
		// active copy shows the long-operation icon even when it is offline or failed.
		if(m_IsCopyActive==true)
			nodeIcon = getVolumeLongOperationIcon();
		else if (volInfo.getOffline() == true) {
			// Verify offline status
			switch(mirrorStatus.getValue()) {
			// The same mirror-status grouping is used in every family: 0, 3, 7 and 8 map to
			// Synchronized, 1 and 5 to Unsynchronized, 2 to Synchronizing, and 4 and 6 to
			// Suspended. Any other value leaves nodeIcon null.
			case 0:
			case 3:
			case 7:
			case 8:
				nodeIcon = getOfflineSynchronizedIcon();
				break;
			case 1:
			case 5:
				nodeIcon = getOfflineUnsynchronizedIcon();
				break;
			case 2:
				nodeIcon = getOfflineSynchronizingIcon();
				break;
			case 4:
			case 6:
				nodeIcon = getOfflineSuspendedIcon();
				break;
			default:
				break;
			}
		}
		else {
			// Status values 1, 2 and 3 select the Optimal, Degraded and Failed families in turn.
			// Any other status leaves nodeIcon null, even when the mirror status is known.
			switch(volStatus.getValue()) {
			case 1:
				// Example: status 1 with mirror status 5 reaches case 5 here and returns the
				// Optimal Unsynchronized icon.
				switch(mirrorStatus.getValue()) {
				case 0:
				case 3:
				case 7:
				case 8:
					nodeIcon = getOptimalSynchronizedIcon();
					break;
				case 1:
				case 5:
					nodeIcon = getOptimalUnsynchronizedIcon();
					break;
				case 2:
					nodeIcon = getOptimalSynchronizingIcon();
					break;
				case 4:
				case 6:
					nodeIcon = getOptimalSuspendedIcon();
					break;
				default:
					break;
				}
				// This break leaves the outer switch. Without it, control would fall into case 2
				// and overwrite the Optimal icon with a Degraded one.
				break;
			case 2:
				switch(mirrorStatus.getValue()) {
				case 0:
				case 3:
				case 7:
				case 8:
					nodeIcon = getDegradedSynchronizedIcon();
					break;
				case 1:
				case 5:
					nodeIcon = getDegradedUnsynchronizedIcon();
					break;
				case 2:
					nodeIcon = getDegradedSynchronizingIcon();
					break;
				case 4:
				case 6:
					nodeIcon = getDegradedSuspendedIcon();
					break;
				default:
					break;
				}
				break;
			case 3:
				switch(mirrorStatus.getValue()) {
				case 0:
				case 3:
				case 7:
				case 8:
					nodeIcon = getFailedSynchronizedIcon();
					break;
				case 1:
				case 5:
					nodeIcon = getFailedUnsynchronizedIcon();
					break;
				case 2:
					nodeIcon = getFailedSynchronizingIcon();
					break;
				case 4:
				case 6:
					nodeIcon = getFailedSuspendedIcon();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

		// A null result is reported only when trace level 79 is enabled, and only after the
		// offline and status checks. The method still returns null.
		if(nodeIcon == null) {
			if (Trace.isTracing(79)) {
				Trace.println(79, "Unable to determine status icon for MirrorProxyVolumeInfo : " + mirrorProxyVolInfo.toString());
			}
		}
	}


	// Returns whatever icon was chosen, or null if none matched.
	return nodeIcon;
}
/**
 * Creates the selection event for this node.
 * @return zaltevo.v0914api02.sam.util.SelectionEvent
 * @param tree zaltevo.v0914api02.sam.configuration.logicalviewtree.LogicalViewTree
 */
public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
	// Role codes 1 and 8 are combined into one VolumeRole that travels with the event.
	VolumeRole role = new VolumeRole();
	role.addRole(1);
	role.addRole(8);

	// Marks this node as associated before the event is built. The remote node sets false at the
	// same step.
	setAssociated(true);
	// The event carries a default VolumeType, the roles above, this node's volume info and event
	// code 101.
	return new SelectionEvent(tree, new VolumeType(),
										role,
										(MirrorProxyVolumeInfo)getUserObject(),
										101 );
}
/**
 * @return int
 */
public int getPopupEventType() {
	// The popup type code for this node. The remote secondary node returns 14.
	return 13;
}
/**
 * Each private getter works the same way: on the first call it loads the icon by resource key via
 * Resource.getIcon, keyed on this node's class, and stores it in the static field. Later calls
 * return the cached object.
 */
private Icon getDegradedSuspendedIcon() {
	if( m_DegradedSuspendedIcon == null )
		m_DegradedSuspendedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
	return m_DegradedSuspendedIcon;
}
private Icon getDegradedSynchronizedIcon() {
	if( m_DegradedSynchronizedIcon == null )
		m_DegradedSynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
	return m_DegradedSynchronizedIcon;
}
private Icon getDegradedSynchronizingIcon() {
	if( m_DegradedSynchronizingIcon == null )
		m_DegradedSynchronizingIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
	return m_DegradedSynchronizingIcon;
}
private Icon getDegradedUnsynchronizedIcon() {
	if( m_DegradedUnsynchronizedIcon == null )
		m_DegradedUnsynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
	return m_DegradedUnsynchronizedIcon;
}
private Icon getFailedSuspendedIcon() {
	if( m_FailedSuspendedIcon == null )
		m_FailedSuspendedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
	return m_FailedSuspendedIcon;
}
private Icon getFailedSynchronizedIcon() {
	if( m_FailedSynchronizedIcon == null )
		m_FailedSynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
	return m_FailedSynchronizedIcon;
}
private Icon getFailedSynchronizingIcon() {
	if( m_FailedSynchronizingIcon == null )
		m_FailedSynchronizingIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
	return m_FailedSynchronizingIcon;
}
private Icon getFailedUnsynchronizedIcon() {
	if( m_FailedUnsynchronizedIcon == null )
		m_FailedUnsynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
	return m_FailedUnsynchronizedIcon;
}
private Icon getOptimalSuspendedIcon() {
	if( m_OptimalSuspendedIcon == null )
		m_OptimalSuspendedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
	return m_OptimalSuspendedIcon;
}
private Icon getOptimalSynchronizedIcon() {
	if( m_OptimalSynchronizedIcon == null )
		m_OptimalSynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
	return m_OptimalSynchronizedIcon;
}
private Icon getOptimalSynchronizingIcon() {
	if( m_OptimalSynchronizingIcon == null )
		m_OptimalSynchronizingIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
	return m_OptimalSynchronizingIcon;
}
private Icon getOptimalUnsynchronizedIcon() {
	if( m_OptimalUnsynchronizedIcon == null )
		m_OptimalUnsynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
	return m_OptimalUnsynchronizedIcon;
}
private Icon getOfflineSuspendedIcon() {
	if( m_OfflineSuspendedIcon == null )
		m_OfflineSuspendedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
	return m_OfflineSuspendedIcon;
}
private Icon getOfflineSynchronizedIcon() {
	if( m_OfflineSynchronizedIcon == null )
		m_OfflineSynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
	return m_OfflineSynchronizedIcon;
}
private Icon getOfflineSynchronizingIcon() {
	if( m_OfflineSynchronizingIcon == null )
		m_OfflineSynchronizingIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
	return m_OfflineSynchronizingIcon;
}
private Icon getOfflineUnsynchronizedIcon() {
	if( m_OfflineUnsynchronizedIcon == null )
		m_OfflineUnsynchronizedIcon = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
	return m_OfflineUnsynchronizedIcon;
}
}
