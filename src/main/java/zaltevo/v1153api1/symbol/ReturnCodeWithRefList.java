/*
 * Carries a ReturnCode and, only when that code is 1, a counted array of SYMbolRef, all inside one
 * length-prefixed XDR record. Decoding reads the code first and branches the same way. It then
 * validates the element count, builds each SYMbolRef and skips to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ReturnCodeWithRefList implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ReturnCodeWithRefList() { }

	public ReturnCodeWithRefList(ReturnCodeWithRefList that) {
		this.returnCode = that.returnCode;
		this.refList = that.refList;
	}

	private ReturnCode returnCode = new ReturnCode();
	private SYMbolRef refList[];

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public ReturnCodeWithRefList setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
		return this;
	}

	public SYMbolRef[] getRefList() {
		return refList;
	}

	public ReturnCodeWithRefList setRefList(SYMbolRef[] refList) {
		this.refList = refList;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
		    // A null list is written as count 0 and decodes back as an empty array.
		    int _cnt = (refList == null) ? 0 : refList.length;
		    xdrs.putInt(_cnt);
		    for (int _i = 0; _i < _cnt; _i++) {
		    	refList[_i].xdrEncode(xdrs);
		    }
		    break;
		}
		xdrs.setLength(_base);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Read without a position check, since the switch needs the code to know whether a list
		// follows.
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
		    int _cnt = xdrs.getInt();
		    // The count cannot exceed the bytes left in the record; a count of 10 with 6 bytes
		    // left throws IllegalArgumentException.
		    if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
		    	throw new IllegalArgumentException("invalid array count: " + _cnt);
		    }
		    refList = new SYMbolRef[_cnt];
		    for (int _i = 0; _i < _cnt; _i++) {
		    	refList[_i] = new SYMbolRef();
		    	refList[_i].xdrDecode(xdrs);
		    }
		    break;
		}
		xdrs.skip(_last - xdrs.getPosition());
    }
}
