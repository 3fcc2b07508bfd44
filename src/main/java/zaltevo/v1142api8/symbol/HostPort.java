/*
 * Describes one host port: its reference, name, label, owning host reference, type index, the
 * isSAControlled and confirmLUNMappingCreation flags, initiator port id and an inactive flag.
 * xdrEncode writes these nine fields in a fixed order inside a length-prefixed XDR body. xdrDecode
 * reads them in that same order and stops once the body end is reached, so a shorter body leaves
 * the trailing fields unchanged. Object-valued fields start as new instances and are decoded in
 * place.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostPort implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public HostPort() {
    }

    /**
     * Object fields are shared, not cloned. Because xdrDecode fills hostPortRef, hostPortName,
     * label, hostRef and portId in place, decoding into the copy also changes the nested objects
     * of original. Primitive fields are copied by value.
     */
    public HostPort(HostPort original) {
        hostPortRef = original.hostPortRef;
        hostPortName = original.hostPortName;
        label = original.label;
        hostRef = original.hostRef;
        hostPortTypeIndex = original.hostPortTypeIndex;
        isSAControlled = original.isSAControlled;
        confirmLUNMappingCreation = original.confirmLUNMappingCreation;
        portId = original.portId;
        portInactive = original.portInactive;
    }

    private HostPortRef hostPortRef = new HostPortRef();
    public HostPortRef getHostPortRef() {
        return hostPortRef;
    }

    public void setHostPortRef(HostPortRef _x) {
        hostPortRef = _x;
    }

    private HostPortName hostPortName = new HostPortName();
    public HostPortName getHostPortName() {
        return hostPortName;
    }

    public void setHostPortName(HostPortName _x) {
        hostPortName = _x;
    }

    private UserAssignedLabel label = new UserAssignedLabel();
    public UserAssignedLabel getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel _x) {
        label = _x;
    }

    private HostRef hostRef = new HostRef();
    private int hostPortTypeIndex;
    private boolean isSAControlled;
    private boolean confirmLUNMappingCreation;
    public HostRef getHostRef() {
        return hostRef;
    }

    public void setHostRef(HostRef _x) {
        hostRef = _x;
    }

    public int getHostPortTypeIndex() {
        return hostPortTypeIndex;
    }

    public void setHostPortTypeIndex(int _x) {
        hostPortTypeIndex = _x;
    }

    public boolean getIsSAControlled() {
        return isSAControlled;
    }

    public void setIsSAControlled(boolean _x) {
        isSAControlled = _x;
    }

    public boolean getConfirmLUNMappingCreation() {
        return confirmLUNMappingCreation;
    }

    public void setConfirmLUNMappingCreation(boolean _x) {
        confirmLUNMappingCreation = _x;
    }

    private SCSIInitiatorPortId portId = new SCSIInitiatorPortId();
    private boolean portInactive;
    public SCSIInitiatorPortId getPortId() {
        return portId;
    }

    public void setPortId(SCSIInitiatorPortId _x) {
        portId = _x;
    }

    public boolean getPortInactive() {
        return portInactive;
    }

    public void setPortInactive(boolean _x) {
        portInactive = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        // The fields must stay in this order to match xdrDecode. A field added at the end is
        // simply skipped by a decoder that knows fewer fields, and left at its default by one
        // reading a shorter body.
        int _base = xdrs.prepareLength();
        hostPortRef.xdrEncode(xdrs);
        hostPortName.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        hostRef.xdrEncode(xdrs);
        xdrs.putInt(hostPortTypeIndex);
        xdrs.putBoolean(isSAControlled);
        xdrs.putBoolean(confirmLUNMappingCreation);
        portId.xdrEncode(xdrs);
        xdrs.putBoolean(portInactive);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Every field is guarded by the same end check. For example, a body holding only the first
        // four nested values leaves hostPortTypeIndex, the three booleans and portId at their
        // current values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            hostPortRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            hostPortName.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            label.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            hostRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            hostPortTypeIndex = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            isSAControlled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            confirmLUNMappingCreation = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            portId.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            portInactive = xdrs.getBoolean();
        }
        // Discards bytes past the last known field, so a longer body still ends the read at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of HostPort.java
