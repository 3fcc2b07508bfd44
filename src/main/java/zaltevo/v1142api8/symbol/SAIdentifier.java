package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* Identifier for a San Share storage array. This consists of the
* WWPN of the storage array. The controller processes the identifier
* and determines if it represents the storage array.
*/
public class SAIdentifier implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SAIdentifier() {
	}
	/// Clones an existing SAIdentifier.
	public SAIdentifier(SAIdentifier original) {
		worldWideName = original.worldWideName;
	}
	private byte worldWideName[];
	public byte[] getWorldWideName() {
		return worldWideName;
	}
	public void setWorldWideName(byte _x[]) {
		worldWideName = _x;
	}
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putVariableOpaque(worldWideName);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		worldWideName = xdrs.getVariableOpaque();
	}
}
