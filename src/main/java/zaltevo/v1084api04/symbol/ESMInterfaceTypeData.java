/*
 * Encodes an I/O interface type and, only when its value is 2, a PortList, as a length-framed XDR
 * union. The type is handled first on both paths because its value decides whether the port list
 * follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ESMInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;

	public ESMInterfaceTypeData()
	{
	}

	public ESMInterfaceTypeData(final ESMInterfaceTypeData o)
	{
		this.ioInterfaceType = o.ioInterfaceType;
		this.portList = o.portList;
	}

	private IOInterfaceType	ioInterfaceType		= new IOInterfaceType();

	public IOInterfaceType getIoInterfaceType()
	{
		return ioInterfaceType;
	}

	public void setIoInterfaceType(final IOInterfaceType ioInterfaceType)
	{
		this.ioInterfaceType = ioInterfaceType;
	}

	/**
	 * Starts as a new PortList; decode leaves it as it is unless the type value is 2, and encode
	 * ignores it for other values.
	 */
	private PortList		portList			= new PortList();

	public PortList getPortList()
	{
		return portList;
	}

	public void setPortList(final PortList portList)
	{
		this.portList = portList;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		ioInterfaceType.xdrEncode(_out);
		switch (ioInterfaceType.getValue()) {
			case 2: {
				portList.xdrEncode(_out);
				break;
			}
		}
		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		int _max = _in.getInt() + _in.getPosition();

		ioInterfaceType.xdrDecode(_in);
		switch (ioInterfaceType.getValue()) {
			case 2: {
				portList.xdrDecode(_in);
				break;
			}
		}
		// For type values other than 2, any bytes after the type are skipped here rather than
		// parsed.
		_in.skip(_max - _in.getPosition());
	}
}
