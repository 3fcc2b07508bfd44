package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor containing all information required for renaming a HostPort.
 *
 *
 */
public class HostPortRenameDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortRenameDescriptor(
		final HostPortRenameDescriptor o
	) {
		hostPortRef = o.hostPortRef;
		hostPortName = o.hostPortName;
		label = o.label;
	}

	/**
	 * Unique handle for a host interface port.
	 */
	private HostPortRef hostPortRef;

	/**
	 * Unique handle for a host interface port.
	 */
	public HostPortRef getHostPortRef(
	) {
		return hostPortRef;
	}

	/**
	 * Unique handle for a host interface port.
	 */
	public HostPortRenameDescriptor setHostPortRef(
		final HostPortRef hostPortRef_
	) {
		hostPortRef = hostPortRef_;
		return this;
	}

	/**
	 * The unique identifier of the host port that is to be renamed.
	 */
	private HostPortName hostPortName;

	/**
	 * The unique identifier of the host port that is to be renamed.
	 */
	public HostPortName getHostPortName(
	) {
		return hostPortName;
	}

	/**
	 * The unique identifier of the host port that is to be renamed.
	 */
	public HostPortRenameDescriptor setHostPortName(
		final HostPortName hostPortName_
	) {
		hostPortName = hostPortName_;
		return this;
	}

	/**
	 * Descriptive user assigned name for host port.
	 */
	private UserAssignedLabel label;

	/**
	 * Descriptive user assigned name for host port.
	 */
	public UserAssignedLabel getLabel(
	) {
		return label;
	}

	/**
	 * Descriptive user assigned name for host port.
	 */
	public HostPortRenameDescriptor setLabel(
		final UserAssignedLabel label_
	) {
		label = label_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortRenameDescriptor(
	) {
		hostPortRef = new HostPortRef();
		hostPortName = new HostPortName();
		label = new UserAssignedLabel();
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
		hostPortRef.xdrEncode(_xdrs);
		hostPortName.xdrEncode(_xdrs);
		label.xdrEncode(_xdrs);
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
			hostPortName.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			label.xdrDecode(_xdrs);
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}
}

// End of HostPortRenameDescriptor.java
