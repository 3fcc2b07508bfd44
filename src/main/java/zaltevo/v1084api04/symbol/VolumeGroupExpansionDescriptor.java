/*
 * Pairs a volume group reference with an array of drive references and encodes both to and from
 * XDR as one length-prefixed record. The drive array goes on the wire as a count followed by each
 * element, and decoding rebuilds it in that order. Fields outside the recorded length are left
 * unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class VolumeGroupExpansionDescriptor implements XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public VolumeGroupExpansionDescriptor() {
	}

	/**
	 * Copies references, so the driveRef array and volumeGroupRef object are shared with the
	 * source.
	 */
	public VolumeGroupExpansionDescriptor(VolumeGroupExpansionDescriptor other) {
		this.volumeGroupRef = other.volumeGroupRef;
		this.driveRef = other.driveRef;
	}

	private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

	public VolumeGroupRef getVolumeGroupRef() {
		return volumeGroupRef;
	}

	public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) {
		this.volumeGroupRef = volumeGroupRef;
	}

	private DriveRef[] driveRef;

	public DriveRef[] getDriveRef() {
		return driveRef;
	}

	public void setDriveRef(DriveRef[] driveRef) {
		this.driveRef = driveRef;
	}

	/**
	 * volumeGroupRef must precede the drive list, because xdrDecode reads it first.
	 */
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int here = os.prepareLength();
		volumeGroupRef.xdrEncode(os);
		{
			// Null is encoded as count 0, so after decoding the field is an empty array, not null.
			int len = driveRef == null ? 0 : driveRef.length;
			os.putInt(len);
			for (int i = 0; i < len; i++) {
				driveRef[i].xdrEncode(os);
			}
		}
		os.setLength(here);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Only fields inside the encoded length are read; the rest is skipped.
		int theEnd = is.getInt() + is.getPosition();
		if (is.getPosition() < theEnd) {
			volumeGroupRef.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			int len = is.getInt();
			// Capacity is the smaller of the count and the bytes remaining, floored at 0. A count
			// of -1 yields an empty array, and the loop does not run.
			List<DriveRef> refs = new ArrayList<DriveRef>(Math.max(0, Math.min(len, theEnd - is.getPosition())));
			for (int i = 0; i < len; i++) {
				DriveRef ref = new DriveRef();
				ref.xdrDecode(is);
				refs.add(ref);
			}
			driveRef = refs.toArray(new DriveRef[refs.size()]);
		}
		// Skips bytes past the known fields so the stream ends exactly at theEnd.
		is.skip(theEnd - is.getPosition());
	}

}
