/*
 * Carries the single enableAutoLoadBalancing flag inside a length-prefixed XDR record so it can
 * pass through the RPC stream.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoLoadBalancingControlDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

	public AutoLoadBalancingControlDescriptor()
	{
	}
	
	public AutoLoadBalancingControlDescriptor(
		AutoLoadBalancingControlDescriptor that
	)
	{
		this.enableAutoLoadBalancing = that.enableAutoLoadBalancing;
	}
	
	private boolean enableAutoLoadBalancing;
	
	public boolean getEnableAutoLoadBalancing()
	{
		return this.enableAutoLoadBalancing;
	}
	
	public void setEnableAutoLoadBalancing(boolean _x)
	{
		this.enableAutoLoadBalancing = _x;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putBoolean(this.enableAutoLoadBalancing);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt();
		_last += xdrs.getPosition();
		// An empty record (length 0) leaves the flag at its current value, false for a new
		// instance; any bytes past the boolean are skipped below, keeping the stream aligned for
		// the next item.
		if (xdrs.getPosition() < _last)
		this.enableAutoLoadBalancing = xdrs.getBoolean();
		xdrs.skip(_last - xdrs.getPosition());
    }
}
