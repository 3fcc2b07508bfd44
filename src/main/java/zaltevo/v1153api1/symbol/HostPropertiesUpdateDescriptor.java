package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor containing all the information required to update the properties of a host.
 *
 *
 */
public class HostPropertiesUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPropertiesUpdateDescriptor(
		final HostPropertiesUpdateDescriptor o
	) {
		hostRef = o.hostRef;
		settings = o.settings;
	}

	/**
	 * The host reference which is being assigned a new set of update properties.
	 */
	private HostRef hostRef;

	public HostRef getHostRef(
	) {
		return hostRef;
	}

	public HostPropertiesUpdateDescriptor setHostRef(
		final HostRef hostRef_
	) {
		hostRef = hostRef_;
		return this;
	}

	/**
	 * Update settings for the host.
	 */
	private HostChangeableProperties settings;

	/**
	 * Update settings for the host.
	 */
	public HostChangeableProperties getSettings(
	) {
		return settings;
	}

	/**
	 * Update settings for the host.
	 */
	public HostPropertiesUpdateDescriptor setSettings(
		final HostChangeableProperties settings_
	) {
		settings = settings_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPropertiesUpdateDescriptor(
	) {
		hostRef = new HostRef();
		settings = new HostChangeableProperties();
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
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
			hostRef.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			settings.xdrDecode(_xdrs);
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}
}

// End of HostPropertiesUpdateDescriptor.java
