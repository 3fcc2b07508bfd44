/*
 * Represents the remote secondary volume of a mirror pair as a tree node whose icon, tooltip and
 * search matching come from the MirrorProxyVolumeInfo user object. The icon is chosen from the
 * local mirror status first and then from the remote volume state. The tooltip resolves the remote
 * array's display name through the service broker of the stored StorageArrayFacade. update carries
 * that facade over from a replacement node, and matching compares labels only.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.VolumeRole;
import zaltevo.v1030api12.sam.jal.VolumeType;
import zaltevo.v1030api12.sam.util.FindCriteria;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.symbol.MirrorProxyStatus;
import zaltevo.v1030api12.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode
{
  /**
   * Five static icon caches shared by all instances, each filled on first use by its getter.
   */
  private static Icon m_RemoteSecondaryMirrorOptimal = null;
  private static Icon m_RemoteSecondaryMirrorInitializing = null;
  private static Icon m_RemoteSecondaryMirrorStatusSynchronizing = null;
  private static Icon m_RemoteSecondaryMirrorUnresponsive = null;
  private static Icon m_RemoteSecondaryMirrorSuspended = null;

   //
   // Save a reference to the StorageArrayfacade so that we can query
   // the service broker for names as necessary when providing tool tips.
   //
  private StorageArrayFacade m_StorageArrayFacade;

  /**
   * The base constructor receives no storage array info here, only the label and user object.
   */
  public MirrorSecondaryRemoteNode( String label, MirrorProxyVolumeInfo vinfo,
                                    StorageArrayFacade storageArrayFacade )
  {
    super( label, vinfo );
    m_StorageArrayFacade = storageArrayFacade;
  }

  public Icon createIcon()
  {
    MirrorProxyVolumeInfo vinfo = (MirrorProxyVolumeInfo)getUserObject();
    Icon volumeIcon = null;

    RemoteVolumeState remoteState = vinfo.getRemoteVolumeInfo().getRemoteVolState();

    //
    // For local mirror status 7 or 8 the synchronizing icon is shown
    // instead of an icon for the remote volume state.
    //
    MirrorProxyStatus localMirrorStatus = vinfo.getLocalMirrorStatus();

    if ( ( 7 == localMirrorStatus.getValue() ) ||
         ( 8 == localMirrorStatus.getValue() ) )
      return getRemoteSecondaryMirrorSynchronizingStatusIcon();

    // Remote state 0 shows optimal unless the local mirror status is 4, in which case it shows
    // suspended. State 4 shows initializing, and every other value, for example 2, falls to the
    // unresponsive icon.
    switch ( remoteState.getValue() )
    {
      case 0:
        if ( 4 == localMirrorStatus.getValue() )
          volumeIcon = getRemoteSecondaryMirrorSuspended();
        else
          volumeIcon = getRemoteSecondaryMirrorOptimal();
        break;

      case 4:
        volumeIcon = getRemoteSecondaryMirrorInitializing();
        break;

      default:
        volumeIcon = getRemoteSecondaryMirrorUnresponsive();
    }
    return volumeIcon;
  }

  /**
   * Uses volume type 0 and roles 1 and 9, and clears the associated flag, where the local node
   * sets it.
   */
  public SelectionEvent createSelectionEvent( LogicalViewTree tree )
  {
    VolumeType    volType = new VolumeType();
    VolumeRole    volRole = new VolumeRole();

    volType.setType( 0 );
    volRole.addRole( 1 );
    volRole.addRole( 9 );

    setAssociated( false );

    return new SelectionEvent( tree, volType, volRole,
                               (MirrorProxyVolumeInfo)getUserObject(),
                               101 );
  }

  public int getPopupEventType()
  {
    return( 14 );
  }

  /**
   * Search matching uses the lowercased remote user label and usable capacity rather than the node
   * label. A null remote label would throw here.
   */
  public boolean matchesCriteria( FindCriteria criteria )
  {
    long      usableCapacity = ((MirrorProxyVolumeInfo)getUserObject())
                                  .getUsableCapacity();

    return matchesCriteria( criteria, ((MirrorProxyVolumeInfo)getUserObject()).getRemoteUserLabel().toLowerCase(),
                            usableCapacity );
  }

  public String getToolTipText()
  {
    String                  tipText = null;
    String                  remoteName = null;

    MirrorProxyVolumeInfo   vinfo = (MirrorProxyVolumeInfo)getUserObject();
    RemoteVolumeState       remoteState = vinfo.getRemoteVolumeInfo().getRemoteVolState();

    // The remote array is looked up by the WWN from getRemoteSAID. If no device is found, the name
    // falls back to the NOT_AVAILABLE string.
    ServiceBroker serviceBroker = m_StorageArrayFacade.getServiceBroker();

    if ( null == serviceBroker.getDeviceWithWWN( vinfo.getRemoteSAID() ) )
      remoteName = Resource.getString( "NOT_AVAILABLE" );
    else
      remoteName = serviceBroker.getDeviceName( serviceBroker.getDeviceWithWWN( vinfo.getRemoteSAID() ) );

    // States 0 and 4 put the remote array name into their template. States 1, 2, 3 and 5 share one
    // unresponsive template filled with a reason string instead, so the looked-up name goes
    // unused. Any other state leaves tipText null.
    switch ( remoteState.getValue() )
    {
      case 0:
        tipText = MessageFormat.format( Resource.getString( "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL" ), new Object[] { remoteName } );
        break;

      case 4:
        tipText = MessageFormat.format( Resource.getString( "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING" ), new Object[] { remoteName } );
        break;

      case 2:
        tipText = MessageFormat.format( Resource.getString( "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT" ), new Object[] { Resource.getString( "MIRROR_REMOTE_STATUS_NO_ARRAY" ) } );
        break;

      case 5:
        tipText = MessageFormat.format( Resource.getString( "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT" ), new Object[] { Resource.getString( "MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED" ) } );
        break;

      case 3:
        tipText = MessageFormat.format( Resource.getString( "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT" ), new Object[] { Resource.getString( "MIRROR_REMOTE_STATUS_NO_FABRIC" ) } );
        break;

      case 1:
        tipText = MessageFormat.format( Resource.getString( "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT" ), new Object[] { Resource.getString( "MIRROR_REMOTE_STATUS_NO_LUN" ) } );
        break;
    }
    
    return tipText;
  }
  
  /**
   * The argument must be a MirrorSecondaryRemoteNode, or the cast throws ClassCastException. The
   * superclass update runs before the facade is replaced.
   */
  public void update( AbstractLogicalViewTreeNode argNewNode )
  {
    super.update( argNewNode );
    m_StorageArrayFacade =  ( (MirrorSecondaryRemoteNode) argNewNode ).m_StorageArrayFacade;
  }

  /**
   * Unlike the local node, matching skips the superclass check: two remote nodes match when their
   * labels are equal.
   */
  public boolean matchesNode( AbstractLogicalViewTreeNode node )
  {
    if ( ( null == node ) || !( node instanceof MirrorSecondaryRemoteNode ) )
      return false;

    return getLabel().equals( node.getLabel() );
  }
 
  public Icon getRemoteSecondaryMirrorOptimal()
  {
    if ( m_RemoteSecondaryMirrorOptimal == null )
    {
      m_RemoteSecondaryMirrorOptimal =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL" );
    }

    return m_RemoteSecondaryMirrorOptimal;
  }

  public Icon getRemoteSecondaryMirrorInitializing()
  {
    if ( m_RemoteSecondaryMirrorInitializing == null )
    {
      m_RemoteSecondaryMirrorInitializing =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING" );
    }

    return m_RemoteSecondaryMirrorInitializing;
  }

  /**
   * Uses the same resource key as the local node's degraded synchronizing icon, but caches it in
   * this class's own static field.
   */
  public Icon getRemoteSecondaryMirrorSynchronizingStatusIcon()
  {
    if ( m_RemoteSecondaryMirrorStatusSynchronizing == null )
    {
      m_RemoteSecondaryMirrorStatusSynchronizing =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
    }

    return m_RemoteSecondaryMirrorStatusSynchronizing;
  }

  public Icon getRemoteSecondaryMirrorUnresponsive()
  {
    if ( m_RemoteSecondaryMirrorUnresponsive == null )
    {
      m_RemoteSecondaryMirrorUnresponsive =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE" );
    }

    return m_RemoteSecondaryMirrorUnresponsive;
  }

  /**
   * Shown only when the remote state is 0 and the local mirror status is 4.
   */
  public Icon getRemoteSecondaryMirrorSuspended()
  {
    if ( m_RemoteSecondaryMirrorSuspended == null )
    {
      m_RemoteSecondaryMirrorSuspended =
        Resource.getIcon( getClass(),
                          "ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
    }

    return m_RemoteSecondaryMirrorSuspended;
  }
}
