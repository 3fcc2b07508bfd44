/*
 * Holds one channel's cable test result, a status int and a length int, written as a
 * length-prefixed body of two XDR ints.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IscsiCableDiagChannelResults structure
 */
public class IscsiCableDiagChannelResults implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IscsiCableDiagChannelResults() {};
	
	public IscsiCableDiagChannelResults( IscsiCableDiagChannelResults original )
	{
		channelStatus 	= original.channelStatus;
		cableLength 	= original.cableLength;		
	}
 
	private int channelStatus;
	public int getChannelStatus() { return channelStatus; }
	public IscsiCableDiagChannelResults setChannelStatus(int _x) { channelStatus = _x; return this; }

	private int cableLength;
	public int getCableLength() { return cableLength; }
	public IscsiCableDiagChannelResults setCableLength(int _x) { cableLength = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putInt(channelStatus);
		xdrs.putInt(cableLength);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt()+xdrs.getPosition();
		// Each field is read only while the position is before the recorded end, so a shorter body
		// leaves later fields at their current values. For example, a body length of 4 sets
		// channelStatus and leaves cableLength untouched.
		if(xdrs.getPosition()<_last) {
			channelStatus = xdrs.getInt();
		}
		if(xdrs.getPosition()<_last) {
			cableLength = xdrs.getInt();
		}
		// Consumes any trailing bytes beyond the two ints so the next record starts at the right
		// offset.
		xdrs.skip(_last-xdrs.getPosition());
	}
}
