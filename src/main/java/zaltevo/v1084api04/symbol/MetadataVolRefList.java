package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief List of metadata volume references. */
public class MetadataVolRefList implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** List of MetadataVolRefs. */
	private MetadataVolRef[] metadataVolRef;

	/** Object constructor. */
	public MetadataVolRefList() {
	}

	/** Performs a shallow copy of an MetadataVolRefList structure. */
	public MetadataVolRefList(MetadataVolRefList src) {
		metadataVolRef = src.metadataVolRef;
	}

	/**
	 * @return List of MetadataVolRefs
	 */
	public MetadataVolRef[] getMetadataVolRef() {
		return metadataVolRef;
	}

	/**
	 * @param metadataVolRef
	 *            - List of MetadataVolRefs
	 */
	public void setMetadataVolRef(MetadataVolRef[] metadataVolRef) {
		this.metadataVolRef = metadataVolRef;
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
		int metadataVolRef_count = (metadataVolRef == null) ? 0
				: metadataVolRef.length;
		stream.putInt(metadataVolRef_count);
		for (int i = 0; i < metadataVolRef_count; i++) {
			metadataVolRef[i].xdrEncode(stream);
		}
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
			int metadataVolRef_count = stream.getInt();
			List<MetadataVolRef> decoded = new ArrayList<MetadataVolRef>();
			for (int i = 0; i < metadataVolRef_count
					&& stream.getPosition() < end; i++) {
				MetadataVolRef ref = new MetadataVolRef();
				ref.xdrDecode(stream);
				decoded.add(ref);
			}
			metadataVolRef = decoded.toArray(new MetadataVolRef[decoded.size()]);
		}
		stream.skip(end - stream.getPosition());
	}
}
