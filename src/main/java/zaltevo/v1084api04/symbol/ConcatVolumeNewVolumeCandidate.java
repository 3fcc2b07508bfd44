package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Describe a new-volume candidate.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeNewVolumeCandidate implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeNewVolumeCandidate() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeNewVolumeCandidate(ConcatVolumeNewVolumeCandidate other) {
		this.memberVolumeLabel = other.memberVolumeLabel;
		this.memberVolumeGroupLabel = other.memberVolumeGroupLabel;
		this.memberCandidate = other.memberCandidate;
		this.memberCapacity = other.memberCapacity;
	}

	private UserAssignedLabel memberVolumeLabel = new UserAssignedLabel();

	/**
	 * User-assigned label to be applied to the new member to be created.
	 * 
	 */
	public UserAssignedLabel getMemberVolumeLabel() {
		return memberVolumeLabel;
	}

	/**
	 * @see #getMemberVolumeLabel
	 */
	public void setMemberVolumeLabel(UserAssignedLabel val) {
		this.memberVolumeLabel = val;
	}

	private UserAssignedLabel memberVolumeGroupLabel = new UserAssignedLabel();

	/**
	 * User-assigned label to be applied to the new member group to be created.
	 * 
	 */
	public UserAssignedLabel getMemberVolumeGroupLabel() {
		return memberVolumeGroupLabel;
	}

	/**
	 * @see #getMemberVolumeGroupLabel
	 */
	public void setMemberVolumeGroupLabel(UserAssignedLabel val) {
		this.memberVolumeGroupLabel = val;
	}

	private VolumeCandidate memberCandidate = new VolumeCandidate();

	/**
	 * The volume candidate for a concatenation member.
	 * 
	 */
	public VolumeCandidate getMemberCandidate() {
		return memberCandidate;
	}

	/**
	 * @see #getMemberCandidate
	 */
	public void setMemberCandidate(VolumeCandidate val) {
		this.memberCandidate = val;
	}

	private long memberCapacity;

	/**
	 * Capacity to be created on the new member.
	 * 
	 */
	public long getMemberCapacity() {
		return memberCapacity;
	}

	/**
	 * @see #getMemberCapacity
	 */
	public void setMemberCapacity(long val) {
		this.memberCapacity = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		memberVolumeLabel.xdrEncode(os);
		memberVolumeGroupLabel.xdrEncode(os);
		memberCandidate.xdrEncode(os);

		os.putLong(memberCapacity);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			memberVolumeLabel.xdrDecode(is);

		if (is.getPosition() < _offset)
			memberVolumeGroupLabel.xdrDecode(is);

		if (is.getPosition() < _offset)
			memberCandidate.xdrDecode(is);

		if (is.getPosition() < _offset)
			memberCapacity = is.getLong();

		is.skip(_offset - is.getPosition());
	}
}
