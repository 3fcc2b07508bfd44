package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ReturnCodeWithOpaqueData implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/***********************************************************************
	 * Contains the return code and an array of bytes. The contents of the
	 * array are dependent on the command that is used to retrieve it.
	 * Description: Return code with opaque data.
	 **********************************************************************/
	public ReturnCodeWithOpaqueData() {
	}

	public ReturnCodeWithOpaqueData(ReturnCodeWithOpaqueData original) {
		returnCode = original.returnCode;
		data = original.data;
	}

	private ReturnCode returnCode = new ReturnCode();
	private byte[] data;

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x) {
		returnCode = _x;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] _x) {
		data = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		xdrs.putVariableOpaque(data);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			returnCode.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			data = xdrs.getVariableOpaque();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

};
