/*
 * Encodes and decodes a return code followed, only when that code is 1, by a counted array of
 * references, all inside a length-prefixed body. Encode and decode branch on the same value, so
 * the code must be set before encoding. For any other code nothing follows it, and refList is
 * neither written nor touched on decode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ReturnCodeWithRefList implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/***********************************************************************
	 * A return code followed by a list of references; the list is only
	 * encoded when the return code is 1.
	 **********************************************************************/
	public ReturnCodeWithRefList() {
	}

	public ReturnCodeWithRefList(ReturnCodeWithRefList original) {
		returnCode = original.returnCode;
		refList = original.refList;
	}

	private ReturnCode returnCode = new ReturnCode();
	private SYMbolRef refList[];

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x) {
		returnCode = _x;
	}

	public SYMbolRef[] getRefList() {
		return refList;
	}

	public void setRefList(SYMbolRef _x[]) {
		refList = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
			// A null array is sent as count 0 and decodes back as an empty array.
			int _cnt = refList == null ? 0 : refList.length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++) {
				refList[_i].xdrEncode(xdrs);
			}
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
			// The count is checked against the bytes left before the array is allocated; with 12
			// bytes left, a count of 20 throws IllegalArgumentException.
			int _cnt = xdrs.getInt();
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("invalid element count: " + _cnt);
			}
			refList = new SYMbolRef[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				refList[_i] = new SYMbolRef();
				refList[_i].xdrDecode(xdrs);
			}
			break;
		default:
			break;
		}
		// Skips whatever follows, so a body with a non-1 code and extra bytes still leaves the
		// stream at the end of this body.
		xdrs.skip(_last - xdrs.getPosition());
	}

};
