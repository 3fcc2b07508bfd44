/*
 * Holds one cluster's reference, label and four boolean flags, and converts them to and from a
 * length-framed XDR record. xdrEncode writes the six fields in a fixed order, and xdrDecode reads
 * them back in that same order, stopping at the record's stated end, so the two methods must
 * change together. Setters return this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Cluster implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public Cluster() {}

    /**
     * Reference fields are shared, not cloned, so the copy and the original use the same
     * ClusterRef and label objects, while the four flags are copied by value.
     */
    public Cluster(Cluster original)
    {
        this.clusterRef = original.clusterRef;
        this.label = original.label;
        this.isSAControlled = original.isSAControlled;
        this.confirmLUNMappingCreation = original.confirmLUNMappingCreation;
        this.protectionInformationCapableAccessMethod = original.protectionInformationCapableAccessMethod;
        this.isLun0Restricted = original.isLun0Restricted;
    }

    /**
     Object Reference of the Cluster
    */
    private ClusterRef clusterRef = new ClusterRef();
    public ClusterRef getClusterRef() { return clusterRef; }
    public Cluster setClusterRef(ClusterRef _x) {
        this.clusterRef = _x;
        return this;
    }

    /**
     Current Label of the Cluster
    */
    private UserAssignedLabel label = new UserAssignedLabel();
    public UserAssignedLabel getLabel() { return label; }
    public Cluster setLabel(UserAssignedLabel _x) {
        this.label = _x;
        return this;
    }

    /**
     True if the Cluster is controlled by the RAID controller
    */
    private boolean isSAControlled;
    public boolean getIsSAControlled() { return isSAControlled; }
    public Cluster setIsSAControlled(boolean _x) {
        this.isSAControlled = _x;
        return this;
    }

    /**
     True value indicates that LUN mappings must be confirmed to create them on the Cluster
    */
    private boolean confirmLUNMappingCreation;
    public boolean getConfirmLUNMappingCreation() { return confirmLUNMappingCreation; }
    public Cluster setConfirmLUNMappingCreation(boolean _x) {
        this.confirmLUNMappingCreation = _x;
        return this;
    }

    /**
     True if this Cluster is enabled for Protection Information
    */
    private boolean protectionInformationCapableAccessMethod;
    public boolean getProtectionInformationCapableAccessMethod() { return protectionInformationCapableAccessMethod; }
    public Cluster setProtectionInformationCapableAccessMethod(boolean _x) {
        this.protectionInformationCapableAccessMethod = _x;
        return this;
    }

    /**
     True if LUN 0 is restricted on this Cluster
    */
    private boolean isLun0Restricted;
    public boolean getIsLun0Restricted() { return isLun0Restricted; }
    public Cluster setIsLun0Restricted(boolean _x) {
        this.isLun0Restricted = _x;
        return this;
    }

    // XDR Encode for Cluster
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The mark from prepareLength is passed to setLength after the last field, which frames
        // the record with the size that xdrDecode reads first, so any new field belongs between
        // these two calls.
        int _base = xdrs.prepareLength();
        clusterRef.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        xdrs.putBoolean(isSAControlled);
        xdrs.putBoolean(confirmLUNMappingCreation);
        xdrs.putBoolean(protectionInformationCapableAccessMethod);
        xdrs.putBoolean(isLun0Restricted);
        xdrs.setLength(_base);
    }

    // XDR Decode for Cluster
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // getInt runs before getPosition, so _last is the position just after the length word plus
        // the stated size: at position 100 with a stated size of 24, _last is 124.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each read happens only while the record has bytes left, so a shorter record leaves the
        // later fields as they were, and on a new object the flags stay false.
        if (xdrs.getPosition() < _last)
            clusterRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            label.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            isSAControlled = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            confirmLUNMappingCreation = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            protectionInformationCapableAccessMethod = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            isLun0Restricted = xdrs.getBoolean();
        // Drops any bytes past the known fields so the stream ends at the record's end; stopping
        // at 120 in the example above skips 4.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
