/*
 * Groups a label, a cluster reference and a HostChangeableProperties block so they can be encoded
 * as one length-prefixed XDR body. All three fields start as new objects, and decoding fills them
 * in place in the same order that xdrEncode writes them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostCreationDescriptor implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public HostCreationDescriptor() {
    }

    /**
     * The copy shares the three nested objects with original, and because xdrDecode decodes into
     * those objects instead of replacing them, decoding into either instance changes both.
     */
    public HostCreationDescriptor(HostCreationDescriptor original) {
        label = original.label;
        clusterRef = original.clusterRef;
        settings = original.settings;
    }

    private UserAssignedLabel label = new UserAssignedLabel();
    public UserAssignedLabel getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel _x) {
        label = _x;
    }

    private ClusterRef clusterRef = new ClusterRef();
    public ClusterRef getClusterRef() {
        return clusterRef;
    }

    public void setClusterRef(ClusterRef _x) {
        clusterRef = _x;
    }

    private HostChangeableProperties settings = new HostChangeableProperties();
    public HostChangeableProperties getSettings() {
        return settings;
    }

    public void setSettings(HostChangeableProperties _x) {
        settings = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        int _base = xdrs.prepareLength();
        // The nested values are written back to back, label first, then clusterRef, then settings,
        // and xdrDecode depends on exactly this order.
        label.xdrEncode(xdrs);
        clusterRef.xdrEncode(xdrs);
        settings.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each nested value is decoded only while bytes remain, so a body that stops early leaves
        // the later fields unchanged.
        if (xdrs.getPosition() < _last) {
            label.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            clusterRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            settings.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of HostCreationDescriptor.java
