/*
 * Encodes a TCP port as an int followed by an IpVxAddress in a length-framed record. xdrDecode
 * reads them in that order while bytes remain before the recorded end, then skips any extra bytes.
 * The order is port then address, the reverse of TargetPortal's layout, so the two records are not
 * interchangeable on the wire.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TcpProtocolEndpoint implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	TcpProtocolEndpoint()
	{
	}

	/**
	 * Copies the port by value but shares the IpVxAddress object with the source.
	 */
	public
	TcpProtocolEndpoint(TcpProtocolEndpoint other)
	{
		this.tcpPort = other.tcpPort;
		this.ipAddress = other.ipAddress;
	}

	private int tcpPort;

	public int
	getTcpPort()
	{
		return tcpPort;
	}

	public void
	setTcpPort(int tcpPort)
	{
		this.tcpPort = tcpPort;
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

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		os.putInt(tcpPort);
		ipAddress.xdrEncode(os);
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		int _end_ = os.getInt() + os.getPosition();
		if (os.getPosition() < _end_) {
			tcpPort = os.getInt();
		}
		if (os.getPosition() < _end_) {
			ipAddress.xdrDecode(os);
		}
		os.skip(_end_ - os.getPosition());
	}
}
