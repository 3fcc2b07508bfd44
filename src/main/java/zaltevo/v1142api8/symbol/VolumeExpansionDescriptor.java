/*
 * Carries a volume-expansion request to and from an XDR stream behind a length prefix: a legacy
 * volume reference, a list of drive references and a new capacity. The drive list travels as a
 * count followed by that many entries, and the capacity comes after the list.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeExpansionDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumeExpansionDescriptor() {
	}

	/**
	 * Shallow copy: the driveRef array itself is shared, so replacing an element through one
	 * instance changes it in the other.
	 */
	public VolumeExpansionDescriptor( VolumeExpansionDescriptor original ) {
		volumeRef = original.volumeRef;
		driveRef = original.driveRef;
		newCapacity = original.newCapacity;
	}

	private LegacyVolRef volumeRef = new LegacyVolRef();
	private DriveRef driveRef[];
	private long newCapacity;

	public LegacyVolRef getVolumeRef()                      { return volumeRef; }
	public void         setVolumeRef(LegacyVolRef _x)       { volumeRef = _x; }
	public DriveRef[]   getDriveRef()                       { return driveRef; }
	public void         setDriveRef(DriveRef _x[])          { driveRef = _x; }
	public long         getNewCapacity()                    { return newCapacity; }
	public void         setNewCapacity(long _x)             { newCapacity = _x; }

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		volumeRef.xdrEncode(xdrs);
		// A null array is written as count 0, so after a round trip it comes back as an empty
		// array rather than null.
		int _cnt = driveRef == null ? 0 : driveRef.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; ++_i) driveRef[_i].xdrEncode(xdrs);
		xdrs.putLong(newCapacity);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) volumeRef.xdrDecode(xdrs);
		// The count and its entries are read as one unit under a single guard. Decoding always
		// builds a new array, so a count of 0 yields an empty array.
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			driveRef = new DriveRef[_cnt];
			for (int _i = 0; _i < _cnt; ++_i) {
				driveRef[_i] = new DriveRef();
				driveRef[_i].xdrDecode(xdrs);
			}
		}
		// newCapacity is read only if bytes remain after the drive entries; otherwise it keeps its
		// current value.
		if (xdrs.getPosition() < _last) newCapacity = xdrs.getLong();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
