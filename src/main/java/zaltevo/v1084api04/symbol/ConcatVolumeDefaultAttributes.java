/*
 * Carries one long, a member capacity alignment size in bytes, and encodes it as a length-framed
 * XDR structure. xdrEncode writes the long between prepareLength and setLength, and xdrDecode
 * reads the frame length and reads the long only if the frame is not empty.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Concatenation Volume Default Attributes
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeDefaultAttributes implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeDefaultAttributes() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeDefaultAttributes(ConcatVolumeDefaultAttributes other) {
		this.concatVolumeMemberCapacityAlignmentSizeInBytes = other.concatVolumeMemberCapacityAlignmentSizeInBytes;
	}

	private long concatVolumeMemberCapacityAlignmentSizeInBytes;

	/**
	 * Capacity alignment size, in bytes, of the members of a concatenation
	 * volume.
	 * 
	 */
	public long getConcatVolumeMemberCapacityAlignmentSizeInBytes() {
		return concatVolumeMemberCapacityAlignmentSizeInBytes;
	}

	/**
	 * @see #getConcatVolumeMemberCapacityAlignmentSizeInBytes
	 */
	public void setConcatVolumeMemberCapacityAlignmentSizeInBytes(long val) {
		this.concatVolumeMemberCapacityAlignmentSizeInBytes = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		os.putLong(concatVolumeMemberCapacityAlignmentSizeInBytes);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		// If the frame length is 0 the long keeps its prior value. The final skip moves past any
		// bytes after the long, so the next structure starts at the frame end.
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			concatVolumeMemberCapacityAlignmentSizeInBytes = is.getLong();

		is.skip(_offset - is.getPosition());
	}
}
