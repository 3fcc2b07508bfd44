/*
 * Describes a new consistency group: label, repository-full policy, warning threshold, auto-delete
 * limit, rollback priority and an optional schedule. xdrEncode writes these in a fixed order
 * inside one length-prefixed XDR body. xdrDecode reads them back in the same order, checking the
 * body's end before each field so that a shorter body fills only its leading fields. The schedule
 * nests its own length-prefixed body, so its contents depend on its option flag.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupCreationDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupCreationDescriptor() {}
	/**
	 * Assigns references only, so nested objects such as cgSchedule are shared with o.
	 */
	public PITConsistencyGroupCreationDescriptor( PITConsistencyGroupCreationDescriptor o) {
		this.label = o.label;
		this.repFullPolicy = o.repFullPolicy;
		this.fullWarnThreshold = o.fullWarnThreshold;
		this.autoDeleteLimit = o.autoDeleteLimit;
		this.rollbackPriority = o.rollbackPriority;
		this.cgSchedule = o.cgSchedule;
	}

	private UserAssignedLabel	label = new UserAssignedLabel();
	public UserAssignedLabel getLabel() { return label; }
	public void setLabel( UserAssignedLabel _x) { this.label = _x; }

	private PITRepositoryFullPolicy	repFullPolicy = new PITRepositoryFullPolicy();
	private int	fullWarnThreshold;
	private int	autoDeleteLimit;
	public PITRepositoryFullPolicy getRepFullPolicy() { return repFullPolicy; }
	public void setRepFullPolicy( PITRepositoryFullPolicy _x) { this.repFullPolicy = _x; }
	public int getFullWarnThreshold() { return fullWarnThreshold; }
	public void setFullWarnThreshold( int _x) { this.fullWarnThreshold = _x; }
	public int getAutoDeleteLimit() { return autoDeleteLimit; }
	public void setAutoDeleteLimit( int _x) { this.autoDeleteLimit = _x; }

	private RollbackPriority	rollbackPriority = new RollbackPriority();
	public RollbackPriority getRollbackPriority() { return rollbackPriority; }
	public void setRollbackPriority( RollbackPriority _x) { this.rollbackPriority = _x; }

	private OptionalScheduleCreationDescriptor	cgSchedule = new OptionalScheduleCreationDescriptor();
	public OptionalScheduleCreationDescriptor getCgSchedule() { return cgSchedule; }
	public void setCgSchedule( OptionalScheduleCreationDescriptor _x) { this.cgSchedule = _x; }

	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		// Reserves the length slot that setLength completes after the last field, and that count
		// is what xdrDecode uses to find _last.
		int _base = xdrs.prepareLength();

		label.xdrEncode( xdrs);
		repFullPolicy.xdrEncode( xdrs);
		xdrs.putInt( fullWarnThreshold);
		xdrs.putInt( autoDeleteLimit);
		rollbackPriority.xdrEncode( xdrs);
		// cgSchedule writes its own length prefix and option flag, so an absent schedule still
		// takes up bytes here.
		cgSchedule.xdrEncode( xdrs);

		xdrs.setLength( _base);
	}

	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		// For example, a prefix of 40 read at position 100 leaves the stream at 104, so _last is
		// 144.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if ( xdrs.getPosition() < _last) {
			label.xdrDecode( xdrs);
		}
		if ( xdrs.getPosition() < _last) {
			repFullPolicy.xdrDecode( xdrs);
		}
		// A missing int field keeps its previous value, which is 0 on a fresh instance.
		if ( xdrs.getPosition() < _last) {
			fullWarnThreshold = xdrs.getInt();
		}
		if ( xdrs.getPosition() < _last) {
			autoDeleteLimit = xdrs.getInt();
		}
		if ( xdrs.getPosition() < _last) {
			rollbackPriority.xdrDecode( xdrs);
		}
		if ( xdrs.getPosition() < _last) {
			cgSchedule.xdrDecode( xdrs);
		}

		// Skipping to _last keeps the stream aligned even when the sender wrote more fields than
		// are read here.
		xdrs.skip( _last - xdrs.getPosition());
	}
}
