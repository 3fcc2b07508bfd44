package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * InfiniBand specific version of IB interface statistics
 */
public class IbInterfaceStatistics implements XDRType, SYMbolAPIConstants
{
	/**
	 * Default constructor.
	 */
	public IbInterfaceStatistics()
	{
		super();
	}

	/**
	 * Copy constructor.
	 */
	public IbInterfaceStatistics(IbInterfaceStatistics original)
	{
		super();
		this.interfaceRef = original.interfaceRef;
		this.symbolErrors = original.symbolErrors;
		this.recoveredLinkErrors = original.recoveredLinkErrors;
		this.unrecoveredLinkErrors = original.unrecoveredLinkErrors;
		this.rxPacketErrors = original.rxPacketErrors;
		this.rxEbpDelimitedPackets = original.rxEbpDelimitedPackets;
		this.txPortDownPacketDiscards = original.txPortDownPacketDiscards;
		this.txConstraintErrorPacketDiscards = original.txConstraintErrorPacketDiscards;
		this.rxConstraintErrorPacketDiscards = original.rxConstraintErrorPacketDiscards;
		this.rxSubnetManagementDroppedPackets = original.rxSubnetManagementDroppedPackets;
		this.txTotalBytes = original.txTotalBytes;
		this.rxTotalBytes = original.rxTotalBytes;
		this.txTotalPackets = original.txTotalPackets;
		this.rxTotalPackets = original.rxTotalPackets;
		this.txWaitTime = original.txWaitTime;
		this.txUnicastTotalPackets = original.txUnicastTotalPackets;
		this.rxUnicastTotalPackets = original.rxUnicastTotalPackets;
		this.txMulticastTotalPackets = original.txMulticastTotalPackets;
		this.rxMulticastTotalPackets = original.rxMulticastTotalPackets;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Reference for this interface.
	 */
	private InterfaceRef interfaceRef = new InterfaceRef();
	/**
	 * Errors that occurred with transmitting bits on the media or receiving
	 * them at the other end
	 */
	private long symbolErrors;
	/**
	 * Number of recovered link errors
	 */
	private long recoveredLinkErrors;
	/**
	 * Number of unrecovered link errors
	 */
	private long unrecoveredLinkErrors;
	/**
	 * Number of packets received with one or more CRC errors
	 */
	private long rxPacketErrors;
	/**
	 * Number of good data packets received with EBP
	 */
	private long rxEbpDelimitedPackets;
	/**
	 * Number of packets not transmitted because link is in down state
	 */
	private long txPortDownPacketDiscards;
	/**
	 * Number of packets not transmitted because of constraint error
	 */
	private long txConstraintErrorPacketDiscards;
	/**
	 * Number of packets "received" on an inactive port
	 */
	private long rxConstraintErrorPacketDiscards;
	/**
	 * Number of subnet management packets received but dropped
	 */
	private long rxSubnetManagementDroppedPackets;
	/**
	 * Number of bytes transmitted on the data link (does not include link
	 * packets)
	 */
	private long txTotalBytes;
	/**
	 * Number of bytes received on the data link (does not include link packets)
	 */
	private long rxTotalBytes;
	/**
	 * Number of packets transmitted on the data link
	 */
	private long txTotalPackets;
	/**
	 * Number of packets received on the data link
	 */
	private long rxTotalPackets;
	/**
	 * Number of ticks at the link baseline rate during which packets are
	 * waiting to be transmitted
	 */
	private long txWaitTime;
	/**
	 * Number of total packets transmitted by the Infiniband interface that are
	 * IBA unicast packets.
	 */
	private long txUnicastTotalPackets;
	/**
	 * Number of total packets received by the Infiniband interface that are
	 * IBA unicast packets.
	 */
	private long rxUnicastTotalPackets;
	/**
	 * Number of total packets transmitted by the Infiniband interface that are
	 * IBA multicast packets.
	 */
	private long txMulticastTotalPackets;
	/**
	 * Number of total packets received by the Infiniband interface that are
	 * IBA multicast packets.
	 */
	private long rxMulticastTotalPackets;

	/**
	 * Reference for this interface.
	 */
	public InterfaceRef getInterfaceRef()
	{
		return this.interfaceRef;
	}

	/**
	 * Reference for this interface.
	 */
	public void setInterfaceRef(InterfaceRef value)
	{
		this.interfaceRef = value;
	}

	/**
	 * Errors that occurred with transmitting bits on the media or receiving
	 * them at the other end
	 */
	public long getSymbolErrors()
	{
		return this.symbolErrors;
	}

	/**
	 * Errors that occurred with transmitting bits on the media or receiving
	 * them at the other end
	 */
	public void setSymbolErrors(long value)
	{
		this.symbolErrors = value;
	}

	/**
	 * Number of recovered link errors
	 */
	public long getRecoveredLinkErrors()
	{
		return this.recoveredLinkErrors;
	}

	/**
	 * Number of recovered link errors
	 */
	public void setRecoveredLinkErrors(long value)
	{
		this.recoveredLinkErrors = value;
	}

	/**
	 * Number of unrecovered link errors
	 */
	public long getUnrecoveredLinkErrors()
	{
		return this.unrecoveredLinkErrors;
	}

	/**
	 * Number of unrecovered link errors
	 */
	public void setUnrecoveredLinkErrors(long value)
	{
		this.unrecoveredLinkErrors = value;
	}

	/**
	 * Number of packets received with one or more CRC errors
	 */
	public long getRxPacketErrors()
	{
		return this.rxPacketErrors;
	}

	/**
	 * Number of packets received with one or more CRC errors
	 */
	public void setRxPacketErrors(long value)
	{
		this.rxPacketErrors = value;
	}

	/**
	 * Number of good data packets received with EBP
	 */
	public long getRxEbpDelimitedPackets()
	{
		return this.rxEbpDelimitedPackets;
	}

	/**
	 * Number of good data packets received with EBP
	 */
	public void setRxEbpDelimitedPackets(long value)
	{
		this.rxEbpDelimitedPackets = value;
	}

	/**
	 * Number of packets not transmitted because link is in down state
	 */
	public long getTxPortDownPacketDiscards()
	{
		return this.txPortDownPacketDiscards;
	}

	/**
	 * Number of packets not transmitted because link is in down state
	 */
	public void setTxPortDownPacketDiscards(long value)
	{
		this.txPortDownPacketDiscards = value;
	}

	/**
	 * Number of packets not transmitted because of constraint error
	 */
	public long getTxConstraintErrorPacketDiscards()
	{
		return this.txConstraintErrorPacketDiscards;
	}

	/**
	 * Number of packets not transmitted because of constraint error
	 */
	public void setTxConstraintErrorPacketDiscards(long value)
	{
		this.txConstraintErrorPacketDiscards = value;
	}

	/**
	 * Number of packets "received" on an inactive port
	 */
	public long getRxConstraintErrorPacketDiscards()
	{
		return this.rxConstraintErrorPacketDiscards;
	}

	/**
	 * Number of packets "received" on an inactive port
	 */
	public void setRxConstraintErrorPacketDiscards(long value)
	{
		this.rxConstraintErrorPacketDiscards = value;
	}

	/**
	 * Number of subnet management packets received but dropped
	 */
	public long getRxSubnetManagementDroppedPackets()
	{
		return this.rxSubnetManagementDroppedPackets;
	}

	/**
	 * Number of subnet management packets received but dropped
	 */
	public void setRxSubnetManagementDroppedPackets(long value)
	{
		this.rxSubnetManagementDroppedPackets = value;
	}

	/**
	 * Number of bytes transmitted on the data link (does not include link
	 * packets)
	 */
	public long getTxTotalBytes()
	{
		return this.txTotalBytes;
	}

	/**
	 * Number of bytes transmitted on the data link (does not include link
	 * packets)
	 */
	public void setTxTotalBytes(long value)
	{
		this.txTotalBytes = value;
	}

	/**
	 * Number of bytes received on the data link (does not include link packets)
	 */
	public long getRxTotalBytes()
	{
		return this.rxTotalBytes;
	}

	/**
	 * Number of bytes received on the data link (does not include link packets)
	 */
	public void setRxTotalBytes(long value)
	{
		this.rxTotalBytes = value;
	}

	/**
	 * Number of packets transmitted on the data link
	 */
	public long getTxTotalPackets()
	{
		return this.txTotalPackets;
	}

	/**
	 * Number of packets transmitted on the data link
	 */
	public void setTxTotalPackets(long value)
	{
		this.txTotalPackets = value;
	}

	/**
	 * Number of packets received on the data link
	 */
	public long getRxTotalPackets()
	{
		return this.rxTotalPackets;
	}

	/**
	 * Number of packets received on the data link
	 */
	public void setRxTotalPackets(long value)
	{
		this.rxTotalPackets = value;
	}

	/**
	 * Number of ticks at the link baseline rate during which packets are
	 * waiting to be transmitted
	 */
	public long getTxWaitTime()
	{
		return this.txWaitTime;
	}

	/**
	 * Number of ticks at the link baseline rate during which packets are
	 * waiting to be transmitted
	 */
	public void setTxWaitTime(long value)
	{
		this.txWaitTime = value;
	}

	/**
	 * Number of total packets transmitted by the Infiniband interface that are
	 * IBA unicast packets.
	 */
	public long getTxUnicastTotalPackets()
	{
		return this.txUnicastTotalPackets;
	}

	/**
	 * Number of total packets transmitted by the Infiniband interface that are
	 * IBA unicast packets.
	 */
	public void setTxUnicastTotalPackets(long value)
	{
		this.txUnicastTotalPackets = value;
	}

	/**
	 * Number of total packets received by the Infiniband interface that are IBA
	 * unicast packets.
	 */
	public long getRxUnicastTotalPackets()
	{
		return this.rxUnicastTotalPackets;
	}

	/**
	 * Number of total packets received by the Infiniband interface that are IBA
	 * unicast packets.
	 */
	public void setRxUnicastTotalPackets(long value)
	{
		this.rxUnicastTotalPackets = value;
	}

	/**
	 * Number of total packets transmitted by the Infiniband interface that are
	 * IBA multicast packets.
	 */
	public long getTxMulticastTotalPackets()
	{
		return this.txMulticastTotalPackets;
	}

	/**
	 * Number of total packets transmitted by the Infiniband interface that are
	 * IBA multicast packets.
	 */
	public void setTxMulticastTotalPackets(long value)
	{
		this.txMulticastTotalPackets = value;
	}

	/**
	 * Number of total packets received by the Infiniband interface that are IBA
	 * multicast packets.
	 */
	public long getRxMulticastTotalPackets()
	{
		return this.rxMulticastTotalPackets;
	}

	/**
	 * Number of total packets received by the Infiniband interface that are IBA
	 * multicast packets.
	 */
	public void setRxMulticastTotalPackets(long value)
	{
		this.rxMulticastTotalPackets = value;
	}

	/**
	 * Encode this structure to an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		this.interfaceRef.xdrEncode(xdrs);
		xdrs.putLong(this.symbolErrors);
		xdrs.putLong(this.recoveredLinkErrors);
		xdrs.putLong(this.unrecoveredLinkErrors);
		xdrs.putLong(this.rxPacketErrors);
		xdrs.putLong(this.rxEbpDelimitedPackets);
		xdrs.putLong(this.txPortDownPacketDiscards);
		xdrs.putLong(this.txConstraintErrorPacketDiscards);
		xdrs.putLong(this.rxConstraintErrorPacketDiscards);
		xdrs.putLong(this.rxSubnetManagementDroppedPackets);
		xdrs.putLong(this.txTotalBytes);
		xdrs.putLong(this.rxTotalBytes);
		xdrs.putLong(this.txTotalPackets);
		xdrs.putLong(this.rxTotalPackets);
		xdrs.putLong(this.txWaitTime);
		xdrs.putLong(this.txUnicastTotalPackets);
		xdrs.putLong(this.rxUnicastTotalPackets);
		xdrs.putLong(this.txMulticastTotalPackets);
		xdrs.putLong(this.rxMulticastTotalPackets);
		xdrs.setLength(_base);
	}

	/**
	 * Decode this structure from an XDR data stream.
	 * @throws RPCError
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) this.interfaceRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.symbolErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.recoveredLinkErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.unrecoveredLinkErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxPacketErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxEbpDelimitedPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.txPortDownPacketDiscards = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.txConstraintErrorPacketDiscards = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxConstraintErrorPacketDiscards = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxSubnetManagementDroppedPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.txTotalBytes = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxTotalBytes = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.txTotalPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxTotalPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.txWaitTime = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.txUnicastTotalPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxUnicastTotalPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.txMulticastTotalPackets = xdrs.getLong();
		if (xdrs.getPosition() < _last) this.rxMulticastTotalPackets = xdrs.getLong();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
