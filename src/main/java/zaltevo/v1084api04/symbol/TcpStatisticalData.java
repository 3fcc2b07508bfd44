/*
 * Collects a list of interface references and thirteen long counters of TCP traffic, and moves
 * them through a length-framed XDR record. xdrEncode writes the interface count and entries, then
 * every counter in a fixed order. xdrDecode reads the same order with one guarded step per field,
 * so a record that ends early leaves the later counters at their prior values, and one that runs
 * long has its tail skipped. The field order in the two methods is the wire contract: reordering
 * or inserting a counter in one without the other misaligns every value after it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TcpStatisticalData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	TcpStatisticalData()
	{
	}

	/**
	 * Copies the counters by value but shares the interfaces array with the source.
	 */
	public
	TcpStatisticalData(TcpStatisticalData other)
	{
		this.interfaces = other.interfaces;
		this.receivedSegments = other.receivedSegments;
		this.sentSegments = other.sentSegments;
		this.receivedSegmentsInError = other.receivedSegmentsInError;
		this.txByteCount = other.txByteCount;
		this.rxByteCount = other.rxByteCount;
		this.retransmitTimerExpiredCount = other.retransmitTimerExpiredCount;
		this.rxDuplicateAckCount = other.rxDuplicateAckCount;
		this.rxAckCount = other.rxAckCount;
		this.txDelayedAckCount = other.txDelayedAckCount;
		this.txAckCount = other.txAckCount;
		this.rxSegmentOutOfOrderCount = other.rxSegmentOutOfOrderCount;
		this.rxWindowProbeCount = other.rxWindowProbeCount;
		this.rxWindowUpdateCount = other.rxWindowUpdateCount;
	}

	/**
	 * Starts null; it is encoded as an empty list in that case and decoded as a freshly allocated
	 * array.
	 */
	private InterfaceRef[] interfaces;

	public InterfaceRef[]
	getInterfaces()
	{
		return interfaces;
	}

	public void
	setInterfaces(InterfaceRef[] interfaces)
	{
		this.interfaces = interfaces;
	}

	/**
	 * No range check is made on this or any other counter; each one is sent with putLong exactly
	 * as stored.
	 */
	private long receivedSegments;

	public long
	getReceivedSegments()
	{
		return receivedSegments;
	}

	public void
	setReceivedSegments(long receivedSegments)
	{
		this.receivedSegments = receivedSegments;
	}

	private long sentSegments;

	public long
	getSentSegments()
	{
		return sentSegments;
	}

	public void
	setSentSegments(long sentSegments)
	{
		this.sentSegments = sentSegments;
	}

	private long receivedSegmentsInError;

	public long
	getReceivedSegmentsInError()
	{
		return receivedSegmentsInError;
	}

	public void
	setReceivedSegmentsInError(long receivedSegmentsInError)
	{
		this.receivedSegmentsInError = receivedSegmentsInError;
	}

	private long txByteCount;

	public long
	getTxByteCount()
	{
		return txByteCount;
	}

	public void
	setTxByteCount(long txByteCount)
	{
		this.txByteCount = txByteCount;
	}

	private long rxByteCount;

	public long
	getRxByteCount()
	{
		return rxByteCount;
	}

	public void
	setRxByteCount(long rxByteCount)
	{
		this.rxByteCount = rxByteCount;
	}

	private long retransmitTimerExpiredCount;

	public long
	getRetransmitTimerExpiredCount()
	{
		return retransmitTimerExpiredCount;
	}

	public void
	setRetransmitTimerExpiredCount(long retransmitTimerExpiredCount)
	{
		this.retransmitTimerExpiredCount = retransmitTimerExpiredCount;
	}

	private long rxDuplicateAckCount;

	public long
	getRxDuplicateAckCount()
	{
		return rxDuplicateAckCount;
	}

	public void
	setRxDuplicateAckCount(long rxDuplicateAckCount)
	{
		this.rxDuplicateAckCount = rxDuplicateAckCount;
	}

	private long rxAckCount;

	public long
	getRxAckCount()
	{
		return rxAckCount;
	}

	public void
	setRxAckCount(long rxAckCount)
	{
		this.rxAckCount = rxAckCount;
	}

	private long txDelayedAckCount;

	public long
	getTxDelayedAckCount()
	{
		return txDelayedAckCount;
	}

	public void
	setTxDelayedAckCount(long txDelayedAckCount)
	{
		this.txDelayedAckCount = txDelayedAckCount;
	}

	private long txAckCount;

	public long
	getTxAckCount()
	{
		return txAckCount;
	}

	public void
	setTxAckCount(long txAckCount)
	{
		this.txAckCount = txAckCount;
	}

	private long rxSegmentOutOfOrderCount;

	public long
	getRxSegmentOutOfOrderCount()
	{
		return rxSegmentOutOfOrderCount;
	}

	public void
	setRxSegmentOutOfOrderCount(long rxSegmentOutOfOrderCount)
	{
		this.rxSegmentOutOfOrderCount = rxSegmentOutOfOrderCount;
	}

	private long rxWindowProbeCount;

	public long
	getRxWindowProbeCount()
	{
		return rxWindowProbeCount;
	}

	public void
	setRxWindowProbeCount(long rxWindowProbeCount)
	{
		this.rxWindowProbeCount = rxWindowProbeCount;
	}

	private long rxWindowUpdateCount;

	public long
	getRxWindowUpdateCount()
	{
		return rxWindowUpdateCount;
	}

	public void
	setRxWindowUpdateCount(long rxWindowUpdateCount)
	{
		this.rxWindowUpdateCount = rxWindowUpdateCount;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		// A null list is written as count 0; every element up to the count must be non-null, or
		// its xdrEncode call throws.
		int interfaces$ = (interfaces == null) ? 0 : interfaces.length;
		os.putInt(interfaces$);
		for (int $cnt = 0; $cnt < interfaces$; $cnt++) {
			interfaces[$cnt].xdrEncode(os);
		}
		// The counters follow the interface list in this exact order, which xdrDecode repeats.
		// With two interfaces, for example, the body is the count, both interface encodings, then
		// the thirteen counters.
		os.putLong(receivedSegments);
		os.putLong(sentSegments);
		os.putLong(receivedSegmentsInError);
		os.putLong(txByteCount);
		os.putLong(rxByteCount);
		os.putLong(retransmitTimerExpiredCount);
		os.putLong(rxDuplicateAckCount);
		os.putLong(rxAckCount);
		os.putLong(txDelayedAckCount);
		os.putLong(txAckCount);
		os.putLong(rxSegmentOutOfOrderCount);
		os.putLong(rxWindowProbeCount);
		os.putLong(rxWindowUpdateCount);
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		int _end_ = os.getInt() + os.getPosition();
		// The guard is checked once, before the count; the loop then decodes exactly that many
		// entries, and a count of 0 yields an empty array.
		if (os.getPosition() < _end_) {
			int interfaces$ = os.getInt();
			this.interfaces = new InterfaceRef[interfaces$];
			for (int $cnt = 0; $cnt < interfaces$; $cnt++) {
				this.interfaces[$cnt] = new InterfaceRef();
				this.interfaces[$cnt].xdrDecode(os);
			}
		}
		// Each counter is read only if bytes remain. For example, a record whose length ends right
		// after the interface list leaves all thirteen counters at their previous values, which
		// are zero on a fresh object.
		if (os.getPosition() < _end_) {
			receivedSegments = os.getLong();
		}
		if (os.getPosition() < _end_) {
			sentSegments = os.getLong();
		}
		if (os.getPosition() < _end_) {
			receivedSegmentsInError = os.getLong();
		}
		if (os.getPosition() < _end_) {
			txByteCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			rxByteCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			retransmitTimerExpiredCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			rxDuplicateAckCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			rxAckCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			txDelayedAckCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			txAckCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			rxSegmentOutOfOrderCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			rxWindowProbeCount = os.getLong();
		}
		if (os.getPosition() < _end_) {
			rxWindowUpdateCount = os.getLong();
		}
		// Moves past anything after rxWindowUpdateCount, so the stream lines up with the next
		// record.
		os.skip(_end_ - os.getPosition());
	}
}
