package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains identifiers of the known counter groups.
 */
public class CounterGroupType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	public static final int COUNTER_GROUP_DRIVE = 0;	//Drive counter group 0x0
	public static final int COUNTER_GROUP_IMPLEMENTATION = 1;	//Implementation counter group 0x1
	public static final int COUNTER_GROUP_IO = 2;	//I/O counter group 0x2
	public static final int COUNTER_GROUP_VOLUME = 3;	//Volume counter group 0x3
	public static final int COUNTER_GROUP_CONTROLLER = 4;	//Controller counter group 0x4
	public static final int COUNTER_GROUP_INTERFACE = 5;	//Interface counter group 0x5
	/** Constructors */
	public CounterGroupType()
	{
	}
	public CounterGroupType(CounterGroupType rhs)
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

	public CounterGroupType(int value)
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
