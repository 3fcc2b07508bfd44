/*
 * Encodes an ESM address as one length-prefixed XDR record: a drive channel port ref, a loop ID
 * and a channel port ref, in that order, with each nested ref writing its own encoding inside it.
 * Decode fills the nested objects in place, reading each field only while the record has bytes
 * left, then skips any unknown tail.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class FibreESMAddress implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Both refs are built here because encode and decode call methods on them directly; if a
	 * setter stores null, either method throws NullPointerException.
	 */
	public FibreESMAddress()
	{
		esmPortRef = new DriveChannelPortRef();
		portRef = new ChannelPortRef();
	}
	
	/**
	 * The copy shares both ref objects with old, so decoding into either instance also changes the
	 * other's refs.
	 */
	public FibreESMAddress(FibreESMAddress old)
	{
		this.esmPortRef = old.esmPortRef;
		this.loopID = old.loopID;
		this.portRef = old.portRef;
	}
	
	private DriveChannelPortRef  esmPortRef;
	private int loopID;
	private ChannelPortRef  portRef;
		
	public DriveChannelPortRef getEsmPortRef()
	{
		return this.esmPortRef; 
	}
	
	public FibreESMAddress setEsmPortRef( DriveChannelPortRef _x )
	{
		this.esmPortRef = _x;
		return this;
	}
		
	public int getLoopID()
	{
		return this.loopID; 
	}
	
	public FibreESMAddress setLoopID( int _x )
	{
		this.loopID = _x;
		return this;
	}
		
	public ChannelPortRef getPortRef()
	{
		return this.portRef; 
	}
	
	public FibreESMAddress setPortRef( ChannelPortRef _x )
	{
		this.portRef = _x;
		return this;
	}
	

	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();

		esmPortRef.xdrEncode(_xdrs);

		_xdrs.putInt( loopID );

		portRef.xdrEncode(_xdrs);

		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _last = _xdrs.getInt() + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			esmPortRef.xdrDecode(_xdrs);

		if (_xdrs.getPosition() < _last)
			loopID = _xdrs.getInt();

		if (_xdrs.getPosition() < _last)
			portRef.xdrDecode(_xdrs);

		// skip over any attributes we didn't understand
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
