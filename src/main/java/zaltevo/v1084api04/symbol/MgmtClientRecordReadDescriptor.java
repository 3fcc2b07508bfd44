/*
 * Describes a key range to read as a begin key and an end key, wrapped in a length-prefixed XDR
 * structure. xdrEncode writes the two keys in that order between prepareLength and setLength.
 * xdrDecode reads the length first and then the keys in the same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The range of MgmtClientRecordId to get from the client records list.
 */
public class MgmtClientRecordReadDescriptor implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public MgmtClientRecordReadDescriptor() {}
	
	/**
	 * Copies the two key references, not the keys, so later edits to one descriptor's keys show in
	 * the other.
	 */
	public MgmtClientRecordReadDescriptor(MgmtClientRecordReadDescriptor other) {
		this.rangeBegin = other.rangeBegin;
		this.rangeEnd = other.rangeEnd;
	}

	private MgmtClientRecordId rangeBegin = new MgmtClientRecordId();
	
	public MgmtClientRecordId getRangeBegin() {
		return rangeBegin;
	}

	/* tag = 1 */
	public void setRangeBegin(MgmtClientRecordId rangeBegin) {
		this.rangeBegin = rangeBegin;
	}

	private MgmtClientRecordId rangeEnd = new MgmtClientRecordId();
	
	public MgmtClientRecordId getRangeEnd() {
		return rangeEnd;
	}

	/* tag = 2 */
	public void setRangeEnd(MgmtClientRecordId rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		int _len_ = _xdr_out.prepareLength();		
		rangeBegin.xdrEncode(_xdr_out);
		rangeEnd.xdrEncode(_xdr_out);
		_xdr_out.setLength(_len_);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError {
		int _len_ = _xdr_in.getInt();		
		int _pos_ = _xdr_in.getPosition() + _len_;
		if (_xdr_in.getPosition() < _pos_)
			rangeBegin.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_)
			rangeEnd.xdrDecode(_xdr_in);
		// Moves past whatever remains of the declared body, so extra trailing data is ignored and
		// the next read starts after this structure.
		_xdr_in.skip(_pos_ - _xdr_in.getPosition());
	}

}
