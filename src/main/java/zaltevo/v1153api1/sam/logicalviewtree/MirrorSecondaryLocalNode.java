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

public class MirrorSecondaryLocalNode extends AbstractMirrorNode {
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
   * Constructor for a Mirror Secondary Volume node.
   * @param label The optional text to be associated with the node.
   * @param userObject The object to be associated with the node.
   * @param array The StorageArrayFacade to which this node applies.
   * @param parent Parent Window in which to apply to modal dialogs
   * @param isVolumeRemotePlaceholder Whether the volume is a remote placeholder.
   */
  public MirrorSecondaryLocalNode(String label, MirrorProxyVolumeInfo userObject, StorageArrayFacade array, Window parent, boolean isVolumeRemotePlaceholder) {
    super (label, userObject, array, parent, isVolumeRemotePlaceholder);
  }

  /**
   * Determines the appropriate icon for this node.
   *
   * @return The appropriate icon to be used for this node, or null
   * if the icon cannot be determined.
   */
  @Override
  public Icon createIcon() {
    // Define the default icon based on the state of the node
    MirrorProxyVolumeInfo mirrorVolumeInfo = (MirrorProxyVolumeInfo)getUserObject();
    VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorVolumeInfo.getBaseVolumeInfo();
    VolumeStatus baseVolumeStatus = baseVolumeInfo.getStatus();
    Icon statusIcon = null;

    // Return the Processing Icon if the volume has a Pending Action, regardless of Volume State
    if (VolumeAction.VOL_ACTION_NONE != baseVolumeInfo.getAction().getValue()) {
      return getVolumeLongOperationIcon();
    }

    MirrorProxyStatus mirrorStatus = mirrorVolumeInfo.getLocalMirrorStatus();
    // If a volume copy is active, apply the progress icon
    if (m_IsCopyActive) {
      return getVolumeLongOperationIcon();
    }

    // If the volume state is offline, return the offline icon;
    // otherwise, determine an icon most appropriate to the state.

    if (baseVolumeInfo.getOffline()) {
      switch (mirrorStatus.getValue()) {
        case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
        case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
          statusIcon = getOfflineSynchronizedIcon();
          break;
        case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
        case MirrorProxyStatus.MIRROR_STATUS_FAILED:
          statusIcon = getOfflineUnsynchronizedIcon();
          break;
        case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
          statusIcon = getOfflineSynchronizingIcon();
          break;
        case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
        case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
          statusIcon = getOfflineSuspendedIcon();
          break;
        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
          statusIcon = getOfflineSynchronizingIcon();
          break;
      }

    } else {
      switch (baseVolumeStatus.getValue()) {
        case VolumeStatus.VOL_STATUS_OPTIMAL:
          switch (mirrorStatus.getValue()) {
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
              statusIcon = getDegradedSynchronizingIcon();
              break;
          }
          break;
        case VolumeStatus.VOL_STATUS_DEGRADED:
          switch (mirrorStatus.getValue()) {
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
        case VolumeStatus.VOL_STATUS_FAILED:
          switch (mirrorStatus.getValue()) {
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
          break;
      }
    }

    // Log a trace message if the volume info was not used to determine an icon
    if ((null == statusIcon) && Trace.isTracing(79)) {
        Trace.println(79, "Unable to determine status icon for MirrorProxyVolumeInfo : " + mirrorVolumeInfo.toString());
    }

    return (statusIcon);
  }


  /**
   * Returns the appropriate SelectionEvent object for this node.
   * @param source The source <code>LogicalViewTree</code> from which the event was generated.
   * @return An event object appropriate to the node type.
   */
  @Override
  public SelectionEvent createSelectionEvent(LogicalViewTree source) {
    VolumeRole volumeRole = new VolumeRole();
    volumeRole.addRole(1);
    volumeRole.addRole(8);

    setAssociated(true);
    return new SelectionEvent(source, new VolumeType(), volumeRole, (MirrorProxyVolumeInfo) getUserObject(), 101);
  }

  /**
   * Returns the type of event that this node generates for popup menu requests
   * @return An event type appropriate to the node type.
   */
  @Override
  public int getPopupEventType() {
    return 14;
    }


  /**
   * Compares this node to another node of the same type.
   * @param otherNode Node to compare to this.
   * @return true if the nodes match.
   */
  @Override
  public boolean matchesNode(AbstractLogicalViewTreeNode otherNode) {
    if (otherNode != null && otherNode instanceof MirrorSecondaryLocalNode) {
      return super.matchesNode(otherNode);
      }
    return false;
    }

  /**
   * Load the alarm icon associated with a degraded suspended secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getDegradedSuspendedIcon() {
    if (m_DegradedSuspendedIcon == null) {
      m_DegradedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SUSPENDED");
      }
    return m_DegradedSuspendedIcon;
    }

  /**
   * Load the icon associated with a degraded synchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getDegradedSynchronizedIcon() {
    if (m_DegradedSynchronizedIcon == null) {
      m_DegradedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZED");
      }
    return m_DegradedSynchronizedIcon;
    }

  /**
   * Load the icon associated with a degraded synchronizing secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getDegradedSynchronizingIcon() {
    if (m_DegradedSynchronizingIcon == null) {
      m_DegradedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
      }
    return m_DegradedSynchronizingIcon;
    }

  /**
   * Load the icon associated with a degraded unsynchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getDegradedUnsynchronizedIcon() {
    if (m_DegradedUnsynchronizedIcon == null) {
      m_DegradedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_UNSYNCHRONIZED");
      }
    return m_DegradedUnsynchronizedIcon;
    }


  /**
   * Load the icon associated with a failed suspended secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getFailedSuspendedIcon() {
    if (m_FailedSuspendedIcon == null) {
      m_FailedSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SUSPENDED");
      }
    return m_FailedSuspendedIcon;
    }

  /**
   * Load the icon associated with a failed synchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getFailedSynchronizedIcon() {
    if (m_FailedSynchronizedIcon == null) {
      m_FailedSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZED");
      }
    return m_FailedSynchronizedIcon;
    }

  /**
   * Load the icon associated with a failed synchronizing secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getFailedSynchronizingIcon() {
    if (m_FailedSynchronizingIcon == null) {
      m_FailedSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_SYNCHRONIZING");
      }
    return m_FailedSynchronizingIcon;
    }

  /**
   * Load the icon associated with a failed unsynchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getFailedUnsynchronizedIcon() {
    if (m_FailedUnsynchronizedIcon == null) {
      m_FailedUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_FAILED_UNSYNCHRONIZED");
      }
    return m_FailedUnsynchronizedIcon;
    }


  /**
   * Load the icon associated with a optimal suspended secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOptimalSuspendedIcon() {
    if (m_OptimalSuspendedIcon == null) {
      m_OptimalSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SUSPENDED");
      }
    return m_OptimalSuspendedIcon;
    }

  /**
   * Load the icon associated with a optimal synchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOptimalSynchronizedIcon() {
    if (m_OptimalSynchronizedIcon == null) {
      m_OptimalSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZED");
      }
    return m_OptimalSynchronizedIcon;
    }

  /**
   * Load the icon associated with a optimal synchronizing secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOptimalSynchronizingIcon() {
    if (m_OptimalSynchronizingIcon == null) {
      m_OptimalSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_SYNCHRONIZING");
      }
    return m_OptimalSynchronizingIcon;
    }

  /**
   * Load the icon associated with a optimal unsynchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOptimalUnsynchronizedIcon() {
    if (m_OptimalUnsynchronizedIcon == null) {
      m_OptimalUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OPTIMAL_UNSYNCHRONIZED");
      }
    return m_OptimalUnsynchronizedIcon;
    }


  /**
   * Load the icon associated with a offline suspended secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOfflineSuspendedIcon() {
    if (m_OfflineSuspendedIcon == null) {
      m_OfflineSuspendedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SUSPENDED");
      }
    return m_OfflineSuspendedIcon;
    }

  /**
   * Load the icon associated with a offline synchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOfflineSynchronizedIcon() {
    if (m_OfflineSynchronizedIcon == null) {
      m_OfflineSynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZED");
      }
    return m_OfflineSynchronizedIcon;
    }

  /**
   * Load the icon associated with a offline synchronizing secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOfflineSynchronizingIcon() {
    if (m_OfflineSynchronizingIcon == null) {
      m_OfflineSynchronizingIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_SYNCHRONIZING");
      }
    return m_OfflineSynchronizingIcon;
    }

  /**
   * Load the icon associated with a offline unsynchronized secondary mirror
   * volume.
   * @return An Icon matching this node's role, or null if unsuccessful.
   */
  private Icon getOfflineUnsynchronizedIcon() {
    if (m_OfflineUnsynchronizedIcon == null) {
      m_OfflineUnsynchronizedIcon = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_VOLUME_OFFLINE_UNSYNCHRONIZED");
      }
    return m_OfflineUnsynchronizedIcon;
    }
  }
