/*
 * Pairs a switched flag with a nested ESM address and writes both as a length-prefixed XDR record,
 * flag first. Decode reads them in the same order, each only while the record has bytes left, and
 * the nested address consumes its own length-prefixed record within this one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class FibreEsmAttributes implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The address is built up front because decode fills it in place rather than replacing it.
	 */
	public FibreEsmAttributes()
	{
		fibreEsmAddress = new FibreESMAddress();
	}
	
	/**
	 * Shallow copy: the nested address object is shared with old.
	 */
	public FibreEsmAttributes(FibreEsmAttributes old)
	{
		this.isSwitched = old.isSwitched;
		this.fibreEsmAddress = old.fibreEsmAddress;
	}
	
	private boolean isSwitched;
	private FibreESMAddress  fibreEsmAddress;
		
	public boolean getIsSwitched()
	{
		return this.isSwitched; 
	}
	
	public FibreEsmAttributes setIsSwitched( boolean _x )
	{
		this.isSwitched = _x;
		return this;
	}
		
	public FibreESMAddress getFibreEsmAddress()
	{
		return this.fibreEsmAddress; 
	}
	
	public FibreEsmAttributes setFibreEsmAddress( FibreESMAddress _x )
	{
		this.fibreEsmAddress = _x;
		return this;
	}
	

	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();

		_xdrs.putBoolean( isSwitched );

		fibreEsmAddress.xdrEncode(_xdrs);

		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _last = _xdrs.getInt() + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			isSwitched = _xdrs.getBoolean();

		if (_xdrs.getPosition() < _last)
			fibreEsmAddress.xdrDecode(_xdrs);

		// skip over any attributes we didn't understand
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
