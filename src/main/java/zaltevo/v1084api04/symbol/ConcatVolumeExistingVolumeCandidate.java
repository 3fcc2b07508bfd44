/*
 * Describes existing volumes to join into a concat volume, named either by volume reference or by
 * user-assigned label, with a ref-type value choosing which list goes on the wire. Encoding writes
 * the ref type, then a count and the elements of only the matching array. Decoding reads the ref
 * type, checks the count against the bytes left in the frame with readCount, and rebuilds that
 * array. The array that is not selected is neither written nor read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * This structure describes a concatenation volume existing-volume candidate.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConcatVolumeExistingVolumeCandidate implements XDRType,
		SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConcatVolumeExistingVolumeCandidate() {
	}

	/**
	 * Copy constructor.
	 */
	public ConcatVolumeExistingVolumeCandidate(
			ConcatVolumeExistingVolumeCandidate other) {
		this.refType = other.refType;
		this.memberVolumeRef = other.memberVolumeRef;
		this.memberLabel = other.memberLabel;
	}

	private ConcatVolumeMemberRefType refType = new ConcatVolumeMemberRefType();

	/**
	 * The type of ref to specify constituent volumes for a concat volume.
	 */
	public ConcatVolumeMemberRefType getRefType() {
		return refType;
	}

	/**
	 * @see #getRefType
	 */
	public void setRefType(ConcatVolumeMemberRefType val) {
		this.refType = val;
	}

	/**
	 * Used only when the ref type is the volume-ref value, and each element must be non-null
	 * because it is encoded directly.
	 */
	private VolumeRef[] memberVolumeRef;

	public VolumeRef[] getMemberVolumeRef() {
		return memberVolumeRef;
	}

	public void setMemberVolumeRef(VolumeRef[] val) {
		this.memberVolumeRef = val;
	}

	private UserAssignedLabel[] memberLabel;

	/**
	 * List of existing-volume candidate in the form of user assigned labels.
	 * 
	 */
	public UserAssignedLabel[] getMemberLabel() {
		return memberLabel;
	}

	/**
	 * @see #getMemberLabel
	 */
	public void setMemberLabel(UserAssignedLabel[] val) {
		this.memberLabel = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		refType.xdrEncode(os);

		// Ref type values other than the two cases write nothing after the ref type itself.
		switch (refType.getValue()) {
		case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF:
			// A null array is sent as a count of 0, so a decoder gets back an empty array rather
			// than null.
			if (memberVolumeRef == null) {
				os.putInt(0);
			} else {
				int memberVolumeRef_len = memberVolumeRef.length;
				os.putInt(memberVolumeRef_len);
				for (int i = 0; i < memberVolumeRef_len; i++) {
					memberVolumeRef[i].xdrEncode(os);
				}
			}
			break;
		case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL:
			if (memberLabel == null) {
				os.putInt(0);
			} else {
				int memberLabel_len = memberLabel.length;
				os.putInt(memberLabel_len);
				for (int i = 0; i < memberLabel_len; i++) {
					memberLabel[i].xdrEncode(os);
				}
			}
			break;
		}

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		int _offset = _len + is.getPosition();

		refType.xdrDecode(is);

		// Only the array matching the decoded ref type is replaced; the other array keeps whatever
		// it held before.
		switch (refType.getValue()) {
		case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF: {
			int count = readCount(is, _offset);
			List<VolumeRef> refs = new ArrayList<VolumeRef>();
			for (int i = 0; i < count; i++) {
				VolumeRef ref = new VolumeRef();
				ref.xdrDecode(is);
				refs.add(ref);
			}
			memberVolumeRef = refs.toArray(new VolumeRef[refs.size()]);
			break;
		}
		case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL: {
			int count = readCount(is, _offset);
			List<UserAssignedLabel> labels = new ArrayList<UserAssignedLabel>();
			for (int i = 0; i < count; i++) {
				UserAssignedLabel label = new UserAssignedLabel();
				label.xdrDecode(is);
				labels.add(label);
			}
			memberLabel = labels.toArray(new UserAssignedLabel[labels.size()]);
			break;
		}
		}

		is.skip(_offset - is.getPosition());
	}

	/**
	 * Reads an element count and throws IllegalArgumentException when it is negative or larger
	 * than the bytes remaining before end. For end 40 and a position of 24 after reading the
	 * count, a count of 16 passes and 17 throws. This bounds list growth before any element is
	 * decoded.
	 */
	private static int readCount(XDRInputStream is, int end) throws RPCError {
		int count = is.getInt();
		if (count < 0 || count > end - is.getPosition())
			throw new IllegalArgumentException("invalid array length: " + count);
		return count;
	}
}
