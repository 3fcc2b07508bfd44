/*
 * Encodes an IPv6 address state as an XDR discriminated union: the address type comes first and
 * selects which single state object follows. All of this sits inside a length-framed body.
 * Decoding reads the type, fills the matching arm in place, and then jumps to the end of the
 * frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IpV6AddressState implements XDRType, SYMbolAPIConstants {

	public IpV6AddressState() {}

	/**
	 * Shallow copy of all three nested objects, so the copy and the original share them.
	 */
	public IpV6AddressState(IpV6AddressState original) {
		this.addressType = original.addressType;
		this.interfaceAddressState = original.interfaceAddressState;
		this.routerAddressState = original.routerAddressState;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Both arms always exist as objects, but only the one chosen by addressType is encoded or
	 * decoded. The other keeps whatever contents it had.
	 */
	private IpV6AddressType addressType = new IpV6AddressType();
	private IpConfigState interfaceAddressState = new IpConfigState();
	private IpV6RouterAddressState routerAddressState = new IpV6RouterAddressState();

	public IpV6AddressType getAddressType() {
		return this.addressType;
	}

	public void setAddressType(IpV6AddressType value) {
		this.addressType = value;
	}

	public IpConfigState getInterfaceAddressState() {
		return this.interfaceAddressState;
	}

	public void setInterfaceAddressState(IpConfigState value) {
		this.interfaceAddressState = value;
	}

	public IpV6RouterAddressState getRouterAddressState() {
		return this.routerAddressState;
	}

	public void setRouterAddressState(IpV6RouterAddressState value) {
		this.routerAddressState = value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		addressType.xdrEncode(xdrs);
		// the address type selects which union arm follows
		switch (addressType.getValue()) {
		// Type value 0 selects interfaceAddressState and type value 1 selects routerAddressState.
		case 0:
			interfaceAddressState.xdrEncode(xdrs);
			break;
		case 1:
			routerAddressState.xdrEncode(xdrs);
			break;
		// For any other type value, nothing follows the discriminant, and the frame contains only
		// the type.
		default:
			break;
		}
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// The discriminant is read without a position check because every frame of this type
		// starts with it.
		addressType.xdrDecode(xdrs);
		switch (addressType.getValue()) {
		case 0:
			interfaceAddressState.xdrDecode(xdrs);
			break;
		case 1:
			routerAddressState.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		// Skips any unread part of the frame, such as extra bytes after a known arm or a body for
		// an unrecognised type value.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
