/*
 * Wraps one int fan state. Values 1 to 4 are defined, while 0, the value of a new instance,
 * matches none of them, and encode and decode move the bare int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FanStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public FanStatus()
	{
	}
	
	public FanStatus(FanStatus copy)
	{
		value = copy.value;
	}
	

	public FanStatus(int value)
	{
		this.value = value;
	}
	
	/**
	 * No check limits value to these constants, either on set or on decode.
	 */
	public static final int FAN_STAT_OPTIMAL = (1);
	public static final int FAN_STAT_FAILED = (2);
	public static final int FAN_STAT_REMOVED = (3);
	public static final int FAN_STAT_UNKNOWN = (4);

	private int value;
	
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		out.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		value = in.getInt();
	}

}
