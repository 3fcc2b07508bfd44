package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Dom0SupportDataJournalStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Start Details for Dom0 journal types.
	*/
	private long startTime;
	
	public Dom0SupportDataJournalStartDetails()
	{
	}

	public Dom0SupportDataJournalStartDetails(Dom0SupportDataJournalStartDetails original)
	{
		this.startTime = original.startTime;
		this.stopTime = original.stopTime;
	}

	/**
	 * Get the startTime value.
	 * <p>
	 * 
	 * @return the startTime value.
	 */
	public long getStartTime()
	{
		return this.startTime;
	}

	/**
	 * Set the startTime value.
	 * @param _x The new startTime value.
	 */
	public Dom0SupportDataJournalStartDetails setStartTime ( long _x )
	{
		this.startTime = _x;
		return this;
	}

	private long stopTime;
	/**
	 * Get the stopTime value.
	 * <p>
	 * 
	 * @return the stopTime value.
	 */
	public long getStopTime()
	{
		return this.stopTime;
	}

	/**
	 * Set the stopTime value.
	 * @param _x The new stopTime value.
	 */
	public Dom0SupportDataJournalStartDetails setStopTime ( long _x )
	{
		this.stopTime = _x;
		return this;
	}

	public void xdrEncode ( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength ();
		xdrs.putLong(startTime);
		xdrs.putLong(stopTime);
		xdrs.setLength ( _base );
	}


	public void xdrDecode ( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			this.startTime = xdrs.getLong();
		if ( xdrs.getPosition() < _last )
			this.stopTime = xdrs.getLong();
		xdrs.skip ( _last - xdrs.getPosition() );
	}

}
