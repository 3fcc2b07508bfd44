/*
 * Wraps one chunk of I/O statistics as a byte array inside a length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IoStatisticsRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IoStatisticsRetrieveChunkDetails()
	{
	}

	public IoStatisticsRetrieveChunkDetails(IoStatisticsRetrieveChunkDetails from)
	{
		// The array is shared, not cloned, so changes to its bytes show through both objects.
		this.IoStatisticsData = from.IoStatisticsData;
	}

	private byte[] IoStatisticsData;

	public byte[] getIoStatisticsData()
	{
		return this.IoStatisticsData;
	}

	public IoStatisticsRetrieveChunkDetails setIoStatisticsData(byte[] _x)
	{
		this.IoStatisticsData = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		xdrs.putVariableOpaque(this.IoStatisticsData);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
		{
			// The field is replaced by the array that was read only when the record still has
			// bytes, so an empty record leaves the previous array in place.
			this.IoStatisticsData = xdrs.getVariableOpaque();
		}

		xdrs.skip(_last - xdrs.getPosition());
	}
}

// End of IoStatisticsRetrieveChunkDetails
