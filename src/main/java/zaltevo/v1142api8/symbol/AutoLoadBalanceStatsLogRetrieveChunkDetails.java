/*
 * Holds one chunk of auto load-balance statistics log data as a start time plus a variable-length
 * byte array. The pair travels as a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoLoadBalanceStatsLogRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

	public AutoLoadBalanceStatsLogRetrieveChunkDetails()
	{
	}
	
	public AutoLoadBalanceStatsLogRetrieveChunkDetails(
		AutoLoadBalanceStatsLogRetrieveChunkDetails that
	)
	{
		// The byte array is shared with the source, not cloned, so writing into it through one
		// instance shows up in the other.
		this.dataStartTime = that.dataStartTime;
		this.autoLoadBalanceStatsLogData = that.autoLoadBalanceStatsLogData;
	}
	
	private long dataStartTime;
	
	private byte[] autoLoadBalanceStatsLogData;
	
	public long getDataStartTime()
	{
		return this.dataStartTime;
	}
	
	public void setDataStartTime(long _x)
	{
		this.dataStartTime = _x;
	}
	
	public byte[] getAutoLoadBalanceStatsLogData()
	{
		return this.autoLoadBalanceStatsLogData;
	}
	
	public void setAutoLoadBalanceStatsLogData(byte[] _x)
	{
		this.autoLoadBalanceStatsLogData = _x;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putLong(this.dataStartTime);
		xdrs.putVariableOpaque(this.autoLoadBalanceStatsLogData);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt();
		_last += xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		this.dataStartTime = xdrs.getLong();
		// The data is read only if bytes remain after the start time, so a record holding just the
		// time leaves the previous array in place; the trailing skip then drops anything unread.
		if (xdrs.getPosition() < _last)
		this.autoLoadBalanceStatsLogData = xdrs.getVariableOpaque();
		xdrs.skip(_last - xdrs.getPosition());
    }
}
