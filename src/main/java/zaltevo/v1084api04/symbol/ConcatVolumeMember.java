/*
 * Describes one member of a concatenation volume: its own member reference, the concat volume it
 * belongs to, the underlying storage volume and an index. The four fields travel in a fixed order
 * inside a length-framed XDR structure. The decoder reads them in that same order, each only if
 * the frame end has not been reached, and then skips any remaining bytes. The order matters
 * because no field is tagged on the wire.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Structure definition for a concatenation volume member.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeMember implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeMember() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeMember(ConcatVolumeMember other) {
		// The three object fields are shared with other, while parentIndex is copied as a value.
		this.memberRef = other.memberRef;
		this.concatVolRef = other.concatVolRef;
		this.storageVolumeRef = other.storageVolumeRef;
		this.parentIndex = other.parentIndex;
	}

	private ConcatVolMemberRef memberRef = new ConcatVolMemberRef();

	/**
	 * Reference of this member.
	 * 
	 */
	public ConcatVolMemberRef getMemberRef() {
		return memberRef;
	}

	/**
	 * @see #getMemberRef
	 */
	public void setMemberRef(ConcatVolMemberRef val) {
		this.memberRef = val;
	}

	private ConcatVolumeRef concatVolRef = new ConcatVolumeRef();

	/**
	 * Concatenation volume ID
	 * 
	 */
	public ConcatVolumeRef getConcatVolRef() {
		return concatVolRef;
	}

	/**
	 * @see #getConcatVolRef
	 */
	public void setConcatVolRef(ConcatVolumeRef val) {
		this.concatVolRef = val;
	}

	private VolumeRef storageVolumeRef = new VolumeRef();

	/**
	 * Storage array object's volume ID
	 * 
	 */
	public VolumeRef getStorageVolumeRef() {
		return storageVolumeRef;
	}

	/**
	 * @see #getStorageVolumeRef
	 */
	public void setStorageVolumeRef(VolumeRef val) {
		this.storageVolumeRef = val;
	}

	/**
	 * Written as a plain int after the three references, with no range check on set or on decode.
	 */
	private int parentIndex;

	/**
	 * Index within concatenation Volume Array of this volume
	 * 
	 */
	public int getParentIndex() {
		return parentIndex;
	}

	/**
	 * @see #getParentIndex
	 */
	public void setParentIndex(int val) {
		this.parentIndex = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		memberRef.xdrEncode(os);

		concatVolRef.xdrEncode(os);

		storageVolumeRef.xdrEncode(os);

		os.putInt(parentIndex);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			memberRef.xdrDecode(is);

		if (is.getPosition() < _offset)
			concatVolRef.xdrDecode(is);

		if (is.getPosition() < _offset)
			storageVolumeRef.xdrDecode(is);

		// With a frame that ends right after storageVolumeRef, parentIndex keeps its current
		// value, which is 0 on a fresh object.
		if (is.getPosition() < _offset)
			parentIndex = is.getInt();

		is.skip(_offset - is.getPosition());
	}
}
