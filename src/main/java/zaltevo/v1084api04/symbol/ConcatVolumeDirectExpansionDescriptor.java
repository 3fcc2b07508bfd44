/*
 * Holds a single additional-capacity long for a concat volume and writes or reads it as a
 * length-framed XDR structure, reading the value only when the frame has room left for it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure describes a concatenation-volume direct-expansion descriptor.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeDirectExpansionDescriptor implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeDirectExpansionDescriptor() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeDirectExpansionDescriptor(
			ConcatVolumeDirectExpansionDescriptor other) {
		// Copies the primitive value, so the two descriptors are independent afterwards.
		this.additionalCapacity = other.additionalCapacity;
	}

	private long additionalCapacity;

	/**
	 * Additional data capacity for the overall concat volume.
	 */
	public long getAdditionalCapacity() {
		return additionalCapacity;
	}

	/**
	 * @see #getAdditionalCapacity
	 */
	public void setAdditionalCapacity(long val) {
		this.additionalCapacity = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		os.putLong(additionalCapacity);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			additionalCapacity = is.getLong();

		// Skips bytes left in the frame after the long. With a 0-length frame the skip count is 0
		// and the field is left unchanged.
		is.skip(_offset - is.getPosition());
	}
}
