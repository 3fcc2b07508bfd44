/*
 * Pairs a controller reference with a storage array identifier and encodes them back to back with
 * no length frame. Decoding therefore always reads both, in this order, and cannot skip trailing
 * data.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** Identifying information for a controller object */
public class ControllerDescriptor implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public ControllerDescriptor() { }
	
	/**
	 * Shallow copy: both objects are shared, so xdrDecode on the copy, which decodes in place,
	 * also changes the original.
	 */
	public ControllerDescriptor( ControllerDescriptor original ) 
	{
		controllerRef = original.controllerRef;
		saId = original.saId;
	}

	/** Controller reference. */
	private ControllerRef controllerRef = new ControllerRef();
	public ControllerRef getControllerRef() { return controllerRef; }
	public ControllerDescriptor setControllerRef( ControllerRef value ) { controllerRef = value; return this; }
	
	/** Storage array identifier */
	private SAIdentifier saId = new SAIdentifier();
	public SAIdentifier getSaId() { return saId; }
	public ControllerDescriptor setSaId( SAIdentifier value ) { saId = value; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		controllerRef.xdrEncode(xdrs);
		saId.xdrEncode(xdrs);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError 
	{
		controllerRef.xdrDecode(xdrs);
		saId.xdrDecode(xdrs);
	}
}
