/*
 * Carries a single boolean flag over XDR-based RPC as a length-prefixed record, so a decoder can
 * skip any bytes it does not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WlcAnalyticsStartDetails implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WlcAnalyticsStartDetails() {}
	
	public WlcAnalyticsStartDetails(WlcAnalyticsStartDetails original)
	{
		clear = original.clear;
	}
	
	private boolean clear;
	
	public boolean getClear() { return clear; }
	
	public WlcAnalyticsStartDetails setClear(boolean _x) { clear = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putBoolean(clear);		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// getInt runs before getPosition, so _last is the offset just past the record body; e.g. a
		// length of 4 read at offset 0 leaves position 4 and gives _last 8.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			clear = xdrs.getBoolean();
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
