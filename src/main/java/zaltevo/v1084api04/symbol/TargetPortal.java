/*
 * Encodes a portal as a short group tag, an IpVxAddress and an int TCP listen port, in that order,
 * inside a length-framed record; decoding follows the same order and stops at the recorded end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TargetPortal implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	TargetPortal()
	{
	}

	/**
	 * Shares the IpVxAddress with the source, while the two primitives are copied by value.
	 */
	public
	TargetPortal(TargetPortal other)
	{
		this.groupTag = other.groupTag;
		this.ipAddress = other.ipAddress;
		this.tcpListenPort = other.tcpListenPort;
	}

	private short groupTag;

	public short
	getGroupTag()
	{
		return groupTag;
	}

	public void
	setGroupTag(short groupTag)
	{
		this.groupTag = groupTag;
	}

	private IpVxAddress ipAddress = new IpVxAddress();

	public IpVxAddress
	getIpAddress()
	{
		return ipAddress;
	}

	public void
	setIpAddress(IpVxAddress ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	private int tcpListenPort;

	public int
	getTcpListenPort()
	{
		return tcpListenPort;
	}

	public void
	setTcpListenPort(int tcpListenPort)
	{
		this.tcpListenPort = tcpListenPort;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		os.putShort(groupTag);
		ipAddress.xdrEncode(os);
		os.putInt(tcpListenPort);
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		int _end_ = os.getInt() + os.getPosition();
		// Each guard checks only that bytes remain; a record whose length covers just the group
		// tag leaves ipAddress and tcpListenPort as they were.
		if (os.getPosition() < _end_) {
			groupTag = os.getShort();
		}
		if (os.getPosition() < _end_) {
			ipAddress.xdrDecode(os);
		}
		if (os.getPosition() < _end_) {
			tcpListenPort = os.getInt();
		}
		// Skips any bytes the sender wrote after the three known fields.
		os.skip(_end_ - os.getPosition());
	}
}
