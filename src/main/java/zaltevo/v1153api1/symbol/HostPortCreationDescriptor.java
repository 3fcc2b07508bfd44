package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A descriptor for creating a HostPort.
 *
 *
 */
public class HostPortCreationDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortCreationDescriptor(
		final HostPortCreationDescriptor o
	) {
		hostPortName = o.hostPortName;
		label = o.label;
		hostPortTypeIndex_ = o.hostPortTypeIndex_;
		hostRef = o.hostRef;
		settings = o.settings;
	}

	/**
	 * The unique access identifier (wwid) for which a host is to access the data.
	 */
	private HostPortName hostPortName;

	public HostPortName getHostPortName(
	) {
		return hostPortName;
	}

	public HostPortCreationDescriptor setHostPortName(
		final HostPortName hostPortName_
	) {
		hostPortName = hostPortName_;
		return this;
	}

	/**
	 * Descriptive user assigned name for host port.
	 */
	private UserAssignedLabel label;

	public UserAssignedLabel getLabel(
	) {
		return label;
	}

	public HostPortCreationDescriptor setLabel(
		final UserAssignedLabel label_
	) {
		label = label_;
		return this;
	}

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
	public HostPortCreationDescriptor setHostPortTypeIndex(
		final int hostPortTypeIndex_
	) {
		this.hostPortTypeIndex_ = hostPortTypeIndex_;
		return this;
	}

	/**
	 * The host that owns this HostPort.
	 */
	private HostRef hostRef;

	public HostRef getHostRef(
	) {
		return hostRef;
	}

	public HostPortCreationDescriptor setHostRef(
		final HostRef hostRef_
	) {
		hostRef = hostRef_;
		return this;
	}

	/**
	 * Changeable properties of the host interface port.
	 */
	private HostPortChangeableProperties settings;

	/**
	 * Changeable properties of the host interface port.
	 */
	public HostPortChangeableProperties getSettings(
	) {
		return settings;
	}

	/**
	 * Changeable properties of the host interface port.
	 */
	public HostPortCreationDescriptor setSettings(
		final HostPortChangeableProperties settings_
	) {
		settings = settings_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortCreationDescriptor(
	) {
		hostPortName = new HostPortName();
		label = new UserAssignedLabel();
		hostRef = new HostRef();
		settings = new HostPortChangeableProperties();
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
		hostPortName.xdrEncode(_xdrs);
		label.xdrEncode(_xdrs);
		_xdrs.putInt(hostPortTypeIndex_);
		hostRef.xdrEncode(_xdrs);
		settings.xdrEncode(_xdrs);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		final int _last = _xdrs.getInt()+_xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			hostPortName.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			label.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			hostPortTypeIndex_ = _xdrs.getInt();
		}
		if (_xdrs.getPosition() < _last) {
			hostRef.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			settings.xdrDecode(_xdrs);
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}
}

// End of HostPortCreationDescriptor.java
