/*
 * Holds a concatenation-volume candidate together with media scan parameters, and moves both
 * through the XDR streams as one length-framed structure. Encoding writes the candidate and then
 * the scan parameters between prepareLength and setLength. Decoding reads a length, reads each
 * field only while the position is still inside that length, and then skips any bytes it did not
 * read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure describes a concatenation-volume creation descriptor.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeCreationDescriptor implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeCreationDescriptor() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeCreationDescriptor(ConcatVolumeCreationDescriptor other) {
		// These are plain reference assignments, so the new descriptor shares the same nested
		// objects as other, and a change made through either getter shows in both.
		this.candidate = other.candidate;
		this.mediaScanParams = other.mediaScanParams;
	}

	private ConcatVolumeCandidate candidate = new ConcatVolumeCandidate();

	/**
	 * The candidate for the concatenation volume.
	 */
	public ConcatVolumeCandidate getCandidate() {
		return candidate;
	}

	/**
	 * @see #getCandidate
	 */
	public void setCandidate(ConcatVolumeCandidate val) {
		this.candidate = val;
	}

	private VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();

	/**
	 * The media scan parameters for the volume.
	 */
	public VolumeMediaScanParams getMediaScanParams() {
		return mediaScanParams;
	}

	/**
	 * @see #getMediaScanParams
	 */
	public void setMediaScanParams(VolumeMediaScanParams val) {
		this.mediaScanParams = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		candidate.xdrEncode(os);
		mediaScanParams.xdrEncode(os);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		// This is the frame end. For a length of 12 read when the position becomes 4, fields are
		// read only while the position is below 16; a field the frame does not reach keeps its
		// default object.
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			candidate.xdrDecode(is);

		if (is.getPosition() < _offset)
			mediaScanParams.xdrDecode(is);

		is.skip(_offset - is.getPosition());
	}
}
