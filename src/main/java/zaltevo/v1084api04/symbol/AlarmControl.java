/*
 * Wraps one int alarm control code, with constants 1 to 4 for enable, disable, mute and refresh,
 * and sends it as a bare XDR int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AlarmControl
	implements XDRType, SYMbolAPIConstants
{
	public static final int ALARM_CONTROL_ENABLE = 1;
	public static final int ALARM_CONTROL_DISABLE = 2;
	public static final int ALARM_CONTROL_MUTE = 3;
	public static final int ALARM_CONTROL_REFRESH = 4;

	public AlarmControl()
	{	}

	public AlarmControl( AlarmControl v )
	{ 		value = v.value;
 	}

	public AlarmControl( int theValue )
	{ value = theValue;
	}

	private static final long serialVersionUID = 1L;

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
		// Any int is accepted here; nothing checks it against the four constants.
		value = in.getInt();
	}
}
