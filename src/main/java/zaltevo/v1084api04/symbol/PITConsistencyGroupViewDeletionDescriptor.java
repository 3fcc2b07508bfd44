/*
 * Requests deletion of a consistency group view, with a flag for retaining repository members,
 * encoded as a length-prefixed XDR record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITConsistencyGroupViewDeletionDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupViewDeletionDescriptor() {
		super();
	}

	/**
	 * Shares the cgViewRef object with old. The boolean is copied by value.
	 */
	public PITConsistencyGroupViewDeletionDescriptor(PITConsistencyGroupViewDeletionDescriptor old) {
		super();
		this.retainRepositoryMembers = old.retainRepositoryMembers;
		this.cgViewRef = old.cgViewRef;
	}

	private boolean retainRepositoryMembers;

	public boolean getRetainRepositoryMembers() {
		return this.retainRepositoryMembers;
	}

	public void setRetainRepositoryMembers(boolean retainRepositoryMembers) {
		this.retainRepositoryMembers = retainRepositoryMembers;
	}

	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

	public PITConsistencyGroupViewRef getCgViewRef() {
		return this.cgViewRef;
	}

	public void setCgViewRef(PITConsistencyGroupViewRef cgViewRef) {
		this.cgViewRef = cgViewRef;
	}

    public void xdrEncode(XDROutputStream os) throws RPCError {
		final int start = os.prepareLength();
		// The flag is written before the view reference, and xdrDecode reads the boolean first to
		// match. Swapping the order on only one side would make reference bytes be read as the
		// flag.
		os.putBoolean(this.retainRepositoryMembers);
		this.cgViewRef.xdrEncode(os);
		os.setLength(start);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		final int length = is.getInt();
		final int end = is.getPosition() + length;
		if (is.getPosition() < end)
			this.retainRepositoryMembers = is.getBoolean();
		if (is.getPosition() < end)
			this.cgViewRef.xdrDecode(is);
		// Consumes whatever remains up to end, so the stream lines up with the next record.
		is.skip(end-is.getPosition());
	}

}
