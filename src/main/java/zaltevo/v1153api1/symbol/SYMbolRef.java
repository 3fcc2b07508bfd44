package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** SYMbolRef is a reference to an object of some type. It is opaque to external users. */
public class SYMbolRef implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SYMbolRef(){}

	/** Copy constructor */
	public SYMbolRef(SYMbolRef oSYMbolRef)
	{
		refToken = oSYMbolRef.refToken;
	}
	private byte [] refToken;

	public byte [] getRefToken(){ return refToken; }
	public SYMbolRef setRefToken( byte [] _x ) { refToken = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		xdrs.putFixedOpaque(refToken, 20);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		refToken = xdrs.getFixedOpaque(20);
	}

}
