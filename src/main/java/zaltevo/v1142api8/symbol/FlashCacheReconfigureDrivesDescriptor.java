/*
 * Names a flash cache and a list of drive references for it, encoded as the cache reference
 * followed by a counted array of drives inside a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheReconfigureDrivesDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheReconfigureDrivesDescriptor() {
	}

	/**
	 * The drive array itself is shared with the original, not cloned.
	 */
	public FlashCacheReconfigureDrivesDescriptor(FlashCacheReconfigureDrivesDescriptor original) {
		this.flashCacheRef = original.flashCacheRef;
		this.driveRef = original.driveRef;
	}

	private FlashCacheRef flashCacheRef = new FlashCacheRef();
	private DriveRef[] driveRef;
	public FlashCacheRef getFlashCacheRef() {
		return flashCacheRef;
	}

	public void setFlashCacheRef(FlashCacheRef _x) {
		this.flashCacheRef = _x;
	}

	public DriveRef[] getDriveRef() {
		return driveRef;
	}

	public void setDriveRef(DriveRef[] _x) {
		this.driveRef = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.flashCacheRef.xdrEncode(xdrs);
		{
			// Null encodes as count 0. For example, three drives write the int 3 and then three
			// drive records.
			int _cnt = driveRef == null ? 0 : driveRef.length;
			xdrs.putInt(_cnt);
			for (int _i = 0; _i < _cnt; _i++)
				driveRef[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			this.flashCacheRef.xdrDecode(xdrs);
		// If the record ends after the cache reference, driveRef stays as it was, which is null on
		// a new object. Otherwise a new array sized by the decoded count replaces it.
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			driveRef = new DriveRef[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				driveRef[_i] = new DriveRef();
				driveRef[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
