package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure describes a concatenation-volume trim descriptor. A 'trim'
 * is an operation that removes member(s) from a concatenation volume.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeTrimDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeTrimDescriptor() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeTrimDescriptor(ConcatVolumeTrimDescriptor other) {
		this.concatVol = other.concatVol;
		this.trimCount = other.trimCount;
		this.retainRepositoryMembers = other.retainRepositoryMembers;
	}

	private ConcatVolumeRef concatVol = new ConcatVolumeRef();

	/**
	 * Concat volume to be trimmed.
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

	private int trimCount;

	/**
	 * Number of members to be trimmed.
	 * 
	 */
	public int getTrimCount() {
		return trimCount;
	}

	/**
	 * @see #getTrimCount
	 */
	public void setTrimCount(int val) {
		this.trimCount = val;
	}

	private boolean retainRepositoryMembers;

	/**
	 * Whether trimmed repository members should be retained.
	 * 
	 */
	public boolean getRetainRepositoryMembers() {
		return retainRepositoryMembers;
	}

	/**
	 * @see #getRetainRepositoryMembers
	 */
	public void setRetainRepositoryMembers(boolean val) {
		this.retainRepositoryMembers = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		concatVol.xdrEncode(os);

		os.putInt(trimCount);

		os.putBoolean(retainRepositoryMembers);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			concatVol.xdrDecode(is);

		if (is.getPosition() < _offset)
			trimCount = is.getInt();

		if (is.getPosition() < _offset)
			retainRepositoryMembers = is.getBoolean();

		is.skip(_offset - is.getPosition());
	}
}
