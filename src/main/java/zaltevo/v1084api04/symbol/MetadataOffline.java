package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief Offline metadata volume information. */
public class MetadataOffline implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Metadata volume reference. */
	private MetadataVolRef metadataVolume;

	/** Object constructor. */
	public MetadataOffline() {
		metadataVolume = new MetadataVolRef();
	}

	/** Performs a shallow copy of an MetadataOffline structure. */
	public MetadataOffline(MetadataOffline src) {
		metadataVolume = src.metadataVolume;
	}

	/**
	 * @return Metadata volume reference
	 */
	public MetadataVolRef getMetadataVolume() {
		return metadataVolume;
	}

	/**
	 * @param metadataVolume
	 *            - Metadata volume reference
	 */
	public void setMetadataVolume(MetadataVolRef metadataVolume) {
		this.metadataVolume = metadataVolume;
	}

	/**
	 * Encode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to encode into
	 */
	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int total_sz = stream.prepareLength();
		metadataVolume.xdrEncode(stream);
		stream.setLength(total_sz);
	}

	/**
	 * Decode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to decode from
	 */
	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int end = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < end) {
			metadataVolume.xdrDecode(stream);
		}
		stream.skip(end - stream.getPosition());
	}
}
