package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Physical location for a host port.
 *
 *
 */
public class HostPortLocation
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortLocation(
		final HostPortLocation o
	) {
		ioInterfaceType = o.ioInterfaceType;
		fcPortName = o.fcPortName;
		ibPortName = o.ibPortName;
		sasPortName = o.sasPortName;
	}

	/**
	 * The type of I/O interface.
	 */
	private IOInterfaceType ioInterfaceType;

	/**
	 * The type of I/O interface.
	 */
	public IOInterfaceType getIoInterfaceType(
	) {
		return ioInterfaceType;
	}

	/**
	 * The type of I/O interface.
	 */
	public HostPortLocation setIoInterfaceType(
		final IOInterfaceType ioInterfaceType_
	) {
		ioInterfaceType = ioInterfaceType_;
		return this;
	}

	/**
	 * FC port name.
	 */
	private HostPortName fcPortName;

	/**
	 * FC port name.
	 */
	public HostPortName getFcPortName(
	) {
		return fcPortName;
	}

	/**
	 * FC port name.
	 */
	public HostPortLocation setFcPortName(
		final HostPortName fcPortName_
	) {
		fcPortName = fcPortName_;
		return this;
	}

	/**
	 * IB port address.
	 */
	private IbGlobalId ibPortName;

	/**
	 * IB port address.
	 */
	public IbGlobalId getIbPortName(
	) {
		return ibPortName;
	}

	/**
	 * IB port address.
	 */
	public HostPortLocation setIbPortName(
		final IbGlobalId ibPortName_
	) {
		ibPortName = ibPortName_;
		return this;
	}

	/**
	 * SAS interface address.
	 */
	private SasAddress sasPortName;

	/**
	 * SAS interface address.
	 */
	public SasAddress getSasPortName(
	) {
		return sasPortName;
	}

	/**
	 * SAS interface address.
	 */
	public HostPortLocation setSasPortName(
		final SasAddress sasPortName_
	) {
		sasPortName = sasPortName_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortLocation(
	) {
		ioInterfaceType = new IOInterfaceType();
		fcPortName = new HostPortName();
		ibPortName = new IbGlobalId();
		sasPortName = new SasAddress();
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
		ioInterfaceType.xdrEncode(_xdrs);
		// Only the port name matching the interface type is encoded.
		switch (ioInterfaceType.getValue()) {
		case 2:
			fcPortName.xdrEncode(_xdrs);
			break;
		case 4:
			sasPortName.xdrEncode(_xdrs);
			break;
		case 6:
			ibPortName.xdrEncode(_xdrs);
			break;
		default:
			break;
		}
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		final int _last = _xdrs.getInt()+_xdrs.getPosition();
		ioInterfaceType.xdrDecode(_xdrs);
		switch (ioInterfaceType.getValue()) {
		case 2:
			fcPortName.xdrDecode(_xdrs);
			break;
		case 4:
			sasPortName.xdrDecode(_xdrs);
			break;
		case 6:
			ibPortName.xdrDecode(_xdrs);
			break;
		default:
			break;
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}
}

// End of HostPortLocation.java
