package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief MgmtClientRecord descriptor. */
public class MgmtClientRecord implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Identifier of this client record. */
	private MgmtClientRecordId id;
	/** The client management application data. */
	private byte[] content;

	/** Object constructor. */
	public MgmtClientRecord() {
		id = new MgmtClientRecordId();
	}

	/** Performs a shallow copy of an MgmtClientRecord structure. */
	public MgmtClientRecord(MgmtClientRecord src) {
		id = src.id;
		content = src.content;
	}

	/**
	 * @return Identifier of this client record
	 */
	public MgmtClientRecordId getId() {
		return id;
	}

	/**
	 * @param id
	 *            - Identifier of this client record
	 */
	public void setId(MgmtClientRecordId id) {
		this.id = id;
	}

	/**
	 * @return The client management application data
	 */
	public byte[] getContent() {
		return content;
	}

	/**
	 * @param content
	 *            - The client management application data
	 */
	public void setContent(byte[] content) {
		this.content = content;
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
		id.xdrEncode(stream);
		stream.putVariableOpaque(content);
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
			id.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			content = stream.getVariableOpaque();
		}
		stream.skip(end - stream.getPosition());
	}
}
