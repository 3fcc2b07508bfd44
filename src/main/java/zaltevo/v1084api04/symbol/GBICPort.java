/*
 * Wraps one integer port number on a GBIC and encodes it as one XDR int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class GBICPort implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only 1 and 2 are named, and the default 0 matches neither. Any int is stored and sent
	 * unchecked.
	 */
	public static final int GBIC_PORT_1 = 1;
	public static final int GBIC_PORT_2 = 2;

	public GBICPort()
	{
	}

	public GBICPort( GBICPort source )
	{
		this.value = source.value;
	}

	public GBICPort( int value )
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
