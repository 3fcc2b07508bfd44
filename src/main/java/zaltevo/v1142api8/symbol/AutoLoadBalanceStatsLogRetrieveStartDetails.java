/*
 * Describes where an auto load-balance statistics log retrieval begins: which data type to fetch
 * and a start time, sent as a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoLoadBalanceStatsLogRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

	public AutoLoadBalanceStatsLogRetrieveStartDetails()
	{
	}
	
	public AutoLoadBalanceStatsLogRetrieveStartDetails(
		AutoLoadBalanceStatsLogRetrieveStartDetails that
	)
	{
		// dataType is copied by reference, so both instances share one
		// AutoLoadBalanceStatsLogDataType and a setValue on it affects both.
		this.dataType = that.dataType;
		this.logStartTime = that.logStartTime;
	}
	
	private AutoLoadBalanceStatsLogDataType dataType = new AutoLoadBalanceStatsLogDataType();
	
	private long logStartTime;
	
	public AutoLoadBalanceStatsLogDataType getDataType()
	{
		return this.dataType;
	}
	
	public void setDataType(AutoLoadBalanceStatsLogDataType _x)
	{
		this.dataType = _x;
	}
	
	public long getLogStartTime()
	{
		return this.logStartTime;
	}
	
	public void setLogStartTime(long _x)
	{
		this.logStartTime = _x;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// The data type writes a single bare int with no length of its own, so this record's
		// length prefix is what bounds it on decode.
		this.dataType.xdrEncode(xdrs);
		xdrs.putLong(this.logStartTime);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt();
		_last += xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		this.dataType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
		this.logStartTime = xdrs.getLong();
		xdrs.skip(_last - xdrs.getPosition());
    }
}
