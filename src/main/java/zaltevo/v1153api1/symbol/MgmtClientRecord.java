/*
 * Pairs a record identifier with a variable-length opaque byte payload and converts both to and
 * from a length-framed XDR body. The id starts as a default object, while content stays null until
 * it is set or decoded. Decoding reads the id first, then the payload, and each read happens only
 * if bytes remain in the frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MgmtClientRecord implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MgmtClientRecord() {
	}

	/**
	 * The copy shares both the id object and the content array with the original.
	 */
	public MgmtClientRecord(MgmtClientRecord original) {
		this.id = original.id;
		this.content = original.content;
	}
  
	private MgmtClientRecordId id = new MgmtClientRecordId();
	public	MgmtClientRecordId getId() { return id; }
	public  MgmtClientRecord setId(MgmtClientRecordId _x) { id = _x; return this; }

	private byte[] content;
	public	byte[] getContent() { return content; }
	public  MgmtClientRecord setContent(byte[] _x) { content = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		id.xdrEncode(xdrs);
		// A variable opaque carries its own length on the stream, so content of any size fits and
		// is read back by getVariableOpaque.
		xdrs.putVariableOpaque(content);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last) {
			id.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			// When the frame ends right after the id, content is not read and keeps its previous
			// value.
			content = xdrs.getVariableOpaque();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
