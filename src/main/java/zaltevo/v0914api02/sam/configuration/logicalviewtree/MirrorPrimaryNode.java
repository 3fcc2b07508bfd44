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
 * Defines the node used to contain the primary mirror
 * volumes in the logical view tree. It represents the base
 * volume of a mirror pair.
 */
@SuppressWarnings({"Duplicates", "unchecked"})
public class MirrorPrimaryNode extends AbstractMirrorNode {
    /**
     * Parameterized constructor.
     *
     * @param label            label the string label for the node
     * @param mirrorVolumeInfo volumeInfo the volume info used to create the node
     * @param arrayInfo        arrayInfo the info for the array the node is contained by
     */
    public MirrorPrimaryNode(String label, MirrorProxyVolumeInfo mirrorVolumeInfo,
                             StorageArrayInfo arrayInfo) {
        super(label, mirrorVolumeInfo, arrayInfo);
    }

    /**
     * Generates the selection event for this node.
     *
     * @param source the business component raising the event, usually the
     *               logical view tree itself.
     * @return the selection event object
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree source) {
        VolumeRole volRole = new VolumeRole();
        volRole.addRole(0);
        // Mark node as being associated in the event that the tree is refresh
        this.setAssociated(true);

        return new SelectionEvent(source, new VolumeType(), volRole, (MirrorProxyVolumeInfo) getUserObject(),
                101);
    }

    /**
     * Gets the event type to be used when creating the popup
     * menu when the right mouse button is clicked.
     *
     * @return the event type as defined by the PopupEvent class
     */
    public int getPopupEventType() {
        return 12;
    }

    /**
     * Builds the status icon for this node.
     *
     * @return the correct icon, for primary mirror volumes, based on the values of the primary and mirror volumes
     */
    public Icon createIcon() {
        // Cast down to MirrorProxyVolumeInfo to build icon
        MirrorProxyVolumeInfo mirrorProxyInfo = (MirrorProxyVolumeInfo) getUserObject();

        // Get the volume info to see which icon should be shown
        VolumeInfo volInfo = (VolumeInfo) mirrorProxyInfo.getBaseVolumeInfo();
        VolumeStatus volStatus = volInfo.getStatus();
        Icon ret = null;

        // Base volume has an operation in progress, set to a waiting icon
        if (1 != volInfo.getAction().getValue()) {
            ret = getVolumeLongOperationIcon();
            return ret;
        }

        // Base volume is in a normal state, set based on mirror status
        MirrorProxyStatus mirrorStatus = mirrorProxyInfo.getLocalMirrorStatus();

        // If the mirror volume is being copied... replace its icon with the
        // long operation icon.
        if (m_IsCopyActive) {
            ret = getVolumeLongOperationIcon();
            return ret;
        }

        // Checking first to see if base volume is offline
        if (volInfo.getOffline()) {
            switch (mirrorStatus.getValue()) {
                case 0:
                case 3:
                case 7:
                case 8:
                    ret = getOfflineSynchronizedIcon();
                    break;
                case 1:
                case 5:
                    ret = getOfflineUnsynchronizedIcon();
                    break;
                case 2:
                    ret = getOfflineSynchronizingIcon();
                    break;
                case 4:
                case 6:
                    ret = getOfflineSuspendedIcon();
                    break;
            }
        }
        // Checking based on the status of the base volume if it is online
        else {
            switch (volStatus.getValue()) {
                case 1:
                    switch (mirrorStatus.getValue()) {
                        case 0:
                        case 3:
                        case 7:
                        case 8:
                            ret = getOptimalSynchronizedIcon();
                            break;
                        case 1:
                        case 5:
                            ret = getOptimalUnsynchronizedIcon();
                            break;
                        case 2:
                            ret = getOptimalSynchronizingIcon();
                            break;
                        case 4:
                        case 6:
                            ret = getOptimalSuspendedIcon();
                            break;
                    }
                    break;
                case 2:
                    switch (mirrorStatus.getValue()) {
                        case 0:
                        case 3:
                        case 7:
                        case 8:
                            ret = getDegradedSynchronizedIcon();
                            break;
                        case 1:
                        case 5:
                            ret = getDegradedUnsynchronizedIcon();
                            break;
                        case 2:
                            ret = getDegradedSynchronizingIcon();
                            break;
                        case 4:
                        case 6:
                            ret = getDegradedSuspendedIcon();
                            break;
                    }
                    break;
                case 3:
                    switch (mirrorStatus.getValue()) {
                        case 0:
                        case 3:
                        case 7:
                        case 8:
                            ret = getFailedSynchronizedIcon();
                            break;
                        case 1:
                        case 5:
                            ret = getFailedUnsynchronizedIcon();
                            break;
                        case 2:
                            ret = getFailedSynchronizingIcon();
                            break;
                        case 4:
                        case 6:
                            ret = getFailedSuspendedIcon();
                            break;
                    }
                    break;
            }
        }

        // For debug only, if no icon was returned then print to the trace log
        if (ret == null && Trace.isTracing(79)) {
            Trace.println(79, "Unable to determine status icon for " +
                    "MirrorProxyVolumeInfo : " + mirrorProxyInfo.toString());
        }
        return ret;
    }

    /**
     * @return The icon for a mirror Pair whose status is DEGRADED_SUSPENDED
     */
    private Icon getDegradedSuspendedIcon() {
        if (m_DegradedSuspendedIcon == null)
            m_DegradedSuspendedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
        return m_DegradedSuspendedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is DEGRADED_SYNCHRONIZED
     */
    private Icon getDegradedSynchronizedIcon() {
        if (m_DegradedSynchronizedIcon == null)
            m_DegradedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
        return m_DegradedSynchronizedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is DEGRADED_SYNCHRONIZING
     */
    private Icon getDegradedSynchronizingIcon() {
        if (m_DegradedSynchronizingIcon == null)
            m_DegradedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
        return m_DegradedSynchronizingIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is DEGRADED_UNSYNCHRONIZED
     */
    private Icon getDegradedUnsynchronizedIcon() {
        if (m_DegradedUnsynchronizedIcon == null)
            m_DegradedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
        return m_DegradedUnsynchronizedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is FAILED_SUSPENDED
     */
    private Icon getFailedSuspendedIcon() {
        if (m_FailedSuspendedIcon == null)
            m_FailedSuspendedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SUSPENDED");
        return m_FailedSuspendedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is FAILED_SYNCHRONIZED
     */
    private Icon getFailedSynchronizedIcon() {
        if (m_FailedSynchronizedIcon == null)
            m_FailedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
        return m_FailedSynchronizedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is FAILED_SYNCHRONIZING
     */
    private Icon getFailedSynchronizingIcon() {
        if (m_FailedSynchronizingIcon == null)
            m_FailedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
        return m_FailedSynchronizingIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is FAILED_UNSYNCHRONIZED
     */
    private Icon getFailedUnsynchronizedIcon() {
        if (m_FailedUnsynchronizedIcon == null)
            m_FailedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
        return m_FailedUnsynchronizedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OPTIMAL_SUSPENDED
     */
    private Icon getOptimalSuspendedIcon() {
        if (m_OptimalSuspendedIcon == null)
            m_OptimalSuspendedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
        return m_OptimalSuspendedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OPTIMAL_SYNCHRONIZED
     */
    private Icon getOptimalSynchronizedIcon() {
        if (m_OptimalSynchronizedIcon == null)
            m_OptimalSynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
        return m_OptimalSynchronizedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OPTIMAL_SYNCHRONIZING
     */
    private Icon getOptimalSynchronizingIcon() {
        if (m_OptimalSynchronizingIcon == null)
            m_OptimalSynchronizingIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
        return m_OptimalSynchronizingIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OPTIMAL_UNSYNCHRONIZED
     */
    private Icon getOptimalUnsynchronizedIcon() {
        if (m_OptimalUnsynchronizedIcon == null)
            m_OptimalUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
        return m_OptimalUnsynchronizedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OFFLINE_SUSPENDED
     */
    private Icon getOfflineSuspendedIcon() {
        if (m_OfflineSuspendedIcon == null)
            m_OfflineSuspendedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
        return m_OfflineSuspendedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OFFLINE_SYNCHRONIZED
     */
    private Icon getOfflineSynchronizedIcon() {
        if (m_OfflineSynchronizedIcon == null)
            m_OfflineSynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
        return m_OfflineSynchronizedIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OFFLINE_SYNCHRONIZING
     */
    private Icon getOfflineSynchronizingIcon() {
        if (m_OfflineSynchronizingIcon == null)
            m_OfflineSynchronizingIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
        return m_OfflineSynchronizingIcon;
    }

    /**
     * @return The icon for a mirror Pair whose status is OFFLINE_UNSYNCHRONIZED
     */
    private Icon getOfflineUnsynchronizedIcon() {
        if (m_OfflineUnsynchronizedIcon == null)
            m_OfflineUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
        return m_OfflineUnsynchronizedIcon;
    }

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
}
