package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PITConsistencyGroup describes a Point-In-Time Consistency Group.
 *
 * @field cgRef Unique identifier for a consistency group.
 * @field label 31 character user-friendly name for consistency group.
 * @field repFullPolicy Indicates whether to fail base volume writes or purge oldest PIT.
 * @field fullWarnThreshold Threshold value (0 to 99) for percent full condition.
 *                          If value is non-zero, a Major-Event-Log message or alarm may
 *                          be reported at the threshold level. Note that if autoDeleteLimit
 *                          is less than 100% full at a threshold event point, and
 *                          repFullPolicy is "purgepit", notification should be sent only if
 *                          the PIT limitt is met, not continuously when repository is
 *                          vulnerable to becoming full.
 * @field autoDeleteLimit Number of PITs to automatically delete if repFullPolicy is
 *                        "purgepit". Ignored if repFullPolicy is "failBaseWrites".
 * @field rollbackPriority Indicates if the rollback priority for the CG.
 * @field uniqueSequenceNumber All the CG700 shall have the same unique sequence number.
 *                             The unique sequence number shall be incremented on eahc
 *                             consistency group state change. Besides, should there be a slot
 *                             reset, the uniqueSequenceNumber of all CG700 shall overwrite
 *                             the previous state by bumping the current snapshotInstanceCount to
 *                             the next multiple of 100.
 * @field creationPendingStatus Indicates PIT is pending creation or creation attempt failed.
 */
public class PITConsistencyGroup implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public PITConsistencyGroup() {}
	public PITConsistencyGroup(PITConsistencyGroup original) {
		cgRef = original.cgRef;
		label = original.label;
		repFullPolicy = original.repFullPolicy;
		fullWarnThreshold = original.fullWarnThreshold;
		autoDeleteLimit = original.autoDeleteLimit;
		rollbackPriority = original.rollbackPriority;
		uniqueSequenceNumber = original.uniqueSequenceNumber;
		creationPendingStatus = original.creationPendingStatus;
;
	}
	
	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();
	
	/**
	 * @return non-null PITConsistencyGroupRef
	 */
	public PITConsistencyGroupRef getCgRef() {
		return cgRef;
	}
	
	public PITConsistencyGroup setCgRef(PITConsistencyGroupRef _x) {
		this.cgRef = _x;
		return this;
	}
	
	private UserAssignedLabel label = new UserAssignedLabel();
	
	/**
	 * @return non-null UserAssignedLabel
	 */
	public UserAssignedLabel getLabel() {
		return label;
	}
	
	public PITConsistencyGroup setLabel(UserAssignedLabel _x) {
		this.label = _x;
		return this;
	}
	
	private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();
	private int fullWarnThreshold;
	private int autoDeleteLimit;
	
	/**
	 * @return non-null PITRepositoryFullPolicy
	 */
	public PITRepositoryFullPolicy getRepFullPolicy() {
		return repFullPolicy;
	}
	
	public PITConsistencyGroup setRepFullPolicy(PITRepositoryFullPolicy _x) {
		this.repFullPolicy = _x;
		return this;
	}
	
	public int getFullWarnThreshold() {
		return fullWarnThreshold;
	}
	
	public PITConsistencyGroup setFullWarnThreshold(int _x) {
		this.fullWarnThreshold = _x;
		return this;
	}
	
	public int getAutoDeleteLimit() {
		return autoDeleteLimit;
	}
	
	public PITConsistencyGroup setAutoDeleteLimit(int _x) {
		this.autoDeleteLimit = _x;
		return this;
	}
	
	private RollbackPriority rollbackPriority = new RollbackPriority();
	private long[] uniqueSequenceNumber;
	
	/**
	 * @return non-null RollbackPriority
	 */
	public RollbackPriority getRollbackPriority() {
		return rollbackPriority;
	}
	
	public PITConsistencyGroup setRollbackPriority(RollbackPriority _x) {
		this.rollbackPriority = _x;
		return this;
	}
	
	public long[] getUniqueSequenceNumber() {
		return uniqueSequenceNumber;
	}
	
	public PITConsistencyGroup setUniqueSequenceNumber(long[] _x) {
		this.uniqueSequenceNumber = _x;
		return this;
	}
	
	private PITCreationPendingStatus creationPendingStatus = new PITCreationPendingStatus();
	
	/**
	 * @return non-null PITCreationPendingStatus
	 */
	public PITCreationPendingStatus getCreationPendingStatus() {
		return creationPendingStatus;
	}
	
	public PITConsistencyGroup setCreationPendingStatus(PITCreationPendingStatus _x) {
		this.creationPendingStatus = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		cgRef.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		repFullPolicy.xdrEncode(xdrs);
		xdrs.putInt(this.fullWarnThreshold);
		xdrs.putInt(this.autoDeleteLimit);
		rollbackPriority.xdrEncode(xdrs);
		int _cnt = uniqueSequenceNumber == null ? 0 : uniqueSequenceNumber.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			xdrs.putLong(this.uniqueSequenceNumber[_i]);
		}
		creationPendingStatus.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			cgRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			label.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			repFullPolicy.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			this.fullWarnThreshold = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			this.autoDeleteLimit = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			rollbackPriority.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 8) {
				throw new IllegalArgumentException("invalid array length: " + _cnt);
			}
			this.uniqueSequenceNumber = new long[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				this.uniqueSequenceNumber[_i] = xdrs.getLong();
			}
		}
		if (xdrs.getPosition() < _last) {
			creationPendingStatus.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
