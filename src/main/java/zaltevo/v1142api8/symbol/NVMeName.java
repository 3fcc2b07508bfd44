/*
 * Holds an NVMe name as raw bytes and moves it through XDR as variable-length opaque data capped
 * at 223 bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/** 
 * NVMeName structure
 */
public class NVMeName implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	// At most 223 bytes.
	private byte[] value;
	public byte[] getValue() { return value; }
	public void setValue(byte[] newValue) { value = newValue; }

	// BEGINNING OF RPC METHODS

	public NVMeName()
	{
		// Nothing
	}

	public NVMeName(NVMeName original)
	{
		value = original.value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		// The same 223 limit is passed on both encode and decode, so both directions use one
		// maximum.
		xdrs.putVariableOpaque(value, 223);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getVariableOpaque(223);
	}
}
