package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITCreationPendingStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	/*
	 * Constructors
	 */
	public PITCreationPendingStatus()
	{ }
	
	public PITCreationPendingStatus(PITCreationPendingStatus other)
	{
		super();

		this.value = other.value;
	}
	
	public PITCreationPendingStatus(int initValue)
	{
		super();
		this.value = initValue;
	}

	/*
	 * Constants
	 */
    public static final int PIT_PENDING_STATUS_UNKNOWN                    = 0x0;
    public static final int PIT_PENDING_STATUS_NONE                       = 0x1;
    public static final int PIT_PENDING_STATUS_WAITING                    = 0x2;
    public static final int PIT_PENDING_STATUS_FAILED                     = 0x3;

	/*
	 * Fields
	 */
    private int value;

	/*
	 * Field accessors
	 */
	public int getValue()
	{
		return value;
	}
	public void setValue(int new_value)
	{
		value = new_value;
	}
	
	/**
	 * Send a XDR representation of this instance to a given stream for
	 * later transmission to a remote system.
	 * @param xdrs Stream to write XDR data to
	 * @exception RPCError Some error occurred during encoding
	 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{		
		xdrs.putInt(value);
	}
	
	/**
	 * Extract the XDR representation of this instance from an
	 * incoming data stream.
	 * @param xdrs Stream to read XDR data from
	 * @exception RPCError Some error occurred during decoding
	 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		value = xdrs.getInt();
	}
}
