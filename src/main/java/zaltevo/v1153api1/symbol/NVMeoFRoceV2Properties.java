/*
 * Holds two enable flags, nested IPv4 and IPv6 data records and an int listening port, and moves
 * them through the XDR streams as one length-prefixed record. xdrEncode writes the flags, both
 * nested records and the port in that order. xdrDecode reads them back in the same order while
 * bytes remain, then skips the rest.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFRoceV2Properties implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public NVMeoFRoceV2Properties() {
	}

	/**
	 * Copies references, so ipv4Data and ipv6Data are shared with that; decoding into either
	 * object rewrites the shared nested records in place.
	 */
	public NVMeoFRoceV2Properties(NVMeoFRoceV2Properties that) {
		this.ipv4Enabled = that.ipv4Enabled;
		this.ipv6Enabled = that.ipv6Enabled;
		this.ipv4Data = that.ipv4Data;
		this.ipv6Data = that.ipv6Data;
		this.listeningPort = that.listeningPort;
	}

	private boolean ipv4Enabled;
	public boolean getIpv4Enabled() {
		return ipv4Enabled;
	}
	public NVMeoFRoceV2Properties setIpv4Enabled(boolean _x) {
		ipv4Enabled = _x;
		return this;
	}

	private boolean ipv6Enabled;
	public boolean getIpv6Enabled() {
		return ipv6Enabled;
	}
	public NVMeoFRoceV2Properties setIpv6Enabled(boolean _x) {
		ipv6Enabled = _x;
		return this;
	}

	/**
	 * Created eagerly so xdrEncode and xdrDecode can call it without a null check. It must stay
	 * non-null, since both methods dereference it.
	 */
	private InternetProtocolV4Data ipv4Data = new InternetProtocolV4Data();
	public InternetProtocolV4Data getIpv4Data() {
		return ipv4Data;
	}
	public NVMeoFRoceV2Properties setIpv4Data(InternetProtocolV4Data _x) {
		ipv4Data = _x;
		return this;
	}

	private InternetProtocolV6Data ipv6Data = new InternetProtocolV6Data();
	public InternetProtocolV6Data getIpv6Data() {
		return ipv6Data;
	}
	public NVMeoFRoceV2Properties setIpv6Data(InternetProtocolV6Data _x) {
		ipv6Data = _x;
		return this;
	}

	private int listeningPort;
	public int getListeningPort() {
		return listeningPort;
	}
	public NVMeoFRoceV2Properties setListeningPort(int _x) {
		listeningPort = _x;
		return this;
	}

	 @Override
	 public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putBoolean(ipv4Enabled);
		xdrs.putBoolean(ipv6Enabled);
		ipv4Data.xdrEncode(xdrs);
		ipv6Data.xdrEncode(xdrs);
		xdrs.putInt(listeningPort);
		xdrs.setLength(_base);
	 }

	 @Override
	 public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// A record that ends early leaves later fields at their current values; e.g. a body
		// holding only the two flags keeps listeningPort unchanged, which is 0 on a fresh object.
		if (xdrs.getPosition() < _last) {
			ipv4Enabled = xdrs.getBoolean();
		}
		if (xdrs.getPosition() < _last) {
			ipv6Enabled = xdrs.getBoolean();
		}
		if (xdrs.getPosition() < _last) {
			ipv4Data.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			ipv6Data.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			listeningPort = xdrs.getInt();
		}
		xdrs.skip(_last - xdrs.getPosition());
	 }

}
