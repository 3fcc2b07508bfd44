/*
 * Holds a SAS address as exactly 8 opaque bytes, written with no length word.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasAddress implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SasAddress(){}

	/** Copy constructor */
	public SasAddress(SasAddress oSasAddress)
	{
		value = oSasAddress.value;
	}
	/**
	 * Null until it is set or decoded; decoding replaces it with the array returned for the 8
	 * bytes read.
	 */
	private byte [] value;

	public byte [] getValue(){ return value; }
	public SasAddress setValue( byte [] _x ) { value = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		xdrs.putFixedOpaque(value, 8);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getFixedOpaque(8);
	}

}
