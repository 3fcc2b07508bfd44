/*
 * Holds per-endpoint IPv4 and IPv6 traffic counters plus a list of interface references, and
 * converts them to and from an XDR stream. The encoded form is a length-framed body: an interface
 * count, each InterfaceRef in turn, then 22 long counters (11 IPv4 followed by 11 IPv6) in a fixed
 * order. The decoder reads only as many fields as the framed length covers and skips any bytes
 * beyond them. Fields that the body does not reach keep whatever value the object already held, so
 * decoding into a fresh instance leaves them at null or zero.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class IpEndpointStatistics implements XDRType, SYMbolAPIConstants {

	public IpEndpointStatistics() {}

	/**
	 * Shallow copy: the interfaces array is shared by reference, so changing an element through
	 * one object is seen through the other, while the long counters are copied by value.
	 */
	public IpEndpointStatistics(IpEndpointStatistics original) {
		this.interfaces = original.interfaces;
		this.ipv4ReceivedPdus = original.ipv4ReceivedPdus;
		this.ipv4SentPdus = original.ipv4SentPdus;
		this.ipv4ReassembledPackets = original.ipv4ReassembledPackets;
		this.ipv4Fragmentation = original.ipv4Fragmentation;
		this.ipv4FragmentedPdusCreates = original.ipv4FragmentedPdusCreates;
		this.ipv4TxByteCount = original.ipv4TxByteCount;
		this.ipv4RxByteCount = original.ipv4RxByteCount;
		this.ipv4RxErrorCount = original.ipv4RxErrorCount;
		this.ipv4OverlappedFragCount = original.ipv4OverlappedFragCount;
		this.ipv4OutOfOrderFragCount = original.ipv4OutOfOrderFragCount;
		this.ipv4TimeoutCount = original.ipv4TimeoutCount;
		this.ipv6ReceivedPdus = original.ipv6ReceivedPdus;
		this.ipv6SentPdus = original.ipv6SentPdus;
		this.ipv6ReassembledPackets = original.ipv6ReassembledPackets;
		this.ipv6Fragmentation = original.ipv6Fragmentation;
		this.ipv6FragmentedPdusCreates = original.ipv6FragmentedPdusCreates;
		this.ipv6TxByteCount = original.ipv6TxByteCount;
		this.ipv6RxByteCount = original.ipv6RxByteCount;
		this.ipv6RxErrorCount = original.ipv6RxErrorCount;
		this.ipv6OverlappedFragCount = original.ipv6OverlappedFragCount;
		this.ipv6OutOfOrderFragCount = original.ipv6OutOfOrderFragCount;
		this.ipv6TimeoutCount = original.ipv6TimeoutCount;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Null by default. Null and an empty array both encode as a count of zero, and decoding that
	 * zero yields an empty array rather than null.
	 */
	private InterfaceRef[] interfaces;
	/**
	 * Each counter starts at zero and changes only through its setter or through xdrDecode when
	 * the framed body reaches it.
	 */
	private long ipv4ReceivedPdus;
	private long ipv4SentPdus;
	private long ipv4ReassembledPackets;
	private long ipv4Fragmentation;
	private long ipv4FragmentedPdusCreates;
	private long ipv4TxByteCount;
	private long ipv4RxByteCount;
	private long ipv4RxErrorCount;
	private long ipv4OverlappedFragCount;
	private long ipv4OutOfOrderFragCount;
	private long ipv4TimeoutCount;
	private long ipv6ReceivedPdus;
	private long ipv6SentPdus;
	private long ipv6ReassembledPackets;
	private long ipv6Fragmentation;
	private long ipv6FragmentedPdusCreates;
	private long ipv6TxByteCount;
	private long ipv6RxByteCount;
	private long ipv6RxErrorCount;
	private long ipv6OverlappedFragCount;
	private long ipv6OutOfOrderFragCount;
	private long ipv6TimeoutCount;

	public InterfaceRef[] getInterfaces() {
		return this.interfaces;
	}

	public void setInterfaces(InterfaceRef[] value) {
		this.interfaces = value;
	}

	public long getIpv4ReceivedPdus() {
		return this.ipv4ReceivedPdus;
	}

	public void setIpv4ReceivedPdus(long value) {
		this.ipv4ReceivedPdus = value;
	}

	public long getIpv4SentPdus() {
		return this.ipv4SentPdus;
	}

	public void setIpv4SentPdus(long value) {
		this.ipv4SentPdus = value;
	}

	public long getIpv4ReassembledPackets() {
		return this.ipv4ReassembledPackets;
	}

	public void setIpv4ReassembledPackets(long value) {
		this.ipv4ReassembledPackets = value;
	}

	public long getIpv4Fragmentation() {
		return this.ipv4Fragmentation;
	}

	public void setIpv4Fragmentation(long value) {
		this.ipv4Fragmentation = value;
	}

	public long getIpv4FragmentedPdusCreates() {
		return this.ipv4FragmentedPdusCreates;
	}

	public void setIpv4FragmentedPdusCreates(long value) {
		this.ipv4FragmentedPdusCreates = value;
	}

	public long getIpv4TxByteCount() {
		return this.ipv4TxByteCount;
	}

	public void setIpv4TxByteCount(long value) {
		this.ipv4TxByteCount = value;
	}

	public long getIpv4RxByteCount() {
		return this.ipv4RxByteCount;
	}

	public void setIpv4RxByteCount(long value) {
		this.ipv4RxByteCount = value;
	}

	public long getIpv4RxErrorCount() {
		return this.ipv4RxErrorCount;
	}

	public void setIpv4RxErrorCount(long value) {
		this.ipv4RxErrorCount = value;
	}

	public long getIpv4OverlappedFragCount() {
		return this.ipv4OverlappedFragCount;
	}

	public void setIpv4OverlappedFragCount(long value) {
		this.ipv4OverlappedFragCount = value;
	}

	public long getIpv4OutOfOrderFragCount() {
		return this.ipv4OutOfOrderFragCount;
	}

	public void setIpv4OutOfOrderFragCount(long value) {
		this.ipv4OutOfOrderFragCount = value;
	}

	public long getIpv4TimeoutCount() {
		return this.ipv4TimeoutCount;
	}

	public void setIpv4TimeoutCount(long value) {
		this.ipv4TimeoutCount = value;
	}

	public long getIpv6ReceivedPdus() {
		return this.ipv6ReceivedPdus;
	}

	public void setIpv6ReceivedPdus(long value) {
		this.ipv6ReceivedPdus = value;
	}

	public long getIpv6SentPdus() {
		return this.ipv6SentPdus;
	}

	public void setIpv6SentPdus(long value) {
		this.ipv6SentPdus = value;
	}

	public long getIpv6ReassembledPackets() {
		return this.ipv6ReassembledPackets;
	}

	public void setIpv6ReassembledPackets(long value) {
		this.ipv6ReassembledPackets = value;
	}

	public long getIpv6Fragmentation() {
		return this.ipv6Fragmentation;
	}

	public void setIpv6Fragmentation(long value) {
		this.ipv6Fragmentation = value;
	}

	public long getIpv6FragmentedPdusCreates() {
		return this.ipv6FragmentedPdusCreates;
	}

	public void setIpv6FragmentedPdusCreates(long value) {
		this.ipv6FragmentedPdusCreates = value;
	}

	public long getIpv6TxByteCount() {
		return this.ipv6TxByteCount;
	}

	public void setIpv6TxByteCount(long value) {
		this.ipv6TxByteCount = value;
	}

	public long getIpv6RxByteCount() {
		return this.ipv6RxByteCount;
	}

	public void setIpv6RxByteCount(long value) {
		this.ipv6RxByteCount = value;
	}

	public long getIpv6RxErrorCount() {
		return this.ipv6RxErrorCount;
	}

	public void setIpv6RxErrorCount(long value) {
		this.ipv6RxErrorCount = value;
	}

	public long getIpv6OverlappedFragCount() {
		return this.ipv6OverlappedFragCount;
	}

	public void setIpv6OverlappedFragCount(long value) {
		this.ipv6OverlappedFragCount = value;
	}

	public long getIpv6OutOfOrderFragCount() {
		return this.ipv6OutOfOrderFragCount;
	}

	public void setIpv6OutOfOrderFragCount(long value) {
		this.ipv6OutOfOrderFragCount = value;
	}

	public long getIpv6TimeoutCount() {
		return this.ipv6TimeoutCount;
	}

	public void setIpv6TimeoutCount(long value) {
		this.ipv6TimeoutCount = value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The position returned here is passed to setLength at the end, so every byte written in
		// between counts toward the length that xdrDecode reads first.
		int _base = xdrs.prepareLength();
		{
			// A null array is written as count 0, the same as an empty one.
			int _cnt = interfaces == null ? 0 : interfaces.length;
			xdrs.putInt(_cnt);
			// Each element is encoded in place, so a null entry inside a non-null array throws
			// NullPointerException partway through the body.
			for (int _i = 0; _i < _cnt; _i++)
				interfaces[_i].xdrEncode(xdrs);
		}
		// The counters must be written in exactly the order xdrDecode reads them. Reordering,
		// inserting or removing a line here without the same change there shifts every later
		// field.
		xdrs.putLong(ipv4ReceivedPdus);
		xdrs.putLong(ipv4SentPdus);
		xdrs.putLong(ipv4ReassembledPackets);
		xdrs.putLong(ipv4Fragmentation);
		xdrs.putLong(ipv4FragmentedPdusCreates);
		xdrs.putLong(ipv4TxByteCount);
		xdrs.putLong(ipv4RxByteCount);
		xdrs.putLong(ipv4RxErrorCount);
		xdrs.putLong(ipv4OverlappedFragCount);
		xdrs.putLong(ipv4OutOfOrderFragCount);
		xdrs.putLong(ipv4TimeoutCount);
		xdrs.putLong(ipv6ReceivedPdus);
		xdrs.putLong(ipv6SentPdus);
		xdrs.putLong(ipv6ReassembledPackets);
		xdrs.putLong(ipv6Fragmentation);
		xdrs.putLong(ipv6FragmentedPdusCreates);
		xdrs.putLong(ipv6TxByteCount);
		xdrs.putLong(ipv6RxByteCount);
		xdrs.putLong(ipv6RxErrorCount);
		xdrs.putLong(ipv6OverlappedFragCount);
		xdrs.putLong(ipv6OutOfOrderFragCount);
		xdrs.putLong(ipv6TimeoutCount);
		// Closes the frame opened by prepareLength, which lets a reader bound and skip this whole
		// structure.
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the absolute stream position where this body ends. For example, if the length
		// int reads 180 and the position after reading it is 40, then _last is 220, and no field
		// is read once the position reaches 220.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// When the body is empty, the interface list is not read and interfaces keeps its previous
		// value, which is null on a fresh object.
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// A negative count is rejected with IllegalArgumentException rather than RPCError. A
			// count of 0 produces an empty array.
			if (_cnt < 0)
				throw new IllegalArgumentException("Invalid array count: " + _cnt);
			// The list is built one decoded item at a time and converted to an array afterwards,
			// so the array length always equals the number of items actually decoded.
			List<InterfaceRef> _list = new ArrayList<InterfaceRef>();
			for (int _i = 0; _i < _cnt; _i++) {
				InterfaceRef _item = new InterfaceRef();
				_item.xdrDecode(xdrs);
				_list.add(_item);
			}
			// Replaces any earlier array instead of filling it, so arrays obtained before decoding
			// are left untouched.
			interfaces = _list.toArray(new InterfaceRef[_list.size()]);
		}
		// Each counter is read only while the position is still before _last. A shorter body
		// therefore leaves the trailing counters at their current values instead of reading into
		// the next structure.
		if (xdrs.getPosition() < _last)
			ipv4ReceivedPdus = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4SentPdus = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4ReassembledPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4Fragmentation = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4FragmentedPdusCreates = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4TxByteCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4RxByteCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4RxErrorCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4OverlappedFragCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4OutOfOrderFragCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv4TimeoutCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6ReceivedPdus = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6SentPdus = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6ReassembledPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6Fragmentation = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6FragmentedPdusCreates = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6TxByteCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6RxByteCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6RxErrorCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6OverlappedFragCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6OutOfOrderFragCount = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			ipv6TimeoutCount = xdrs.getLong();
		// Moves the stream to _last, past any bytes the body holds beyond the 22 known counters,
		// so the caller's next read starts at the following value.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
