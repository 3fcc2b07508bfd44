/*
 * Wraps one int code for why a drive channel was degraded, written as a bare four-byte XDR int.
 * DriveChannel carries it beside the channel state.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelDegradeReason implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public DriveChannelDegradeReason () { }
	public DriveChannelDegradeReason (
		DriveChannelDegradeReason original)
	{
		value = original.value;
	}
	
	public DriveChannelDegradeReason (
		int initialValue)
	{
		value = initialValue;
	}
	
	public int getValue()
	{
		return value;
	}
	
	/**
	 * No range check, so an unlisted code is kept and re-encoded as it is.
	 */
	public void setValue (int _x)
	{
		value = _x;
	}
	
	private int value;
	
	/**
	 * 0 means no degrade reason and is also the value of a new object, so a DriveChannel that
	 * never sets its reason reports none.
	 */
	public static final int DEGRADE_REASON_NONE = 0;
	public static final int DEGRADE_REASON_THRESHOLD_EXCEEDED = 1;
	public static final int DEGRADE_REASON_ADMIN_REQUEST = 2;
	public static final int DEGRADE_REASON_SOC_NOT_OPERATIONAL = 3;
	public static final int DEGRADE_REASON_SOC_EEPROM_FAILURE = 4;
	public static final int DEGRADE_REASON_CLEAR_HW_FAILURE = 5;
	public static final int DEGRADE_REASON_CONTROLLER_ACTION = 6;
	
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt( value );
	}
	
	@Override
	public void xdrDecode (  XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}
}
