package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor containing all information required to update attributes associated with a set of
 *   host interface ports.
 *
 *
 */
public class HostPortsAttributesUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortsAttributesUpdateDescriptor(
		final HostPortsAttributesUpdateDescriptor o
	) {
		settings = o.settings;
		portsRef = o.portsRef;
	}

	/**
	 * The new values of the attributes that will be applied to the set of host interface ports
	 *   identified by the portsRef parameter.
	 */
	private HostPortsChangeableAttributes settings;

	/**
	 * The new values of the attributes that will be applied to the set of host interface ports
	 *   identified by the portsRef parameter.
	 */
	public HostPortsChangeableAttributes getSettings(
	) {
		return settings;
	}

	/**
	 * The new values of the attributes that will be applied to the set of host interface ports
	 *   identified by the portsRef parameter.
	 */
	public HostPortsAttributesUpdateDescriptor setSettings(
		final HostPortsChangeableAttributes settings_
	) {
		settings = settings_;
		return this;
	}

	/**
	 *  A unique reference which identifies the set host ports 
	 * whose attributes are to be updated in this descriptor.
	 */
	private PortsRefTypeData portsRef;

	/**
	 *  A unique reference which identifies the set host ports 
	 * whose attributes are to be updated in this descriptor.
	 */
	public PortsRefTypeData getPortsRef(
	) {
		return portsRef;
	}

	/**
	 *  A unique reference which identifies the set host ports 
	 * whose attributes are to be updated in this descriptor.
	 */
	public HostPortsAttributesUpdateDescriptor setPortsRef(
		final PortsRefTypeData portsRef_
	) {
		portsRef = portsRef_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortsAttributesUpdateDescriptor(
	) {
		settings = new HostPortsChangeableAttributes();
		portsRef = new PortsRefTypeData();
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
		settings.xdrEncode(_xdrs);
		portsRef.xdrEncode(_xdrs);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		final int _last = _xdrs.getInt()+_xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			settings.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			portsRef.xdrDecode(_xdrs);
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}
}

// End of HostPortsAttributesUpdateDescriptor.java
