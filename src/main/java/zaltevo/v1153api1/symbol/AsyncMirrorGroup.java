/*
 * Holds the properties of one asynchronous mirror group and turns them into the XDR wire form and
 * back. Callers fill it through chained setters. xdrEncode then writes every field in a fixed
 * order inside a length-prefixed body. xdrDecode reads the same order back and stops at the body's
 * end. Nested fields start as new default objects. worldWideName alone starts null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroup
      implements XDRType, SYMbolAPIConstants
{
   /**
    * Leaves each nested field as a fresh default object, the four ints at zero, orphanGroup false
    * and worldWideName null.
    */
   public AsyncMirrorGroup() { }

   /**
    * Copies each field by reference assignment. The nested objects and the worldWideName array are
    * therefore shared with the original, so changing one through either instance shows in both.
    * Only the ints and the boolean become independent copies.
    */
   public AsyncMirrorGroup(AsyncMirrorGroup original)
   {
      groupRef = original.groupRef;
      worldWideName = original.worldWideName;
      label = original.label;
      groupState = original.groupState;
      localRole = original.localRole;
      remoteRole = original.remoteRole;
      roleChangeProgress = original.roleChangeProgress;
      syncIntervalMinutes = original.syncIntervalMinutes;
      syncCompletionTimeAlertThresholdMinutes = original.syncCompletionTimeAlertThresholdMinutes;
      recoveryPointAgeAlertThresholdMinutes = original.recoveryPointAgeAlertThresholdMinutes;
      repositoryUtilizationWarnThreshold = original.repositoryUtilizationWarnThreshold;
      mirrorChannelRemoteTarget = original.mirrorChannelRemoteTarget;
      syncActivity = original.syncActivity;
      orphanGroup = original.orphanGroup;
   }

   // Reference to a async mirror group.
   private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
   public AsyncMirrorGroupRef getGroupRef()
   {
      return this.groupRef;
   }
   /**
    * Like every setter here, it stores the reference it is given and returns this so calls can be
    * chained.
    */
   public AsyncMirrorGroup setGroupRef(AsyncMirrorGroupRef _x)
   {
      this.groupRef = _x;
      return this;
   }

   /**
    * Sent as variable-length opaque data. This class does not check its length and writes it as
    * given.
    */
   private byte[/*MAX_WORLD_WIDE_NAME_LEN*/] worldWideName;
   public byte[/*MAX_WORLD_WIDE_NAME_LEN*/] getWorldWideName()
   {
      return this.worldWideName;
   }
   public AsyncMirrorGroup setWorldWideName(byte[/*MAX_WORLD_WIDE_NAME_LEN*/] _x)
   {
      this.worldWideName = _x;
      return this;
   }

   // User-assigned name of a mirror group
   private UserAssignedLabel label = new UserAssignedLabel();
   public UserAssignedLabel getLabel()
   {
      return this.label;
   }
   public AsyncMirrorGroup setLabel(UserAssignedLabel _x)
   {
      this.label = _x;
      return this;
   }

   // current operational state of a mirror group
   private AsyncMirrorGroupState groupState = new AsyncMirrorGroupState();
   public AsyncMirrorGroupState getGroupState()
   {
      return this.groupState;
   }
   public AsyncMirrorGroup setGroupState(AsyncMirrorGroupState _x)
   {
      this.groupState = _x;
      return this;
   }

   // current local role
   private AsyncMirrorGroupRole localRole = new AsyncMirrorGroupRole();
   public AsyncMirrorGroupRole getLocalRole()
   {
      return this.localRole;
   }
   public AsyncMirrorGroup setLocalRole(AsyncMirrorGroupRole _x)
   {
      this.localRole = _x;
      return this;
   }

   // current remote role
   private AsyncMirrorGroupRole remoteRole = new AsyncMirrorGroupRole();
   public AsyncMirrorGroupRole getRemoteRole()
   {
      return this.remoteRole;
   }
   public AsyncMirrorGroup setRemoteRole(AsyncMirrorGroupRole _x)
   {
      this.remoteRole = _x;
      return this;
   }

   // Progress of a change role action.
   private AsyncMirrorGroupRoleChangeProgress roleChangeProgress = new AsyncMirrorGroupRoleChangeProgress();
   public AsyncMirrorGroupRoleChangeProgress getRoleChangeProgress()
   {
      return this.roleChangeProgress;
   }
   public AsyncMirrorGroup setRoleChangeProgress(AsyncMirrorGroupRoleChangeProgress _x)
   {
      this.roleChangeProgress = _x;
      return this;
   }

   // interval between automatic synchronization passes
   private int syncIntervalMinutes;
   public int getSyncIntervalMinutes()
   {
      return this.syncIntervalMinutes;
   }
   public AsyncMirrorGroup setSyncIntervalMinutes(int _x)
   {
      this.syncIntervalMinutes = _x;
      return this;
   }

   // amount of time a sync operation can be in progress before a alarm event is thrown
   private int syncCompletionTimeAlertThresholdMinutes;
   public int getSyncCompletionTimeAlertThresholdMinutes()
   {
      return this.syncCompletionTimeAlertThresholdMinutes;
   }
   public AsyncMirrorGroup setSyncCompletionTimeAlertThresholdMinutes(int _x)
   {
      this.syncCompletionTimeAlertThresholdMinutes = _x;
      return this;
   }

   // amount of time since the last successful sync before a alarm event is thrown
   private int recoveryPointAgeAlertThresholdMinutes;
   public int getRecoveryPointAgeAlertThresholdMinutes()
   {
      return this.recoveryPointAgeAlertThresholdMinutes;
   }
   public AsyncMirrorGroup setRecoveryPointAgeAlertThresholdMinutes(int _x)
   {
      this.recoveryPointAgeAlertThresholdMinutes = _x;
      return this;
   }

   // amount of repository usage before a alarm event is thrown
   private int repositoryUtilizationWarnThreshold;
   public int getRepositoryUtilizationWarnThreshold()
   {
      return this.repositoryUtilizationWarnThreshold;
   }
   public AsyncMirrorGroup setRepositoryUtilizationWarnThreshold(int _x)
   {
      this.repositoryUtilizationWarnThreshold = _x;
      return this;
   }

   // SCSI target node for mirroring operations
   private ScsiNodeRef mirrorChannelRemoteTarget = new ScsiNodeRef();
   public ScsiNodeRef getMirrorChannelRemoteTarget()
   {
      return this.mirrorChannelRemoteTarget;
   }
   public AsyncMirrorGroup setMirrorChannelRemoteTarget(ScsiNodeRef _x)
   {
      this.mirrorChannelRemoteTarget = _x;
      return this;
   }

   // current status of any synchronization operation between members of the mirror group
   private AsyncMirrorSyncActivity syncActivity = new AsyncMirrorSyncActivity();
   public AsyncMirrorSyncActivity getSyncActivity()
   {
      return this.syncActivity;
   }
   public AsyncMirrorGroup setSyncActivity(AsyncMirrorSyncActivity _x)
   {
      this.syncActivity = _x;
      return this;
   }

   // flag indicating whether this group has lost all of its members
   private boolean orphanGroup;
   public boolean getOrphanGroup()
   {
      return this.orphanGroup;
   }
   public AsyncMirrorGroup setOrphanGroup(boolean _x)
   {
      this.orphanGroup = _x;
      return this;
   }

   /**
    * The field order here must match xdrDecode exactly, since the reader has no field tags and
    * finds each field only by its position. Example: swapping localRole and remoteRole here would
    * make the reader put each role into the other's field.
    */
   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
   {
      // Reserves the length word that setLength(_base) completes at the end. xdrDecode later reads
      // that word as the body size.
      int _base = xdrs.prepareLength();
      groupRef.xdrEncode(xdrs);
      xdrs.putVariableOpaque(worldWideName);
      label.xdrEncode(xdrs);
      groupState.xdrEncode(xdrs);
      localRole.xdrEncode(xdrs);
      remoteRole.xdrEncode(xdrs);
      roleChangeProgress.xdrEncode(xdrs);
      // The interval and the three alert thresholds go out as four plain ints in declaration
      // order.
      xdrs.putInt(syncIntervalMinutes);
      xdrs.putInt(syncCompletionTimeAlertThresholdMinutes);
      xdrs.putInt(recoveryPointAgeAlertThresholdMinutes);
      xdrs.putInt(repositoryUtilizationWarnThreshold);
      mirrorChannelRemoteTarget.xdrEncode(xdrs);
      syncActivity.xdrEncode(xdrs);
      xdrs.putBoolean(orphanGroup);
      xdrs.setLength(_base);
   }
   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError
   {
      // getInt runs before getPosition, so _last is the offset just past this body, measured from
      // after the length word. Example: a length of 40 read with the stream then at 100 gives
      // _last = 140.
      int _last = xdrs.getInt()+xdrs.getPosition();
      // Each field is decoded only while the position is still before _last. If the body ends
      // early, the remaining fields keep the values they already held, such as the defaults of a
      // new instance.
      if (xdrs.getPosition() < _last) groupRef.xdrDecode(xdrs);
      // worldWideName is replaced by what getVariableOpaque returns. The nested fields instead
      // decode in place into the objects this instance already holds, and a copy made with the
      // copy constructor would share those objects.
      if (xdrs.getPosition() < _last) worldWideName = xdrs.getVariableOpaque();
      if (xdrs.getPosition() < _last) label.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) groupState.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) localRole.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) remoteRole.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) roleChangeProgress.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) syncIntervalMinutes = xdrs.getInt();
      if (xdrs.getPosition() < _last) syncCompletionTimeAlertThresholdMinutes = xdrs.getInt();
      if (xdrs.getPosition() < _last) recoveryPointAgeAlertThresholdMinutes = xdrs.getInt();
      if (xdrs.getPosition() < _last) repositoryUtilizationWarnThreshold = xdrs.getInt();
      if (xdrs.getPosition() < _last) mirrorChannelRemoteTarget.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) syncActivity.xdrDecode(xdrs);
      if (xdrs.getPosition() < _last) orphanGroup = xdrs.getBoolean();
      // Skips whatever is left of the body after the last field this class knows. The stream then
      // ends up at _last, even when the body is longer than what was read.
      xdrs.skip(_last-xdrs.getPosition());
   }


   private static final long serialVersionUID = 1L;
}
