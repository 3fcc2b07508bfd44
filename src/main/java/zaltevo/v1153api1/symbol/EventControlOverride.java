package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Defines event control options; currently only overriding
 * a default setting is supported.
 */
public class EventControlOverride implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public static final int EVENT_CONTROL_UNKNOWN = 0;

	public static final int EVENT_CONTROL_ACCEPT_DEFAULT = 1;

	public static final int EVENT_CONTROL_OVERRIDE_TO_TRUE = 2;

	public static final int EVENT_CONTROL_OVERRIDE_TO_FALSE = 3;

	private int value;



	/**
	 * No-arg constructor.
	 */
	public EventControlOverride() {
	}



	/**
	 * Copy constructor.
	 */
	public EventControlOverride( EventControlOverride original) {
		value = original.value;
	}



	/**
	 * Convenience constructor to initialize union value.
	 */
	public EventControlOverride( int initialValue) {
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

// End of EventControlOverride.java
