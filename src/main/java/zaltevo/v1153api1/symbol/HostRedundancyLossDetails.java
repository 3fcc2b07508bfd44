/*
 * Holds a host reference, a controller reference and a command protocol, and moves them to and
 * from an XDR stream as one length-prefixed record. xdrEncode writes the three nested values in a
 * fixed order between prepareLength and setLength. xdrDecode reads them back in the same order and
 * stops at the record's declared end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostRedundancyLossDetails implements XDRType, SYMbolAPIConstants
{
	public HostRedundancyLossDetails()
	{
	}

	/**
	 * Copies field references, so the copy and the original share the same three nested objects.
	 */
	public HostRedundancyLossDetails( HostRedundancyLossDetails original )
	{
		hostRef = original.hostRef;
		controllerRef = original.controllerRef;
		hostProtocol = original.hostProtocol;
	}

	private HostRef hostRef = new HostRef();

	public HostRef getHostRef()
	{
		return hostRef;
	}

	public HostRedundancyLossDetails setHostRef(
		HostRef _x
	)
	{
		hostRef = _x;
		return this;
	}

	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef()
	{
		return controllerRef;
	}

	public HostRedundancyLossDetails setControllerRef(
		ControllerRef _x
	)
	{
		controllerRef = _x;
		return this;
	}

	private CommandProtocol hostProtocol = new CommandProtocol();

	public CommandProtocol getHostProtocol()
	{
		return hostProtocol;
	}

	public HostRedundancyLossDetails setHostProtocol(
		CommandProtocol _x
	)
	{
		hostProtocol = _x;
		return this;
	}

	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		hostRef.xdrEncode( xdrs );
		controllerRef.xdrEncode( xdrs );
		hostProtocol.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}

	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// _last is the absolute end of the record, found by adding the length prefix to the
		// position just after reading it. Each field is decoded only while the stream is still
		// before that point, so fields missing from a shorter record keep their current values.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
			hostRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			controllerRef.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			hostProtocol.xdrDecode( xdrs );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
