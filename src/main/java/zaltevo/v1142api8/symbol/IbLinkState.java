package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * InfiniBand link state.
 */
public class IbLinkState implements XDRType, SYMbolAPIConstants
{
	/**
	 * Default constructor.
	 */
	public IbLinkState()
	{
		super();
	}

	/**
	 * Copy constructor.
	 */
	public IbLinkState(IbLinkState original)
	{
		super();
		this.value = original.value;
	}

	/**
	 * Initializing constructor.
	 */
	public IbLinkState(int initialValue)
	{
		this.value = initialValue;
	}

	private static final long serialVersionUID = 1L;
	public static final int IB_LINK_STATE_INITIALIZE = 1;
	public static final int IB_LINK_STATE_LINK_ARM = 2;
	public static final int IB_LINK_STATE_ACTIVE = 3;
	public static final int IB_LINK_STATE_DEFER = 4;
	public static final int IB_LINK_STATE_DOWN = 5;
	private int value;

	public int getValue()
	{
		return this.value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	/**
	 * Encode this structure to an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(this.value);
	}

	/**
	 * Decode this structure from an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		this.value = xdrs.getInt();
	}
}
