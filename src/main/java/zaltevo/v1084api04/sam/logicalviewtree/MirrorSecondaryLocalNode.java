/*
 * Shows a local secondary mirror volume as a node in the logical view tree. createIcon reads the
 * node's MirrorProxyVolumeInfo user object and that object's base VolumeInfo, then picks one of
 * sixteen icons on two axes: the volume's condition (offline, or volume status 1, 2 or 3) and the
 * local mirror status. A pending action or an active copy skips both axes and returns the
 * superclass's long-operation icon instead. Icons load on first request through Resource and are
 * cached in static fields, so every instance of this class shares one copy of each.
 * createSelectionEvent and getPopupEventType tell the tree what to raise on selection and popup,
 * and matchesNode limits matching to nodes of this same class.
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

public class MirrorSecondaryLocalNode extends AbstractMirrorNode
{
    /**
     * Icon cache shared by every instance of the class. Each field stays null until its private
     * getter below first loads it, and is reused after that.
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
     * Keeps no state of its own; every argument goes straight to the AbstractMirrorNode
     * constructor.
     */
    public MirrorSecondaryLocalNode(String s, MirrorProxyVolumeInfo miproxyvolumeinfo, StorageArrayFacade storagearrayfacade, Window window, boolean flag)
    {
        super(s, miproxyvolumeinfo, storagearrayfacade, window, flag);
    }

    /**
     * Picks the status icon in three stages: pending action, then copy in progress, then
     * offline-or-volume-status combined with mirror status. It returns null, after an optional
     * trace message, when no case matches. Examples are an online volume whose status is not 1, 2
     * or 3, or a mirror status outside 0 to 8.
     */
    public Icon createIcon()
    {
        Icon icon = null;
        MirrorProxyVolumeInfo miproxyvolumeinfo = (MirrorProxyVolumeInfo)getUserObject();
        // Status and action come from the base volume, not from the proxy; only the mirror status
        // below is read from the proxy itself.
        VolumeInfo volumeinfo = (VolumeInfo)miproxyvolumeinfo.getBaseVolumeInfo();
        VolumeStatus volumestatus = volumeinfo.getStatus();
        // Any action value other than 1 overrides every status. A volume with such an action shows
        // the long-operation icon however its mirror stands.
        if(1 != volumeinfo.getAction().getValue())
        {
            return getVolumeLongOperationIcon();
        }
        MirrorProxyStatus miproxystatus = miproxyvolumeinfo.getLocalMirrorStatus();
        // m_IsCopyActive is inherited. When it is set it also forces the long-operation icon, and
        // it is checked before the offline test, so an offline volume being copied still shows
        // that icon.
        if(m_IsCopyActive)
        {
            return getVolumeLongOperationIcon();
        } else
        if(volumeinfo.getOffline())
        {
            // An offline volume ignores its volume status and chooses among the four offline icons
            // by mirror status alone. Mirror statuses 7 and 8 share the synchronizing icon with
            // status 2.
            switch(miproxystatus.getValue())
            {
            // The same mirror-status grouping repeats in every branch: 0 and 3 give synchronized,
            // 1 and 5 unsynchronized, 2 synchronizing, 4 and 6 suspended.
            case 0:
            case 3:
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

            case 7:
            case 8:
                icon = getOfflineSynchronizingIcon();
                break;
            }
        } else
        {
            // For an online volume, the volume status picks the row (1 optimal, 2 degraded, 3
            // failed) and the mirror status then picks the column. For example, status 2 with
            // mirror status 5 yields the degraded unsynchronized icon.
            switch(volumestatus.getValue())
            {
            case 1:
                switch(miproxystatus.getValue())
                {
                case 0:
                case 3:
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

                case 7:
                case 8:
                    icon = getDegradedSynchronizingIcon();
                    break;
                }
                // Leaves the outer switch. Without it, status 1 would fall through into the
                // degraded branch and overwrite the icon just chosen.
                break;

            case 2:
                switch(miproxystatus.getValue())
                {
                case 0:
                case 3:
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

                case 7:
                case 8:
                    icon = getDegradedSynchronizingIcon();
                    break;
                }
                break;

            case 3:
                switch(miproxystatus.getValue())
                {
                case 0:
                case 3:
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

                case 7:
                case 8:
                    icon = getFailedSynchronizingIcon();
                    break;
                }
                break;
            }
        }
        // Trace channel for the diagnostic below. The message string, including the toString call,
        // is built only when that channel is tracing.
        int i = 79;
        if(null == icon && Trace.isTracing(i))
        {
            Trace.println(i, "Unable to determine status icon for MirrorProxyVolumeInfo : " + miproxyvolumeinfo.toString());
        }
        return icon;
    }

    /**
     * Marks this node as associated and raises a selection event for the proxy volume info with
     * roles 1 and 8. The VolumeType is left unset here, whereas the remote node sets type 0 and
     * clears the association.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree logicalviewtree)
    {
        VolumeRole volumerole = new VolumeRole();
        volumerole.addRole(1);
        volumerole.addRole(8);
        setAssociated(true);
        return new SelectionEvent(logicalviewtree, new VolumeType(), volumerole, (MirrorProxyVolumeInfo)getUserObject(), 101);
    }

    /**
     * Fixed popup event type for this node class; the remote secondary node returns 15.
     */
    public int getPopupEventType()
    {
        return 14;
    }

    /**
     * Only another MirrorSecondaryLocalNode can match. The instanceof test also rejects null, and
     * AbstractMirrorNode.matchesNode does the actual comparison.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode abstractlogicalviewtreenode)
    {
        if(abstractlogicalviewtreenode != null && abstractlogicalviewtreenode instanceof MirrorSecondaryLocalNode)
        {
            return super.matchesNode(abstractlogicalviewtreenode);
        } else
        {
            return false;
        }
    }

    /**
     * Each getter below follows the same lazy pattern. On the first call it loads the named
     * resource through Resource.getIcon with this class and stores it in the static field; later
     * calls return the cached icon. If a load gives null, the next call simply tries again.
     */
    private Icon getDegradedSuspendedIcon()
    {
        if(m_DegradedSuspendedIcon == null)
        {
            m_DegradedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
        }
        return m_DegradedSuspendedIcon;
    }

    private Icon getDegradedSynchronizedIcon()
    {
        if(m_DegradedSynchronizedIcon == null)
        {
            m_DegradedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
        }
        return m_DegradedSynchronizedIcon;
    }

    private Icon getDegradedSynchronizingIcon()
    {
        if(m_DegradedSynchronizingIcon == null)
        {
            m_DegradedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
        }
        return m_DegradedSynchronizingIcon;
    }

    private Icon getDegradedUnsynchronizedIcon()
    {
        if(m_DegradedUnsynchronizedIcon == null)
        {
            m_DegradedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
        }
        return m_DegradedUnsynchronizedIcon;
    }

    private Icon getFailedSuspendedIcon()
    {
        if(m_FailedSuspendedIcon == null)
        {
            m_FailedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
        }
        return m_FailedSuspendedIcon;
    }

    private Icon getFailedSynchronizedIcon()
    {
        if(m_FailedSynchronizedIcon == null)
        {
            m_FailedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
        }
        return m_FailedSynchronizedIcon;
    }

    private Icon getFailedSynchronizingIcon()
    {
        if(m_FailedSynchronizingIcon == null)
        {
            m_FailedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
        }
        return m_FailedSynchronizingIcon;
    }

    private Icon getFailedUnsynchronizedIcon()
    {
        if(m_FailedUnsynchronizedIcon == null)
        {
            m_FailedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
        }
        return m_FailedUnsynchronizedIcon;
    }

    private Icon getOptimalSuspendedIcon()
    {
        if(m_OptimalSuspendedIcon == null)
        {
            m_OptimalSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
        }
        return m_OptimalSuspendedIcon;
    }

    private Icon getOptimalSynchronizedIcon()
    {
        if(m_OptimalSynchronizedIcon == null)
        {
            m_OptimalSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
        }
        return m_OptimalSynchronizedIcon;
    }

    private Icon getOptimalSynchronizingIcon()
    {
        if(m_OptimalSynchronizingIcon == null)
        {
            m_OptimalSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
        }
        return m_OptimalSynchronizingIcon;
    }

    private Icon getOptimalUnsynchronizedIcon()
    {
        if(m_OptimalUnsynchronizedIcon == null)
        {
            m_OptimalUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
        }
        return m_OptimalUnsynchronizedIcon;
    }

    private Icon getOfflineSuspendedIcon()
    {
        if(m_OfflineSuspendedIcon == null)
        {
            m_OfflineSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
        }
        return m_OfflineSuspendedIcon;
    }

    private Icon getOfflineSynchronizedIcon()
    {
        if(m_OfflineSynchronizedIcon == null)
        {
            m_OfflineSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
        }
        return m_OfflineSynchronizedIcon;
    }

    private Icon getOfflineSynchronizingIcon()
    {
        if(m_OfflineSynchronizingIcon == null)
        {
            m_OfflineSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
        }
        return m_OfflineSynchronizingIcon;
    }

    private Icon getOfflineUnsynchronizedIcon()
    {
        if(m_OfflineUnsynchronizedIcon == null)
        {
            m_OfflineUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
        }
        return m_OfflineUnsynchronizedIcon;
    }

}
