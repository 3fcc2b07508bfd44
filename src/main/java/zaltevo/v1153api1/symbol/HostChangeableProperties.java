/*
 * Holds three optional lists for a host (type indexes, labels and cluster references) and moves
 * them over XDR inside a length-prefixed frame. Each list goes out as a count followed by its
 * elements, in a fixed order that decode reads back the same way. Decode fills a list only if the
 * frame still has bytes when that list's turn comes. Before allocating, it checks each count
 * against the bytes left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostChangeableProperties implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostChangeableProperties() {
	}
	
	/**
	 * Shares the three arrays with the original instead of copying their contents.
	 */
	public HostChangeableProperties(HostChangeableProperties orig) {
		this.hostTypeIndex = orig.hostTypeIndex;
		this.label = orig.label;
		this.clusterRef = orig.clusterRef;
	}
	
	private int hostTypeIndex[];
	public int[] getHostTypeIndex() {
		return hostTypeIndex;
	}
	public HostChangeableProperties setHostTypeIndex(int[] hostTypeIndex) {
		this.hostTypeIndex = hostTypeIndex;
		return this;
	}
	
	private UserAssignedLabel label[];
	public UserAssignedLabel[] getLabel() {
		return label;
	}
	public HostChangeableProperties setLabel(UserAssignedLabel[] label) {
		this.label = label;
		return this;
	}
	
	private ClusterRef clusterRef[];
	public ClusterRef[] getClusterRef() {
		return clusterRef;
	}
	public HostChangeableProperties setClusterRef(ClusterRef[] clusterRef) {
		this.clusterRef = clusterRef;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthOffset = xdrs.prepareLength();
		// A null array is written as count 0, so after a round trip it decodes as an empty array,
		// not as null.
		int count0 = hostTypeIndex == null ? 0 : hostTypeIndex.length;
		xdrs.putInt(count0);
		for (int idx=0; idx<count0; idx++) {
			xdrs.putInt(hostTypeIndex[idx]);
		}
		
		int count1 = label == null ? 0 : label.length;
		xdrs.putInt(count1);
		for (int idx=0; idx<count1; idx++) {
			// Every element must be non-null, since each one is asked to encode itself.
			label[idx].xdrEncode(xdrs);
		}
		
		int count2 = clusterRef == null ? 0 : clusterRef.length;
		xdrs.putInt(count2);
		for (int idx=0; idx<count2; idx++) {
			clusterRef[idx].xdrEncode(xdrs);
		}
		
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		// When the frame ends before this list, the field keeps its current value, so a shorter
		// frame leaves the later lists untouched.
		if (xdrs.getPosition() < len) {
			// The bytes left are measured after the count itself is read: if the frame ends 24
			// bytes past the count's start, 20 bytes remain, so at most 5 elements pass.
			int count0 = checkCount(xdrs.getInt(), len - xdrs.getPosition());
			hostTypeIndex = new int[count0];
			for (int idx=0; idx<count0; idx++) {
				hostTypeIndex[idx] = xdrs.getInt();
			}
		}
		
		if (xdrs.getPosition() < len) {
			int count1 = checkCount(xdrs.getInt(), len - xdrs.getPosition());
			label = new UserAssignedLabel[count1];
			for (int idx=0; idx<count1; idx++) {
				// Each slot gets a fresh element, which then decodes its own nested frame.
				label[idx] = new UserAssignedLabel();
				label[idx].xdrDecode(xdrs);
			}
		}
		
		if (xdrs.getPosition() < len) {
			int count2 = checkCount(xdrs.getInt(), len - xdrs.getPosition());
			clusterRef = new ClusterRef[count2];
			for (int idx=0; idx<count2; idx++) {
				clusterRef[idx] = new ClusterRef();
				clusterRef[idx].xdrDecode(xdrs);
			}
		}
		
		// Skips trailing frame bytes that none of the three lists consumed.
		xdrs.skip(len - xdrs.getPosition());
	}
	
	/**
	 * Rejects negative counts and counts too large for the bytes left, so a bad count cannot cause
	 * a huge array allocation. With 10 bytes remaining, 10/4 is 2, so a count of 3 throws
	 * IllegalArgumentException, which is not an RPCError.
	 */
	private static int checkCount(int count, int remaining) {
		// every element occupies at least one 4-byte XDR unit
		if (count < 0 || count > remaining / 4) {
			throw new IllegalArgumentException("Invalid element count: " + count);
		}
		return count;
	}
}
