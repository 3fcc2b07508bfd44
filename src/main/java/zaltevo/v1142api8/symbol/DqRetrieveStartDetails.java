/*
 * Describes a request to start retrieving trace data: a compression flag, which trace to fetch,
 * and whether to flush the current one. The three fields are written in a fixed order inside a
 * length-prefixed record. xdrDecode reads them back in that order and stops at the record's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DqRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public DqRetrieveStartDetails () { }
	/**
	 * traceID is shared with the original, not cloned.
	 */
	public DqRetrieveStartDetails (
		DqRetrieveStartDetails original)
	{
		compress       = original.compress;
		traceID        = original.traceID;
		flushCurrent   = original.flushCurrent;
	}
	
	private boolean	compress;
	
	public boolean getCompress()
	{
		return compress;
	}
	
	public void setCompress (boolean	_x)
	{
		compress = _x;
	}
	
	/**
	 * Defaults to value 0, DQTRACE_CURRENT.
	 */
	private DqTraceID	traceID = new DqTraceID();
	
	public DqTraceID getTraceID()
	{
		return traceID;
	}
	
	public void setTraceID (DqTraceID	_x)
	{
		traceID = _x;
	}
	
	private boolean	flushCurrent;
	
	public boolean getFlushCurrent()
	{
		return flushCurrent;
	}
	
	public void setFlushCurrent (boolean	_x)
	{
		flushCurrent = _x;
	}
	
	@Override
	public void xdrEncode (XDROutputStream xdrs) throws RPCError
	{
		final int _base = xdrs.prepareLength();
		xdrs.putBoolean(compress);
		traceID.xdrEncode(xdrs);
		xdrs.putBoolean(flushCurrent);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode (XDRInputStream xdrs) throws RPCError
	{
		// XDR booleans and the trace id take four bytes each. A length of 8 fills compress and
		// traceID, leaves flushCurrent untouched, and makes skip(0) do nothing. A length of 16
		// reads all three fields and skips the trailing 4 bytes.
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)	compress = xdrs.getBoolean();
		if (xdrs.getPosition() < _last)	traceID.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)	flushCurrent = xdrs.getBoolean();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
