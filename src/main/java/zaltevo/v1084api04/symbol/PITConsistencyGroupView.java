/*
 * Describes one view of a point-in-time consistency group with five fields: its own reference, the
 * owning group's reference, a label, a view time and a view sequence number. xdrEncode writes
 * these fields in declaration order inside a length-prefixed record. xdrDecode reads them back in
 * the same order and stops early when the record's length runs out.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITConsistencyGroupView implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupView() {
		super();
	}

	/**
	 * A shallow copy: cgViewRef, groupRef and label are shared with old, while the two long values
	 * are copied by value.
	 */
	public PITConsistencyGroupView(PITConsistencyGroupView old) {
		super();
		this.cgViewRef = old.cgViewRef;
		this.groupRef = old.groupRef;
		this.label = old.label;
		this.viewTime = old.viewTime;
		this.viewSequenceNumber = old.viewSequenceNumber;
	}

	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

	public PITConsistencyGroupViewRef getCgViewRef() {
		return this.cgViewRef;
	}

	public void setCgViewRef(PITConsistencyGroupViewRef cgViewRef) {
		this.cgViewRef = cgViewRef;
	}

	private PITConsistencyGroupRef groupRef = new PITConsistencyGroupRef();

	public PITConsistencyGroupRef getGroupRef() {
		return this.groupRef;
	}

	public void setGroupRef(PITConsistencyGroupRef groupRef) {
		this.groupRef = groupRef;
	}

	private UserAssignedLabel label = new UserAssignedLabel();

	public UserAssignedLabel getLabel() {
		return this.label;
	}

	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}

	private long viewTime;

	public long getViewTime() {
		return this.viewTime;
	}

	public void setViewTime(long viewTime) {
		this.viewTime = viewTime;
	}

	private long viewSequenceNumber;

	public long getViewSequenceNumber() {
		return this.viewSequenceNumber;
	}

	public void setViewSequenceNumber(long viewSequenceNumber) {
		this.viewSequenceNumber = viewSequenceNumber;
	}

    public void xdrEncode(XDROutputStream os) throws RPCError {
		final int start = os.prepareLength();
		this.cgViewRef.xdrEncode(os);
		this.groupRef.xdrEncode(os);
		this.label.xdrEncode(os);
		os.putLong(this.viewTime);
		os.putLong(this.viewSequenceNumber);
		os.setLength(start);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		final int length = is.getInt();
		final int end = is.getPosition() + length;
		if (is.getPosition() < end)
			this.cgViewRef.xdrDecode(is);
		if (is.getPosition() < end)
			this.groupRef.xdrDecode(is);
		if (is.getPosition() < end)
			this.label.xdrDecode(is);
		if (is.getPosition() < end)
			this.viewTime = is.getLong();
		if (is.getPosition() < end)
			this.viewSequenceNumber = is.getLong();
		// Discards any bytes left before end, so a record that carries extra trailing fields still
		// leaves the stream at the start of whatever follows. When the five fields fill the record
		// exactly, this skips 0.
		is.skip(end-is.getPosition());
	}

}
