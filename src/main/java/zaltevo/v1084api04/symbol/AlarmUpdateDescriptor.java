/*
 * Pairs an alarm's ComponentRef with an AlarmControl and carries both as one length-prefixed XDR
 * record, the reference first and the control second.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AlarmUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	public AlarmUpdateDescriptor()
	{	}

	/**
	 * Shares, not copies, v's nested ref and control objects.
	 */
	public AlarmUpdateDescriptor( AlarmUpdateDescriptor v )
	{ 		alarmRef = v.alarmRef;
 		alarmControl = v.alarmControl;
 	}

	private static final long serialVersionUID = 1L;

	private ComponentRef alarmRef = new ComponentRef();
	public ComponentRef getAlarmRef()
	{ return alarmRef;
	}
	public void setAlarmRef( ComponentRef v )
	{ alarmRef = v;
	}

	private AlarmControl alarmControl = new AlarmControl();
	public AlarmControl getAlarmControl()
	{ return alarmControl;
	}
	public void setAlarmControl( AlarmControl v )
	{ alarmControl = v;
	}

	public void xdrEncode(XDROutputStream out)
		throws RPCError
	{
		int xdrSizePos = out.prepareLength();

		alarmRef.xdrEncode(out);
		alarmControl.xdrEncode(out);

		out.setLength(xdrSizePos);
	}

	public void xdrDecode(XDRInputStream in)
		throws RPCError
	{
		// The record end is the prefix value plus the position just after the prefix. A record
		// that holds only the ref stops before alarmControl, which then keeps its prior value.
		int expectedSize = in.getInt() + in.getPosition();

		if ( in.getPosition() < expectedSize )
			alarmRef.xdrDecode(in);
		if ( in.getPosition() < expectedSize )
			alarmControl.xdrDecode(in);

		in.skip(expectedSize - in.getPosition());
	}
};
