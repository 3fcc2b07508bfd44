/*
 * Carries four port flags and converts them to and from a length-prefixed wire form in the fixed
 * order A0, A1, B0, B1. The encoder brackets the flags with prepareLength and setLength so the
 * prefix that xdrDecode reads first covers them; the decoder stops reading flags once that length
 * is used up and then skips any bytes left over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RegisteredPorts implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RegisteredPorts() {
	}
	
	/**
	 * The copy is independent, since all four fields are primitives.
	 */
	public RegisteredPorts(final RegisteredPorts _fm) {
		this.PortA0 = _fm.PortA0;
		this.PortA1 = _fm.PortA1;
		this.PortB0 = _fm.PortB0;
		this.PortB1 = _fm.PortB1;
	}

    private boolean PortA0;
    public boolean getPortA0() {
    	return this.PortA0;
    }
    public RegisteredPorts setPortA0(boolean _x) {
    	this.PortA0 = _x;
    	return this;
    }

    private boolean PortA1;
    public boolean getPortA1() {
    	return this.PortA1;
    }
    public RegisteredPorts setPortA1(boolean _x) {
    	this.PortA1 = _x;
    	return this;
    }

    private boolean PortB0;
    public boolean getPortB0() {
    	return this.PortB0;
    }
    public RegisteredPorts setPortB0(boolean _x) {
    	this.PortB0 = _x;
    	return this;
    }

    private boolean PortB1;
    public boolean getPortB1() {
    	return this.PortB1;
    }
    public RegisteredPorts setPortB1(boolean _x) {
    	this.PortB1 = _x;
    	return this;
    }
    
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
	    xdrs.putBoolean(this.PortA0);
	    xdrs.putBoolean(this.PortA1);
	    xdrs.putBoolean(this.PortB0);
	    xdrs.putBoolean(this.PortB1);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Each read is guarded by the recorded end: if the prefix covers only the first two flags,
		// PortB0 and PortB1 keep their current values, false on a fresh object.
		if (xdrs.getPosition() < _last) this.PortA0 = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) this.PortA1 = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) this.PortB0 = xdrs.getBoolean();
		if (xdrs.getPosition() < _last) this.PortB1 = xdrs.getBoolean();
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
