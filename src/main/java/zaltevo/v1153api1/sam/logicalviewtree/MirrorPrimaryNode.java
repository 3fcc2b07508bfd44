/*
 * Supplies the tree node for the primary side of a mirrored volume pair, wrapping a
 * MirrorProxyVolumeInfo and handing construction to AbstractMirrorNode. createIcon chooses the
 * node's icon in a fixed order: a pending volume action first, then the inherited copy-active
 * flag, then the base volume's offline flag, and last a two-level lookup of the base volume status
 * against the local mirror status. Sixteen icons, one for each pairing of four volume states with
 * four mirror states, sit in static fields shared by every instance and are loaded lazily by
 * private getters on first use. createSelectionEvent builds the event for selecting this node and
 * also marks the node as associated. matchesNode restricts matching to nodes of this class.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.Window;

import javax.swing.Icon;

/**
  Represents a Mirror Primary Volume in the logical tree hierarchy of the
  Storage Manager. 
 **/
public class MirrorPrimaryNode
    extends AbstractMirrorNode
{
    //--------------------------------------------------------------------------
    // class static variables
    //--------------------------------------------------------------------------
    private static Icon m_OptimalSynchronizedIcon;
    /**
     * These static fields are shared by all instances, so each icon is looked up once for the
     * whole class rather than once per node. Each one stays null until its getter first needs it.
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
    private static Icon m_OfflineSynchronizedIcon;
    private static Icon m_OfflineSynchronizingIcon;
    private static Icon m_OfflineUnsynchronizedIcon;
    private static Icon m_OfflineSuspendedIcon;

    //--------------------------------------------------------------------------
    // class constructors
    //--------------------------------------------------------------------------
    /**
      Constructor.

      @param label               Label for the node.
      @param userObject          Volume object to be associated with the MirrorProxy Node.
      @param array               StorageArrayFacade of interest.
      @param parent              Window parent for the tree.
      @param isVolumeRemotePlaceholder Flag indicating if this node is displaying
                                   remote volume info.
     **/
    public MirrorPrimaryNode( String label, MirrorProxyVolumeInfo userObject, StorageArrayFacade array,
            Window parent, boolean isVolumeRemotePlaceholder )
    {
        // All state, including the remote-placeholder flag, is kept by AbstractMirrorNode. This
        // class adds no instance fields of its own.
        super( label, userObject, array, parent, isVolumeRemotePlaceholder );
    }

    /**
      Creates a SelectionEvent with references to this node and the value parameters.
      This method does not add the SelectionEvent to the event queue.

      @param source Source for the selection event.

      @return Selection event which has been created.
     **/
    public SelectionEvent createSelectionEvent( LogicalViewTree source )
    {
        // Create a role for a selection event.
        // Primary volume is the 0 role
        VolumeRole role = new VolumeRole();
        role.addRole( 0 );

        // Creating the event also changes this node's state, so every call marks the node as
        // associated, even if the caller never posts the returned event.
        setAssociated( true );

        // The user object is cast back to MirrorProxyVolumeInfo. This relies on the constructor
        // accepting only that type, and it holds unless setUserObject is later given another type.
        return new SelectionEvent( source, new VolumeType(),
                role, (MirrorProxyVolumeInfo)getUserObject(),
                101 );
    }

    /**
      Get the type of popup menu to show on left-click.

      @return ActionEvent type for the popup menu
     **/
    public int getPopupEventType()
    {
        // The same constant is returned for every instance, whatever the volume's state.
        return 13;
    }

    // inherited
    public boolean matchesNode( AbstractLogicalViewTreeNode node )
    {
        // Only a MirrorPrimaryNode, or a subclass of it, goes on to the inherited comparison. A
        // null node or a node of any other class is rejected here.
        if( node != null && node instanceof MirrorPrimaryNode )
        {
            // Once the class check passes, the inherited matchesNode decides whether both nodes
            // stand for the same volume.
            return super.matchesNode( node );
        }

        return false;
    }

    /**
       Create the appropriate Icon for the Mirror Primary based on the
       status of the Mirror Primary and it's Mirror Relationship.

       @return Icon to represent this node.
     **/
    public Icon createIcon()
    {
        // getBaseVolumeInfo is cast to VolumeInfo. A null base volume would make the status and
        // action reads below throw.
        MirrorProxyVolumeInfo mirrorVolumeInfo = (MirrorProxyVolumeInfo)getUserObject();
        VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorVolumeInfo.getBaseVolumeInfo();

        // The base status is read before the early return below, but only the online branch uses
        // it.
        VolumeStatus baseVolumeStatus = baseVolumeInfo.getStatus();

        // if the volumeinfo's action is pending; i.e. action != NONE
        // return the icon associated with a pending action on
        // the volume.
        Icon statusIcon = null;
        // A pending action on the base volume overrides everything else. Even an offline or failed
        // volume shows the long-operation icon while any action other than VOL_ACTION_NONE is
        // under way.
        if( VolumeAction.VOL_ACTION_NONE != baseVolumeInfo.getAction().getValue() )
        {
            // The early return skips both the mirror-status lookup and the trace for an unresolved
            // icon.
            statusIcon = getVolumeLongOperationIcon();
            return statusIcon;
        }

        // Actual Mirror Status
        MirrorProxyStatus mirrorStatus = mirrorVolumeInfo.getLocalMirrorStatus();

        // the status of a mirrored volume pair is worst of that of the
        // primary and of the secondary,
        // so if a secondary is set 'failed' the primary must be at least 'degraded'.
        // if the primary is offline the mirror relationship cannot be inferred.

        if( m_IsCopyActive )
        {
            // if a copy is being performed
            // must check before offline check - during copy the secondary volume
            // is marked offline.
            statusIcon = getVolumeLongOperationIcon();
        }
        // else if volume is set as "offline"
        else if( baseVolumeInfo.getOffline() )
        {
            // The offline branch ignores the base volume status and keys only on the mirror
            // status. For example, an offline volume whose mirror is SYNCHRONIZING gets the
            // offline synchronizing icon, whether its own status is optimal or failed.
            switch( mirrorStatus.getValue() )
            {
                // NOTREADY shares the synchronized icon with OPTIMAL. The same grouping is
                // repeated in each of the volume-status branches below.
                case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
                case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
                    statusIcon = getOfflineSynchronizedIcon();
                    break;
                // A FAILED mirror is shown with the unsynchronized icon, because no failed-mirror
                // icon exists.
                case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
                case MirrorProxyStatus.MIRROR_STATUS_FAILED:
                    statusIcon = getOfflineUnsynchronizedIcon();
                    break;
                case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
                    statusIcon = getOfflineSynchronizingIcon();
                    break;
                case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
                // FAILEDSUSPENDED is shown with the same suspended icon as SUSPENDED.
                case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
                    statusIcon = getOfflineSuspendedIcon();
                    break;
                // Both degraded mirror states fall back to the synchronizing icon, even
                // DEGRADED_UNSYNCHRONIZED. The online branches follow the same rule.
                case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
                case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
                    statusIcon = getOfflineSynchronizingIcon();
                    break;
            }
        } //end if offline

        // else volume is online.
        else
        {
            //  get the short status, i.e. optimal, degraded or failed.
            switch( baseVolumeStatus.getValue() )
            {
                // In each volume status case, the volume status picks the icon row and the mirror
                // status then picks the column. For example, VOL_STATUS_DEGRADED with
                // MIRROR_STATUS_FAILED yields the degraded unsynchronized icon.
                case VolumeStatus.VOL_STATUS_OPTIMAL:
                    // if optimal volume
                    switch( mirrorStatus.getValue() )
                    {
                        case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
                        case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
                            statusIcon = getOptimalSynchronizedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
                        case MirrorProxyStatus.MIRROR_STATUS_FAILED:
                            statusIcon = getOptimalUnsynchronizedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
                            statusIcon = getOptimalSynchronizingIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
                        case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
                            statusIcon = getOptimalSuspendedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
                        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
                            statusIcon = getOptimalSynchronizingIcon();
                            break;
                    }

                    // This break leaves the outer switch. Without it, control would fall through
                    // into the degraded case and replace the icon just chosen.
                    break;

                // Degraded volumes use the same mirror-status grouping as optimal ones, with the
                // degraded icon set.
                case VolumeStatus.VOL_STATUS_DEGRADED:
                    // if degraded volume
                    switch( mirrorStatus.getValue() )
                    {
                        case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
                        case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
                            statusIcon = getDegradedSynchronizedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
                        case MirrorProxyStatus.MIRROR_STATUS_FAILED:
                            statusIcon = getDegradedUnsynchronizedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
                            statusIcon = getDegradedSynchronizingIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
                        case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
                            statusIcon = getDegradedSuspendedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
                        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
                            statusIcon = getDegradedSynchronizingIcon();
                            break;
                    }
                    break;

                // Failed volumes use the same grouping with the failed icon set. A volume status
                // other than optimal, degraded or failed matches no case and leaves statusIcon
                // null.
                case VolumeStatus.VOL_STATUS_FAILED:
                    // if failed volume
                    switch( mirrorStatus.getValue() )
                    {
                        case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
                        case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
                            statusIcon = getFailedSynchronizedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
                        case MirrorProxyStatus.MIRROR_STATUS_FAILED:
                            statusIcon = getFailedUnsynchronizedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
                            statusIcon = getFailedSynchronizingIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
                        case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
                            statusIcon = getFailedSuspendedIcon();
                            break;
                        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
                        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
                            statusIcon = getFailedSynchronizingIcon();
                            break;
                    }

                    // A mirror status missing from the inner switch also leaves statusIcon null,
                    // so the caller can get null back.
                    break;
            } //end switch( baseVolumeStatus )
        } //end if volume is online

        // if we could not determine the status icon, trace the status.
        if( statusIcon == null && Trace.isTracing( 79 ) )
        {
            // The full MirrorProxyVolumeInfo is printed only when channel 79 is tracing, which
            // avoids building the string otherwise. The null icon is still returned either way.
            Trace.println( 79, "Unable to determine status icon for MirrorProxyVolumeInfo : " +
                    mirrorVolumeInfo.toString() );
        }

        // The result is null whenever no branch matched. Nothing here substitutes a default icon.
        return statusIcon;
    }

    /**
     * Each private getter follows the same lazy pattern. It checks its static field, loads the
     * icon by resource key on the first call, and returns the cached value after that.
     */
    private Icon getDegradedSuspendedIcon()
    {
        // The null check is the only guard. If the lookup itself yields null, the lookup is
        // repeated on every later call.
        if( m_DegradedSuspendedIcon == null )
        {
            // this.getClass() passes the runtime class. A subclass instance therefore resolves the
            // key against the subclass, yet the icon it loads is stored in this class's shared
            // field.
            m_DegradedSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SUSPENDED" );
        }

        return m_DegradedSuspendedIcon;
    }

    private Icon getDegradedSynchronizedIcon()
    {
        if( m_DegradedSynchronizedIcon == null )
        {
            m_DegradedSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED" );
        }

        return m_DegradedSynchronizedIcon;
    }

    private Icon getDegradedSynchronizingIcon()
    {
        if( m_DegradedSynchronizingIcon == null )
        {
            m_DegradedSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING" );
        }

        return m_DegradedSynchronizingIcon;
    }

    private Icon getDegradedUnsynchronizedIcon()
    {
        if( m_DegradedUnsynchronizedIcon == null )
        {
            m_DegradedUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED" );
        }

        return m_DegradedUnsynchronizedIcon;
    }

    private Icon getFailedSuspendedIcon()
    {
        if( m_FailedSuspendedIcon == null )
        {
            m_FailedSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SUSPENDED" );
        }

        return m_FailedSuspendedIcon;
    }

    private Icon getFailedSynchronizedIcon()
    {
        if( m_FailedSynchronizedIcon == null )
        {
            m_FailedSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED" );
        }

        return m_FailedSynchronizedIcon;
    }

    private Icon getFailedSynchronizingIcon()
    {
        if( m_FailedSynchronizingIcon == null )
        {
            m_FailedSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING" );
        }

        return m_FailedSynchronizingIcon;
    }

    private Icon getFailedUnsynchronizedIcon()
    {
        if( m_FailedUnsynchronizedIcon == null )
        {
            m_FailedUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED" );
        }

        return m_FailedUnsynchronizedIcon;
    }

    /**
     * The optimal getters serve only the VOL_STATUS_OPTIMAL branch of createIcon.
     */
    private Icon getOptimalSuspendedIcon()
    {
        if( m_OptimalSuspendedIcon == null )
        {
            m_OptimalSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED" );
        }

        return m_OptimalSuspendedIcon;
    }

    private Icon getOptimalSynchronizedIcon()
    {
        if( m_OptimalSynchronizedIcon == null )
        {
            m_OptimalSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED" );
        }

        return m_OptimalSynchronizedIcon;
    }

    private Icon getOptimalSynchronizingIcon()
    {
        if( m_OptimalSynchronizingIcon == null )
        {
            m_OptimalSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING" );
        }

        return m_OptimalSynchronizingIcon;
    }

    private Icon getOptimalUnsynchronizedIcon()
    {
        if( m_OptimalUnsynchronizedIcon == null )
        {
            m_OptimalUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED" );
        }

        return m_OptimalUnsynchronizedIcon;
    }

    /**
     * The offline getters serve only the branch where the base volume reports offline and no copy
     * is active.
     */
    private Icon getOfflineSuspendedIcon()
    {
        if( m_OfflineSuspendedIcon == null )
        {
            m_OfflineSuspendedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SUSPENDED" );
        }

        return m_OfflineSuspendedIcon;
    }

    private Icon getOfflineSynchronizedIcon()
    {
        if( m_OfflineSynchronizedIcon == null )
        {
            m_OfflineSynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED" );
        }

        return m_OfflineSynchronizedIcon;
    }

    private Icon getOfflineSynchronizingIcon()
    {
        if( m_OfflineSynchronizingIcon == null )
        {
            m_OfflineSynchronizingIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING" );
        }

        return m_OfflineSynchronizingIcon;
    }

    private Icon getOfflineUnsynchronizedIcon()
    {
        if( m_OfflineUnsynchronizedIcon == null )
        {
            // The unsynchronized key is loaded for both the UNSYNCHRONIZED and FAILED mirror
            // states of an offline volume.
            m_OfflineUnsynchronizedIcon = Resource.getIcon( this.getClass(), "ICON_PRIMARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED" );
        }

        return m_OfflineUnsynchronizedIcon;
    }
}
