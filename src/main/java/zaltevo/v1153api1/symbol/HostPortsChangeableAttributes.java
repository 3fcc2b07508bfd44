/*
 * Holds one optional array of maximum interface speed settings and converts it to and from an XDR
 * stream in a length-prefixed block. xdrEncode writes a count and then the elements. xdrDecode
 * reads them only if the block has bytes left, then skips whatever remains of the block.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A set of changeable host port attributes for a given host port type.
 *
 *
 */
public class HostPortsChangeableAttributes
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortsChangeableAttributes(
		final HostPortsChangeableAttributes o
	) {
		// The original and the copy share the array, because its elements are not copied.
		maximumInterfaceSpeed = o.maximumInterfaceSpeed;
	}

	/**
	 * The maximum interface speed setting.
	 */
	private InterfaceSpeed[] maximumInterfaceSpeed;

	/**
	 * The maximum interface speed setting.
	 */
	public InterfaceSpeed[] getMaximumInterfaceSpeed(
	) {
		return maximumInterfaceSpeed;
	}

	/**
	 * The maximum interface speed setting.
	 */
	public HostPortsChangeableAttributes setMaximumInterfaceSpeed(
		final InterfaceSpeed[] maximumInterfaceSpeed_
	) {
		maximumInterfaceSpeed = maximumInterfaceSpeed_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortsChangeableAttributes(
	) {
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		final int _base = _xdrs.prepareLength();
		int _cnt;
		// Null is written as count 0 and decodes back as an empty array.
		_cnt = (maximumInterfaceSpeed == null) ? 0 : maximumInterfaceSpeed.length;
		_xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			maximumInterfaceSpeed[_i].xdrEncode(_xdrs);
		}
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		// _last marks the block end, so a block of length 0 leaves the field unchanged and skips
		// nothing.
		final int _last = _xdrs.getInt()+_xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			int _cnt;
			_cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
			maximumInterfaceSpeed = new InterfaceSpeed[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				maximumInterfaceSpeed[_i] = new InterfaceSpeed();
				maximumInterfaceSpeed[_i].xdrDecode(_xdrs);
			}
		}
		_xdrs.skip(_last-_xdrs.getPosition());
	}

	/**
	 * Throws if the count is negative or larger than the bytes left before _last.
	 */
	private static int checkCount(final int _cnt, final int _remaining) {
		if (_cnt < 0 || _cnt > _remaining) {
			throw new IllegalArgumentException("Invalid array length: " + _cnt);
		}
		return _cnt;
	}
}

// End of HostPortsChangeableAttributes.java
