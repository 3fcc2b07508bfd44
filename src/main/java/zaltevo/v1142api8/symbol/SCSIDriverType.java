/*
 * Wraps one int driver-type code and writes it as a bare int with no length prefix, unlike the
 * record classes beside it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SCSIDriverType
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SCSIDriverType() { }

	public SCSIDriverType( SCSIDriverType original )
	{
		this.value = original.value;
	}

	/**
	 * Any int is stored; nothing checks it against the three constants below.
	 */
	public SCSIDriverType( int initialValue )
	{
		value = initialValue;
	}

	/**
	 *This field specifies the drive SCSI driver type.
	 */
	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue( int _x )
	{
		value = _x;
	}

	/*
	 * SCSI driver types
	 */
	public static final int SCSI_SE = 1;
	public static final int SCSI_HVD = 2;
	public static final int SCSI_LVD = 3;

	/*
	 * XDR
	 */
	@Override
	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		xdrs.putInt( value );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// Reads exactly one int, so the stream must already be at this value's word.
		value = xdrs.getInt();
	}
}
