/*
 * Pairs an interface reference with a host board component reference and converts the pair to and
 * from a length-prefixed XDR record, writing and reading the interface first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IoInterfaceHicMap implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public IoInterfaceHicMap()
	{
	}

	public IoInterfaceHicMap(IoInterfaceHicMap from)
	{
		// Shares both reference objects with the source instead of copying them.
		this.interfaceRef = from.interfaceRef;
		this.hostBoardRef = from.hostBoardRef;
	}

	private InterfaceRef interfaceRef = new InterfaceRef();

	public InterfaceRef getInterfaceRef()
	{
		return this.interfaceRef;
	}

	public IoInterfaceHicMap setInterfaceRef(InterfaceRef _x)
	{
		this.interfaceRef = _x;
		return this;
	}

	private ComponentRef hostBoardRef = new ComponentRef();

	public ComponentRef getHostBoardRef()
	{
		return this.hostBoardRef;
	}

	public IoInterfaceHicMap setHostBoardRef(ComponentRef _x)
	{
		this.hostBoardRef = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		this.interfaceRef.xdrEncode(xdrs);
		this.hostBoardRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// If the record's length is zero, neither reference is decoded and both keep their current
		// contents.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if (xdrs.getPosition() < _last)
		{
			this.interfaceRef.xdrDecode(xdrs);
		}

		if (xdrs.getPosition() < _last)
		{
			this.hostBoardRef.xdrDecode(xdrs);
		}

		// Consumes any bytes that the length covers beyond the two references.
		xdrs.skip(_last - xdrs.getPosition());
	}
}

// End of IoInterfaceHicMap
