package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CounterGroupDataLocation implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	public static final int COUNTER_GROUP_UNKNOWN = 0;	//Unknown Counter Group 0x0
	public static final int COUNTER_GROUP_SAVED = 1;	//Saved Counter Group 0x1
	public static final int COUNTER_GROUP_ACTIVE = 2;	//Active Counter Group 0x2
	public static final int COUNTER_GROUP_ALL = 3;	//All Counter Groups 0x3
	/** Constructors */
	public CounterGroupDataLocation()
	{
	}
	public CounterGroupDataLocation(CounterGroupDataLocation rhs)
	{
		this.value = rhs.value;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue(int _x)
	{
		this.value= _x;
	}

	public CounterGroupDataLocation(int value)
	{
		this.value = value;
	}

/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		xdrs.putInt(value);

	}


/**
 * Function to XDR decode structure 
 * param xdrs XDR stream to be decoded from 
 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		value = xdrs.getInt();

	}
}
