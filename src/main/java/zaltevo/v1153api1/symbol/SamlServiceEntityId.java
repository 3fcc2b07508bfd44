/*
 * Wraps a variable-length opaque entity id in its own length-prefixed XDR record. The id bytes
 * keep XDR's own length and padding inside the outer length word.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SamlServiceEntityId implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SamlServiceEntityId(){}

	/** Copy constructor */
	public SamlServiceEntityId(SamlServiceEntityId oSamlServiceEntityId)
	{
		entityId = oSamlServiceEntityId.entityId;
	}
	/**
	 * Null until it is set or decoded.
	 */
	private byte [] entityId;

	public byte [] getEntityId(){ return entityId; }
	public SamlServiceEntityId setEntityId( byte [] _x ) { entityId = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		int _base = xdrs.prepareLength();
		xdrs.putVariableOpaque(entityId);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		// An empty record, with a length word of 0, leaves entityId as it was, which is null on a
		// new object.
		if (xdrs.getPosition() < _last)
		{
			entityId = xdrs.getVariableOpaque();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
