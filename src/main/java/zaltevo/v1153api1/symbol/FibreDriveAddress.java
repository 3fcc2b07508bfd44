/*
 * Encodes a drive address of two ints, channel then loop ID, as a length-prefixed XDR record.
 * Decode reads each field only while bytes remain in the record, so a shorter record leaves later
 * fields unchanged, and it skips bytes it does not know.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("unused")
public class FibreDriveAddress implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	private int channel;
	private int loopID;
	
	public FibreDriveAddress()
	{}
	
	public FibreDriveAddress(FibreDriveAddress old)
	{
		
		this.channel = old.channel;
		this.loopID = old.loopID;
	}
	
		
	public int getChannel()
	{
		return this.channel; 
	}
	
	public FibreDriveAddress setChannel( int _x )
	{
		this.channel = _x;
		return this;
	}
	

		
	public int getLoopID()
	{
		return this.loopID; 
	}
	
	public FibreDriveAddress setLoopID( int _x )
	{
		this.loopID = _x;
		return this;
	}
	

	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();

		_xdrs.putInt( channel );

		_xdrs.putInt( loopID );

		_xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		// With a prefix of 4 only channel is read and loopID keeps its prior value; with 12 both
		// are read and the extra 4 bytes are skipped.
		int _last = _xdrs.getInt() + _xdrs.getPosition();

		if (_xdrs.getPosition() < _last)
			channel = _xdrs.getInt();

		if (_xdrs.getPosition() < _last)
			loopID = _xdrs.getInt();

		// skip over any attributes we didn't understand
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
