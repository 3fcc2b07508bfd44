/*
 * Pairs the concat volume to expand with the candidate that supplies the extra capacity, and
 * encodes them in that order inside one length-framed XDR structure. Decoding reads the frame
 * length, decodes concatVol and then expandCandidate only while the position is before the frame
 * end, and skips what is left. A short frame therefore leaves the later fields at their defaults.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure describes a concat-volume expansion descriptor.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeExpansionDescriptor implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeExpansionDescriptor() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeExpansionDescriptor(ConcatVolumeExpansionDescriptor other) {
		// Shares the nested reference and candidate objects with other rather than duplicating
		// them.
		this.concatVol = other.concatVol;
		this.expandCandidate = other.expandCandidate;
	}

	private ConcatVolumeRef concatVol = new ConcatVolumeRef();

	/**
	 * Concat volume to be expanded.
	 */
	public ConcatVolumeRef getConcatVol() {
		return concatVol;
	}

	/**
	 * @see #getConcatVol
	 */
	public void setConcatVol(ConcatVolumeRef val) {
		this.concatVol = val;
	}

	private ConcatVolumeCandidate expandCandidate = new ConcatVolumeCandidate();

	/**
	 * Expand candidate for the concat volume.
	 */
	public ConcatVolumeCandidate getExpandCandidate() {
		return expandCandidate;
	}

	/**
	 * @see #getExpandCandidate
	 */
	public void setExpandCandidate(ConcatVolumeCandidate val) {
		this.expandCandidate = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		concatVol.xdrEncode(os);
		expandCandidate.xdrEncode(os);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			concatVol.xdrDecode(is);

		if (is.getPosition() < _offset)
			expandCandidate.xdrDecode(is);

		// Leaves the stream at the frame end even when the nested decoders read fewer bytes than
		// the length.
		is.skip(_offset - is.getPosition());
	}
}
