/*
 * Pairs a ReturnCode with a SYMbolRef in a single length-prefixed XDR record, encoded in that
 * order. Decoding reads the record length, decodes each field only while the position is before
 * the record end, and then skips the remainder.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ReturnCodeWithRef implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ReturnCodeWithRef() { }

	/**
	 * Shallow copy: both objects then share the same ReturnCode and SYMbolRef instances.
	 */
	public ReturnCodeWithRef(ReturnCodeWithRef that) {
		this.returnCode = that.returnCode;
		this.ref = that.ref;
	}

	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public ReturnCodeWithRef setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
		return this;
	}

	private SYMbolRef ref = new SYMbolRef();

	public SYMbolRef getRef() {
		return ref;
	}

	public ReturnCodeWithRef setRef(SYMbolRef ref) {
		this.ref = ref;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		ref.xdrEncode(xdrs);
		xdrs.setLength(_base);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			returnCode.xdrDecode(xdrs);
		}
		// When the record holds only the return code, ref keeps its current value.
		if (xdrs.getPosition() < _last) {
			ref.xdrDecode(xdrs);
		}
		xdrs.skip(_last - xdrs.getPosition());
    }
}
