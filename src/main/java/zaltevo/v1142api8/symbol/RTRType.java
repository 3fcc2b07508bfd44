/*
 * Wraps a single int tag naming the kind of component that an RTRObject or RTRTypeRef carries, and
 * writes it as one bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RTRType implements XDRType, SYMbolAPIConstants
	{

	/**
	* Initialize this instance to an identical value as the specified instance
	*/
	public RTRType( RTRType original )
		{
		this.value = original.value;
		}

	/**
	* Non-default constructor
	*/
	public RTRType( int value )
		{
		this.value = value;
		}

	private int value;

	public int getValue()
		{
		return this.value;
		}

	public void setValue( int value )
		{
		this.value = value;
		}

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves value at 0, which equals RTR_TYPE_UNKNOWN.
	 */
	public RTRType()
		{
		}

	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
		{
		xdrs.putInt( value );
		}

	/**
	 * Any int read is stored as is; values outside 0 to 12 are not rejected here, and the unions
	 * that switch on this tag then read no reference.
	 */
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
		{
		value = xdrs.getInt();
		}

	/**
	 * Tag values 0 through 12; RTRTypeRef has branches only for 1 through 9, while RTRObject has
	 * branches for 1 through 12.
	 */
	public static final int RTR_TYPE_UNKNOWN = 0;
	public static final int RTR_TYPE_INTERCONNECT = 1;
	public static final int RTR_TYPE_SUPPORT_CRU = 2;
	public static final int RTR_TYPE_CONTROLLER = 3;
	public static final int RTR_TYPE_BATTERY = 4;
	public static final int RTR_TYPE_DRIVE = 5;
	public static final int RTR_TYPE_ESM = 6;
	public static final int RTR_TYPE_FAN = 7;
	public static final int RTR_TYPE_POWER_SUPPLY = 8;
	public static final int RTR_TYPE_MINIHUB = 9;
	public static final int RTR_TYPE_ALARM = 10;
	public static final int RTR_TYPE_THERMAL_SENSOR = 11;
	public static final int RTR_TYPE_DRAWER = 12;

	}
