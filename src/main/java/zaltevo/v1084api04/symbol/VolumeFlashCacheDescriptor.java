/*
 * Pairs a volume reference with a flash cache reference and encodes them to and from XDR as one
 * length-prefixed record. Both nested objects are decoded in place, in the order they were
 * written.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeFlashCacheDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public VolumeFlashCacheDescriptor() {
	}

	/**
	 * Copies references, so decoding into the copy also changes the source's nested objects.
	 */
	public VolumeFlashCacheDescriptor(VolumeFlashCacheDescriptor other) {
		this.volumeRef = other.volumeRef;
		this.flashCacheRef = other.flashCacheRef;
	}

	private AbstractVolRef volumeRef = new AbstractVolRef();
	
	public AbstractVolRef getVolumeRef() {
		return volumeRef;
	}

	public void setVolumeRef(AbstractVolRef volumeRef) {
		this.volumeRef = volumeRef;
	}

	private FlashCacheRef flashCacheRef = new FlashCacheRef();
	
	public FlashCacheRef getFlashCacheRef() {
		return flashCacheRef;
	}

	public void setFlashCacheRef(FlashCacheRef flashCacheRef) {
		this.flashCacheRef = flashCacheRef;
	}

	/**
	 * Write order must match the read order in xdrDecode, or the two references are read back into
	 * the wrong fields.
	 */
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int here = os.prepareLength();
		volumeRef.xdrEncode(os);
		flashCacheRef.xdrEncode(os);
		os.setLength(here);
	}

	/**
	 * If the record ends after volumeRef, flashCacheRef keeps whatever it held before.
	 */
	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Only fields inside the encoded length are read; the rest is skipped.
		int theEnd = is.getInt() + is.getPosition();
		if (is.getPosition() < theEnd) {
			volumeRef.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			flashCacheRef.xdrDecode(is);
		}
		is.skip(theEnd - is.getPosition());
	}

}
