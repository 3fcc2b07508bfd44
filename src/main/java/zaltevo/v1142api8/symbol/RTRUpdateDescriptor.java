/*
 * Pairs an RTRTypeRef with an RTRControl and encodes them in that order as one length-prefixed XDR
 * record, mirroring RTRUpdateDescription but naming the component through the narrower RTRTypeRef
 * union.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RTRUpdateDescriptor implements XDRType, SYMbolAPIConstants
	{

	/**
	 * Copies references only, so both instances share one RTRTypeRef and one RTRControl.
	 */
	public RTRUpdateDescriptor( RTRUpdateDescriptor original )
		{
		this.rtrRef = original.rtrRef;
		this.rtrControl = original.rtrControl;
		}

	private RTRTypeRef rtrRef = new RTRTypeRef();

	public RTRTypeRef getRtrRef()
		{
		return this.rtrRef;
		}

	public void setRtrRef( RTRTypeRef rtrRef )
		{
		this.rtrRef = rtrRef;
		}

	private RTRControl rtrControl = new RTRControl();

	public RTRControl getRtrControl()
		{
		return this.rtrControl;
		}

	public void setRtrControl( RTRControl rtrControl )
		{
		this.rtrControl = rtrControl;
		}

	private static final long serialVersionUID = 1L;

	public RTRUpdateDescriptor()
		{
		}

	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
		{
		int _base = xdrs.prepareLength();

		rtrRef.xdrEncode( xdrs );

		rtrControl.xdrEncode( xdrs );

		xdrs.setLength( _base );
		}

	/**
	 * Reads each field only while input remains before _last, so a record whose length ends after
	 * rtrRef leaves rtrControl at its default; any leftover bytes are then skipped.
	 */
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if( xdrs.getPosition() < _last )
			rtrRef.xdrDecode( xdrs );

		if( xdrs.getPosition() < _last )
			rtrControl.xdrDecode( xdrs );

		xdrs.skip( _last - xdrs.getPosition() );
		}

	}
