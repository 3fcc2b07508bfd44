/*
 * Identifies one record by a reserved int, a record number and a group id, framed as one XDR
 * record in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MgmtClientRecordId
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	public MgmtClientRecordId() {
	}
	
	/**
	 * The two ints are copied by value, but groupId is the same object as the original's.
	 */
	public MgmtClientRecordId(MgmtClientRecordId original) {
		reserved = original.reserved;
		recordNum = original.recordNum;
		groupId = original.groupId;
	}
	
	/**
	 * No meaning is applied here; it is encoded as set and stored as decoded.
	 */
	private int reserved;
	
	private int recordNum;
	
	private MCR_GROUP_ID groupId = new MCR_GROUP_ID();
	
	public int getReserved() { return reserved; }
	
	public void setReserved(int _x) { reserved = _x; }
	
	public int getRecordNum() { return recordNum; }
	
	public void setRecordNum(int _x) { recordNum = _x; }
	
	public MCR_GROUP_ID getGroupId() { return groupId; }
	
	public void setGroupId(MCR_GROUP_ID _x) { groupId = _x; }

	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putInt(reserved);
		xdrs.putInt(recordNum);
		groupId.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		// Example: an 8-byte body fills reserved and recordNum, leaving the position at _last, so
		// the third guard fails and groupId keeps its prior contents.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			reserved = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			recordNum = xdrs.getInt();
		}
		if (xdrs.getPosition() < _last) {
			groupId.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
