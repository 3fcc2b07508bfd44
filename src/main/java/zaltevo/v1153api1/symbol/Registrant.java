/*
 * Describes one registrant as four nested records (a host port reference, a host port name, a
 * reserved port and a RegisteredPorts flag set) and converts it to a length-prefixed wire form.
 * Each nested record encodes and decodes itself in turn, in the same order both ways, so
 * reordering the four calls in either method breaks compatibility with data written by the other.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class Registrant implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public Registrant() {
	}
	
	/**
	 * Shares the four nested objects with the source instead of copying them, so decoding into or
	 * editing a nested record of one instance also changes the other.
	 */
	public Registrant(final Registrant _fm) {
		this.hostPortRef = _fm.hostPortRef;
		this.hostPortName = _fm.hostPortName;
		this.reservedPort = _fm.reservedPort;
		this.registeredPorts = _fm.registeredPorts;
	}
	
    private HostPortRef hostPortRef = new HostPortRef();
    public HostPortRef getHostPortRef() {
    	return this.hostPortRef;
    }
    public Registrant setHostPortRef(HostPortRef _x) {
    	this.hostPortRef = _x;
    	return this;
    }

    private HostPortName hostPortName = new HostPortName();
    public HostPortName getHostPortName() {
    	return this.hostPortName;
    }
    public Registrant setHostPortName(HostPortName _x) {
    	this.hostPortName = _x;
    	return this;
    }

    private ReservedPortID reservedPort = new ReservedPortID();
    public ReservedPortID getReservedPort() {
    	return this.reservedPort;
    }
    public Registrant setReservedPort(ReservedPortID _x) {
    	this.reservedPort = _x;
    	return this;
    }

    private RegisteredPorts registeredPorts = new RegisteredPorts();
    public RegisteredPorts getRegisteredPorts() {
    	return this.registeredPorts;
    }
    public Registrant setRegisteredPorts(RegisteredPorts _x) {
    	this.registeredPorts = _x;
    	return this;
    }
    
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.hostPortRef.xdrEncode(xdrs);
		this.hostPortName.xdrEncode(xdrs);
		this.reservedPort.xdrEncode(xdrs);
		this.registeredPorts.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Guards stop at the recorded end, so a shorter record leaves the later nested objects as
		// they were; the final skip discards trailing bytes this class does not read.
		if (xdrs.getPosition() < _last) this.hostPortRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.hostPortName.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.reservedPort.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.registeredPorts.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
