/*
 * Pairs an RTRObject with an RTRControl and encodes them, in that order, as one length-prefixed
 * XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RTRUpdateDescription implements XDRType, SYMbolAPIConstants
	{

	/**
	 * Shares the original's RTRObject and RTRControl instances rather than copying them.
	 */
	public RTRUpdateDescription( RTRUpdateDescription original )
		{
		this.rtrObject = original.rtrObject;
		this.rtrControl = original.rtrControl;
		}

	private RTRObject rtrObject = new RTRObject();

	public RTRObject getRtrObject()
		{
		return this.rtrObject;
		}

	public void setRtrObject( RTRObject rtrObject )
		{
		this.rtrObject = rtrObject;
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

	public RTRUpdateDescription()
		{
		}

	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
		{
		int _base = xdrs.prepareLength();

		rtrObject.xdrEncode( xdrs );

		rtrControl.xdrEncode( xdrs );

		xdrs.setLength( _base );
		}

	/**
	 * Each field is read only while the position is still before _last, so a shorter record leaves
	 * later fields at their defaults. If the length covers just rtrObject, rtrControl stays a
	 * fresh RTRControl. The final skip passes over any trailing bytes.
	 */
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if( xdrs.getPosition() < _last )
			rtrObject.xdrDecode( xdrs );

		if( xdrs.getPosition() < _last )
			rtrControl.xdrDecode( xdrs );

		xdrs.skip( _last - xdrs.getPosition() );
		}

	}
