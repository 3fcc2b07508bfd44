/*
 * Builds the request record for creating an async mirror group from a connection descriptor, a
 * label, four int settings and a remote authenticator. Encoding always writes all seven fields in
 * a fixed order inside a length prefix. Decoding reads them in that same order but stops at the
 * record's declared end. Fields a short record does not reach keep their current values, and any
 * extra bytes are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupCreationDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public AsyncMirrorGroupCreationDescriptor() {
	}
	/**
	 * The ints are copied by value, but connectionDescriptor, groupLabel and remotePassword are
	 * shared with the source, because only their references are assigned.
	 */
	public AsyncMirrorGroupCreationDescriptor(
		final AsyncMirrorGroupCreationDescriptor that) {
		this.connectionDescriptor = that.connectionDescriptor;
		this.groupLabel = that.groupLabel;
		this.syncIntervalMinutes = that.syncIntervalMinutes;
		this.syncCompletionTimeAlertThresholdMinutes = that.syncCompletionTimeAlertThresholdMinutes;
		this.recoveryPointAgeAlertThresholdMinutes = that.recoveryPointAgeAlertThresholdMinutes;
		this.repositoryUtilizationWarnThreshold = that.repositoryUtilizationWarnThreshold;
		this.remotePassword = that.remotePassword;
	}
	private AsyncMirrorGroupMirrorConnectionDescriptor connectionDescriptor = new AsyncMirrorGroupMirrorConnectionDescriptor();
	public AsyncMirrorGroupMirrorConnectionDescriptor getConnectionDescriptor() {
		return this.connectionDescriptor;
	}
	public AsyncMirrorGroupCreationDescriptor setConnectionDescriptor(final AsyncMirrorGroupMirrorConnectionDescriptor _x) {
		this.connectionDescriptor = _x;
		return this;
	}
	private UserAssignedLabel groupLabel = new UserAssignedLabel();
	/**
	 * These four ints start at 0 and stay 0 after decoding when the record ends before them.
	 */
	private int syncIntervalMinutes;
	private int syncCompletionTimeAlertThresholdMinutes;
	private int recoveryPointAgeAlertThresholdMinutes;
	private int repositoryUtilizationWarnThreshold;
	public UserAssignedLabel getGroupLabel() {
		return this.groupLabel;
	}
	public AsyncMirrorGroupCreationDescriptor setGroupLabel(final UserAssignedLabel _x) {
		this.groupLabel = _x;
		return this;
	}
	public int getSyncIntervalMinutes() {
		return this.syncIntervalMinutes;
	}
	public AsyncMirrorGroupCreationDescriptor setSyncIntervalMinutes(final int _x) {
		this.syncIntervalMinutes = _x;
		return this;
	}
	public int getSyncCompletionTimeAlertThresholdMinutes() {
		return this.syncCompletionTimeAlertThresholdMinutes;
	}
	public AsyncMirrorGroupCreationDescriptor setSyncCompletionTimeAlertThresholdMinutes(final int _x) {
		this.syncCompletionTimeAlertThresholdMinutes = _x;
		return this;
	}
	public int getRecoveryPointAgeAlertThresholdMinutes() {
		return this.recoveryPointAgeAlertThresholdMinutes;
	}
	public AsyncMirrorGroupCreationDescriptor setRecoveryPointAgeAlertThresholdMinutes(final int _x) {
		this.recoveryPointAgeAlertThresholdMinutes = _x;
		return this;
	}
	public int getRepositoryUtilizationWarnThreshold() {
		return this.repositoryUtilizationWarnThreshold;
	}
	public AsyncMirrorGroupCreationDescriptor setRepositoryUtilizationWarnThreshold(final int _x) {
		this.repositoryUtilizationWarnThreshold = _x;
		return this;
	}
	private RemoteArrayAuthenticator remotePassword = new RemoteArrayAuthenticator();
	public RemoteArrayAuthenticator getRemotePassword() {
		return this.remotePassword;
	}
	public AsyncMirrorGroupCreationDescriptor setRemotePassword(final RemoteArrayAuthenticator _x) {
		this.remotePassword = _x;
		return this;
	}
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		// The write order here must stay identical to the read order in xdrDecode. Reordering,
		// inserting or removing a field on only one side misaligns every field after it.
		final int _base = xdrs.prepareLength();
		connectionDescriptor.xdrEncode(xdrs);
		groupLabel.xdrEncode(xdrs);
		xdrs.putInt(syncIntervalMinutes);
		xdrs.putInt(syncCompletionTimeAlertThresholdMinutes);
		xdrs.putInt(recoveryPointAgeAlertThresholdMinutes);
		xdrs.putInt(repositoryUtilizationWarnThreshold);
		remotePassword.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		// Each read is guarded by the position still being before _last. For example, if the
		// declared length covers only connectionDescriptor and groupLabel, the four ints and
		// remotePassword are left as they were.
		if (xdrs.getPosition() < _last) {
			connectionDescriptor.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			groupLabel.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			syncIntervalMinutes = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			syncCompletionTimeAlertThresholdMinutes = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			recoveryPointAgeAlertThresholdMinutes = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			repositoryUtilizationWarnThreshold = xdrs.getInt();
		}
		// remotePassword is last on the wire, so it is the first field left undecoded when a
		// record is shorter.
		if (xdrs.getPosition() < _last) {
			remotePassword.xdrDecode(xdrs);
		}
		// Any bytes between the last decoded field and _last are consumed here, which keeps the
		// stream aligned for whatever follows this record.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
