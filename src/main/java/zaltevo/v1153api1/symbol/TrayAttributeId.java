/*
 * Holds a single int code naming a tray attribute, one of the TRAY_ATTR_ constants, and writes or
 * reads it as one bare XDR int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TrayAttributeId implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public TrayAttributeId()
	{
	}
	
	public TrayAttributeId(TrayAttributeId original)
	{
		value=original.value;
	}
	
	public static final int TRAY_ATTR_ASSET_TAG=1;
	public static final int TRAY_ATTR_CHASSIS_NAME=2;
	public static final int TRAY_ATTR_SERVICE_TAG=3;
	public static final int TRAY_ATTR_SPIN_UP_DELAY=4;
	public static final int TRAY_ATTR_SPIN_UP_COUNT=5;
	/**
	 * Starts at 0, which no constant uses; setValue and xdrDecode accept any int without checking
	 * it against the list above.
	 */
	private int value;

	public int getValue()
	{
		return value;
	}
	
	public TrayAttributeId setValue(int _x)
	{
		value=_x;
		return this;
	}
	
	public TrayAttributeId(int initialValue)
	{
		value=initialValue;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value=xdrs.getInt();
	}
	

}
