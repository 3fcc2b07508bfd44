/*
 * Wraps an iSCSI alias as raw bytes and moves it as an XDR variable-length opaque, passing 255 as
 * the maximum size both when writing and when reading.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IscsiAlias typedef
 */
public class IscsiAlias implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IscsiAlias() {};
	
	public IscsiAlias( IscsiAlias original )
	{
		value = original.value;
	}
	
	/**
	 * Stays null until setValue or xdrDecode assigns an array.
	 */
	private byte[] value;
	public byte[] getValue() { return value; }
	public IscsiAlias setValue(byte[] _x) { value = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putVariableOpaque(value, 255);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getVariableOpaque( 255);
	}
}
