/*
 * Describes a host port to create: its name, label, type index and owning host reference, followed
 * by a nested set of changeable properties. These are written in that order inside a
 * length-prefixed XDR body. Decode reads them back in the same order, each only while the body has
 * bytes left, into the objects already held.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostPortCreationDescriptor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostPortCreationDescriptor()
    {}

    /**
     * Shallow copy: hostPortTypeIndex is copied by value, and the four nested objects are shared
     * with the source.
     */
    public HostPortCreationDescriptor(HostPortCreationDescriptor toClone)
    {
        hostPortName = toClone.hostPortName;
        label = toClone.label;
        hostPortTypeIndex = toClone.hostPortTypeIndex;
        hostRef = toClone.hostRef;
        settings = toClone.settings;
    }

    private HostPortName hostPortName = new HostPortName();

    public HostPortName getHostPortName()
    {
        return hostPortName;
    }

    public void setHostPortName(HostPortName hostPortName)
    {
        this.hostPortName = hostPortName;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel()
    {
        return label;
    }

    public void setLabel(UserAssignedLabel label)
    {
        this.label = label;
    }

    private int hostPortTypeIndex;

    public int getHostPortTypeIndex()
    {
        return hostPortTypeIndex;
    }

    public void setHostPortTypeIndex(int hostPortTypeIndex)
    {
        this.hostPortTypeIndex = hostPortTypeIndex;
    }

    private HostRef hostRef = new HostRef();

    public HostRef getHostRef()
    {
        return hostRef;
    }

    public void setHostRef(HostRef hostRef)
    {
        this.hostRef = hostRef;
    }

    /**
     * Encoded with its own length prefix and count-prefixed lists, so it always closes this body
     * on the wire.
     */
    private HostPortChangeableProperties settings = new HostPortChangeableProperties();

    public HostPortChangeableProperties getSettings()
    {
        return settings;
    }

    public void setSettings(HostPortChangeableProperties settings)
    {
        this.settings = settings;
    }

    /**
     * Here hostPortTypeIndex comes before hostRef, while HostPort writes the type index after
     * hostRef; each class must keep its own order for its reader.
     */
    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        hostPortName.xdrEncode(output);
        label.xdrEncode(output);
        output.putInt(hostPortTypeIndex);
        hostRef.xdrEncode(output);
        settings.xdrEncode(output);
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        int length = input.getInt() + input.getPosition();
        if (input.getPosition() < length)
            hostPortName.xdrDecode(input);
        if (input.getPosition() < length)
            label.xdrDecode(input);
        // If the body ends after the label, the type index and everything after it keep their
        // current values.
        if (input.getPosition() < length)
            hostPortTypeIndex = input.getInt();
        if (input.getPosition() < length)
            hostRef.xdrDecode(input);
        if (input.getPosition() < length)
            settings.xdrDecode(input);
        input.skip(length - input.getPosition());
    }
}
