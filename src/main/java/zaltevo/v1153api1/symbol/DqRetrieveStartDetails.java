package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DqRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Details on a start of Diagnostics Data Bundle retrievel.
	*/
	private boolean compress;
	
	public DqRetrieveStartDetails()
	{
	}

	public DqRetrieveStartDetails(DqRetrieveStartDetails original)
	{
		this.compress = original.compress;
		this.traceID = original.traceID;
		this.flushCurrent = original.flushCurrent;
	}

	/**
	 * Get the compress value.
	 * <p>
	 * Compress data for transfer.
	 * @return the compress value.
	 */
	public boolean getCompress()
	{
		return this.compress;
	}

	/**
	 * Set the compress value.
	 * @param _x The new compress value.
	 */
	public DqRetrieveStartDetails setCompress ( boolean _x )
	{
		this.compress = _x;
		return this;
	}

	private DqTraceID traceID= new DqTraceID();
	/**
	 * Get the traceID value.
	 * <p>
	 * Which Diagnostics Data Bundle is to be returned.
	 * @return the traceID value.
	 */
	public DqTraceID getTraceID()
	{
		return this.traceID;
	}

	/**
	 * Set the traceID value.
	 * @param _x The new traceID value.
	 */
	public DqRetrieveStartDetails setTraceID ( DqTraceID _x )
	{
		this.traceID = _x;
		return this;
	}

	private boolean flushCurrent;
	/**
	 * Get the flushCurrent value.
	 * <p>
	 * Should current Diagnostics Data Bundle be flushed
	 * @return the flushCurrent value.
	 */
	public boolean getFlushCurrent()
	{
		return this.flushCurrent;
	}

	/**
	 * Set the flushCurrent value.
	 * @param _x The new flushCurrent value.
	 */
	public DqRetrieveStartDetails setFlushCurrent ( boolean _x )
	{
		this.flushCurrent = _x;
		return this;
	}

	public void xdrEncode ( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength ();
		xdrs.putBoolean(compress);
		traceID.xdrEncode (xdrs);
		xdrs.putBoolean(flushCurrent);
		xdrs.setLength ( _base );
	}


	public void xdrDecode ( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			this.compress = xdrs.getBoolean();
		if ( xdrs.getPosition() < _last )
			traceID.xdrDecode (  xdrs );
		if ( xdrs.getPosition() < _last )
			this.flushCurrent = xdrs.getBoolean();
		xdrs.skip ( _last - xdrs.getPosition() );
	}

}
