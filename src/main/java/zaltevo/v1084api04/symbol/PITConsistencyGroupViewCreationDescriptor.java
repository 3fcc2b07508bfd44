/*
 * Requests views of a consistency group at a given point-in-time sequence number, with one
 * PITViewCreationDescriptor per view and a label. Both codec methods use the same order: group
 * reference, sequence number, counted descriptor array, then label. All of it is wrapped in a
 * length-prefixed record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITConsistencyGroupViewCreationDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupViewCreationDescriptor() {
		super();
	}

	public PITConsistencyGroupViewCreationDescriptor(PITConsistencyGroupViewCreationDescriptor old) {
		super();
		this.cgRef = old.cgRef;
		this.pitSequenceNumber = old.pitSequenceNumber;
		this.viewCreationDescriptor = old.viewCreationDescriptor;
		this.label = old.label;
	}

	private PITConsistencyGroupRef cgRef = new PITConsistencyGroupRef();

	public PITConsistencyGroupRef getCgRef() {
		return this.cgRef;
	}

	public void setCgRef(PITConsistencyGroupRef cgRef) {
		this.cgRef = cgRef;
	}

	private long pitSequenceNumber;

	public long getPitSequenceNumber() {
		return this.pitSequenceNumber;
	}

	public void setPitSequenceNumber(long pitSequenceNumber) {
		this.pitSequenceNumber = pitSequenceNumber;
	}

	/**
	 * May be null. xdrEncode writes null the same as an empty array. When xdrDecode reaches this
	 * field, it replaces the field with a fresh array, which may be empty but is never null.
	 */
	private PITViewCreationDescriptor[] viewCreationDescriptor;

	public PITViewCreationDescriptor[] getViewCreationDescriptor() {
		return this.viewCreationDescriptor;
	}

	public void setViewCreationDescriptor(PITViewCreationDescriptor[] viewCreationDescriptor) {
		this.viewCreationDescriptor = viewCreationDescriptor;
	}

	private UserAssignedLabel label = new UserAssignedLabel();

	public UserAssignedLabel getLabel() {
		return this.label;
	}

	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}

    public void xdrEncode(XDROutputStream os) throws RPCError {
		final int start = os.prepareLength();
		this.cgRef.xdrEncode(os);
		os.putLong(this.pitSequenceNumber);
		// The count is written before the elements so the decoder can size its array. A null or
		// empty array gives a count of 0 and no elements. Each element must be non-null, or its
		// xdrEncode call throws NullPointerException.
		final int a0Length = (this.viewCreationDescriptor == null) ? 0 : this.viewCreationDescriptor.length;
		os.putInt(a0Length);
		for (int i0 = 0; i0 < a0Length; i0++) {
			this.viewCreationDescriptor[i0].xdrEncode(os);
		}
		this.label.xdrEncode(os);
		os.setLength(start);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		final int length = is.getInt();
		final int end = is.getPosition() + length;
		if (is.getPosition() < end)
			this.cgRef.xdrDecode(is);
		if (is.getPosition() < end)
			this.pitSequenceNumber = is.getLong();
		if (is.getPosition() < end) {
			// A count of 3 allocates three new descriptors, and each decodes its own record in
			// turn. A negative count makes the allocation throw NegativeArraySizeException.
			final int a0Length = is.getInt();
			this.viewCreationDescriptor = new PITViewCreationDescriptor[a0Length];
			for (int i0 = 0; i0 < a0Length; i0++) {
				this.viewCreationDescriptor[i0] = new PITViewCreationDescriptor();
				this.viewCreationDescriptor[i0].xdrDecode(is);
			}
		}
		if (is.getPosition() < end)
			this.label.xdrDecode(is);
		is.skip(end-is.getPosition());
	}

}
