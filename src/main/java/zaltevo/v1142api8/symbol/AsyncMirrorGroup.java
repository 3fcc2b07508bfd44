/*
 * Describes an asynchronous mirror group as nested reference, state and role objects plus plain
 * int settings and a flag, and moves it through one length-prefixed XDR record. Nested objects
 * write themselves into the same stream between the scalar fields. The decoder has no field tags
 * and matches fields by position alone, so the order in xdrEncode and xdrDecode must stay
 * identical.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroup implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public AsyncMirrorGroup()
	{
	}

	/**
	 * Shallow copy: nested objects and the worldWideName array are shared with the original.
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

	private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

	public AsyncMirrorGroupRef getGroupRef()
	{
		return groupRef;
	}

	public void setGroupRef(AsyncMirrorGroupRef _x)
	{
		groupRef = _x;
	}

	/**
	 * Starts null and stays so until it is set or decoded; decoding assigns whatever
	 * getVariableOpaque returns instead of filling an existing array.
	 */
	private byte[] worldWideName;

	public byte[] getWorldWideName()
	{
		return worldWideName;
	}

	public void setWorldWideName(byte[] _x)
	{
		worldWideName = _x;
	}

	private UserAssignedLabel label = new UserAssignedLabel();

	public UserAssignedLabel getLabel()
	{
		return label;
	}

	public void setLabel(UserAssignedLabel _x)
	{
		label = _x;
	}

	private AsyncMirrorGroupState groupState = new AsyncMirrorGroupState();

	public AsyncMirrorGroupState getGroupState()
	{
		return groupState;
	}

	public void setGroupState(AsyncMirrorGroupState _x)
	{
		groupState = _x;
	}

	private AsyncMirrorGroupRole localRole = new AsyncMirrorGroupRole();

	public AsyncMirrorGroupRole getLocalRole()
	{
		return localRole;
	}

	public void setLocalRole(AsyncMirrorGroupRole _x)
	{
		localRole = _x;
	}

	private AsyncMirrorGroupRole remoteRole = new AsyncMirrorGroupRole();

	public AsyncMirrorGroupRole getRemoteRole()
	{
		return remoteRole;
	}

	public void setRemoteRole(AsyncMirrorGroupRole _x)
	{
		remoteRole = _x;
	}

	private AsyncMirrorGroupRoleChangeProgress roleChangeProgress = new AsyncMirrorGroupRoleChangeProgress();
	/**
	 * No range checks here: any int, including zero or a negative value, is stored and sent as is.
	 */
	private int syncIntervalMinutes;
	private int syncCompletionTimeAlertThresholdMinutes;
	private int recoveryPointAgeAlertThresholdMinutes;
	private int repositoryUtilizationWarnThreshold;

	public AsyncMirrorGroupRoleChangeProgress getRoleChangeProgress()
	{
		return roleChangeProgress;
	}

	public void setRoleChangeProgress(AsyncMirrorGroupRoleChangeProgress _x)
	{
		roleChangeProgress = _x;
	}

	public int getSyncIntervalMinutes()
	{
		return syncIntervalMinutes;
	}

	public void setSyncIntervalMinutes(int _x)
	{
		syncIntervalMinutes = _x;
	}

	public int getSyncCompletionTimeAlertThresholdMinutes()
	{
		return syncCompletionTimeAlertThresholdMinutes;
	}

	public void setSyncCompletionTimeAlertThresholdMinutes(int _x)
	{
		syncCompletionTimeAlertThresholdMinutes = _x;
	}

	public int getRecoveryPointAgeAlertThresholdMinutes()
	{
		return recoveryPointAgeAlertThresholdMinutes;
	}

	public void setRecoveryPointAgeAlertThresholdMinutes(int _x)
	{
		recoveryPointAgeAlertThresholdMinutes = _x;
	}

	public int getRepositoryUtilizationWarnThreshold()
	{
		return repositoryUtilizationWarnThreshold;
	}

	public void setRepositoryUtilizationWarnThreshold(int _x)
	{
		repositoryUtilizationWarnThreshold = _x;
	}

	private ScsiNodeRef mirrorChannelRemoteTarget = new ScsiNodeRef();

	public ScsiNodeRef getMirrorChannelRemoteTarget()
	{
		return mirrorChannelRemoteTarget;
	}

	public void setMirrorChannelRemoteTarget(ScsiNodeRef _x)
	{
		mirrorChannelRemoteTarget = _x;
	}

	private AsyncMirrorSyncActivity syncActivity = new AsyncMirrorSyncActivity();
	/**
	 * Encoded last. A shorter record that stops before it leaves the current value, which is false
	 * for a new object.
	 */
	private boolean orphanGroup;

	public AsyncMirrorSyncActivity getSyncActivity()
	{
		return syncActivity;
	}

	public void setSyncActivity(AsyncMirrorSyncActivity _x)
	{
		syncActivity = _x;
	}

	public boolean getOrphanGroup()
	{
		return orphanGroup;
	}

	public void setOrphanGroup(boolean _x)
	{
		orphanGroup = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
	    throws RPCError
	{
		// prepareLength marks where the length word goes, and setLength fills it after every field
		// is written. That word is what xdrDecode reads first to find the record end.
		int _base = xdrs.prepareLength();
		groupRef.xdrEncode(xdrs);
		// An XDR variable opaque carries its own byte count and pads to a 4-byte boundary, so a
		// 10-byte name takes 4 + 12 = 16 bytes.
		xdrs.putVariableOpaque(worldWideName);
		label.xdrEncode(xdrs);
		groupState.xdrEncode(xdrs);
		localRole.xdrEncode(xdrs);
		remoteRole.xdrEncode(xdrs);
		roleChangeProgress.xdrEncode(xdrs);
		xdrs.putInt(syncIntervalMinutes);
		xdrs.putInt(syncCompletionTimeAlertThresholdMinutes);
		xdrs.putInt(recoveryPointAgeAlertThresholdMinutes);
		xdrs.putInt(repositoryUtilizationWarnThreshold);
		mirrorChannelRemoteTarget.xdrEncode(xdrs);
		syncActivity.xdrEncode(xdrs);
		xdrs.putBoolean(orphanGroup);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
	    throws RPCError
	{
		int _length = xdrs.getInt();
		// _last is the absolute position just past this record, computed after the length word was
		// consumed; nested decodes advance the position toward it.
		int _last = _length + xdrs.getPosition();
		// Fields missing from a shorter record keep what they held before. For a fresh object that
		// means the default-constructed nested objects, null for worldWideName, 0 for the ints and
		// false for orphanGroup.
		if (xdrs.getPosition() < _last)
			groupRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			worldWideName = xdrs.getVariableOpaque();
		if (xdrs.getPosition() < _last)
			label.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			groupState.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			localRole.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			remoteRole.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			roleChangeProgress.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			syncIntervalMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			syncCompletionTimeAlertThresholdMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			recoveryPointAgeAlertThresholdMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			repositoryUtilizationWarnThreshold = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			mirrorChannelRemoteTarget.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			syncActivity.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			orphanGroup = xdrs.getBoolean();
		// Drops any fields that a longer record appends after orphanGroup.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
