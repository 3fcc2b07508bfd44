package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AutoLoadBalancingControlDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

    private boolean enableAutoLoadBalancing; /* @optional */

	public AutoLoadBalancingControlDescriptor() {
	}

	/**
	 * Copy constructor
	 */
	public AutoLoadBalancingControlDescriptor(AutoLoadBalancingControlDescriptor original) {
        this.enableAutoLoadBalancing = original.enableAutoLoadBalancing;
	}

	/**
	 * Returns the value for this {@link AutoLoadBalancingControlDescriptor}
	 * @return The value
	 */
	public boolean getEnableAutoLoadBalancing() { return enableAutoLoadBalancing; }

	/**
	 * @@setter
	 */
	public AutoLoadBalancingControlDescriptor setEnableAutoLoadBalancing(boolean enableAutoLoadBalancing) {
		this.enableAutoLoadBalancing = enableAutoLoadBalancing;
		return this;
	}

	/**
	 * encode this {@link AutoLoadBalancingControlDescriptor} to the supplied {@link XDROutputStream}
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

		xdrs.putBoolean(enableAutoLoadBalancing);

        xdrs.setLength(_base);
	}

	/**
	 * decode this {@link AutoLoadBalancingControlDescriptor} from the supplied {@link XDRInputStream}
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        int _length = xdrs.getInt();
        int _last = _length+xdrs.getPosition();

		if(xdrs.getPosition() < _last)
			enableAutoLoadBalancing = xdrs.getBoolean();

        xdrs.skip(_last-xdrs.getPosition());
	}
}
