/*
 * Holds an integer code for an address family, with IPV4 and IPV6 as its named values, and encodes
 * it as a bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpAddressType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IpAddressType()
	{
	}

	public IpAddressType(IpAddressType from)
	{
		this.value = from.value;
	}

	public IpAddressType(int initialValue)
	{
		this.value = initialValue;
	}

	/**
	 * This value is not checked against IPV4 or IPV6, so any int is stored and sent.
	 */
	private int value;

	public int getValue()
	{
		return this.value;
	}

	public IpAddressType setValue(int _x)
	{
		this.value = _x;
		return this;
	}

	public static final int IPV4 = 0;
	public static final int IPV6 = 1;

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// Unlike the record types, no length word is written, so the decoder reads exactly one
		// int.
		xdrs.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		this.value = xdrs.getInt();
	}
}

// End of IpAddressType
