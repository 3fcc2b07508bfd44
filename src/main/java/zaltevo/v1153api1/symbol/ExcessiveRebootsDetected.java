/*
 * Carries one controller reference and moves it over XDR as a length-prefixed record. xdrEncode
 * writes the reference between prepareLength and setLength, and xdrDecode reads that leading
 * length, decodes the reference only when bytes remain, then skips any extra bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ExcessiveRebootsDetected implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;



	/**
	 * No-arg constructor.
	 */
	public ExcessiveRebootsDetected() {
	}



	/**
	 * Copy constructor.
	 */
	public ExcessiveRebootsDetected( ExcessiveRebootsDetected original) {
		// The copy shares the same ControllerRef object, so changes made through either instance
		// show in both.
		controllerRef = original.controllerRef;
	}



	private ControllerRef controllerRef = new ControllerRef();


	/**
	 * Retrieve field [controller-ref{0}].
	 */
	public ControllerRef getControllerRef()
	{
		return controllerRef;
	}



	/**
	 * Sets the field [controller-ref{0}].
	 * @see #getControllerRef()
	 */
	public void setControllerRef( ControllerRef _x)
	{
		controllerRef = _x;
	}



	/**
	 * Serialize this instance.
	 */
	public void xdrEncode(XDROutputStream xdrs ) 
	  throws RPCError
	{
		int _base = xdrs.prepareLength();
		controllerRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
		
	}


	/**
	 * Deserialize this instance.
	 */
	public void xdrDecode(XDRInputStream xdrs ) 
	  throws RPCError
	{
		int _len = xdrs.getInt();
		// _last marks where this record ends: with position 8 after the length and _len 12, _last
		// is 20.
		int _last = _len + xdrs.getPosition();
		// A zero length leaves the default reference in place.
		if ( xdrs.getPosition() < _last ) {
			controllerRef.xdrDecode(xdrs);
		}
		// Skipping to _last passes over trailing fields a longer record may carry, so the next
		// read starts at the right place.
		xdrs.skip( _last - xdrs.getPosition() );
	}


}

// End of ExcessiveRebootsDetected.java
