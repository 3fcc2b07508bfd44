/*
 * Groups an IPv4 configuration state with three IPv4Address values (address, subnet mask and
 * gateway) and encodes them in that order inside a length-framed body. Decoding fills the existing
 * nested objects in place, reads each one only while the body has bytes left, and skips any extra
 * bytes at the end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IpV4AddressData implements XDRType, SYMbolAPIConstants {

	public IpV4AddressData() {}

	/**
	 * Copies only the references, so the copy and the original share the same nested objects.
	 * Because xdrDecode writes into those objects, decoding into one instance changes the other as
	 * well.
	 */
	public IpV4AddressData(IpV4AddressData original) {
		this.configState = original.configState;
		this.ipv4Address = original.ipv4Address;
		this.ipv4SubnetMask = original.ipv4SubnetMask;
		this.ipv4GatewayAddress = original.ipv4GatewayAddress;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Each nested field starts as a fresh empty instance, so encode and decode can call into it
	 * without a null check unless a setter has stored null.
	 */
	private IpConfigState configState = new IpConfigState();
	private IpV4Address ipv4Address = new IpV4Address();
	private IpV4Address ipv4SubnetMask = new IpV4Address();
	private IpV4Address ipv4GatewayAddress = new IpV4Address();

	public IpConfigState getConfigState() {
		return this.configState;
	}

	public void setConfigState(IpConfigState value) {
		this.configState = value;
	}

	public IpV4Address getIpv4Address() {
		return this.ipv4Address;
	}

	public void setIpv4Address(IpV4Address value) {
		this.ipv4Address = value;
	}

	public IpV4Address getIpv4SubnetMask() {
		return this.ipv4SubnetMask;
	}

	public void setIpv4SubnetMask(IpV4Address value) {
		this.ipv4SubnetMask = value;
	}

	public IpV4Address getIpv4GatewayAddress() {
		return this.ipv4GatewayAddress;
	}

	public void setIpv4GatewayAddress(IpV4Address value) {
		this.ipv4GatewayAddress = value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The four parts must stay in this order to match xdrDecode. prepareLength and setLength
		// frame them so that a reader can skip whatever it does not understand.
		int _base = xdrs.prepareLength();
		configState.xdrEncode(xdrs);
		ipv4Address.xdrEncode(xdrs);
		ipv4SubnetMask.xdrEncode(xdrs);
		ipv4GatewayAddress.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// If the framed length ends early, the remaining nested fields keep their current
		// contents. The final skip then positions the stream at the end of the frame.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			configState.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			ipv4Address.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			ipv4SubnetMask.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			ipv4GatewayAddress.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}
}
