/*
 * Identifies a management client record by two ints and a nested group id, and converts them to
 * and from a length-framed XDR body. The fields are written in the order reserved, recordNum,
 * groupId, and each is read back only while the frame has bytes left. Because these identifiers
 * are nested inside records and range descriptors, each one carries its own frame, and a reader
 * skips any extra trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MgmtClientRecordId implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MgmtClientRecordId() {
	}

	/**
	 * groupId is copied by reference, so the copy and the original share one group object, while
	 * the two ints are independent.
	 */
	public MgmtClientRecordId(MgmtClientRecordId original) {
		this.reserved = original.reserved;
		this.recordNum = original.recordNum;
		this.groupId = original.groupId;
	}
  
	private int reserved;
	public	int getReserved() { return reserved; }
	public  MgmtClientRecordId setReserved(int _x) { reserved = _x; return this; }

	private int recordNum;
	public	int getRecordNum() { return recordNum; }
	public  MgmtClientRecordId setRecordNum(int _x) { recordNum = _x; return this; }

	private MCR_GROUP_ID groupId = new MCR_GROUP_ID();
	public	MCR_GROUP_ID getGroupId() { return groupId; }
	public  MgmtClientRecordId setGroupId(MCR_GROUP_ID _x) { groupId = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putInt(reserved);
		xdrs.putInt(recordNum);
		groupId.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// A frame size of 8 holds only the two ints, so groupId is not read and keeps its previous
		// value.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last) {
			reserved = xdrs.getInt();
		}
		if(xdrs.getPosition() < _last) {
			recordNum = xdrs.getInt();
		}
		if(xdrs.getPosition() < _last) {
			groupId.xdrDecode(xdrs);
		}
		// After the guarded reads, the remaining distance to _last is skipped so that the
		// enclosing record's next field starts at the right place.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
