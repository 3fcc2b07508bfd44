/*
 * Holds a MAC address as a byte array and writes or reads it as exactly six fixed opaque bytes,
 * with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MacAddress implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	public MacAddress()
	{
	}


	/**
	 * Shares the source's array rather than copying it.
	 */
	public MacAddress( MacAddress original )
	{
		value = original.value;
	}


	//  Raw bytes of six-byte MAC address.
	private byte[] value;

	public byte[] getValue()
	{
		return value;
	}

	public void setValue( byte[] value )
	{
		this.value = value;
	}


	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putFixedOpaque(value, 6);
	}


	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getFixedOpaque(6);
	}

}
