/*
 * Holds the kind of device attached on a SAS link as a bare XDR int. The named codes run from 1 to
 * 6.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasAttachedDeviceType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public static final int SAS_ATTACHED_DEV_UNKNOWN = 1;
	public static final int SAS_ATTACHED_DEV_DRIVE = 2;
	public static final int SAS_ATTACHED_DEV_EXPANDER = 3;
	public static final int SAS_ATTACHED_DEV_LOCAL_CONTROLLER = 4;
	public static final int SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER = 5;
	public static final int SAS_ATTACHED_DEV_HOST = 6;
	/**
	 * Starts at 0, which matches none of the named codes, so a new object encodes 0 unless
	 * setValue or xdrDecode runs first. Any int is stored and encoded unchanged.
	 */
	private int value;

	public SasAttachedDeviceType(){}

	/** Copy constructor */
	public SasAttachedDeviceType(SasAttachedDeviceType oSasAttachedDeviceType)
	{
		value = oSasAttachedDeviceType.value;
	}

	/** Initialization constructor */
	public SasAttachedDeviceType(int _value)
	{
		value = _value;
	}

	public int getValue(){ return value; }
	public SasAttachedDeviceType setValue( int _x ) { value = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		xdrs.putInt(value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}

}
