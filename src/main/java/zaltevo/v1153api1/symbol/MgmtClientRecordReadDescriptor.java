/*
 * Gives a begin and an end record identifier for a read request and converts them to and from a
 * length-framed XDR body with the same layout as the delete descriptor. Both bounds start as
 * default identifiers. They are written and read in the order begin, then end. Decoding stops
 * early if the frame ends, and it skips any bytes beyond the known fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MgmtClientRecordReadDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MgmtClientRecordReadDescriptor() {
	}

	/**
	 * The copy shares both bound objects with the original, so changing one bound through either
	 * instance affects the other.
	 */
	public MgmtClientRecordReadDescriptor(MgmtClientRecordReadDescriptor original) {
		this.rangeBegin = original.rangeBegin;
		this.rangeEnd = original.rangeEnd;
	}
  
	private MgmtClientRecordId rangeBegin = new MgmtClientRecordId();
	public	MgmtClientRecordId getRangeBegin() { return rangeBegin; }
	public  MgmtClientRecordReadDescriptor setRangeBegin(MgmtClientRecordId _x) { rangeBegin = _x; return this; }

	private MgmtClientRecordId rangeEnd = new MgmtClientRecordId();
	public	MgmtClientRecordId getRangeEnd() { return rangeEnd; }
	public  MgmtClientRecordReadDescriptor setRangeEnd(MgmtClientRecordId _x) { rangeEnd = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		rangeBegin.xdrEncode(xdrs);
		rangeEnd.xdrEncode(xdrs);
		// The length slot reserved by prepareLength is completed here, after both bounds, so it
		// spans the two identifiers.
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last) {
			rangeBegin.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			rangeEnd.xdrDecode(xdrs);
		}
		// Skipping the rest of the frame discards unknown trailing fields and leaves the stream at
		// the frame end.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
