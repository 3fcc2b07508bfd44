/*
 * Chooses and caches the status icon for a tree node that shows the local secondary volume of a
 * mirror pair, working from the base volume's action, the inherited copy flag, the offline flag,
 * the volume status and the local mirror status, in that order. Icons load on first use into
 * static fields, so all instances share one copy of each. Selecting the node builds a selection
 * event and marks the node as associated. Node matching rejects other node classes before
 * deferring to the superclass comparison.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.symbol.MirrorProxyStatus;
import zaltevo.v1030api12.symbol.VolumeStatus;

import javax.swing.Icon;

public class MirrorSecondaryLocalNode extends AbstractMirrorNode {

  /**
   * Sixteen static icon caches, one for each pairing of volume condition (optimal, degraded,
   * failed, offline) with mirror state (synchronized, synchronizing, unsynchronized, suspended).
   * Each stays null until its getter first runs.
   */
  private static Icon m_OptimalSynchronizedIcon = null;
  private static Icon m_OptimalSynchronizingIcon = null;
  private static Icon m_OptimalUnsynchronizedIcon = null;
  private static Icon m_OptimalSuspendedIcon = null;
  private static Icon m_DegradedSynchronizedIcon = null;
  private static Icon m_DegradedSynchronizingIcon = null;
  private static Icon m_DegradedUnsynchronizedIcon = null;
  private static Icon m_DegradedSuspendedIcon = null;
  private static Icon m_FailedSynchronizedIcon = null;
  private static Icon m_FailedSynchronizingIcon = null;
  private static Icon m_FailedUnsynchronizedIcon = null;
  private static Icon m_FailedSuspendedIcon = null;
  private static Icon m_OfflineSynchronizedIcon = null;
  private static Icon m_OfflineSynchronizingIcon = null;
  private static Icon m_OfflineUnsynchronizedIcon = null;
  private static Icon m_OfflineSuspendedIcon = null;

  /**
   * The user object must be a MirrorProxyVolumeInfo, because createIcon and createSelectionEvent
   * cast it to that type.
   */
  public MirrorSecondaryLocalNode( String label, MirrorProxyVolumeInfo vinfo,
                                   StorageArrayInfo saninfo )
  {
    super( label, vinfo, saninfo );
  }

  /**
   * Returns the long-operation icon while a volume action is pending or a copy is active.
   * Otherwise it picks one of the sixteen cached icons, or returns null when no case matches.
   */
  public Icon createIcon()
  {
    MirrorProxyVolumeInfo vinfo = (MirrorProxyVolumeInfo)getUserObject();
    // The base volume supplies the action, the offline flag and the status, and the proxy itself
    // supplies only the mirror status.
    VolumeInfo baseVolInfo = (VolumeInfo)vinfo.getBaseVolumeInfo();
    VolumeStatus volStatus = baseVolInfo.getStatus();
    Icon volIcon = null;

    // Any action value other than 1 short-circuits to the long-operation icon before the mirror
    // status is read, so a volume under an action never shows a mirror-state icon.
    if ( 1 != baseVolInfo.getAction().getValue() )
      return getVolumeLongOperationIcon();

    MirrorProxyStatus mirrorStatus = vinfo.getLocalMirrorStatus();

    // m_IsCopyActive is inherited state, and it takes precedence over both the offline flag and
    // the volume status.
    if ( m_IsCopyActive )
      return getVolumeLongOperationIcon();
    else if ( baseVolInfo.getOffline() )
    {
      // When the volume is offline, its status value is ignored and only the mirror status picks
      // among the four offline icons. For example, offline with mirror status 5 gives the offline
      // unsynchronized icon.
      switch ( mirrorStatus.getValue() )
      {
        case 0:
        case 3:
          volIcon = getOfflineSynchronizedIcon();
          break;

        case 1:
        case 5:
          volIcon = getOfflineUnsynchronizedIcon();
          break;

        case 2:
          volIcon = getOfflineSynchronizingIcon();
          break;

        case 4:
        case 6:
          volIcon = getOfflineSuspendedIcon();
          break;

        // Statuses 7 and 8 get the same icon as status 2.
        case 7:
        case 8:

          volIcon = getOfflineSynchronizingIcon();
          break;
      }
    }
    else
    {
      // volume status: 1 optimal, 2 degraded, 3 failed
      switch ( volStatus.getValue() )
      {
        // Optimal volume: mirror statuses 0 and 3 give synchronized, 1 and 5 give unsynchronized,
        // 2 gives synchronizing and 4 and 6 give suspended.
        case 1:
          switch ( mirrorStatus.getValue() )
          {
            case 0:
            case 3:
              volIcon = getOptimalSynchronizedIcon();
              break;

            case 1:
            case 5:
              volIcon = getOptimalUnsynchronizedIcon();
              break;

            case 2:
              volIcon = getOptimalSynchronizingIcon();
              break;

            case 4:
            case 6:
              volIcon = getOptimalSuspendedIcon();
              break;

            // For an optimal volume, statuses 7 and 8 take the degraded synchronizing icon.
            case 7:
            case 8:
              volIcon = getDegradedSynchronizingIcon();
              break;
          }
          break;

        // Degraded volume: the same grouping of mirror statuses applies, and 7 and 8 also map to
        // degraded synchronizing.
        case 2:
          switch ( mirrorStatus.getValue() )
          {
            case 0:
            case 3:
              volIcon = getDegradedSynchronizedIcon();
              break;

            case 1:
            case 5:
              volIcon = getDegradedUnsynchronizedIcon();
              break;

            case 2:
              volIcon = getDegradedSynchronizingIcon();
              break;

            case 4:
            case 6:
              volIcon = getDegradedSuspendedIcon();
              break;

            case 7:
            case 8:
              volIcon = getDegradedSynchronizingIcon();
              break;
          }
          break;

        // Failed volume: the same grouping applies, and 7 and 8 map to failed synchronizing.
        case 3:
          switch ( mirrorStatus.getValue() )
          {
            case 0:
            case 3:
              volIcon = getFailedSynchronizedIcon();
              break;

            case 1:
            case 5:
              volIcon = getFailedUnsynchronizedIcon();
              break;

            case 2:
              volIcon = getFailedSynchronizingIcon();
              break;

            case 4:
            case 6:
              volIcon = getFailedSuspendedIcon();
              break;

            case 7:
            case 8:
              volIcon = getFailedSynchronizingIcon();
              break;
          }
          break;
      }
    }

    // volIcon stays null when the volume status is not 1 to 3 or the mirror status is outside 0 to
    // 8. In that case a message goes to trace channel 79 and null is still returned to the caller.
    if ( null == volIcon )
    {
      if ( Trace.isTracing( 79 ) )
        Trace.println( 79,
                       "Unable to determine status icon for " +
                       "MirrorProxyVolumeInfo : " + vinfo.toString() );
    }

    return volIcon;
  }

  /**
   * Builds the selection event with a default VolumeType and roles 1 and 8, using event code 101.
   * Calling it also sets the node's associated flag to true as a side effect.
   */
  public SelectionEvent createSelectionEvent( LogicalViewTree tree )
  {
    VolumeRole    volRole = new VolumeRole();

    volRole.addRole( 1 );
    volRole.addRole( 8 );
    setAssociated( true );
    return new SelectionEvent( tree, new VolumeType() , volRole,
                               (MirrorProxyVolumeInfo)getUserObject(),
                               101 );
  }

  /**
   * Popup event type 13, which is different from the 14 that the remote secondary node returns.
   */
  public int getPopupEventType()
  {
    return( 13 );
  }

  /**
   * The class check comes first, so the superclass comparison only ever receives another local
   * secondary node. A remote node with equal data still never matches.
   */
  public boolean matchesNode( AbstractLogicalViewTreeNode node )
  {
    if ( ( null == node ) || !( node instanceof MirrorSecondaryLocalNode ) )
      return false;

    return super.matchesNode( node );
  }

  /**
   * Each getter loads its icon through Resource.getIcon with this class and a key, then stores it
   * in the static field. If the load returns null, the field stays null and the next call tries
   * again.
   */
  private Icon getDegradedSuspendedIcon()
  {
    if ( m_DegradedSuspendedIcon == null )
    {
      m_DegradedSuspendedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED" );
    }
    return( m_DegradedSuspendedIcon );
  }

  private Icon getDegradedSynchronizedIcon()
  {
    if ( m_DegradedSynchronizedIcon == null )
    {
      m_DegradedSynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED" );
    }
    return( m_DegradedSynchronizedIcon );
  }

  private Icon getDegradedSynchronizingIcon()
  {
    if ( m_DegradedSynchronizingIcon == null )
    {
      m_DegradedSynchronizingIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING" );
    }
    return( m_DegradedSynchronizingIcon );
  }

  private Icon getDegradedUnsynchronizedIcon()
  {
    if ( m_DegradedUnsynchronizedIcon == null )
    {
      m_DegradedUnsynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED" );
    }
    return( m_DegradedUnsynchronizedIcon );
  }

  private Icon getFailedSuspendedIcon()
  {
    if ( m_FailedSuspendedIcon == null )
    {
      m_FailedSuspendedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED" );
    }
    return( m_FailedSuspendedIcon );
  }

  private Icon getFailedSynchronizedIcon()
  {
    if ( m_FailedSynchronizedIcon == null )
    {
      m_FailedSynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED" );
    }
    return( m_FailedSynchronizedIcon );
  }

  /**
   * The failed synchronizing icon serves mirror statuses 2, 7 and 8 when the volume has failed.
   */
  private Icon getFailedSynchronizingIcon()
  {
    if ( m_FailedSynchronizingIcon == null )
    {
      m_FailedSynchronizingIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING" );
    }
    return( m_FailedSynchronizingIcon );
  }

  private Icon getFailedUnsynchronizedIcon()
  {
    if ( m_FailedUnsynchronizedIcon == null )
    {
      m_FailedUnsynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED" );
    }
    return( m_FailedUnsynchronizedIcon );
  }

  private Icon getOptimalSuspendedIcon()
  {
    if ( m_OptimalSuspendedIcon == null )
    {
      m_OptimalSuspendedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED" );
    }
    return( m_OptimalSuspendedIcon );
  }

  private Icon getOptimalSynchronizedIcon()
  {
    if ( m_OptimalSynchronizedIcon == null )
    {
      m_OptimalSynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED" );
    }
    return( m_OptimalSynchronizedIcon );
  }

  private Icon getOptimalSynchronizingIcon()
  {
    if ( m_OptimalSynchronizingIcon == null )
    {
      m_OptimalSynchronizingIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING" );
    }
    return( m_OptimalSynchronizingIcon );
  }

  private Icon getOptimalUnsynchronizedIcon()
  {
    if ( m_OptimalUnsynchronizedIcon == null )
    {
      m_OptimalUnsynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED" );
    }
    return( m_OptimalUnsynchronizedIcon );
  }

  private Icon getOfflineSuspendedIcon()
  {
    if ( m_OfflineSuspendedIcon == null )
    {
      m_OfflineSuspendedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED" );
    }
    return( m_OfflineSuspendedIcon );
  }

  private Icon getOfflineSynchronizedIcon()
  {
    if ( m_OfflineSynchronizedIcon == null )
    {
      m_OfflineSynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED" );
    }
    return( m_OfflineSynchronizedIcon );
  }

  /**
   * The offline synchronizing icon serves mirror statuses 2, 7 and 8 while the volume is offline.
   */
  private Icon getOfflineSynchronizingIcon()
  {
    if ( m_OfflineSynchronizingIcon == null )
    {
      m_OfflineSynchronizingIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING" );
    }
    return( m_OfflineSynchronizingIcon );
  }

  /**
   * Last of the lazy getters, used for offline volumes with mirror status 1 or 5.
   */
  private Icon getOfflineUnsynchronizedIcon()
  {
    if ( m_OfflineUnsynchronizedIcon == null )
    {
      m_OfflineUnsynchronizedIcon =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED" );
    }
    return( m_OfflineUnsynchronizedIcon );
  }
}
