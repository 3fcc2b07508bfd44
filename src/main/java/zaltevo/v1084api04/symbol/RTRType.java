package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Represents the xdr type RTR_TYPE.
 */
public class RTRType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * RTR_TYPE_UNKNOWN = 0
	 */
	public final static int RTR_TYPE_UNKNOWN = 0;
	
	/**
	 * RTR_TYPE_INTERCONNECT = 1
	 */
	public final static int RTR_TYPE_INTERCONNECT = 1;
	
	/**
	 * RTR_TYPE_SUPPORT_CRU = 2
	 */
	public final static int RTR_TYPE_SUPPORT_CRU = 2;
	
	/**
	 * RTR_TYPE_CONTROLLER = 3
	 */
	public final static int RTR_TYPE_CONTROLLER = 3;
	
	/**
	 * RTR_TYPE_BATTERY = 4
	 */
	public final static int RTR_TYPE_BATTERY = 4;
	
	/**
	 * RTR_TYPE_DRIVE = 5
	 */
	public final static int RTR_TYPE_DRIVE = 5;
	
	/**
	 * RTR_TYPE_ESM = 6
	 */
	public final static int RTR_TYPE_ESM = 6;
	
	/**
	 * RTR_TYPE_FAN = 7
	 */
	public final static int RTR_TYPE_FAN = 7;
	
	/**
	 * RTR_TYPE_POWER_SUPPLY = 8
	 */
	public final static int RTR_TYPE_POWER_SUPPLY = 8;
	
	/**
	 * RTR_TYPE_MINIHUB = 9
	 */
	public final static int RTR_TYPE_MINIHUB = 9;
	
	/**
	 * RTR_TYPE_ALARM = 10
	 */
	public final static int RTR_TYPE_ALARM = 10;
	
	/**
	 * RTR_TYPE_THERMAL_SENSOR = 11
	 */
	public final static int RTR_TYPE_THERMAL_SENSOR = 11;
	
	/**
	 * RTR_TYPE_DRAWER = 12
	 */
	public final static int RTR_TYPE_DRAWER = 12;
	

	private int value;
	public RTRType()
	{
	}
	
	public RTRType(RTRType src)
	{
		value=src.value;
	}
	
	public RTRType(int value)
	{
		this.value=value;
	}
	
	/**
	 * Returns the value as an Java type.
	 * @return 4 byte int
	 */
	public int getValue()
	{
		return value;
	}
	
	/**
	 * Sets the enumeration with an Java type.
	 * @param aValue value as a primitive
	 */
	public void setValue(int aValue)
	{
		value=aValue;
	}
	
	
	/**
	 * Encodes this enum to an XDR stream.
	 * @throws RPCError an unrecoverable error has occurred
	 */
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	/**
	 * Decodes this enum from an XDR stream.
	 * @throws RPCError an unrecoverable error has occurred
	 */
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value=xdrs.getInt();
	}
}
