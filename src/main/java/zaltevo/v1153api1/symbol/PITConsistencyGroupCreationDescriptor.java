package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PITConsistencyGroupCreationDescriptor describes a Point-in-Time Consistency Group.
 *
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
 * @field cgSchedule Consistency group schedule info if AutoCG is to be created.
 */
public class PITConsistencyGroupCreationDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public PITConsistencyGroupCreationDescriptor() {}
	public PITConsistencyGroupCreationDescriptor(PITConsistencyGroupCreationDescriptor original) {
		label = original.label;
		repFullPolicy = original.repFullPolicy;
		fullWarnThreshold = original.fullWarnThreshold;
		autoDeleteLimit = original.autoDeleteLimit;
		rollbackPriority = original.rollbackPriority;
		cgSchedule = original.cgSchedule;
;
	}
	
	private UserAssignedLabel label = new UserAssignedLabel();
	
	/**
	 * @return non-null UserAssignedLabel
	 */
	public UserAssignedLabel getLabel() {
		return label;
	}
	
	public PITConsistencyGroupCreationDescriptor setLabel(UserAssignedLabel _x) {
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
	
	public PITConsistencyGroupCreationDescriptor setRepFullPolicy(PITRepositoryFullPolicy _x) {
		this.repFullPolicy = _x;
		return this;
	}
	
	public int getFullWarnThreshold() {
		return fullWarnThreshold;
	}
	
	public PITConsistencyGroupCreationDescriptor setFullWarnThreshold(int _x) {
		this.fullWarnThreshold = _x;
		return this;
	}
	
	public int getAutoDeleteLimit() {
		return autoDeleteLimit;
	}
	
	public PITConsistencyGroupCreationDescriptor setAutoDeleteLimit(int _x) {
		this.autoDeleteLimit = _x;
		return this;
	}
	
	private RollbackPriority rollbackPriority = new RollbackPriority();
	
	/**
	 * @return non-null RollbackPriority
	 */
	public RollbackPriority getRollbackPriority() {
		return rollbackPriority;
	}
	
	public PITConsistencyGroupCreationDescriptor setRollbackPriority(RollbackPriority _x) {
		this.rollbackPriority = _x;
		return this;
	}
	
	private OptionalScheduleCreationDescriptor cgSchedule = new OptionalScheduleCreationDescriptor();
	
	/**
	 * @return non-null OptionalScheduleCreationDescriptor
	 */
	public OptionalScheduleCreationDescriptor getCgSchedule() {
		return cgSchedule;
	}
	
	public PITConsistencyGroupCreationDescriptor setCgSchedule(OptionalScheduleCreationDescriptor _x) {
		this.cgSchedule = _x;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		label.xdrEncode(xdrs);
		repFullPolicy.xdrEncode(xdrs);
		xdrs.putInt(this.fullWarnThreshold);
		xdrs.putInt(this.autoDeleteLimit);
		rollbackPriority.xdrEncode(xdrs);
		cgSchedule.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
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
			cgSchedule.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
