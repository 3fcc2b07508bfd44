/*
 * Carries a load-balance action and, only for action value 2, a delay in seconds, encoded as a
 * length-prefixed XDR record whose body depends on the action.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AutoLoadBalanceRequestDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

	public AutoLoadBalanceRequestDescriptor()
	{
	}
	
	public AutoLoadBalanceRequestDescriptor(
		AutoLoadBalanceRequestDescriptor that
	)
	{
		this.action = that.action;
		this.delaySeconds = that.delaySeconds;
	}
	
	private LoadBalanceAction action = new LoadBalanceAction();
	
	private int delaySeconds;
	
	public LoadBalanceAction getAction()
	{
		return this.action;
	}
	
	public void setAction(LoadBalanceAction _x)
	{
		this.action = _x;
	}
	
	public int getDelaySeconds()
	{
		return this.delaySeconds;
	}
	
	public void setDelaySeconds(int _x)
	{
		this.delaySeconds = _x;
	}
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		this.action.xdrEncode(xdrs);
		// The switch picks the layout: for value 2 delaySeconds follows the action, and for every
		// other value nothing does, so the delay is not sent.
		switch (this.action.getValue()) {
		case 2:
			xdrs.putInt(this.delaySeconds);
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt();
		_last += xdrs.getPosition();
		// The action is read without a boundary check because the switch below needs it; when it
		// is not 2, delaySeconds keeps whatever it held before.
		this.action.xdrDecode(xdrs);
		switch (this.action.getValue()) {
		case 2:
			this.delaySeconds = xdrs.getInt();
			break;
		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
    }
}
