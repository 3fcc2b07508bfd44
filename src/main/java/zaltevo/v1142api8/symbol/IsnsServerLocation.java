/*
 * Pairs an IpVxAddress with a TCP port and serializes them as one length-framed XDR record,
 * address first, then the port as a 32-bit int. Decoding stops at the frame end, so a record
 * without the port leaves tcpListenPort at its prior value. Extra trailing bytes are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IsnsServerLocation implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public IsnsServerLocation() {
	}

	/**
	 * The copy shares the original's IpVxAddress object; only the port is copied by value.
	 */
	public IsnsServerLocation(IsnsServerLocation original) {
		ipAddress = original.ipAddress;
		tcpListenPort = original.tcpListenPort;
	}

	private IpVxAddress ipAddress = new IpVxAddress();
	private int tcpListenPort;

	public IpVxAddress getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(IpVxAddress _x) {
		ipAddress = _x;
	}

	public int getTcpListenPort() {
		return tcpListenPort;
	}

	public void setTcpListenPort(int _x) {
		tcpListenPort = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		ipAddress.xdrEncode(xdrs);
		xdrs.putInt(tcpListenPort);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			ipAddress.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			tcpListenPort = xdrs.getInt();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
