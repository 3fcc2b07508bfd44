package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.MirrorProxyStatus;
import zaltevo.v0914api00.symbol.VolumeStatus;

import javax.swing.Icon;

/**
 * The MirrorSecondaryLocalNode class contains the user
 * data for a mirror secondary volume node.
 */
public class MirrorSecondaryLocalNode extends AbstractMirrorNode
{
    // Static data members.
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
     * Constructor for a Mirror Secondary Node.
     * @param title Description of the node.
     * @param userData Data object associated with the node.
     */
    public MirrorSecondaryLocalNode(String title,
                              MirrorProxyVolumeInfo userData,
                              StorageArrayInfo storageArrayInfo)
    {
        super(title, userData, storageArrayInfo);
    }

    /**
     * Create the icon that should be associated with the node.
     * @return returns the icon associated with the node.
     */
    public Icon createIcon()
    {
        MirrorProxyVolumeInfo mirrorVolumeInfo = 
            (MirrorProxyVolumeInfo) getUserObject();

        VolumeInfo volumeInfo = 
            (VolumeInfo) mirrorVolumeInfo.getBaseVolumeInfo();

        VolumeStatus volumeStatus = volumeInfo.getStatus();

        Icon icon = null;

        // Any action other than "none" shows the long operation icon.
        if (1 != volumeInfo.getAction().getValue())
        {
            icon = getVolumeLongOperationIcon ();
        } 
        else 
        {
            MirrorProxyStatus mirrorStatus =
                mirrorVolumeInfo.getLocalMirrorStatus();

            if (m_IsCopyActive)
            {
                // Copy overrides all.
                icon = getVolumeLongOperationIcon();
            }
            else
            {
                if (volumeInfo.getOffline())
                {
                    switch (mirrorStatus.getValue())
                    {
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
                }
                else
                {
                    // Determine icon.
                    switch (volumeStatus.getValue())
                    {
                        case 1:
                        {
                            switch (mirrorStatus.getValue())
                            {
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
                        break;

                        case 2:
                        {
                            switch (mirrorStatus.getValue())
                            {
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

                        case 3:
                        {
                            switch (mirrorStatus.getValue())
                            {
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
            }
        }

        if (icon == null)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "Unable to determine status icon for " +
                              "MirrorProxyVolumeInfo : " +
                              mirrorVolumeInfo.toString());
            }
        }

        return icon;
    }

    /**
     * Create the selection event to dispatch for this node.
     * @param sender The tree that is dispatching the event.
     * @return A new selection event object.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree sender)
    {
        VolumeRole role = new VolumeRole();
        role.addRole(1);
        role.addRole(8);

        setAssociated(true);
        return new SelectionEvent(sender,
                                  new VolumeType(),
                                  role,
                                  (MirrorProxyVolumeInfo)getUserObject(),
                                  101);
    }

    /**
     * Return the popup event should take place when a popup menu is generated.
     * @return the popup event type for generating context sensitive
     *         popup menus.
     */
    public int getPopupEventType()
    {
        return 13;
    }

    /**
     * Get the secondary mirror degraded suspended icon.
     * @return the secondary mirror degraded suspended icon.
     */
    private Icon getDegradedSuspendedIcon()
    {
        if (m_DegradedSuspendedIcon == null)
        {
            m_DegradedSuspendedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
        }

        return m_DegradedSuspendedIcon;
    }

    /**
     * Get the secondary mirror degraded synchronized icon.
     * @return the secondary mirror degraded synchronized icon.
     */
    private Icon getDegradedSynchronizedIcon()
    {
        if (m_DegradedSynchronizedIcon == null)
        {
            m_DegradedSynchronizedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
        }

        return m_DegradedSynchronizedIcon;
    }

    /**
     * Get the secondary mirror degraded synchronizing icon.
     * @return the secondary mirror degraded synchronizing icon.
     */
    private Icon getDegradedSynchronizingIcon()
    {
        if (m_DegradedSynchronizingIcon == null)
        {
            m_DegradedSynchronizingIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
        }

        return m_DegradedSynchronizingIcon;
    }

    /**
     * Get the secondary mirror degraded unsynchronized icon.
     * @return the secondary mirror degraded unsynchronized icon.
     */
    private Icon getDegradedUnsynchronizedIcon()
    {
        if (m_DegradedUnsynchronizedIcon == null)
        {
            m_DegradedUnsynchronizedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
        }

        return m_DegradedUnsynchronizedIcon;
    }

    /**
     * Get the secondary mirror failed suspended icon.
     * @return the secondary mirror failed suspended icon.
     */
    private Icon getFailedSuspendedIcon()
    {
        if (m_FailedSuspendedIcon == null)
        {
            m_FailedSuspendedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
        }

        return m_FailedSuspendedIcon;
    }

    /**
     * Get the secondary mirror failed synchronized icon.
     * @return the secondary mirror failed synchronized icon.
     */
    private Icon getFailedSynchronizedIcon()
    {
        if (m_FailedSynchronizedIcon == null)
        {
            m_FailedSynchronizedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
        }

        return m_FailedSynchronizedIcon;
    }

    /**
     * Get the secondary mirror failed synchronizing icon.
     * @return the secondary mirror failed synchronizing icon.
     */
    private Icon getFailedSynchronizingIcon()
    {
        if (m_FailedSynchronizingIcon == null)
        {
            m_FailedSynchronizingIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
        }

        return m_FailedSynchronizingIcon;
    }

    /**
     * Get the secondary mirror failed unsynchronized icon.
     * @return the secondary mirror failed unsynchronized icon.
     */
    private Icon getFailedUnsynchronizedIcon()
    {
        if (m_FailedUnsynchronizedIcon == null)
        {
            m_FailedUnsynchronizedIcon = 
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
        }

        return m_FailedUnsynchronizedIcon;
    }

    /**
     * Get the secondary mirror optimal suspended icon.
     * @return the secondary mirror optimal suspended icon.
     */
    private Icon getOptimalSuspendedIcon()
    {
        if (m_OptimalSuspendedIcon == null)
        {
            m_OptimalSuspendedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
        }

        return m_OptimalSuspendedIcon;
    }

    /**
     * Get the secondary mirror optimal synchronized icon.
     * @return the secondary mirror optimal synchronized icon.
     */
    private Icon getOptimalSynchronizedIcon()
    {
        if (m_OptimalSynchronizedIcon == null)
        {
            m_OptimalSynchronizedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
        }

        return m_OptimalSynchronizedIcon;
    }

    /**
     * Get the secondary mirror optimal synchronizing icon.
     * @return the secondary mirror optimal synchronizing icon.
     */
    private Icon getOptimalSynchronizingIcon()
    {
        if (m_OptimalSynchronizingIcon == null)
        {
            m_OptimalSynchronizingIcon = 
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
        }

        return m_OptimalSynchronizingIcon;
    }

    /**
     * Get the secondary mirror optimal unsynchronized icon.
     * @return the secondary mirror optimal unsynchronized icon.
     */
    private Icon getOptimalUnsynchronizedIcon()
    {
        if (m_OptimalUnsynchronizedIcon == null)
        {
            m_OptimalUnsynchronizedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
        }

        return m_OptimalUnsynchronizedIcon;
    }

    /**
     * Get the secondary mirror offline suspended icon.
     * @return the secondary mirror offline suspended icon.
     */
    private Icon getOfflineSuspendedIcon()
    {
        if (m_OfflineSuspendedIcon == null)
        {
            m_OfflineSuspendedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
        }

        return m_OfflineSuspendedIcon;
    }

    /**
     * Get the secondary mirror offline synchronized icon.
     * @return the secondary mirror offline synchronized icon.
     */
    private Icon getOfflineSynchronizedIcon()
    {
        if (m_OfflineSynchronizedIcon == null)
        {
            m_OfflineSynchronizedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
        }

        return m_OfflineSynchronizedIcon;
    }

    /**
     * Get the secondary mirror offline synchronizing icon.
     * @return the secondary mirror offline synchronizing icon.
     */
    private Icon getOfflineSynchronizingIcon()
    {
        if (m_OfflineSynchronizingIcon == null)
        {
            m_OfflineSynchronizingIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
        }

        return m_OfflineSynchronizingIcon;
    }

    /**
     * Get the secondary mirror offline unsynchronized icon.
     * @return the secondary mirror offline unsynchronized icon.
     */
    private Icon getOfflineUnsynchronizedIcon()
    {
        if (m_OfflineUnsynchronizedIcon == null)
        {
            m_OfflineUnsynchronizedIcon =
                Resource.getIcon(getClass(),
                                 "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
        }

        return m_OfflineUnsynchronizedIcon;
    }
}
