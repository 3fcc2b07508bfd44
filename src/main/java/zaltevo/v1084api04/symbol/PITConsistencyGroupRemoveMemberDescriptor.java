/*
 * Holds a request to remove one member group from a point-in-time consistency group and converts
 * it to and from a length-prefixed XDR record. xdrEncode writes the consistency group reference,
 * then the member reference, then the retain flag. xdrDecode reads them back in that same order,
 * so any change to the field order must be made in both methods.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITConsistencyGroupRemoveMemberDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupRemoveMemberDescriptor() {
		super();
	}

	/**
	 * Copies references only, so the copy and old share the same cgRef and memberRef objects, and
	 * a change made to one of them through a getter shows in both.
	 */
	public PITConsistencyGroupRemoveMemberDescriptor(PITConsistencyGroupRemoveMemberDescriptor old) {
		super();
		this.cgRef = old.cgRef;
		this.memberRef = old.memberRef;
		this.retainRepositoryMembers = old.retainRepositoryMembers;
	}

	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

	public PITConsistencyGroupRef getCgRef() {
		return this.cgRef;
	}

	public void setCgRef(PITConsistencyGroupRef cgRef) {
		this.cgRef = cgRef;
	}

	private PITGroupRef memberRef = new PITGroupRef();

	public PITGroupRef getMemberRef() {
		return this.memberRef;
	}

	public void setMemberRef(PITGroupRef memberRef) {
		this.memberRef = memberRef;
	}

	private boolean retainRepositoryMembers;

	public boolean getRetainRepositoryMembers() {
		return this.retainRepositoryMembers;
	}

	public void setRetainRepositoryMembers(boolean retainRepositoryMembers) {
		this.retainRepositoryMembers = retainRepositoryMembers;
	}

    public void xdrEncode(XDROutputStream os) throws RPCError {
		// start marks a reserved length slot. setLength(start) fills it once the body is written,
		// and that value is the leading int xdrDecode reads first.
		final int start = os.prepareLength();
		this.cgRef.xdrEncode(os);
		this.memberRef.xdrEncode(os);
		os.putBoolean(this.retainRepositoryMembers);
		os.setLength(start);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		final int length = is.getInt();
		final int end = is.getPosition() + length;
		if (is.getPosition() < end)
			this.cgRef.xdrDecode(is);
		if (is.getPosition() < end)
			this.memberRef.xdrDecode(is);
		if (is.getPosition() < end)
			this.retainRepositoryMembers = is.getBoolean();
		is.skip(end-is.getPosition());
	}

}
