/*
 * Wraps one integer status code from a diagnostic run and encodes it as a single XDR int with no
 * length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FruDiagStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * The default value of 0 equals FRU_DIAG_STAT_NONE. The constructors, setValue and xdrDecode
	 * store any int without checking it against these constants, so unlisted codes pass through
	 * unchanged.
	 */
	public static final int FRU_DIAG_STAT_NONE = 0;
	public static final int FRU_DIAG_STAT_IN_PROGRESS = 1;
	public static final int FRU_DIAG_STAT_SUCCESSFUL = 2;
	public static final int FRU_DIAG_STAT_FAILED = 3;
	public static final int FRU_DIAG_STAT_STOP_BY_INITIATOR = 4;
	public static final int FRU_DIAG_STAT_STOP_BY_RESET = 5;
	public static final int FRU_DIAG_STAT_NOT_SUPPORTED = 6;

	public FruDiagStatus()
	{
	}

	public FruDiagStatus( FruDiagStatus source )
	{
		this.value = source.value;
	}

	public FruDiagStatus( int value )
	{
		this.value = value;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue( int value )
	{
		this.value = value;
	}

	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		output.putInt( value );
	}

	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		value = input.getInt();
	}
}
