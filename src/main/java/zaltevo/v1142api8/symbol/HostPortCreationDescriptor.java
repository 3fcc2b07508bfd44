/*
 * Describes a host port to create: its name, label, type index, owning host reference and a
 * HostPortChangeableProperties block. xdrEncode writes these five values in that order inside a
 * length-prefixed XDR body. xdrDecode reads them back in the same order, each one only while the
 * body has data left, and fills the object fields in place.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostPortCreationDescriptor implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public HostPortCreationDescriptor() {
    }

    /**
     * The int index is copied by value, but the four object fields are shared. xdrDecode updates
     * those fields in place, so decoding into one instance also changes the other.
     */
    public HostPortCreationDescriptor(HostPortCreationDescriptor original) {
        hostPortName = original.hostPortName;
        label = original.label;
        hostPortTypeIndex = original.hostPortTypeIndex;
        hostRef = original.hostRef;
        settings = original.settings;
    }

    private HostPortName hostPortName = new HostPortName();
    public HostPortName getHostPortName() {
        return hostPortName;
    }

    public void setHostPortName(HostPortName _x) {
        hostPortName = _x;
    }

    private UserAssignedLabel label = new UserAssignedLabel();
    private int hostPortTypeIndex;
    public UserAssignedLabel getLabel() {
        return label;
    }

    public void setLabel(UserAssignedLabel _x) {
        label = _x;
    }

    public int getHostPortTypeIndex() {
        return hostPortTypeIndex;
    }

    public void setHostPortTypeIndex(int _x) {
        hostPortTypeIndex = _x;
    }

    private HostRef hostRef = new HostRef();
    public HostRef getHostRef() {
        return hostRef;
    }

    public void setHostRef(HostRef _x) {
        hostRef = _x;
    }

    private HostPortChangeableProperties settings = new HostPortChangeableProperties();
    public HostPortChangeableProperties getSettings() {
        return settings;
    }

    public void setSettings(HostPortChangeableProperties _x) {
        settings = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        int _base = xdrs.prepareLength();
        hostPortName.xdrEncode(xdrs);
        label.xdrEncode(xdrs);
        // hostPortTypeIndex goes between label and hostRef, and xdrDecode reads it at the same
        // point; moving it on only one side would misalign every later field.
        xdrs.putInt(hostPortTypeIndex);
        hostRef.xdrEncode(xdrs);
        settings.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // A body that ends after the index, for example, leaves hostRef and settings with their
        // previous contents, while any bytes after settings are skipped at the end.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            hostPortName.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            label.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            hostPortTypeIndex = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            hostRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            settings.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of HostPortCreationDescriptor.java
