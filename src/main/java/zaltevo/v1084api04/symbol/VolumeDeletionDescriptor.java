/*
 * Carries a volume reference and a boolean flag, and moves them to and from an XDR stream as one
 * length-prefixed record. xdrEncode writes the fields in a fixed order. xdrDecode reads them back
 * in that same order, and only while bytes remain inside the recorded length.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeDeletionDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public VolumeDeletionDescriptor() {
	}

	/**
	 * Copies references rather than cloning them, so the copy and the source share one volumeRef
	 * object.
	 */
	public VolumeDeletionDescriptor(VolumeDeletionDescriptor other) {
		this.volumeRef = other.volumeRef;
		this.deleteGroupOnLastVolDeletion = other.deleteGroupOnLastVolDeletion;
	}

	private AbstractVolRef volumeRef = new AbstractVolRef();
	
	public AbstractVolRef getVolumeRef() {
		return volumeRef;
	}

	public void setVolumeRef(AbstractVolRef volumeRef) {
		this.volumeRef = volumeRef;
	}

	private boolean deleteGroupOnLastVolDeletion;

	public boolean getDeleteGroupOnLastVolDeletion() {
		return deleteGroupOnLastVolDeletion;
	}

	public void setDeleteGroupOnLastVolDeletion(
			boolean deleteGroupOnLastVolDeletion) {
		this.deleteGroupOnLastVolDeletion = deleteGroupOnLastVolDeletion;
	}

	/**
	 * The length slot is reserved before any field is written and filled by setLength(here)
	 * afterwards, because the byte count is known only once the body is complete.
	 */
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int here = os.prepareLength();
		volumeRef.xdrEncode(os);
		os.putBoolean(deleteGroupOnLastVolDeletion);
		os.setLength(here);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Only fields inside the encoded length are read; the rest is skipped.
		int theEnd = is.getInt() + is.getPosition();
		// theEnd is the length prefix plus the position just after it: a prefix of 8 read at
		// position 100 gives 108.
		if (is.getPosition() < theEnd) {
			volumeRef.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			deleteGroupOnLastVolDeletion = is.getBoolean();
		}
		is.skip(theEnd - is.getPosition());
	}

}
