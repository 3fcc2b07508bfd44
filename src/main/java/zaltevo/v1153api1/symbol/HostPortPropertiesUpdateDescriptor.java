package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor containing all the information required to update the properties of a host
 *   interface port.
 *
 *
 */
public class HostPortPropertiesUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortPropertiesUpdateDescriptor(
		final HostPortPropertiesUpdateDescriptor o
	) {
		hostPortRef = o.hostPortRef;
		settings = o.settings;
	}

	/**
	 * The host port reference which is being assigned a new set of update properties.
	 */
	private HostPortRef hostPortRef;

	public HostPortRef getHostPortRef(
	) {
		return hostPortRef;
	}

	public HostPortPropertiesUpdateDescriptor setHostPortRef(
		final HostPortRef hostPortRef_
	) {
		hostPortRef = hostPortRef_;
		return this;
	}

	/**
	 * Update settings for the host interface port.
	 */
	private HostPortMutableProperties settings;

	/**
	 * Update settings for the host interface port.
	 */
	public HostPortMutableProperties getSettings(
	) {
		return settings;
	}

	/**
	 * Update settings for the host interface port.
	 */
	public HostPortPropertiesUpdateDescriptor setSettings(
		final HostPortMutableProperties settings_
	) {
		settings = settings_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortPropertiesUpdateDescriptor(
	) {
		hostPortRef = new HostPortRef();
		settings = new HostPortMutableProperties();
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
		hostPortRef.xdrEncode(_xdrs);
		settings.xdrEncode(_xdrs);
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
			settings.xdrDecode(_xdrs);
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}
}

// End of HostPortPropertiesUpdateDescriptor.java
