/*
 * Pairs one IPv6 address with its state inside a length-framed body. Encoding writes the address
 * and then the state; decoding reads them in place in the same order, stops early if the frame
 * ends, and skips any extra bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IpV6AddressData implements XDRType, SYMbolAPIConstants {

	public IpV6AddressData() {}

	/**
	 * Shallow copy: both instances share the same address and state objects, so an in-place decode
	 * into one also changes the other.
	 */
	public IpV6AddressData(IpV6AddressData original) {
		this.address = original.address;
		this.addressState = original.addressState;
	}

	private static final long serialVersionUID = 1L;
	private IpV6Address address = new IpV6Address();
	private IpV6AddressState addressState = new IpV6AddressState();

	public IpV6Address getAddress() {
		return this.address;
	}

	public void setAddress(IpV6Address value) {
		this.address = value;
	}

	public IpV6AddressState getAddressState() {
		return this.addressState;
	}

	public void setAddressState(IpV6AddressState value) {
		this.addressState = value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The order address then state must match xdrDecode. The frame makes each entry
		// independently skippable when it appears inside IpV6AddressDataBundle.
		int _base = xdrs.prepareLength();
		address.xdrEncode(xdrs);
		addressState.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// With a frame too short to reach the state, addressState keeps its previous contents. The
		// skip then aligns the stream to the end of the frame.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			address.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			addressState.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}
}
