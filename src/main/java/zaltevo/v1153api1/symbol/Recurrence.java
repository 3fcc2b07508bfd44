/*
 * Holds a recurrence setting and converts it to and from a length-prefixed wire form, where the
 * type written first decides which single value, if any, follows it. xdrEncode writes the type and
 * then either the count or the end date, never both; xdrDecode reads in the same order and uses
 * the length prefix to skip whatever lies beyond the part it understands.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class Recurrence implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public Recurrence() {
	}
	
	/**
	 * Copies references, so the copy and the source share one RecurrenceType object, and changing
	 * its value through either changes both.
	 */
	public Recurrence(final Recurrence _fm) {
		this.recurrenceType = _fm.recurrenceType;
		this.recurrenceCount = _fm.recurrenceCount;
		this.recurrenceEndDate = _fm.recurrenceEndDate;
	}
	
	private RecurrenceType recurrenceType = new RecurrenceType();
    public RecurrenceType getRecurrenceType() {
    	return this.recurrenceType;
    }
    public Recurrence setRecurrenceType(RecurrenceType _x) {
    	this.recurrenceType = _x;
    	return this;
    }

    private int recurrenceCount;
    public int getRecurrenceCount() {
    	return this.recurrenceCount;
    }
    public Recurrence setRecurrenceCount(int _x) {
    	this.recurrenceCount = _x;
    	return this;
    }

    private long recurrenceEndDate;
    public long getRecurrenceEndDate() {
    	return this.recurrenceEndDate;
    }
    public Recurrence setRecurrenceEndDate(long _x) {
    	this.recurrenceEndDate = _x;
    	return this;
    }
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.recurrenceType.xdrEncode(xdrs);
		// Example: a RECURRENCE_COUNT type is followed by the count as one int; a type matching
		// neither case is followed by nothing, and both numeric fields stay off the wire.
		switch(recurrenceType.getValue()) {
			case RecurrenceType.RECURRENCE_COUNT:
				xdrs.putInt(this.recurrenceCount);
			break;
			case RecurrenceType.RECURRENCE_END_DATE:
				xdrs.putLong(this.recurrenceEndDate);
			break;
		}
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The leading int is the byte length of the rest, so _last marks where this record ends
		// whichever branch runs below.
		int _last = xdrs.getInt() + xdrs.getPosition();
		this.recurrenceType.xdrDecode(xdrs);
		switch(recurrenceType.getValue()) {
			case RecurrenceType.RECURRENCE_COUNT:
				this.recurrenceCount = xdrs.getInt();
			break;
			case RecurrenceType.RECURRENCE_END_DATE:
				this.recurrenceEndDate = xdrs.getLong();
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
