/*
 * Holds a consistency group's reference, label, repository-full policy, thresholds, rollback
 * priority, sequence numbers and pending status, and moves them through length-prefixed XDR.
 * xdrEncode writes the fields in a fixed order, with the long array as a count followed by its
 * values. xdrDecode reads the same order but stops at the end given by the prefix, so a shorter
 * body fills only the leading fields.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroup implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public PITConsistencyGroup() {}
	/**
	 * Copies references, so the two groups share nested objects and the same uniqueSequenceNumber
	 * array.
	 */
	public PITConsistencyGroup( PITConsistencyGroup o) {
		this.cgRef = o.cgRef;
		this.label = o.label;
		this.repFullPolicy = o.repFullPolicy;
		this.fullWarnThreshold = o.fullWarnThreshold;
		this.autoDeleteLimit = o.autoDeleteLimit;
		this.rollbackPriority = o.rollbackPriority;
		this.uniqueSequenceNumber = o.uniqueSequenceNumber;
		this.creationPendingStatus = o.creationPendingStatus;
	}

	private PITConsistencyGroupRef	cgRef = new PITConsistencyGroupRef();
	public PITConsistencyGroupRef getCgRef() { return cgRef; }
	public void setCgRef( PITConsistencyGroupRef _x) { this.cgRef = _x; }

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
	private long[]	uniqueSequenceNumber;
	public RollbackPriority getRollbackPriority() { return rollbackPriority; }
	public void setRollbackPriority( RollbackPriority _x) { this.rollbackPriority = _x; }
	public long[] getUniqueSequenceNumber() { return uniqueSequenceNumber; }
	public void setUniqueSequenceNumber( long[] _x) { this.uniqueSequenceNumber = _x; }

	private PITCreationPendingStatus	creationPendingStatus = new PITCreationPendingStatus();
	public PITCreationPendingStatus getCreationPendingStatus() { return creationPendingStatus; }
	public void setCreationPendingStatus( PITCreationPendingStatus _x) { this.creationPendingStatus = _x; }

	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		// _base marks the length slot that setLength fills once every field is written, giving the
		// byte count that xdrDecode reads.
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode( xdrs);
		label.xdrEncode( xdrs);
		repFullPolicy.xdrEncode( xdrs);
		xdrs.putInt( fullWarnThreshold);
		xdrs.putInt( autoDeleteLimit);
		rollbackPriority.xdrEncode( xdrs);
		// A null array goes out as count 0 and comes back as an empty array, not null.
		int _cnt = uniqueSequenceNumber == null ? 0 : uniqueSequenceNumber.length;
		xdrs.putInt( _cnt);
		int _i;
		for (_i = 0; _i < _cnt; _i++) {
			xdrs.putLong( uniqueSequenceNumber[_i]);
		}
		creationPendingStatus.xdrEncode( xdrs);

		xdrs.setLength( _base);
	}

	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		// _last is the absolute end of this body: the prefixed byte count added to the position
		// just after the prefix.
		int _last = xdrs.getInt() + xdrs.getPosition();

		// Each guard lets an older, shorter body decode; a field past _last keeps whatever value
		// it had before the call.
		if ( xdrs.getPosition() < _last) {
			cgRef.xdrDecode( xdrs);
		}
		if ( xdrs.getPosition() < _last) {
			label.xdrDecode( xdrs);
		}
		if ( xdrs.getPosition() < _last) {
			repFullPolicy.xdrDecode( xdrs);
		}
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
			int _cnt = xdrs.getInt();
			// Each long takes 8 bytes, so the count may not exceed the remaining bytes divided by
			// 8; with 20 bytes left, at most 2 are allowed, and a negative count is rejected too.
			if ( _cnt < 0 || _cnt > ( _last - xdrs.getPosition()) / 8) {
				throw new IllegalArgumentException( "invalid array length: " + _cnt);
			}
			uniqueSequenceNumber = new long[_cnt];
			int _i;
			for (_i = 0; _i < _cnt; _i++) {
				uniqueSequenceNumber[_i] = xdrs.getLong();
			}
		}
		if ( xdrs.getPosition() < _last) {
			creationPendingStatus.xdrDecode( xdrs);
		}

		// Skips any unread bytes before _last so the caller's stream lines up with the next item.
		xdrs.skip( _last - xdrs.getPosition());
	}
}
