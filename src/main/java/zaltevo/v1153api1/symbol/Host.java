/*
 * Describes one host as three nested XDR objects (hostRef, clusterRef, label) followed by flags
 * and a type index, all sent as one length-prefixed XDR record. The nested objects encode and
 * decode themselves into the same stream, inside the outer record's length. xdrDecode walks the
 * fields in the same order as xdrEncode and stops once the record's bytes run out. It then skips
 * any trailing bytes it does not read, so fields absent from a shorter record keep their current
 * values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Host implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public Host() {}
	/**
	 * The three nested objects are copied by reference, so the copy and copyFrom share them:
	 * decoding into either host, or changing one through a getter, changes both. The scalars are
	 * copied by value.
	 */
	public Host(Host copyFrom) {
		this.hostRef = copyFrom.hostRef;
		this.clusterRef = copyFrom.clusterRef;
		this.label = copyFrom.label;
		this.isSAControlled = copyFrom.isSAControlled;
		this.confirmLUNMappingCreation = copyFrom.confirmLUNMappingCreation;
		this.hostTypeIndex = copyFrom.hostTypeIndex;
		this.protectionInformationCapableAccessMethod = copyFrom.protectionInformationCapableAccessMethod;
		this.isLargeBlockFormatHost = copyFrom.isLargeBlockFormatHost;
		this.isLun0Restricted = copyFrom.isLun0Restricted;
	}


    /**
     * Initialized here because xdrEncode and xdrDecode call into it directly; a null passed to the
     * setter makes both throw NullPointerException.
     */
    private HostRef hostRef = new HostRef();
    public HostRef getHostRef() {
        return hostRef;
    }
    public Host setHostRef(HostRef newValue) {
        hostRef = newValue;
        return this;
    }

    private ClusterRef clusterRef = new ClusterRef();
    public ClusterRef getClusterRef() {
        return clusterRef;
    }
    public Host setClusterRef(ClusterRef newValue) {
        clusterRef = newValue;
        return this;
    }

    private UserAssignedLabel label = new UserAssignedLabel();
    public UserAssignedLabel getLabel() {
        return label;
    }
    public Host setLabel(UserAssignedLabel newValue) {
        label = newValue;
        return this;
    }

    private boolean isSAControlled;
    public boolean getIsSAControlled() {
        return isSAControlled;
    }
    public Host setIsSAControlled(boolean newValue) {
        isSAControlled = newValue;
        return this;
    }

    private boolean confirmLUNMappingCreation;
    public boolean getConfirmLUNMappingCreation() {
        return confirmLUNMappingCreation;
    }
    public Host setConfirmLUNMappingCreation(boolean newValue) {
        confirmLUNMappingCreation = newValue;
        return this;
    }

    private int hostTypeIndex;
    public int getHostTypeIndex() {
        return hostTypeIndex;
    }
    public Host setHostTypeIndex(int newValue) {
        hostTypeIndex = newValue;
        return this;
    }

    private boolean protectionInformationCapableAccessMethod;
    public boolean getProtectionInformationCapableAccessMethod() {
        return protectionInformationCapableAccessMethod;
    }
    public Host setProtectionInformationCapableAccessMethod(boolean newValue) {
        protectionInformationCapableAccessMethod = newValue;
        return this;
    }

    private boolean isLargeBlockFormatHost;
    public boolean getIsLargeBlockFormatHost() {
        return isLargeBlockFormatHost;
    }
    public Host setIsLargeBlockFormatHost(boolean newValue) {
        isLargeBlockFormatHost = newValue;
        return this;
    }

    private boolean isLun0Restricted;
    public boolean getIsLun0Restricted() {
        return isLun0Restricted;
    }
    public Host setIsLun0Restricted(boolean newValue) {
        isLun0Restricted = newValue;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    	// The order of these writes is the wire order and must stay identical to xdrDecode;
    	// reordering either side shifts every later field.
    	int pos2 = xdrs.prepareLength();
        hostRef.xdrEncode(xdrs);
        clusterRef.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        xdrs.putBoolean(isSAControlled);
        xdrs.putBoolean(confirmLUNMappingCreation);
        xdrs.putInt(hostTypeIndex);
        xdrs.putBoolean(protectionInformationCapableAccessMethod);
        xdrs.putBoolean(isLargeBlockFormatHost);
        xdrs.putBoolean(isLun0Restricted);
    	xdrs.setLength(pos2);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Computed once from the prefix, and every guard below compares against it. A record that
        // ends right after label therefore leaves the five flags and hostTypeIndex untouched.
        int expectedSize = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < expectedSize) {
        	// Decodes into the existing HostRef rather than a new one, so anyone holding this
        	// reference sees the new contents.
        	this.hostRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.clusterRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.label.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < expectedSize) {
            this.isSAControlled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.confirmLUNMappingCreation = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.hostTypeIndex = xdrs.getInt();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.protectionInformationCapableAccessMethod = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.isLargeBlockFormatHost = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < expectedSize) {
            this.isLun0Restricted = xdrs.getBoolean();
        }
        // Moves past any bytes a longer record carries beyond isLun0Restricted, leaving the stream
        // at the record's end offset.
        xdrs.skip(expectedSize - xdrs.getPosition());
    }

}
