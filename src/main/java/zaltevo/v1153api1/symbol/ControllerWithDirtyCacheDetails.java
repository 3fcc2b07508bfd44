/*
 * Wraps one controller reference in a length-prefixed record that holds only that reference.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerWithDirtyCacheDetails implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	public ControllerWithDirtyCacheDetails()  { }
	
	public ControllerWithDirtyCacheDetails( ControllerWithDirtyCacheDetails original )
	{
		controllerRef = original.controllerRef;
	}

    private ControllerRef controllerRef = new ControllerRef(); 
    public ControllerRef getControllerRef() { return controllerRef; }
    public ControllerWithDirtyCacheDetails setControllerRef( ControllerRef _x ) { controllerRef = _x; return this; }

	public void xdrEncode( XDROutputStream xdrs ) 
		throws RPCError
	{
		// The record body is the 12 bytes ControllerRef writes.
		int _base = xdrs.prepareLength();
		controllerRef.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        // With a length of 0 the reference is not decoded and keeps its default empty token; with
        // a longer length the extra bytes after the 12-byte token are skipped.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if ( xdrs.getPosition() < _last )
            controllerRef.xdrDecode( xdrs );
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
};
