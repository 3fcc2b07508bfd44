package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * @brief MetadataVolType descriptor identifying the various metadata volume
 *        types.
 */
public class MetadataVolType implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** All supported metadata volume types. */
	public static final int ALL_MDAT_TYPES = -1;
	/** Remote mirror metadata volumes. */
	public static final int REMOTE_MIRROR = 1;
	/** MetadataVolType value. */
	private int value;

	/** Object constructor. */
	public MetadataVolType() {
	}

	/** Performs a copy of an MetadataVolType structure. */
	public MetadataVolType(MetadataVolType src) {
		value = src.value;
	}

	/** Object constructor. */
	public MetadataVolType(int value) {
		this.value = value;
	}

	/**
	 * @return MetadataVolType value - ALL_MDAT_TYPES(-1) or REMOTE_MIRROR(1)
	 */
	public int getValue() {
		return value;
	}

	/**
	 * @param value
	 *            - MetadataVolType value - ALL_MDAT_TYPES(-1) or
	 *            REMOTE_MIRROR(1)
	 */
	public void setValue(int value) {
		this.value = value;
	}

	/**
	 * Encode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to encode into
	 */
	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		stream.putInt(value);
	}

	/**
	 * Decode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to decode from
	 */
	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		value = stream.getInt();
	}
}
