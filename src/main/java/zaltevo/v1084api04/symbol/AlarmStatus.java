/*
 * Wraps one int alarm status code, with constants from 0 for unknown up to 5, and writes and reads
 * it as a single bare XDR int with no length prefix or range check.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AlarmStatus
	implements XDRType, SYMbolAPIConstants
{
	public static final int ALARM_STAT_UNKNOWN = 0;
	public static final int ALARM_STAT_ENABLED = 1;
	public static final int ALARM_STAT_DISABLED = 2;
	public static final int ALARM_STAT_SOUNDING = 3;
	public static final int ALARM_STAT_MUTED = 4;
	public static final int ALARM_STAT_MISSING = 5;
	public static final int ALARM_STAT_REMOVED = 5;

	public AlarmStatus()
	{	}

	public AlarmStatus( AlarmStatus v )
	{ 		value = v.value;
 	}

	public AlarmStatus( int theValue )
	{ value = theValue;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0, ALARM_STAT_UNKNOWN, when built with the no-argument constructor.
	 */
	private int value;

	public int getValue()
	{ return value;
	}
	public void setValue(int v)
	{	value = v;
	}

	public void xdrEncode(XDROutputStream out)
    throws RPCError
	{
		out.putInt(value);
	}

	public void xdrDecode(XDRInputStream in)
    throws RPCError
	{
		// Overwrites value with whatever int comes next on the stream.
		value = in.getInt();
	}
}
