/*
 * Holds three optional arrays for a host port (labels, owning host references and SCSI initiator
 * port identifiers) and converts them to and from an XDR stream. xdrEncode writes each array as a
 * count plus its elements inside a length-prefixed block. xdrDecode reads the fields back in the
 * same order while the block has bytes left, then skips the rest of the block.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Changeable properties of a host interface port.
 *
 *
 */
public class HostPortMutableProperties
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Copy constructor.
	 * @param o -- original.
	 */
	public HostPortMutableProperties(
		final HostPortMutableProperties o
	) {
		// Only the array references are copied, so this object and the original share the same
		// arrays.
		label = o.label;
		hostRef = o.hostRef;
		portId = o.portId;
	}

	/**
	 * Descriptive user assigned name for HostPort.
	 */
	private UserAssignedLabel[] label;

	/**
	 * Descriptive user assigned name for HostPort.
	 */
	public UserAssignedLabel[] getLabel(
	) {
		return label;
	}

	/**
	 * Descriptive user assigned name for HostPort.
	 */
	public HostPortMutableProperties setLabel(
		final UserAssignedLabel[] label_
	) {
		label = label_;
		return this;
	}

	/**
	 * Host that owns this HostPort.
	 */
	private HostRef[] hostRef;

	/**
	 * Host that owns this HostPort.
	 */
	public HostRef[] getHostRef(
	) {
		return hostRef;
	}

	/**
	 * Host that owns this HostPort.
	 */
	public HostPortMutableProperties setHostRef(
		final HostRef[] hostRef_
	) {
		hostRef = hostRef_;
		return this;
	}

	/**
	 * SCSI initiator port identifier.
	 */
	private SCSIInitiatorPortId[] portId;

	/**
	 * SCSI initiator port identifier.
	 */
	public SCSIInitiatorPortId[] getPortId(
	) {
		return portId;
	}

	/**
	 * SCSI initiator port identifier.
	 */
	public HostPortMutableProperties setPortId(
		final SCSIInitiatorPortId[] portId_
	) {
		portId = portId_;
		return this;
	}

	/**
	 * Constructor.
	 */
	public HostPortMutableProperties(
	) {
	}

	@Override
	public void xdrEncode(final XDROutputStream _xdrs)
		throws RPCError
	{
		// prepareLength and setLength(_base) bracket the body so that a length comes before it,
		// which xdrDecode reads to find the block end.
		final int _base = _xdrs.prepareLength();
		int _cnt;
		// A null array is written as count 0, so it decodes back as an empty array, not null.
		_cnt = (label == null) ? 0 : label.length;
		_xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			label[_i].xdrEncode(_xdrs);
		}
		_cnt = (hostRef == null) ? 0 : hostRef.length;
		_xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			hostRef[_i].xdrEncode(_xdrs);
		}
		_cnt = (portId == null) ? 0 : portId.length;
		_xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i) {
			portId[_i].xdrEncode(_xdrs);
		}
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(final XDRInputStream _xdrs)
		throws RPCError
	{
		// getPosition is evaluated after the length is read, so a length of 12 read at position
		// 100 gives _last 116.
		final int _last = _xdrs.getInt()+_xdrs.getPosition();
		// Each field is read only while the block has bytes left, so a shorter block leaves the
		// later fields unchanged.
		if (_xdrs.getPosition() < _last) {
			int _cnt;
			_cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
			label = new UserAssignedLabel[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				label[_i] = new UserAssignedLabel();
				label[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			int _cnt;
			_cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
			hostRef = new HostRef[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				hostRef[_i] = new HostRef();
				hostRef[_i].xdrDecode(_xdrs);
			}
		}
		if (_xdrs.getPosition() < _last) {
			int _cnt;
			_cnt = checkCount(_xdrs.getInt(), _last - _xdrs.getPosition());
			portId = new SCSIInitiatorPortId[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				portId[_i] = new SCSIInitiatorPortId();
				portId[_i].xdrDecode(_xdrs);
			}
		}
		// Passes over any bytes left in the block after the known fields, so the next read starts
		// at the block end.
		_xdrs.skip(_last-_xdrs.getPosition());
	}

	/**
	 * Rejects a negative count or one larger than the bytes left in the block; with 8 bytes left,
	 * a count of 9 throws IllegalArgumentException.
	 */
	private static int checkCount(final int _cnt, final int _remaining) {
		if (_cnt < 0 || _cnt > _remaining) {
			throw new IllegalArgumentException("Invalid array length: " + _cnt);
		}
		return _cnt;
	}
}

// End of HostPortMutableProperties.java
