/*
 * Sends a ReturnCode followed by a variable-length byte array as one length-prefixed XDR record.
 * Decoding reads the length, then each field only while bytes remain, and skips any trailing bytes
 * past the two known fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ReturnCodeWithOpaqueData implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ReturnCodeWithOpaqueData() { }

	public ReturnCodeWithOpaqueData(ReturnCodeWithOpaqueData that) {
		this.returnCode = that.returnCode;
		// Shares the byte array, so changes to its contents show in both objects.
		this.data = that.data;
	}

	private ReturnCode returnCode = new ReturnCode();
	private byte[] data;

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public ReturnCodeWithOpaqueData setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
		return this;
	}

	public byte[] getData() {
		return data;
	}

	public ReturnCodeWithOpaqueData setData(byte[] data) {
		this.data = data;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		xdrs.putVariableOpaque(data);
		xdrs.setLength(_base);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			returnCode.xdrDecode(xdrs);
		}
		// If the record ends after the return code, data keeps its earlier value, which is null on
		// a new instance.
		if (xdrs.getPosition() < _last) {
			data = xdrs.getVariableOpaque();
		}
		xdrs.skip(_last - xdrs.getPosition());
    }
}
