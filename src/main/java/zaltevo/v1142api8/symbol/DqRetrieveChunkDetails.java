/*
 * Carries one chunk of retrieved data with a flag saying whether it is compressed. The chunk sits
 * inside a length-prefixed record, so a reader can stop early or skip extra bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DqRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;
	
	public DqRetrieveChunkDetails () { }
	/**
	 * The byte array is shared, not copied, so writes into it through either object show in both.
	 */
	public DqRetrieveChunkDetails (
		DqRetrieveChunkDetails original)
	{
		compressed = original.compressed;
		dqData     = original.dqData;
	}
	
	private boolean	compressed;
	
	public boolean getCompressed()
	{
		return compressed;
	}
	
	public void setCompressed (boolean	_x)
	{
		compressed = _x;
	}
	
	/**
	 * Starts null until set or decoded.
	 */
	private byte	dqData[];
	
	public byte [] getDqData()
	{
		return dqData;
	}
	
	public void setDqData (byte	[]_x)
	{
		dqData = _x;
	}
	
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError
	{
		final int _base = xdrs.prepareLength();
		xdrs.putBoolean(compressed);
		xdrs.putVariableOpaque(dqData);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		final int _last = xdrs.getInt() + xdrs.getPosition();
		// Each field is read only while bytes remain before _last, so a shorter record leaves
		// later fields at their previous values, and a record holding only the flag leaves dqData
		// as it was.
		if (xdrs.getPosition() < _last)	compressed = xdrs.getBoolean();
		if (xdrs.getPosition() < _last)	dqData = xdrs.getVariableOpaque();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
