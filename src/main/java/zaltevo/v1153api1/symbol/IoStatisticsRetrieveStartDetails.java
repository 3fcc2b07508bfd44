/*
 * Carries a single boolean flag in a length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IoStatisticsRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IoStatisticsRetrieveStartDetails()
	{
	}

	public IoStatisticsRetrieveStartDetails(IoStatisticsRetrieveStartDetails from)
	{
		this.clear = from.clear;
	}

	/**
	 * On a fresh object this stays false when a decoded record's length leaves no room for the
	 * flag.
	 */
	private boolean clear;

	public boolean getClear()
	{
		return this.clear;
	}

	public IoStatisticsRetrieveStartDetails setClear(boolean _x)
	{
		this.clear = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		xdrs.putBoolean(this.clear);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// A length of 4 whose read ends at position 8 gives an end of 12, so 8 is below it and the
		// flag is read; a length of 0 makes the end equal the position and nothing is read.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
		{
			this.clear = xdrs.getBoolean();
		}

		xdrs.skip(_last - xdrs.getPosition());
	}
}

// End of IoStatisticsRetrieveStartDetails
