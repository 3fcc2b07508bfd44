/*
 * Wraps a mirror proxy volume record and keeps references to its base volume, current manager
 * controller, remote volume and consistency group, which swizzleReferences resolves into live
 * objects from an object graph. Until that resolution has run and succeeded, the getters for those
 * objects return null, and the remote-label, WWN and unresponsive-state helpers throw
 * NullPointerException. compareTo orders proxies by their primary-side and then secondary-side
 * volume labels, with numeric labels first. The remaining methods turn role, status, write-mode,
 * priority and resync values into localized strings through Resource.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.MirrorProxyVolume;
import zaltevo.v1153api1.symbol.MirrorProxyWriteMode;
import zaltevo.v1153api1.symbol.MirrorSyncPriority;
import zaltevo.v1153api1.symbol.RemoteVolumeState;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

public class MirrorProxyVolumeInfo extends MirrorProxyVolume
    implements ManagementObjectVersion, Comparable {

  /**
   * These five references are built once in the constructor from the wrapped record's ref tokens
   * and never change afterwards.
   */
  private ManagementObjectReference m_Ref;
  private ManagementObjectReference m_BaseVolRef;
  private ManagementObjectReference m_CurrentManagerRef;
  private ManagementObjectReference m_RemoteVolumeRef;
  private ManagementObjectReference m_ConsistencyGroupRef;
  /**
   * These four fields start null and are filled only by swizzleReferences; m_BaseVolume is held as
   * Object and cast to ManagementObjectVersion or VolumeInterface where used.
   */
  private Object m_BaseVolume;
  private ControllerInfo m_CurManager;
  private RemoteVolumeInfo m_RemoteVolume;
  private MirrorConsistencyGroupInfo m_ConsistencyGroup;

  public MirrorProxyVolumeInfo(MirrorProxyVolume MirrorProxyVolume) {
    super(MirrorProxyVolume);
    // Each getter on the record must return a non-null ref, or reading its token throws
    // NullPointerException during construction.
    m_Ref = new ManagementObjectReference(MirrorProxyVolume.getMirrorProxyRef().getRefToken());
    m_BaseVolRef = new ManagementObjectReference(MirrorProxyVolume.getBaseVolume().getRefToken());
    m_CurrentManagerRef =
        new ManagementObjectReference(MirrorProxyVolume.getCurrentManager().getRefToken());
    m_RemoteVolumeRef = new ManagementObjectReference(MirrorProxyVolume.getRemoteVolRef().getRefToken());
    m_ConsistencyGroupRef = new ManagementObjectReference(
        MirrorProxyVolume.getConsistencyGroupRef().getRefToken());
  }

  public String toString() {
    // Only the proxy and base volume references appear, so two proxies on the same base volume
    // differ here only by m_Ref.
    return "MirrorProxyVolumeInfo | " + m_Ref + " | volume=" + m_BaseVolRef;
  }

  public Object getBaseVolumeInfo() {
    return m_BaseVolume;
  }

  public ControllerInfo getCurManager() {
    return m_CurManager;
  }

  public RemoteVolumeInfo getRemoteVolumeInfo() {
    return m_RemoteVolume;
  }

  public String getRemoteUserLabel() {
    // Needs the remote volume resolved; the raw user-label value is turned into a String by
    // UnicodeTranslator.
    return UnicodeTranslator.getString(m_RemoteVolume.getRemoteVolUserLabel().getValue());
  }

  public byte[] getRemoteVolWWN() {
    return m_RemoteVolume.getRemoteVolWWN();
  }

  public byte[] getRemoteNodeWWN() {
    return m_RemoteVolume.getRemoteNodeWWN();
  }

  public byte[] getRemoteSAID() {
    // Reads the world wide name of the remote array id, not of the remote volume itself.
    return m_RemoteVolume.getRemoteArrayId().getWorldWideName();
  }

  public MirrorConsistencyGroupInfo getConsistencyGroupInfo() {
    return m_ConsistencyGroup;
  }

  public ManagementObjectReference getReference() {
    return m_Ref;
  }

  //
  // ManagementObject interface
  //
  public boolean isRoot() {
    return false;
  }

  //
  // ManagementObject interface
  //
  public void swizzleReferences(ObjectGraph objectGraph) {
    // Defaults to 0, so a local role that is neither primary nor secondary is traced and then
    // applied to the base volume as if it were primary.
    int volumeRole = 0;

    // Don't bother if swizzled already.
    if (m_BaseVolume != null) {
      // m_BaseVolume is the only guard, so if the base volume failed to resolve on an earlier
      // call, every later call repeats all four resolutions.
      return;
    }
    // If the base volume doesn't exist don't bother doing the resolve.
    if (m_BaseVolRef.isNull()) {
      // Returning here also skips the manager, remote volume and consistency group, which then all
      // stay null.
      return;
    }
    // Primary maps to role 0 and secondary to role 1; that number is what setVolumeRole receives
    // below.
    switch (getLocalRole().getValue()) {
      case MirrorProxyRole.MIRROR_PRIMARY:
        volumeRole = 0;
        break;
      case MirrorProxyRole.MIRROR_SECONDARY:
        volumeRole = 1;
        break;
      default:
        if (Trace.isTracing(79)) {
          Trace.println(79, "MirrorProxyVolumeInfo - " + "invalid volume role "
              + getLocalRole().getValue());
        }
        break;
    }
    // Resolve base volume reference using its AbstractVolumeRef value
    m_BaseVolume = objectGraph.resolveReference(m_BaseVolRef);
    if (m_BaseVolume != null) {
      ((ManagementObjectVersion) m_BaseVolume).swizzleReferences(objectGraph);
      if ((m_BaseVolume != null)
          && (((VolumeInterface) m_BaseVolume).isBasicVolume()
              || ((VolumeInterface) m_BaseVolume).isBasicGhostVolume())) {
        ((VolumeInterface) m_BaseVolume).setVolumeRole(volumeRole);
      }
    } else if (Trace.isTracing(79)) {
      Trace.println(79, "**** MirrorProxyVolumeInfo: ref "
          + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad AbstractVolumeRef "
          + Trace.bytesToString(m_BaseVolRef.getRawRef()));
    }
    // Resolve the current manager reference
    m_CurManager = (ControllerInfo) objectGraph.resolveReference(m_CurrentManagerRef);
    if (m_CurManager != null) {
      m_CurManager.swizzleReferences(objectGraph);
    } else if (Trace.isTracing(79)) {
      Trace.println(
          79,
          "**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
              + " contains bad ControllerRef " + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
    }
    // Resolve the remote volume reference
    m_RemoteVolume = (RemoteVolumeInfo) objectGraph.resolveReference(m_RemoteVolumeRef);
    if (m_RemoteVolume != null) {
      m_RemoteVolume.swizzleReferences(objectGraph);
    } else if (Trace.isTracing(79)) {
      Trace.println(79,
          "**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef())
              + " contains bad RemoteVolumeRef " + Trace.bytesToString(m_RemoteVolumeRef.getRawRef()));
    }
    // Resolve the consistency group reference
    m_ConsistencyGroup =
        (MirrorConsistencyGroupInfo) objectGraph.resolveReference(m_ConsistencyGroupRef);
    // Unlike the other references, an unresolved consistency group is left null without any trace
    // output.
    if (m_ConsistencyGroup != null) {
      m_ConsistencyGroup.swizzleReferences(objectGraph);
    }
  }

  public int compareTo(Object otherObject) {
    // The argument must be a MirrorProxyVolumeInfo, or the cast throws ClassCastException.
    MirrorProxyVolumeInfo other = (MirrorProxyVolumeInfo) otherObject;
    String userLabel1 = null;
    String userLabel2 = null;
    String userLabel3 = null;
    String userLabel4 = null;
    int iValue1 = 0;
    int iValue2 = 0;
    boolean thisResolved = (m_BaseVolume != null) && (m_RemoteVolume != null);
    boolean otherResolved = (other.m_BaseVolume != null) && (other.m_RemoteVolume != null);
    if (!thisResolved || !otherResolved) {
      // Proxies with unresolved references sort after resolved ones.
      return (thisResolved ? 0 : 1) - (otherResolved ? 0 : 1);
    }

    // userLabel1 always holds the primary-side label and userLabel2 the secondary-side one: the
    // base volume for a primary proxy, the remote volume for a secondary proxy.
    if (super.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY) {
      userLabel1 = ((VolumeInterface) m_BaseVolume).getDisplayLabel();
      userLabel2 = getRemoteUserLabel();
    } else if (super.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
      userLabel1 = getRemoteUserLabel();
      userLabel2 = ((VolumeInterface) m_BaseVolume).getDisplayLabel();
    } else {
      // An invalid local role returns 1 without looking at the other proxy; an invalid role on the
      // other side returns -1 below.
      return 1;
    }

    MirrorProxyVolumeInfo otherVolume = other;
    // This is the other proxy's base volume whatever its role; the role test below decides whether
    // it supplies userLabel3 or userLabel4.
    Object primaryVolume = otherVolume.getBaseVolumeInfo();
    if (other.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY) {
      userLabel3 = ((VolumeInterface) primaryVolume).getDisplayLabel();
      userLabel4 = other.getRemoteUserLabel();
    } else if (other.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
      userLabel3 = other.getRemoteUserLabel();
      userLabel4 = ((VolumeInterface) primaryVolume).getDisplayLabel();
    } else {
      return -1;
    }

    int flag = 0;

    String userLabel11;
    String userLabel22;

    userLabel11 = userLabel1;
    userLabel22 = userLabel3;
    // The loop runs at most twice: the first pass compares primary labels (1 and 3), the second
    // secondary labels (2 and 4), gated by flag.
    while (true) {
      boolean thisIsNumeric = true;
      try {
        iValue1 = new Integer(userLabel11).intValue();
      } catch (NumberFormatException nfe) {
        thisIsNumeric = false;
      }

      boolean otherIsNumeric = true;
      try {
        iValue2 = new Integer(userLabel22).intValue();
      } catch (NumberFormatException nfe) {
        otherIsNumeric = false;
      }

      // Any numeric result returns at once, even on the first pass, so "7" against "7" gives 0
      // without consulting the secondary labels; "12" against "5" gives 7, and a numeric label
      // always sorts before a text one.
      if (otherIsNumeric) {
        if (thisIsNumeric) {
          return (iValue1 - iValue2);
        }
        return 1;
      }
      if (thisIsNumeric) {
        return -1;
      }

      // Neither label is numeric: compare as text, falling back once to the secondary labels
      int retValue = 0;

      // Case-insensitive order comes first; the case-sensitive compareTo only breaks ties, so
      // "ABC" against "abc" gives 65 - 97 = -32 and "ABC" sorts first.
      retValue = userLabel11.compareToIgnoreCase(userLabel22);
      if (retValue != 0) {
        return retValue;
      }

      retValue = userLabel11.compareTo(userLabel22);
      // On the second pass flag is 1, so the result is returned even when it is 0 and the loop
      // cannot continue past two passes.
      if (retValue != 0 || flag > 0) {
        return retValue;
      }
      userLabel11 = userLabel2;
      userLabel22 = userLabel4;
      flag++;
    }
  }

  //Magic number routines
  public String getLocalStatusString() {
    // Local and remote status share one mapping, so both columns show the same wording for the
    // same value.
    return getStatusString(getLocalMirrorStatus());
  }

  public String getRemoteStatusString() {
    return getStatusString(getRemoteMirrorStatus());
  }

  public boolean isRemoteVolumeUnresponsive() {
    // Needs the remote volume resolved; any of the four listed states counts as unresponsive, and
    // every other state does not.
    RemoteVolumeState state =   getRemoteVolumeInfo().getRemoteVolState();

    if (   state.getValue() == RemoteVolumeState.REMOTE_VOL_NO_ARRAY
        || state.getValue() == RemoteVolumeState.REMOTE_VOL_NO_FABRIC
        || state.getValue() == RemoteVolumeState.REMOTE_VOL_NO_LUN
        || state.getValue() == RemoteVolumeState.REMOTE_VOL_WWN_CHANGE_FAILED
      )
      return true;
    else
      return false;
  }

  public String getLocalWriteModeString() {
    switch (getLocalWriteMode().getValue()) {
        case MirrorProxyWriteMode.MIRROR_SYNCHRONOUS_MODE:
            return Resource.getString("MIRROR_SYN_WRITE_MODE");
        case MirrorProxyWriteMode.MIRROR_ASYNCHRONOUS_MODE:
            return Resource.getString("MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");
        // Value 2 gives the preserve-mode asynchronous text, switched to the consistency-naming
        // wording only when both the DATA_RETENTION and REMOTE_MIRROR_CONSISTENCY_NAMING feature
        // states are on.
        case 2:

            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) &&
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING)) {
                return Resource.getString("MIRROR_CONSISTENT_NAMING_ASYNC_WRITE_PRESERVE_MODE");
            }

            return Resource.getString("MIRROR_ASYN_WRITE_MODE_PRESERVE");
        default:
            return Resource.getString("UNKNOWN");
    }
  }

  /**
   * This method used to get the synchronization  Priority for local
   */
  public String getLocalSynchronizationPriorityString() {
    // Priorities 0 through 4 and the unknown value each have their own key; any other value shows
    // NOT_AVAILABLE.
    switch (getLocalPriority().getValue()) {
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_0:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_1:
             return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_2:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_3:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_4:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
        case MirrorSyncPriority.MIRROR_SYNC_UNKNOWN:
           return Resource.getString("MIRROR_SYNCHRONIZATION_UNKNOWN");
        default:
            return Resource.getString("NOT_AVAILABLE");
    }
  }

  /**
   * This method used to get the synchronization  Priority for peer
   */
  public String getPeerSynchronizationPriorityString() {
    // Same mapping as the local priority but read from the peer priority, so a change to one
    // switch must be repeated in the other.
    switch (getPeerPriority().getValue()) {
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_0:
        return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_1:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_2:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_3:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
        case MirrorSyncPriority.MIRROR_SYNC_PRIORITY_4:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
        case MirrorSyncPriority.MIRROR_SYNC_UNKNOWN:
           return Resource.getString("MIRROR_SYNCHRONIZATION_UNKNOWN");
        default:
            return Resource.getString("NOT_AVAILABLE");
    }
  }

  public String getAutoResynchronizationString() {
      // True selects the automatic text and false the manual text.
      if (getAutoResync() == true)
        return Resource.getString("MIRROR_RESYNCHRONIZATION_AUTO");
      else
        return Resource.getString("MIRROR_RESYNCHRONIZATION_MANUAL");
  }

  public String getLocalRoleString() {
    return getRoleString(getLocalRole());
  }

  public String getRemoteRoleString() {
    return getRoleString(getRemoteRole());
  }

  /**
   * Shared by the local and remote role strings; MIRROR_INVALID has its own key, while any value
   * outside the three cases shows UNKNOWN.
   */
  private String getRoleString(MirrorProxyRole role) {
    switch (role.getValue()) {
        case MirrorProxyRole.MIRROR_PRIMARY:
            return Resource.getString("MIRROR_ROLE_PRIMARY");
        case MirrorProxyRole.MIRROR_SECONDARY:
            return Resource.getString("MIRROR_ROLE_SECONDARY");
        case MirrorProxyRole.MIRROR_INVALID:
            return Resource.getString("MIRROR_ROLE_INVALID");
        default:
            return Resource.getString("UNKNOWN");
    }
  }

  public String getStatusString(MirrorProxyStatus status) {
    // Several states collapse into one label: failed and degraded unsynchronized show as
    // unsynchronized, degraded synchronizing as synchronizing, failed-suspended as suspended, and
    // not-ready reads the same as any unlisted value.
    switch (status.getValue()) {
        case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
        case MirrorProxyStatus.MIRROR_STATUS_FAILED:
        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
            return Resource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
        case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
        case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
            return Resource.getString("MIRROR_STATUS_SYNCHRONIZING");
        case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
            return Resource.getString("MIRROR_STATUS_OPTIMAL");
        case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
        case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
            return Resource.getString("MIRROR_STATUS_SUSPENDED");
        case MirrorProxyStatus.MIRROR_STATUS_NOTREADY:
            return Resource.getString("NOT_AVAILABLE");
        default:
            return Resource.getString("NOT_AVAILABLE");
    }
  }
}
