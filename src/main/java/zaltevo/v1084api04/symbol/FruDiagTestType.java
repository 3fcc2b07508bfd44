/*
 * Wraps one integer giving the kind of diagnostic run and encodes it as a single XDR int with no
 * length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FruDiagTestType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Zero is both the default field value and FRU_DIAG_TYPE_NONE, so a freshly built object
	 * already reads as NONE. Other ints are stored and sent unchecked.
	 */
	public static final int FRU_DIAG_TYPE_NONE = 0;
	public static final int FRU_DIAG_TYPE_SERVICE_MODE_BASIC = 1;
	public static final int FRU_DIAG_TYPE_SERVICE_MODE_EXTENDED = 2;

	public FruDiagTestType()
	{
	}

	public FruDiagTestType( FruDiagTestType source )
	{
		this.value = source.value;
	}

	public FruDiagTestType( int value )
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
