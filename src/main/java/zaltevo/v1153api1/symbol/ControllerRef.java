/*
 * Holds a controller reference as an opaque token and writes or reads it as exactly 12 raw bytes,
 * with no length word before it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerRef implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	public ControllerRef()  { }
	
	/**
	 * Copies the array reference, so both objects share one token array.
	 */
	public ControllerRef( ControllerRef original )
	{
		refToken = original.refToken;
	}

    private byte[] refToken; 
    public byte[] getRefToken() { return refToken; }
    public ControllerRef setRefToken( byte[] _x ) { refToken = _x; return this; }

	public void xdrEncode( XDROutputStream xdrs ) 
		throws RPCError
	{
		xdrs.putFixedOpaque( refToken, 12 );
	}

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
		// Replaces refToken with a new 12-byte array read from the stream.
		refToken = xdrs.getFixedOpaque( 12 );
	}
	
};
