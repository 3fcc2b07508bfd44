/*
 * Pairs a record id with a byte payload and moves them through XDR as a length-framed record: the
 * id's own encoding first, then the payload as variable-length opaque data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MgmtClientRecord
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	public MgmtClientRecord() {
	}
	
	public MgmtClientRecord(MgmtClientRecord original) {
		id = original.id;
		content = original.content;
	}
	
	private MgmtClientRecordId id = new MgmtClientRecordId();
	
	/**
	 * No size is fixed here; decode replaces this reference with the array read from the stream
	 * rather than filling the existing one.
	 */
	private byte[ ] content;
	
	public MgmtClientRecordId getId() { return id; }
	
	public void setId(MgmtClientRecordId _x) { id = _x; }
	
	public byte[ ] getContent() { return content; }
	
	public void setContent(byte[ ] _x) { content = _x; }
	
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		int _base = xdrs.prepareLength();
		id.xdrEncode(xdrs);
		xdrs.putVariableOpaque(content);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			id.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			content = xdrs.getVariableOpaque();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
