/*
 * Carries a single target name as variable-length opaque bytes inside a length-prefixed XDR
 * record. Decode reads the name only if the prefix says bytes remain, then skips any trailing
 * bytes a newer peer appended.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class FibreChannelTargetLocation implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;
	
	private byte[] targetName;
	
	public FibreChannelTargetLocation()
	{}
	
	public FibreChannelTargetLocation(FibreChannelTargetLocation old)
	{
		
		this.targetName = old.targetName;
	}
	
		
	public byte[] getTargetName()
	{
		return this.targetName; 
	}
	
	public FibreChannelTargetLocation setTargetName( byte[] _x )
	{
		this.targetName = _x;
		return this;
	}
	

	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();

		_xdrs.putVariableOpaque( targetName, 60 );

		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		// _last is this record's end: the prefix value plus the position just after it, so with
		// the stream at 40 after the prefix, a prefix of 12 gives 52.
		int _last = _xdrs.getInt() + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			targetName = _xdrs.getVariableOpaque( 60 );
		
		// skip over any attributes we didn't understand
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
