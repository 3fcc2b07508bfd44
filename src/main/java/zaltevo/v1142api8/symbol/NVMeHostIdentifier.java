/*
 * Holds a 16-byte NVMe host identifier and moves it through XDR as fixed-length opaque data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * NVMeHostIdentifier structure
 */
public class NVMeHostIdentifier implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// fixed length of 16 bytes
	private byte[] value;
	public byte[] getValue() { return value; }
	public void setValue(byte[] newValue) { value = newValue; }

	// BEGINNING OF RPC METHODS

	public NVMeHostIdentifier()
	{
		// Nothing
	}

	public NVMeHostIdentifier(NVMeHostIdentifier original)
	{
		value = original.value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		// The fixed length 16 is passed on both encode and decode, keeping the two sides in step
		// without a length field on the wire.
		xdrs.putFixedOpaque(value, 16);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getFixedOpaque(16);
	}
}
