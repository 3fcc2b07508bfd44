/*
 * Carries a legacy volume reference, a list of drive references and a new capacity, encoded to and
 * from XDR as one length-prefixed record. The drive list is written as a count followed by each
 * element. Decoding reads fields in encoding order and stops at the recorded length, so fields
 * missing from a shorter record keep their current values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class VolumeExpansionDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public VolumeExpansionDescriptor() {
	}

	/**
	 * Copies references only, so the copy shares the source's volumeRef object and driveRef array.
	 */
	public VolumeExpansionDescriptor(VolumeExpansionDescriptor other) {
		this.volumeRef = other.volumeRef;
		this.driveRef = other.driveRef;
		this.newCapacity = other.newCapacity;
	}

	private LegacyVolRef volumeRef = new LegacyVolRef();
	
	public LegacyVolRef getVolumeRef() {
		return volumeRef;
	}

	public void setVolumeRef(LegacyVolRef volumeRef) {
		this.volumeRef = volumeRef;
	}

	private DriveRef [] driveRef;
	
	public DriveRef [] getDriveRef() {
		return driveRef;
	}

	public void setDriveRef(DriveRef [] driveRef) {
		this.driveRef = driveRef;
	}

	private long newCapacity;

	public long getNewCapacity() {
		return newCapacity;
	}

	public void setNewCapacity(long newCapacity) {
		this.newCapacity = newCapacity;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int here = os.prepareLength();
		volumeRef.xdrEncode(os);
		{
			// A null array is written as a count of zero, so it decodes as an empty array, not
			// null.
			int len = driveRef == null ? 0 : driveRef.length;
			os.putInt(len);
			for (int i=0; i < len; i++) {
				driveRef[i].xdrEncode(os);
			}
		}
		os.putLong(newCapacity);
		os.setLength(here);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Only fields inside the encoded length are read; the rest is skipped.
		int theEnd = is.getInt() + is.getPosition();
		if (is.getPosition() < theEnd) {
			volumeRef.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			int len = is.getInt();
			// Initial capacity is bounded by the bytes left, so a count of 2,000,000,000 with 64
			// bytes remaining reserves only 64 slots. A negative count gives capacity 0 and an
			// empty result. The loop still runs the full count.
			List<DriveRef> refs = new ArrayList<DriveRef>(Math.max(0, Math.min(len, theEnd - is.getPosition())));
			for (int i=0; i < len; i++) {
				DriveRef ref = new DriveRef();
				ref.xdrDecode(is);
				refs.add(ref);
			}
			// Replaces any earlier array, even with an empty one.
			driveRef = refs.toArray(new DriveRef[refs.size()]);
		}
		if (is.getPosition() < theEnd) {
			newCapacity = is.getLong();
		}
		is.skip(theEnd - is.getPosition());
	}

}
