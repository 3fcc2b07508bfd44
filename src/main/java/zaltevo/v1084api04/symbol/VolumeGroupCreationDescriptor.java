/*
 * Combines a volume candidate with a user-assigned label and encodes both to and from XDR as one
 * length-prefixed record. The candidate is written first and read first, and each is decoded in
 * place.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeGroupCreationDescriptor implements XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public VolumeGroupCreationDescriptor() {
	}

	/**
	 * Copies references, so candidate and label objects are shared with the source.
	 */
	public VolumeGroupCreationDescriptor(VolumeGroupCreationDescriptor other) {
		this.candidate = other.candidate;
		this.label = other.label;
	}

	private VolumeCandidate candidate = new VolumeCandidate();

	public VolumeCandidate getCandidate() {
		return candidate;
	}

	public void setCandidate(VolumeCandidate candidate) {
		this.candidate = candidate;
	}

	private UserAssignedLabel label = new UserAssignedLabel();

	public UserAssignedLabel getLabel() {
		return label;
	}

	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}

	/**
	 * The length slot reserved first is filled after both nested encodings, when the body size is
	 * known.
	 */
	public void xdrEncode(XDROutputStream os) throws RPCError {
		int here = os.prepareLength();
		candidate.xdrEncode(os);
		label.xdrEncode(os);
		os.setLength(here);
	}

	/**
	 * A record that ends after candidate leaves label as it was.
	 */
	public void xdrDecode(XDRInputStream is) throws RPCError {
		// Only fields inside the encoded length are read; the rest is skipped.
		int theEnd = is.getInt() + is.getPosition();
		if (is.getPosition() < theEnd) {
			candidate.xdrDecode(is);
		}
		if (is.getPosition() < theEnd) {
			label.xdrDecode(is);
		}
		is.skip(theEnd - is.getPosition());
	}

}
