/*
 * Wraps a ReturnCode and, only when that code's value is 1, a ClusterPerformanceLimitationValues
 * payload, all in one length frame. Encoding and decoding both handle the return code first and
 * then branch on its value, so the code must be set before encoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ClusterPerformanceLimitationValuesReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public ClusterPerformanceLimitationValuesReturned()
	{
	}
	
	/**
	 * Shallow copy: both instances share the ReturnCode and payload objects.
	 */
	public ClusterPerformanceLimitationValuesReturned(ClusterPerformanceLimitationValuesReturned original)
    {
        this.returnCode = original.returnCode;
        this.clusterPerformanceLimitationValues = original.clusterPerformanceLimitationValues;
    }
	
	private ReturnCode returnCode = new ReturnCode();

	@Override
	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x)
	{
		returnCode = _x;
	}
	
	private ClusterPerformanceLimitationValues clusterPerformanceLimitationValues = new ClusterPerformanceLimitationValues();

	public ClusterPerformanceLimitationValues getClusterPerformanceLimitationValues()
	{
		return clusterPerformanceLimitationValues;
	}

	public void setClusterPerformanceLimitationValues(ClusterPerformanceLimitationValues _x)
	{
		clusterPerformanceLimitationValues = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();
		returnCode.xdrEncode(_xdrs);
		switch (returnCode.getValue())
		{
			case 1: 
		        clusterPerformanceLimitationValues.xdrEncode(_xdrs);
				break;
			default:
				break;
		}
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _len = _xdrs.getInt();
		int _last = _len + _xdrs.getPosition();

		// Unlike the plain field structs, nothing here is checked against the frame end.
		// returnCode is always read, and the payload is decoded whenever the value is 1, even if
		// the frame is shorter.
		returnCode.xdrDecode(_xdrs);
		switch (returnCode.getValue())
		{
			case 1: 
		        clusterPerformanceLimitationValues.xdrDecode(_xdrs);
				break;
			default:
				break;
		}
		// When the code is not 1, the payload object keeps whatever it held before, so a reused
		// instance can still return stale values.
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
