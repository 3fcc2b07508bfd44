/*
 * Pairs a return code with an array of client records and encodes both in one length-prefixed XDR
 * structure. The array goes on the wire as an int count followed by each record's own encoding.
 * getReturnCode exposes the code through ReturnCodeType.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MgmtClientRecordReadResult implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public MgmtClientRecordReadResult() {}
	
	public MgmtClientRecordReadResult(MgmtClientRecordReadResult other) {
		this.retCode = other.retCode;
		this.records = other.records;
	}
	
	private ReturnCode retCode = new ReturnCode();
	
	@Override
	public ReturnCode getReturnCode() {
		return retCode;
	}

	/* tag = 1 */
	public void setRetCode(ReturnCode retCode) {
		this.retCode = retCode;
	}
	
	private MgmtClientRecord[] records;
	
	/* tag = 2 */
	public MgmtClientRecord[] getRecords() {
		return records;
	}

	public void setRecords(MgmtClientRecord[] records) {
		this.records = records;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdr_out) throws RPCError {
		int _len_ = _xdr_out.prepareLength();
		retCode.xdrEncode(_xdr_out);
		// A null array is written as a count of 0, so after a round trip it comes back as an empty
		// array, not null. Every element of a non-null array must be non-null, because each one is
		// encoded.
		int _length = ((records == null) ? 0 : records.length);
		_xdr_out.putInt(_length);
		for (int _i = 0; _i < _length; ++_i) {
			records[_i].xdrEncode(_xdr_out);
		}
		_xdr_out.setLength(_len_);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdr_in) throws RPCError {
		int _len_ = _xdr_in.getInt();		
		int _pos_ = _xdr_in.getPosition() + _len_;
		if (_xdr_in.getPosition() < _pos_)
			retCode.xdrDecode(_xdr_in);
		if (_xdr_in.getPosition() < _pos_) {
			int _length = _xdr_in.getInt();
			// Builds a fresh array and fresh records on every decode, replacing any array set
			// before.
			records = new MgmtClientRecord[_length];
			for (int _i = 0; _i < _length; ++_i) {
				records[_i] = new MgmtClientRecord();
				records[_i].xdrDecode(_xdr_in);
			}
		}
		_xdr_in.skip(_pos_ - _xdr_in.getPosition());
	}

}
