package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor containing the host port interface type and all information required for updating
 *   the port type.
 *
 *
 */
public class HostPortTypeUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortTypeUpdateDescriptor(
		final HostPortTypeUpdateDescriptor o
	) {
		hostPortRef = o.hostPortRef;
		hostPortTypeIndex_ = o.hostPortTypeIndex_;
	}

	/**
	 * The host port to which the port type is to be assigned.
	 */
	private HostPortRef hostPortRef;

	public HostPortRef getHostPortRef(
	) {
		return hostPortRef;
	}

	public HostPortTypeUpdateDescriptor setHostPortRef(
		final HostPortRef hostPortRef_
	) {
		hostPortRef = hostPortRef_;
		return this;
	}

	/**
	 * The type of the host interface port.
	 */
	private int hostPortTypeIndex_;

	/**
	 * The type of the host interface port.
	 */
	public int getHostPortTypeIndex(
	) {
		return hostPortTypeIndex_;
	}

	/**
	 * The type of the host interface port.
	 */
	public HostPortTypeUpdateDescriptor setHostPortTypeIndex(
		final int hostPortTypeIndex_
	) {
		this.hostPortTypeIndex_ = hostPortTypeIndex_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortTypeUpdateDescriptor(
	) {
		hostPortRef = new HostPortRef();
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
		hostPortRef.xdrEncode(_xdrs);
		_xdrs.putInt(hostPortTypeIndex_);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		final int _last = _xdrs.getInt()+_xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			hostPortRef.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			hostPortTypeIndex_ = _xdrs.getInt();
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}
}

// End of HostPortTypeUpdateDescriptor.java
