/*
 * Carries the return code and the records returned by a management client record read, and
 * converts them to and from a length-framed XDR body. The return code comes first, followed by an
 * element count and then that many records. getReturnCode and getRetCode return the same field.
 * Decoding rejects a count that is negative or larger than the bytes left in the body. If the
 * frame ends before the count, records stays as it was.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;

public class MgmtClientRecordReadResult implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MgmtClientRecordReadResult() {
	}

	/**
	 * The copy shares the return code object and the records array with the original.
	 */
	public MgmtClientRecordReadResult(MgmtClientRecordReadResult original) {
		this.retCode = original.retCode;
		this.records = original.records;
	}
  
	private ReturnCode retCode = new ReturnCode();
	public	ReturnCode getRetCode() { return retCode; }
	public	ReturnCode getReturnCode() { return retCode; }
	public  MgmtClientRecordReadResult setRetCode(ReturnCode _x) { retCode = _x; return this; }

	private MgmtClientRecord[] records;
	public	MgmtClientRecord[] getRecords() { return records; }
	public  MgmtClientRecordReadResult setRecords(MgmtClientRecord[] _x) { records = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		retCode.xdrEncode(xdrs);
		// A null records array is written as a count of 0, so it decodes as an empty array, not
		// null.
		int _cnt = (records == null ? 0 : records.length);
		xdrs.putInt(_cnt);
		for(int _i = 0; _i < _cnt; _i++) {
			records[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last) {
			retCode.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// With 12 bytes left in the frame, a count of 13 throws IllegalArgumentException
			// before any record is allocated.
			if(_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("invalid element count: " + _cnt);
			}
			ArrayList<MgmtClientRecord> _list = new ArrayList<MgmtClientRecord>();
			for(int _i = 0; _i < _cnt; _i++) {
				MgmtClientRecord _e = new MgmtClientRecord();
				_e.xdrDecode(xdrs);
				_list.add(_e);
			}
			// records is assigned only after the whole loop succeeds, so a failure while decoding
			// a record leaves the previous array in place.
			records = _list.toArray(new MgmtClientRecord[_list.size()]);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
