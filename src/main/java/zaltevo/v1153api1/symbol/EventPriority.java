package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Priority level of an event.
 */
public class EventPriority implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public static final int EVENT_PRIORITY_DEFAULT = -1;

	public static final int EVENT_PRIORITY_CRITICAL = 0;

	public static final int EVENT_PRIORITY_INFO = 1;

	public static final int EVENT_PRIORITY_EMERGENCY = 2;

	public static final int EVENT_PRIORITY_ALERT = 3;

	public static final int EVENT_PRIORITY_ERROR = 4;

	public static final int EVENT_PRIORITY_WARNING = 5;

	public static final int EVENT_PRIORITY_NOTICE = 6;

	public static final int EVENT_PRIORITY_DEBUG = 7;

	private int value;



	/**
	 * No-arg constructor.
	 */
	public EventPriority() {
	}



	/**
	 * Copy constructor.
	 */
	public EventPriority( EventPriority original) {
		value = original.value;
	}



	/**
	 * Convenience constructor to initialize union value.
	 */
	public EventPriority( int initialValue) {
		value = initialValue;
	}



	/**
	 * Retrieve value.
	 */
	public int getValue()
	{
		return value;
	}



	/**
	 * Sets the value.
	 * @see #getValue()
	 */
	public void setValue( int _x)
	{
		value = _x;
	}



	/**
	 * Serialize this instance.
	 */
	public void xdrEncode(XDROutputStream xdrs ) 
	  throws RPCError
	{
		xdrs.putInt( value);
		
	}


	/**
	 * Deserialize this instance.
	 */
	public void xdrDecode(XDRInputStream xdrs ) 
	  throws RPCError
	{
		value = xdrs.getInt();
	}


}

// End of EventPriority.java
