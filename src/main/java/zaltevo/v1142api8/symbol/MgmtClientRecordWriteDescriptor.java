/*
 * Carries an array of records as a length-framed XDR record: a count, then each record's own
 * framed encoding in array order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MgmtClientRecordWriteDescriptor
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	public MgmtClientRecordWriteDescriptor() {
	}
	
	/**
	 * Shares the array with the original, so replacing an element through one is seen through the
	 * other.
	 */
	public MgmtClientRecordWriteDescriptor(MgmtClientRecordWriteDescriptor original) {
		records = original.records;
	}
	
	private MgmtClientRecord[ ] records;
	
	public MgmtClientRecord[ ] getRecords() { return records; }
	
	public void setRecords(MgmtClientRecord[ ] _x) { records = _x; }
		
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		int _base = xdrs.prepareLength();
		int _cnt = (records == null ? 0 : records.length);
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			records[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		// A zero length leaves records as it was, possibly null; a body holding just a count of 0
		// yields an empty array, not null.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			records = new MgmtClientRecord[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				records[_i] = new MgmtClientRecord();
				records[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
