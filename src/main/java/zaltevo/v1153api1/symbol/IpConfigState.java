/*
 * Holds an integer configuration-state code, encoded as a single XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IpConfigState implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IpConfigState()
	{
	}

	public IpConfigState(IpConfigState from)
	{
		this.value = from.value;
	}

	public IpConfigState(int initialValue)
	{
		this.value = initialValue;
	}

	/**
	 * The named states run from 1 to 4, so the default of 0 from the no-argument constructor
	 * matches none of them.
	 */
	private int value;

	public int getValue()
	{
		return this.value;
	}

	public IpConfigState setValue(int _x)
	{
		this.value = _x;
		return this;
	}

	public static final int IP_CONFIG_STATE_UNCONFIGURED = 1;
	public static final int IP_CONFIG_STATE_ACQUIRING = 2;
	public static final int IP_CONFIG_STATE_CONFIGURED = 3;
	public static final int IP_CONFIG_STATE_INVALID = 4;

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		xdrs.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// Takes whatever int arrives, and values outside the named states are kept as they are.
		this.value = xdrs.getInt();
	}
}

// End of IpConfigState
