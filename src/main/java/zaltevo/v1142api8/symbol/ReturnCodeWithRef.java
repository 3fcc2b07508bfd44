/*
 * Pairs a return code with one object reference and moves both through a length-prefixed XDR body,
 * return code first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ReturnCodeWithRef implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ReturnCodeWithRef() {
	}

	public ReturnCodeWithRef(ReturnCodeWithRef original) {
		returnCode = original.returnCode;
		ref = original.ref;
	}

	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x) {
		returnCode = _x;
	}

	private SYMbolRef ref = new SYMbolRef();

	public SYMbolRef getRef() {
		return ref;
	}

	public void setRef(SYMbolRef _x) {
		ref = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		ref.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Each field is read only while bytes remain, so a shorter body leaves the later field at
		// its existing value. For example, a body holding only the return code leaves ref
		// unchanged. Bytes beyond ref are skipped.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			returnCode.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			ref.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

};
