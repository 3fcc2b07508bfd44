/*
 * Holds two record ids bounding a range, begin then end, and frames them as one XDR record with
 * the same layout as the delete descriptor.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MgmtClientRecordReadDescriptor
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	public MgmtClientRecordReadDescriptor() {
	}
	
	/**
	 * The copy refers to the same two id objects as the original; decode fills those objects in
	 * place, so it affects both.
	 */
	public MgmtClientRecordReadDescriptor(MgmtClientRecordReadDescriptor original) {
		rangeBegin = original.rangeBegin;
		rangeEnd = original.rangeEnd;
	}
	
	private MgmtClientRecordId rangeBegin = new MgmtClientRecordId();
	
	public MgmtClientRecordId getRangeBegin() { return rangeBegin; }
	
	public void setRangeBegin(MgmtClientRecordId _x) { rangeBegin = _x; }
	
	private MgmtClientRecordId rangeEnd = new MgmtClientRecordId();
	
	public MgmtClientRecordId getRangeEnd() { return rangeEnd; }
	
	public void setRangeEnd(MgmtClientRecordId _x) { rangeEnd = _x; }

	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		int _base = xdrs.prepareLength();
		rangeBegin.xdrEncode(xdrs);
		rangeEnd.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		// If only the begin id fits before _last, rangeEnd keeps its prior value; any bytes left
		// after the end id are skipped so the stream lands on whatever follows.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			rangeBegin.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			rangeEnd.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
