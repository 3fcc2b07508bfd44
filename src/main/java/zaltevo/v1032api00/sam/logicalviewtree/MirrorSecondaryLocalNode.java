/*
 * Picks the tree icon for the local secondary side of a mirrored volume pair, builds the selection
 * event sent when the node is chosen, and limits node matching to nodes of the same class.
 * createIcon reads the node's MirrorProxyVolumeInfo user object and its base volume and first
 * checks for a running action or an active copy. Otherwise it chooses an icon family from the
 * offline flag or the volume status, then a member of that family from the local mirror status.
 * Each icon is loaded lazily by a private getter into a static field, so all instances share one
 * loaded image per state.
 */
package zaltevo.v1032api00.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1032api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayInfo;
import zaltevo.v1032api00.sam.jal.VolumeInfo;
import zaltevo.v1032api00.sam.jal.VolumeRole;
import zaltevo.v1032api00.sam.jal.VolumeType;
import zaltevo.v1032api00.sam.util.SelectionEvent;
import zaltevo.v1032api00.symbol.MirrorProxyStatus;
import zaltevo.v1032api00.symbol.VolumeStatus;

import javax.swing.Icon;

/**
 * Implementation of the <code>LogicalViewTreeNode</code> that represents
 * a secondary volume in a mirrored volume pair.  This is generally used
 * for the local node
 */
public class MirrorSecondaryLocalNode extends AbstractMirrorNode
{
    /**
     * Static caches that stay null until the matching private getter first runs; once set they are
     * shared by every instance of the class and never reloaded.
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
     * Shared by all four families; it is chosen when the mirror status is 7 or 8 and the local
     * write mode value is 1.
     */
    private static Icon m_UnknownStatusIcon;

    /**
     * Creates a secondary volume node in the tree for local device
     */
    public MirrorSecondaryLocalNode(String label, MirrorProxyVolumeInfo value, StorageArrayInfo info)
    {
        // Label, proxy and storage array info all go to AbstractMirrorNode; this class adds no
        // per-instance state of its own.
        super(label, value, info);
    }              

    /**
     * Create the icon based on state of the mirrored volume
     */
    public Icon createIcon()
    {
        // Stays null if no case below matches, and that null is what gets traced and returned at
        // the end.
        Icon icon = null;

        // The user object must be a MirrorProxyVolumeInfo. The volume status and offline flag come
        // from its base volume, while the mirror status comes from the proxy itself.
        MirrorProxyVolumeInfo proxyVol = (MirrorProxyVolumeInfo) getUserObject();
        VolumeInfo secondaryVol = (VolumeInfo) proxyVol.getBaseVolumeInfo();
        VolumeStatus vs = secondaryVol.getStatus();

        // a long-running action is in progress on the volume
        if( secondaryVol.getAction().getValue() != 1 )
        {
            // Returns before the mirror status is read, so a running action hides every status
            // icon, whether the volume is offline or not.
            return getVolumeLongOperationIcon();
        }

        // Within a family the mirror status picks the icon: 0 and 3 give synchronized, 1 and 5
        // unsynchronized, 2 synchronizing, and 4 and 6 suspended.
        MirrorProxyStatus volStatus = proxyVol.getLocalMirrorStatus();
        // The inherited m_IsCopyActive flag is checked before the offline flag and the volume
        // status, and it shows the same long-operation icon as a running action.
        if( m_IsCopyActive )
            return getVolumeLongOperationIcon();
        else if( secondaryVol.getOffline() )
        {
            // Offline is tested before the volume status, so an offline volume gets an offline
            // icon whatever vs holds; a mirror status outside 0 to 8 leaves icon null.
            switch( volStatus.getValue() )
            {
                case 0:
                case 3:
                    icon = getOfflineSynchronizedIcon();    // ...is it ok for offline vol?
                    break;

                case 1:
                case 5:
                    icon = getOfflineUnsynchronizedIcon();    // ...is it ok for offline vol?
                    break;

                case 2:
                    icon = getOfflineSynchronizingIcon();    // ...is it ok for offline vol?
                    break;

                case 4:
                case 6:
                    icon = getOfflineSuspendedIcon();
                    break;

                case 7:
                case 8:
                    // For mirror status 7 or 8 the local write mode decides: value 1 gives the
                    // status-unknown icon, and any other value falls back to this family's
                    // synchronized icon. The three online branches below apply the same rule.
                    if (proxyVol.getLocalWriteMode().getValue() == 1)
                        icon = getStatusUnknownIcon();
                    else
                        icon = getOfflineSynchronizedIcon();// ... is it ok for offline vol?
                    break;
            }
        }
        else
        {
            // The volume status chooses the family: 1 optimal, 2 degraded, 3 failed. Any other
            // value matches no case and leaves icon null. Example: an online volume with status 2
            // and mirror status 5 ends at getDegradedUnsynchronizedIcon.
            switch(vs.getValue())
            {
                case 1:
                    switch( volStatus.getValue() )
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
                            if (proxyVol.getLocalWriteMode().getValue() == 1)
                                icon = getStatusUnknownIcon();
                            else
                                icon = getOptimalSynchronizedIcon();
                            break;
                    }
                    // Without this break control would fall into the degraded branch, whose inner
                    // switch would overwrite the optimal icon.
                    break;
                case 2:
                    switch( volStatus.getValue() )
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
                            if (proxyVol.getLocalWriteMode().getValue() == 1)
                                icon = getStatusUnknownIcon();
                            else
                                icon = getDegradedSynchronizedIcon();
                            break;
                    }
                    break;
                case 3:
                    switch( volStatus.getValue() )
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
                            if (proxyVol.getLocalWriteMode().getValue() == 1)
                                icon = getStatusUnknownIcon();
                            else
                                icon = getFailedSynchronizedIcon();
                            break;
                    }
                    break;
            }
        }
        
        // A null icon is only logged, and only when trace channel 79 is active; the caller still
        // receives null.
        if(icon == null  &&  Trace.isTracing(79))
            Trace.println(79, "Unable to determine status icon for MirrorProxyVolumeInfo : "+proxyVol.toString());
                
        return icon;
    }

    /**
     * Create a SelectionEvent representing this node and its userObject
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        // The role holds values 1 and 8, and the VolumeType is left as constructed.
        // setAssociated(true) runs before the event is built, so the node stays marked associated
        // afterwards.
        VolumeRole role = new VolumeRole();
        role.addRole(1);
        role.addRole(8);
        VolumeType type = new VolumeType();
        setAssociated(true);
        return new SelectionEvent(tree, type, role, (MirrorProxyVolumeInfo)getUserObject(), 101);
    }

    /**
     * Get the popup event type for this node
     */
    public int getPopupEventType()
    {
        // Fixed value 13, distinct from the 14 returned by MirrorSecondaryRemoteNode.
        return 13;
    }

    /**
     * Determine whether this nodes matches the given node.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        // Only another MirrorSecondaryLocalNode or a subclass can match, so a remote node with the
        // same label never does; the final comparison is left to AbstractMirrorNode.
        boolean r = false;

        // they must be of the same origin
        if((node != null) &&
            (node instanceof MirrorSecondaryLocalNode))
        {
            // try the normal match
            r = super.matchesNode(node);
        }

        return r;
    }

    /**
     * Get the icon for degraded suspended status
     */
    private Icon getDegradedSuspendedIcon()
    {
        // On the first call the icon is fetched through Resource for this class, and later calls
        // reuse the static field. Every getter below follows this pattern with its own resource
        // key.
        if( m_DegradedSuspendedIcon == null )
            m_DegradedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
        return m_DegradedSuspendedIcon;
    }

        /**
         * Get the icon for degraded synchronized status
         */
        private Icon getDegradedSynchronizedIcon()
        {
            if( m_DegradedSynchronizedIcon == null )
                m_DegradedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
            return m_DegradedSynchronizedIcon;
        }

        
        /**
         * Get the icon for degraded synchronizing status
         */
        private Icon getDegradedSynchronizingIcon()
        {
            if( m_DegradedSynchronizingIcon == null)
                m_DegradedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
            return m_DegradedSynchronizingIcon;
        }

        
        /**
         * Get the icon for degraded unsynchronized status
         */
        private Icon getDegradedUnsynchronizedIcon()
        {
            if( m_DegradedUnsynchronizedIcon == null)
                m_DegradedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
            return m_DegradedUnsynchronizedIcon;
        }
        

        /**
         * Get the icon for failed suspended status
         */
        private Icon getFailedSuspendedIcon()
        {
            if( m_FailedSuspendedIcon == null)
                m_FailedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
            return m_FailedSuspendedIcon;
        }

        /**
         * Get the icon for failed synchronized status
         */
        private Icon getFailedSynchronizedIcon()
        {
            if( m_FailedSynchronizedIcon == null)
                m_FailedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
            return m_FailedSynchronizedIcon;
        }

        
        /**
         * Get the icon for failed synchronizing status
         */
        private Icon getFailedSynchronizingIcon()
        {
            if( m_FailedSynchronizingIcon == null)
                m_FailedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
            return m_FailedSynchronizingIcon;
        }

        
        /**
         * Get the icon for failed unsynchronized status
         */
        private Icon getFailedUnsynchronizedIcon()
        {
            if( m_FailedUnsynchronizedIcon == null)
                m_FailedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
            return m_FailedUnsynchronizedIcon;
        }
        

        /**
         * Get the icon for optimal suspended status
         */
        private Icon getOptimalSuspendedIcon()
        {
            if( m_OptimalSuspendedIcon == null)
                m_OptimalSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
            return m_OptimalSuspendedIcon;
        }

        /**
         * Get the icon for optimal synchronized status
         */
        private Icon getOptimalSynchronizedIcon()
        {
            if( m_OptimalSynchronizedIcon == null)
                m_OptimalSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
            return m_OptimalSynchronizedIcon;
        }

        
        /**
         * Get the icon for optimal synchronizing status
         */
        private Icon getOptimalSynchronizingIcon()
        {
            if( m_OptimalSynchronizingIcon == null)
                m_OptimalSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
            return m_OptimalSynchronizingIcon;
        }

        
        /**
         * Get the icon for optimal unsynchronized status
         */
        private Icon getOptimalUnsynchronizedIcon()
        {
            if( m_OptimalUnsynchronizedIcon == null)
                m_OptimalUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
            return m_OptimalUnsynchronizedIcon;
        }
        

    /**
     * Get the icon for offline suspended status
     */
    private Icon getOfflineSuspendedIcon()
    {
        if( m_OfflineSuspendedIcon == null )
            m_OfflineSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
        return m_OfflineSuspendedIcon;
    }

    /**
     * Get the icon for offline synchronized status
     */
    private Icon getOfflineSynchronizedIcon()
    {
        if( m_OfflineSynchronizedIcon == null )
            m_OfflineSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
        return m_OfflineSynchronizedIcon;
    }

    /**
     * Get the icon for unknown status
     */
    private Icon getStatusUnknownIcon()
    {
        // Uses the same resource key as the unknown-status getter of MirrorSecondaryRemoteNode.
        if( m_UnknownStatusIcon == null)
            m_UnknownStatusIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_STATUS_UNKNOWN");
        return m_UnknownStatusIcon;
    }

    /**
     * Get the icon for offline synchronizing status
     */
    private Icon getOfflineSynchronizingIcon()
    {
        // Reached only for mirror status 2 on an offline volume.
        if( m_OfflineSynchronizingIcon == null )
            m_OfflineSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
        return m_OfflineSynchronizingIcon;
    }

    /**
     * Get the icon for offline unsynchronized status
     */
    private Icon getOfflineUnsynchronizedIcon()
    {
        // Reached only for mirror status 1 or 5 on an offline volume.
        if( m_OfflineUnsynchronizedIcon == null )
            m_OfflineUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
        return m_OfflineUnsynchronizedIcon;
    }
}
