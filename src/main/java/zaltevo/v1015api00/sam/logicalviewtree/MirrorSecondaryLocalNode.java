/*
 * Chooses the tree icon for the secondary volume of a mirror on the local array and describes the
 * node for selection and popup handling. createIcon reads the proxy volume held as the user
 * object. It checks the base volume for a long operation and the inherited copy flag first.
 * Otherwise it crosses the offline flag or the volume status with the proxy's local mirror status
 * to pick one of sixteen icons. Those icons live in static fields shared by every instance and are
 * loaded on first use by the private getters through Resource.getIcon.
 */
package zaltevo.v1015api00.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.jal.VolumeRole;
import zaltevo.v1015api00.sam.jal.VolumeType;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.symbol.MirrorProxyStatus;
import zaltevo.v1015api00.symbol.VolumeStatus;

import javax.swing.Icon;

/**
 *  This is an image of the secondary volume on the local array for a mirror
 *  relationship.
 */
public class MirrorSecondaryLocalNode extends AbstractMirrorNode {
    /**
     * Static, so one loaded icon per state serves every node of this class; each field stays null
     * until its getter first runs.
     */
    private static Icon m_OptimalSynchronizedIcon;
    private static Icon m_OptimalSynchronizingIcon;
    private static Icon m_OptimalUnsynchronizedIcon;
    private static Icon m_OptimalSuspendedIcon;

    /**
     * Degraded and failed icons are chosen when the base volume is online and its status is 2 or 3
     * respectively.
     */
    private static Icon m_DegradedSynchronizedIcon;
    private static Icon m_DegradedSynchronizingIcon;
    private static Icon m_DegradedUnsynchronizedIcon;
    private static Icon m_DegradedSuspendedIcon;
    private static Icon m_FailedSynchronizedIcon;
    private static Icon m_FailedSynchronizingIcon;
    private static Icon m_FailedUnsynchronizedIcon;
    private static Icon m_FailedSuspendedIcon;

    /**
     * Offline icons take precedence over the volume status whenever the base volume reports
     * offline.
     */
    private static Icon m_OfflineSynchronizedIcon;
    private static Icon m_OfflineSynchronizingIcon;
    private static Icon m_OfflineUnsynchronizedIcon;
    private static Icon m_OfflineSuspendedIcon;

    /**
     *  Constructor
     *
     *    @param - The text to display.
     *    @param - The information describing the proxy volume.
     *    @param - The storage array information.
     */
    public MirrorSecondaryLocalNode(
        String               text,
        MirrorProxyVolumeInfo data,
        StorageArrayInfo     sai
    ) {
        // The storage array information goes to the superclass; this class keeps no instance state
        // of its own.
        super(text, data, sai);
    }

    /**
     *  Returns the icon for this image.
     */
    public Icon createIcon() {
        // The user object must be a MirrorProxyVolumeInfo whose base volume is a VolumeInfo, or
        // these casts throw ClassCastException.
        MirrorProxyVolumeInfo proxyVol  = (MirrorProxyVolumeInfo)getUserObject();
        VolumeInfo           vol        = (VolumeInfo)proxyVol.getBaseVolumeInfo();
        VolumeStatus         volStatus  = vol.getStatus();
        Icon                 icon      = null;

        // If there is a long operation in progress, we want to return the corresponding icon.
        if (vol.getAction().getValue() != 1) {
            // Any action value other than 1 returns here before the mirror status is read, so a
            // running operation hides every status icon.
            return getVolumeLongOperationIcon();
        }

        // Read only after the action check; the same value drives the inner switch in both the
        // offline and the online branches.
        MirrorProxyStatus status = proxyVol.getLocalMirrorStatus();

        // If a copy operation is active, we want to return the corresponding icon.
        if (m_IsCopyActive) {
            // Checked after the action test, so either condition alone yields the long operation
            // icon.
            return getVolumeLongOperationIcon();
        }

        // If the vol is offline, set the offline icon.
        if (vol.getOffline()) {
            // Mirror status values 0, 3, 7 and 8 share one icon, 1 and 5 share another, 2 stands
            // alone, and 4 and 6 share the last; any other value leaves icon null.
            switch (status.getValue()) {
                case 0:
                case 3:
                case 7:
                case 8:
                    icon = getOfflineSynchronizedIcon();
                    break;
                case 1:
                case 5:
                    icon = getOfflineUnsynchronizedIcon();
                    break;
                case 2:
                    icon = getOfflineSynchronizingIcon();
                    break;
                case 4:
                case 6:
                    icon = getOfflineSuspendedIcon();
                    break;
            }
        } else {
            // Only volume status 1, 2 and 3 are mapped, to the optimal, degraded and failed
            // groups. For example, status 2 with mirror status 5 gives the degraded unsynchronized
            // icon, while status 4 skips every case and leaves null.
            switch (volStatus.getValue()) {
                case 1: {
                        switch (status.getValue()) {
                            case 0:
                            case 3:
                            case 7:
                            case 8:
                                icon = getOptimalSynchronizedIcon();
                                break;
                            case 1:
                            case 5:
                                icon = getOptimalUnsynchronizedIcon();
                                break;
                            case 2:
                                icon = getOptimalSynchronizingIcon();
                                break;
                            case 4:
                            case 6:
                                icon = getOptimalSuspendedIcon();
                                break;
                        }
                    }
                    // Without this break the optimal choice would fall through into the degraded
                    // case and be overwritten.
                    break;
                case 2: {
                        switch (status.getValue()) {
                            case 0:
                            case 3:
                            case 7:
                            case 8:
                                icon = getDegradedSynchronizedIcon();
                                break;
                            case 1:
                            case 5:
                                icon = getDegradedUnsynchronizedIcon();
                                break;
                            case 2:
                                icon = getDegradedSynchronizingIcon();
                                break;
                            case 4:
                            case 6:
                                icon = getDegradedSuspendedIcon();
                                break;
                        }
                    }
                    break;
                case 3: {
                        switch (status.getValue()) {
                            case 0:
                            case 3:
                            case 7:
                            case 8:
                                icon = getFailedSynchronizedIcon();
                                break;
                            case 1:
                            case 5:
                                icon = getFailedUnsynchronizedIcon();
                                break;
                            case 2:
                                icon = getFailedSynchronizingIcon();
                                break;
                            case 4:
                            case 6:
                                icon = getFailedSuspendedIcon();
                                break;
                        }
                    }
                    break;
            }
        }
        // A null icon means no case matched; it is logged at trace level 79 when that level is
        // enabled and is still returned to the caller.
        if (icon == null) {
            if (Trace.isTracing(79)) {
                Trace.println(79, "Unable to determine status icon for MirrorProxyVolumeInfo : " + proxyVol.toString());
            }
        }
        return icon;
    }

    /**
     *  Return a SelectionEvent object describing this node.
     *    @param - The LogicalViewTree that generates the event.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree source) {
        SelectionEvent retVal;
        // A fresh VolumeRole is built on each call and given roles 1 and 8.
        VolumeRole     role = new VolumeRole();

        role.addRole(1);
        role.addRole(8);

        // Each call marks this node associated as a side effect, whereas the remote secondary node
        // clears the flag.
        setAssociated(true);

        // The VolumeType is left at its default, since setType is never called, and the event
        // carries the proxy volume and code 101.
        retVal = new SelectionEvent(
            source,
            new VolumeType(),
            role,
            (MirrorProxyVolumeInfo)getUserObject(),
            101
        );

        return retVal;
    }

    /**
     *  Returns the appropriate event type for
     *  displaying the object edit popup.
     */
    public int getPopupEventType() {
        // Fixed code 13 selects the popup for this node kind; the remote secondary node returns
        // 14.
        return 13;
    }

    /**
     *  Does this node match another node.
     *    @param - The node to be compared to.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode) {
        boolean identical = false;

        // A null node or any other node class yields false, so only local secondary nodes reach
        // the superclass comparison.
        if ((otherNode != null) && (otherNode instanceof MirrorSecondaryLocalNode)) {
            identical = super.matchesNode(otherNode);
        }
        return identical;
    }

    /**
     * Each private getter follows the same pattern: it loads the icon for its resource key on the
     * first call and returns the cached static field afterwards.
     */
    private Icon getDegradedSuspendedIcon() {
        if (m_DegradedSuspendedIcon == null) {
            // Passing getClass() hands this node's class to Resource.getIcon along with the key,
            // and Resource adds its own bundle name and image path.
            m_DegradedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
        }
        return m_DegradedSuspendedIcon;
    }

    private Icon getDegradedSynchronizedIcon() {
        if (m_DegradedSynchronizedIcon == null) {
            m_DegradedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
        }
        return m_DegradedSynchronizedIcon;
    }

    private Icon getDegradedSynchronizingIcon() {
        if (m_DegradedSynchronizingIcon == null) {
            m_DegradedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
        }
        return m_DegradedSynchronizingIcon;
    }

    private Icon getDegradedUnsynchronizedIcon() {
        if (m_DegradedUnsynchronizedIcon == null) {
            m_DegradedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
        }
        return m_DegradedUnsynchronizedIcon;
    }

    /**
     * Failed getters are reached only when the volume is online with status 3.
     */
    private Icon getFailedSuspendedIcon() {
        if (m_FailedSuspendedIcon == null) {
            m_FailedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
        }
        return m_FailedSuspendedIcon;
    }

    private Icon getFailedSynchronizedIcon() {
        if (m_FailedSynchronizedIcon == null) {
            m_FailedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
        }
        return m_FailedSynchronizedIcon;
    }

    private Icon getFailedSynchronizingIcon() {
        if (m_FailedSynchronizingIcon == null) {
            m_FailedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
        }
        return m_FailedSynchronizingIcon;
    }

    private Icon getFailedUnsynchronizedIcon() {
        if (m_FailedUnsynchronizedIcon == null) {
            m_FailedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
        }
        return m_FailedUnsynchronizedIcon;
    }

    /**
     * Optimal getters are reached only when the volume is online with status 1.
     */
    private Icon getOptimalSuspendedIcon() {
        if (m_OptimalSuspendedIcon == null) {
            m_OptimalSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
        }
        return m_OptimalSuspendedIcon;
    }

    private Icon getOptimalSynchronizedIcon() {
        if (m_OptimalSynchronizedIcon == null) {
            m_OptimalSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
        }
        return m_OptimalSynchronizedIcon;
    }

    private Icon getOptimalSynchronizingIcon() {
        if (m_OptimalSynchronizingIcon == null) {
            m_OptimalSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
        }
        return m_OptimalSynchronizingIcon;
    }

    private Icon getOptimalUnsynchronizedIcon() {
        if (m_OptimalUnsynchronizedIcon == null) {
            m_OptimalUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
        }
        return m_OptimalUnsynchronizedIcon;
    }

    /**
     * Offline getters are reached only from the offline branch of createIcon, whatever the volume
     * status.
     */
    private Icon getOfflineSuspendedIcon() {
        if (m_OfflineSuspendedIcon == null) {
            m_OfflineSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
        }
        return m_OfflineSuspendedIcon;
    }

    private Icon getOfflineSynchronizedIcon() {
        if (m_OfflineSynchronizedIcon == null) {
            m_OfflineSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
        }
        return m_OfflineSynchronizedIcon;
    }

    private Icon getOfflineSynchronizingIcon() {
        if (m_OfflineSynchronizingIcon == null) {
            m_OfflineSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
        }
        return m_OfflineSynchronizingIcon;
    }

    private Icon getOfflineUnsynchronizedIcon() {
        if (m_OfflineUnsynchronizedIcon == null) {
            m_OfflineUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
        }
        return m_OfflineUnsynchronizedIcon;
    }
}
