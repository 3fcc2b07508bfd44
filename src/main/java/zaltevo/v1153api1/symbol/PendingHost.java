/*
 * Describes a pending host by a label, a host type string and a list of initiator port ids, and
 * encodes them as one length-prefixed XDR record in that order. Decoding follows the same order
 * and reads each field only while the position is inside the record. A record that ends after the
 * label therefore leaves hostType and hostPortId as they were.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class PendingHost implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PendingHost() { }
	
	/**
	 * The label object and the port id array are shared with the original, not duplicated.
	 */
	public PendingHost(PendingHost original) {
		hostLabel = original.hostLabel;
		hostType = original.hostType;
		hostPortId = original.hostPortId;
	}

	private UserAssignedLabel hostLabel = new UserAssignedLabel();

	public UserAssignedLabel getHostLabel() {
		return hostLabel;
	}
	
	public PendingHost setHostLabel(UserAssignedLabel newValue) {
		hostLabel = newValue;
		return this;
	}
	
	
	private String hostType;

	public String getHostType() {
		return hostType;
	}
	
	public PendingHost setHostType(String newValue) {
		hostType = newValue;
		return this;
	}
	
	
	private SCSIInitiatorPortId[] hostPortId;

	public SCSIInitiatorPortId[] getHostPortId() {
		return hostPortId;
	}
	
	public PendingHost setHostPortId(SCSIInitiatorPortId[] newValue) {
		hostPortId = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		hostLabel.xdrEncode(xdrs);
		xdrs.putString(hostType);
		{
			int i = 0;
			// A null port list goes out as count 0 and comes back as an empty array.
			int len = hostPortId == null ? 0 : hostPortId.length;
			xdrs.putInt(len);
			for (; i < len; i++) {
				hostPortId[i].xdrEncode(xdrs);
			}
		}
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int limit = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < limit) hostLabel.xdrDecode(xdrs);
		if (xdrs.getPosition() < limit) hostType = xdrs.getString();
		if (xdrs.getPosition() < limit) {
			int len = xdrs.getInt();
			// The count is bounded by the bytes left in the record, so a negative or oversized
			// count is rejected before the array is allocated.
			if (len < 0 || len > limit - xdrs.getPosition()) {
				throw new IllegalArgumentException("Array length out of range: " + len);
			}
			hostPortId = new SCSIInitiatorPortId[len];
			for (int i = 0; i < len; i++) {
				hostPortId[i] = new SCSIInitiatorPortId();
				hostPortId[i].xdrDecode(xdrs);
			}
		}
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
