/*
 * Credential or verifier encoded as its auth type followed by variable-length opaque info. info
 * starts as null; the callers in this package set an empty array before the object is encoded.
 */
package zaltevo.v1153api1.jrpc;

public class
RPCOpaqueAuth
	implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 0x1L;
	public RPCOpaqueAuth() { }
	/**
	 * Shares the type object and the info array with the source.
	 */
	public RPCOpaqueAuth(RPCOpaqueAuth clone)
	{
		type = clone.type;
		info = clone.info;
	}

	private RPCAuthType type = new RPCAuthType();
	private byte [] info;
	public RPCAuthType getType() { return type; }
	public RPCOpaqueAuth setType(RPCAuthType _x) { type = _x; return this; }
	public byte [] getInfo() { return info; }
	public RPCOpaqueAuth setInfo(byte [] _x) { info = _x; return this; }

	public void
	xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		type.xdrEncode(xdrs);
		xdrs.putVariableOpaque(info);
	}

	public void
	xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		type.xdrDecode(xdrs);
		info = xdrs.getVariableOpaque();
	}
}
