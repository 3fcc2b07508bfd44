/*
 * Carries one time value for each of controllers A and B as two 64-bit integers inside a
 * length-prefixed record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerTime implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	public ControllerTime()  { }
	
	public ControllerTime( ControllerTime original )
	{
		controllerATime = original.controllerATime;
		controllerBTime = original.controllerBTime;
	}

    private long controllerATime;
    private long controllerBTime;
    public long getControllerATime() { return controllerATime; }
    public ControllerTime setControllerATime( long _x ) { controllerATime = _x; return this; }
    public long getControllerBTime() { return controllerBTime; }
    public ControllerTime setControllerBTime( long _x ) { controllerBTime = _x; return this; }

	public void xdrEncode( XDROutputStream xdrs ) 
		throws RPCError
	{
		int _base = xdrs.prepareLength();
		// A comes before B in the stream, and xdrDecode reads them in that order.
		xdrs.putLong( controllerATime );
		xdrs.putLong( controllerBTime );
		xdrs.setLength( _base );
	}

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        // Each long takes 8 bytes, so a full record has length 16; with length 8 only
        // controllerATime is read and controllerBTime keeps its old value, while length 24 reads
        // both and the final skip passes the extra 8 bytes.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if ( xdrs.getPosition() < _last )
            controllerATime = xdrs.getLong();
        if ( xdrs.getPosition() < _last )
            controllerBTime = xdrs.getLong();
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
};
