package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Indicates whether the reason the drive is PFA is drive reported, synthesized by controller or not PFA
 */
public class DrivePfaReason implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Unknown abstraction
	 */
	public static final int PFA_REASON_UNKNOWN = 0;

	/**
	 * Drive not PFA case
	 */
	public static final int PFA_REASON_NONE = 1;

	/**
	 * Drive reported PFA case
	 */
	public static final int PFA_REASON_DRIVE_REPORTED = 2;

	/**
	 * Controller synthesized PFA case
	 */
	public static final int PFA_REASON_SYNTHESIZED = 3;

	public DrivePfaReason()
	{

	}

	public DrivePfaReason(DrivePfaReason source)
	{
		this.value = source.value;
	}

	private int value;

	public DrivePfaReason(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		out.putInt(value);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		value = in.getInt();
	}
}
