/*
 * Describes an asynchronous mirror group: its ref, world-wide name bytes, label, state, local and
 * remote roles, role-change progress, four int interval and threshold settings, remote target,
 * sync activity and orphan flag. xdrEncode writes these fourteen fields in one fixed order inside
 * a length-prefixed record. xdrDecode reads them in that same order and stops early when the
 * record ends. Most fields are nested XDRType objects that encode themselves, while the int,
 * boolean and byte-array fields go straight to the stream.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroup
	implements XDRType, SYMbolAPIConstants
{
	public AsyncMirrorGroup()
	{	}

	/**
	 * Copies references, so the copy shares v's nested objects and the same worldWideName array;
	 * writing into that array through either object changes both.
	 */
	public AsyncMirrorGroup( AsyncMirrorGroup v )
	{ 		groupRef = v.groupRef;
 		worldWideName = v.worldWideName;
 		label = v.label;
 		groupState = v.groupState;
 		localRole = v.localRole;
 		remoteRole = v.remoteRole;
 		roleChangeProgress = v.roleChangeProgress;
 		syncIntervalMinutes = v.syncIntervalMinutes;
 		syncCompletionTimeAlertThresholdMinutes = v.syncCompletionTimeAlertThresholdMinutes;
 		recoveryPointAgeAlertThresholdMinutes = v.recoveryPointAgeAlertThresholdMinutes;
 		repositoryUtilizationWarnThreshold = v.repositoryUtilizationWarnThreshold;
 		mirrorChannelRemoteTarget = v.mirrorChannelRemoteTarget;
 		syncActivity = v.syncActivity;
 		orphanGroup = v.orphanGroup;
 	}

	private static final long serialVersionUID = 1L;

	private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getGroupRef()
	{ return groupRef;
	}
	public void setGroupRef( AsyncMirrorGroupRef v )
	{ groupRef = v;
	}

	/**
	 * Raw bytes sent as variable-length opaque data; null until set or decoded.
	 */
	private byte[] worldWideName;
	public byte[] getWorldWideName()
	{ return worldWideName;
	}
	public void setWorldWideName( byte[] v )
	{ worldWideName = v;
	}

	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel()
	{ return label;
	}
	public void setLabel( UserAssignedLabel v )
	{ label = v;
	}

	private AsyncMirrorGroupState groupState = new AsyncMirrorGroupState();
	public AsyncMirrorGroupState getGroupState()
	{ return groupState;
	}
	public void setGroupState( AsyncMirrorGroupState v )
	{ groupState = v;
	}

	private AsyncMirrorGroupRole localRole = new AsyncMirrorGroupRole();
	public AsyncMirrorGroupRole getLocalRole()
	{ return localRole;
	}
	public void setLocalRole( AsyncMirrorGroupRole v )
	{ localRole = v;
	}

	private AsyncMirrorGroupRole remoteRole = new AsyncMirrorGroupRole();
	public AsyncMirrorGroupRole getRemoteRole()
	{ return remoteRole;
	}
	public void setRemoteRole( AsyncMirrorGroupRole v )
	{ remoteRole = v;
	}

	/**
	 * The four int fields declared after it follow roleChangeProgress on the wire in this same
	 * order, between it and mirrorChannelRemoteTarget.
	 */
	private AsyncMirrorGroupRoleChangeProgress roleChangeProgress = new AsyncMirrorGroupRoleChangeProgress();
	private int syncIntervalMinutes;
	private int syncCompletionTimeAlertThresholdMinutes;
	private int recoveryPointAgeAlertThresholdMinutes;
	private int repositoryUtilizationWarnThreshold;
	public AsyncMirrorGroupRoleChangeProgress getRoleChangeProgress()
	{ return roleChangeProgress;
	}
	public void setRoleChangeProgress( AsyncMirrorGroupRoleChangeProgress v )
	{ roleChangeProgress = v;
	}

	public int getSyncIntervalMinutes()
	{ return syncIntervalMinutes;
	}
	public void setSyncIntervalMinutes( int v )
	{ syncIntervalMinutes = v;
	}

	public int getSyncCompletionTimeAlertThresholdMinutes()
	{ return syncCompletionTimeAlertThresholdMinutes;
	}
	public void setSyncCompletionTimeAlertThresholdMinutes( int v )
	{ syncCompletionTimeAlertThresholdMinutes = v;
	}

	public int getRecoveryPointAgeAlertThresholdMinutes()
	{ return recoveryPointAgeAlertThresholdMinutes;
	}
	public void setRecoveryPointAgeAlertThresholdMinutes( int v )
	{ recoveryPointAgeAlertThresholdMinutes = v;
	}

	public int getRepositoryUtilizationWarnThreshold()
	{ return repositoryUtilizationWarnThreshold;
	}
	public void setRepositoryUtilizationWarnThreshold( int v )
	{ repositoryUtilizationWarnThreshold = v;
	}

	private ScsiNodeRef mirrorChannelRemoteTarget = new ScsiNodeRef();
	public ScsiNodeRef getMirrorChannelRemoteTarget()
	{ return mirrorChannelRemoteTarget;
	}
	public void setMirrorChannelRemoteTarget( ScsiNodeRef v )
	{ mirrorChannelRemoteTarget = v;
	}

	private AsyncMirrorSyncActivity syncActivity = new AsyncMirrorSyncActivity();
	/**
	 * The last field on the wire; it is decoded only if the record still has bytes left after
	 * syncActivity, and otherwise stays false.
	 */
	private boolean orphanGroup;
	public AsyncMirrorSyncActivity getSyncActivity()
	{ return syncActivity;
	}
	public void setSyncActivity( AsyncMirrorSyncActivity v )
	{ syncActivity = v;
	}

	public boolean getOrphanGroup()
	{ return orphanGroup;
	}
	public void setOrphanGroup( boolean v )
	{ orphanGroup = v;
	}

	public void xdrEncode(XDROutputStream out)
		throws RPCError
	{
		// setLength at the end back-fills this slot once all fourteen fields are written, which is
		// what lets xdrDecode find where the record ends.
		int xdrSizePos = out.prepareLength();

		groupRef.xdrEncode(out);
		// Written as variable-length opaque, so the decoder reads a length and then that many
		// bytes rather than a fixed-size name.
		out.putVariableOpaque(worldWideName);
		label.xdrEncode(out);
		groupState.xdrEncode(out);
		localRole.xdrEncode(out);
		remoteRole.xdrEncode(out);
		roleChangeProgress.xdrEncode(out);
		out.putInt(syncIntervalMinutes);
		out.putInt(syncCompletionTimeAlertThresholdMinutes);
		out.putInt(recoveryPointAgeAlertThresholdMinutes);
		out.putInt(repositoryUtilizationWarnThreshold);
		mirrorChannelRemoteTarget.xdrEncode(out);
		syncActivity.xdrEncode(out);
		out.putBoolean(orphanGroup);

		out.setLength(xdrSizePos);
	}

	public void xdrDecode(XDRInputStream in)
		throws RPCError
	{
		// The prefix is read first and the position second, so expectedSize is the byte just past
		// the record: a prefix of 96 read ending at position 12 gives 108.
		int expectedSize = in.getInt() + in.getPosition();

		// Each guard lets a shorter record end early; fields it lacks keep their constructed
		// defaults, such as 0 for the ints and false for orphanGroup.
		if ( in.getPosition() < expectedSize )
			groupRef.xdrDecode(in);
		// Replaces the array reference outright, so an array shared with a copy made before
		// decoding is left untouched.
		if ( in.getPosition() < expectedSize )
			worldWideName = in.getVariableOpaque();
		if ( in.getPosition() < expectedSize )
			label.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			groupState.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			localRole.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			remoteRole.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			roleChangeProgress.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			syncIntervalMinutes = in.getInt();
		if ( in.getPosition() < expectedSize )
			syncCompletionTimeAlertThresholdMinutes = in.getInt();
		if ( in.getPosition() < expectedSize )
			recoveryPointAgeAlertThresholdMinutes = in.getInt();
		if ( in.getPosition() < expectedSize )
			repositoryUtilizationWarnThreshold = in.getInt();
		if ( in.getPosition() < expectedSize )
			mirrorChannelRemoteTarget.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			syncActivity.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			orphanGroup = in.getBoolean();

		// Jumps over any trailing bytes this class does not read and leaves the stream at the
		// record end; a record that ends exactly after orphanGroup skips 0 bytes.
		in.skip(expectedSize - in.getPosition());
	}
};
