/*
 * Wraps a single int drive-type code that is written and read as one bare XDR int, with no length
 * frame, and names five known codes as constants. DriveTypeData switches on this value to choose
 * which address form follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveType implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID			= 1L;

	public static final int		DRIVE_TYPE_SCSI				= 1;
	public static final int		DRIVE_TYPE_FIBRE			= 2;
	public static final int		DRIVE_TYPE_UNKNOWN			= 3;
	public static final int		DRIVE_TYPE_SAS				= 4;
	public static final int		DRIVE_TYPE_SATA				= 5;


	public DriveType()
	{
	}

	public DriveType(final DriveType o)
	{
		this.value = o.value;
	}

	public DriveType(int value)
	{
		this.value = value;
	}

	/**
	 * Not range-checked: any int round-trips, and a default-constructed instance holds 0, which
	 * matches none of the constants.
	 */
	private int	value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		_out.putInt(value);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		value = _in.getInt();
	}
}
