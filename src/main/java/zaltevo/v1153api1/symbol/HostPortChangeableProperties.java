/*
 * Holds three optional lists for a host port (names, labels and host references) and sends them
 * over XDR as counted lists inside one length-prefixed frame. Decode rebuilds each list only if
 * the frame still has bytes when its turn comes. It checks each count against the bytes left
 * before allocating, then skips whatever remains.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostPortChangeableProperties implements XDRType,  SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public HostPortChangeableProperties() {
	}
	
	/**
	 * The arrays are shared with the original, not copied element by element.
	 */
	public HostPortChangeableProperties(HostPortChangeableProperties orig) {
		this.hostPortName = orig.hostPortName;
		this.label = orig.label;
		this.hostRef = orig.hostRef;
	}
	
	private HostPortName hostPortName[];
	public HostPortName[] getHostPortName() {
		return hostPortName;
	}
	public HostPortChangeableProperties setHostPortName(HostPortName[] hostPortName) {
		this.hostPortName = hostPortName;
		return this;
	}
	
	private UserAssignedLabel label[];
	public UserAssignedLabel[] getLabel() {
		return label;
	}
	public HostPortChangeableProperties setLabel(UserAssignedLabel[] label) {
		this.label = label;
		return this;
	}
	
	private HostRef hostRef[];
	public HostRef[] getHostRef() {
		return hostRef;
	}
	public HostPortChangeableProperties setHostRef(HostRef[] hostRef) {
		this.hostRef = hostRef;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthOffset = xdrs.prepareLength();
		// A null array counts as an empty list, and decoding it back yields a zero-length array.
		int count0 = hostPortName == null ? 0 : hostPortName.length;
		xdrs.putInt(count0);
		for (int idx=0; idx<count0; idx++) {
			// Every element must be non-null, since each one encodes itself.
			hostPortName[idx].xdrEncode(xdrs);
		}
		
		int count1 = label == null ? 0 : label.length;
		xdrs.putInt(count1);
		for (int idx=0; idx<count1; idx++) {
			label[idx].xdrEncode(xdrs);
		}
		
		int count2 = hostRef == null ? 0 : hostRef.length;
		xdrs.putInt(count2);
		for (int idx=0; idx<count2; idx++) {
			hostRef[idx].xdrEncode(xdrs);
		}
		
		xdrs.setLength(lengthOffset);

	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int len = xdrs.getInt();
		len += xdrs.getPosition();
		// If the frame ends before this list, the field keeps its prior value, which may be null.
		if (xdrs.getPosition() < len) {
			int count0 = checkCount(xdrs.getInt(), len - xdrs.getPosition());
			hostPortName = new HostPortName[count0];
			for (int idx=0; idx<count0; idx++) {
				// Each slot gets a fresh element, filled by that element's own decoder.
				hostPortName[idx] = new HostPortName();
				hostPortName[idx].xdrDecode(xdrs);
			}
		}
		
		if (xdrs.getPosition() < len) {
			int count1 = checkCount(xdrs.getInt(), len - xdrs.getPosition());
			label = new UserAssignedLabel[count1];
			for (int idx=0; idx<count1; idx++) {
				label[idx] = new UserAssignedLabel();
				label[idx].xdrDecode(xdrs);
			}
		}
		
		if (xdrs.getPosition() < len) {
			int count2 = checkCount(xdrs.getInt(), len - xdrs.getPosition());
			hostRef = new HostRef[count2];
			for (int idx=0; idx<count2; idx++) {
				hostRef[idx] = new HostRef();
				hostRef[idx].xdrDecode(xdrs);
			}
		}
		
		xdrs.skip(len - xdrs.getPosition());
	}
	
	/**
	 * Measures remaining after the count has been read. With 13 bytes remaining, 13/4 is 3, so a
	 * count of 4 throws, and any negative count is rejected too. The error is
	 * IllegalArgumentException, not RPCError.
	 */
	private static int checkCount(int count, int remaining) {
		// every element occupies at least one 4-byte XDR unit
		if (count < 0 || count > remaining / 4) {
			throw new IllegalArgumentException("Invalid element count: " + count);
		}
		return count;
	}
}
