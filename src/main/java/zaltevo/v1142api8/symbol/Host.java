package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
  * This class represents the public attributes of Host.
  */
public class Host implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** 
      * Constructor
      */
    public Host() {
    }

    /** 
      * Copy Constructor
      */
    public Host(Host nv) {
        this.hostRef = nv.hostRef;
        this.clusterRef = nv.clusterRef;
        this.label = nv.label;
        this.isSAControlled = nv.isSAControlled;
        this.confirmLUNMappingCreation = nv.confirmLUNMappingCreation;
        this.hostTypeIndex = nv.hostTypeIndex;
        this.protectionInformationCapableAccessMethod = nv.protectionInformationCapableAccessMethod;
        this.isLargeBlockFormatHost = nv.isLargeBlockFormatHost;
        this.isLun0Restricted = nv.isLun0Restricted;
    }

    /**
      * Unique Host reference
      */
    private HostRef hostRef = new HostRef();

    // Property accessors
    /**
      * Unique Host reference
      */
    public HostRef getHostRef() {
        return hostRef;
    }

    /**
      * Unique Host reference
      */
    public void setHostRef(HostRef _x) {
        this.hostRef = _x;
    }

    /**
     * Unique Cluster reference
     */
    private ClusterRef clusterRef = new ClusterRef();

    // Property accessors
    /**
     * Unique Cluster reference
     */
    public ClusterRef getClusterRef() {
        return clusterRef;
    }

    /**
     * Unique Cluster reference
     */
    public void setClusterRef(ClusterRef _x) {
        this.clusterRef = _x;
    }

    /**
      * Host label
      */
    private UserAssignedLabel label = new UserAssignedLabel();

    // Property accessors
    /**
      * Host label
      */
    public UserAssignedLabel getLabel() {
        return label;
    }

    /**
      * Host label
      */
    public void setLabel(UserAssignedLabel _x) {
        this.label = _x;
    }

    /**
      * Indicates whether storage access ports on the specified host are
      * controlled interfaces (i.e., HIC controlled)
      */
    private boolean isSAControlled;

    // Property accessors
    /**
      * Indicates whether storage access ports on the specified host are
      * controlled interfaces (i.e., HIC controlled)
      */
    public boolean getIsSAControlled() {
        return isSAControlled;
    }

    /**
      * Indicates whether storage access ports on the specified host are
      * controlled interfaces (i.e., HIC controlled)
      */
    public void setIsSAControlled(boolean _x) {
        this.isSAControlled = _x;
    }

    /**
      * A request to confirm the host mapping creation
      */
    private boolean confirmLUNMappingCreation;

    // Property accessors
    /**
      * A request to confirm the host mapping creation
      */
    public boolean getConfirmLUNMappingCreation() {
        return confirmLUNMappingCreation;
    }

    /**
      * A request to confirm the host mapping creation
      */
    public void setConfirmLUNMappingCreation(boolean _x) {
        this.confirmLUNMappingCreation = _x;
    }

    /**
      * Host type index
      */
    private int hostTypeIndex;

    // Property accessors
    /**
      * Host type index
      */
    public int getHostTypeIndex() {
        return hostTypeIndex;
    }

    /**
      * Host type index
      */
    public void setHostTypeIndex(int _x) {
        this.hostTypeIndex = _x;
    }

    /**
      * Indicates whether the Protection Information Capable access method
      * is used
      */
    private boolean protectionInformationCapableAccessMethod;

    // Property accessors
    /**
      * Indicates whether the Protection Information Capable access method
      * is used
      */
    public boolean getProtectionInformationCapableAccessMethod() {
        return protectionInformationCapableAccessMethod;
    }

    /**
      * Indicates whether the Protection Information Capable access method
      * is used
      */
    public void setProtectionInformationCapableAccessMethod(boolean _x) {
        this.protectionInformationCapableAccessMethod = _x;
    }

    /**
     * Indicates whether the host is a large block format host type
     */
    private boolean isLargeBlockFormatHost;

    // Property accessors
    /**
     * Indicates whether the host is a large block format host type
     */
    public boolean getIsLargeBlockFormatHost() {
        return isLargeBlockFormatHost;
    }

    /**
     * Indicates whether the host is a large block format host type
     */
    public void setIsLargeBlockFormatHost(boolean _x) {
        this.isLargeBlockFormatHost = _x;
    }

    /**
     * Indicates whether the host is restricted to LUN 0
     */
    private boolean isLun0Restricted;

    // Property accessors
    /**
     * Indicates whether the host is restricted to LUN 0
     */
    public boolean getIsLun0Restricted() {
        return isLun0Restricted;
    }

    /**
     * Indicates whether the host is restricted to LUN 0
     */
    public void setIsLun0Restricted(boolean _x) {
        this.isLun0Restricted = _x;
    }

    /**
      * Marshall this object into the specified XDROutputStream
      * @param xdrs the XDROutputStream on which we write this
      * @exception RPCError any exception
      */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {
        int _base = xdrs.prepareLength();

        hostRef.xdrEncode(xdrs);
        clusterRef.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        xdrs.putBoolean(isSAControlled);
        xdrs.putBoolean(confirmLUNMappingCreation);
        xdrs.putInt(hostTypeIndex);
        xdrs.putBoolean(protectionInformationCapableAccessMethod);
        xdrs.putBoolean(isLargeBlockFormatHost);
        xdrs.putBoolean(isLun0Restricted);
        xdrs.setLength(_base);
    }

    /**
      * Unmarshall this object from the specified XDRInputStream
      * @param xdrs the XDRInputStream on which we read this
      * @exception RPCError any exception
      */
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            hostRef.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            clusterRef.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            label.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            isSAControlled = xdrs.getBoolean();
        if(xdrs.getPosition() < _last)
            confirmLUNMappingCreation = xdrs.getBoolean();
        if(xdrs.getPosition() < _last)
            hostTypeIndex = xdrs.getInt();
        if(xdrs.getPosition() < _last)
            protectionInformationCapableAccessMethod = xdrs.getBoolean();
        if(xdrs.getPosition() < _last)
            isLargeBlockFormatHost = xdrs.getBoolean();
        if(xdrs.getPosition() < _last)
            isLun0Restricted = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
} // end of Host
