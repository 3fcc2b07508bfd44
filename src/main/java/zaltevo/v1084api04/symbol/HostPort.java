/*
 * Snapshot of one host port: its reference, name, label, owning host reference, type index, three
 * flags and an initiator port id. Encode writes all nine in a fixed order inside a length-prefixed
 * XDR body. Decode reads them back in that order, each only while the body has bytes left, then
 * skips the rest. Nested parts are decoded into the instances the object already holds, so those
 * fields have to be non-null when decode runs.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostPort implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostPort()
    {}

    /**
     * Shallow copy: the int and boolean fields are copied by value, but the five nested objects
     * are shared between the clone and the source.
     */
    public HostPort(HostPort toClone)
    {
        hostPortRef = toClone.hostPortRef;
        hostPortName = toClone.hostPortName;
        label = toClone.label;
        hostRef = toClone.hostRef;
        hostPortTypeIndex = toClone.hostPortTypeIndex;
        isSAControlled = toClone.isSAControlled;
        confirmLUNMappingCreation = toClone.confirmLUNMappingCreation;
        portId = toClone.portId;
        portInactive = toClone.portInactive;
    }

    /**
     * Created when the object is built so that encode and decode can call into it without
     * checking; setting it to null makes both throw NullPointerException.
     */
    private HostPortRef hostPortRef = new HostPortRef();

    public HostPortRef getHostPortRef()
    {
        return hostPortRef;
    }

    public void setHostPortRef(HostPortRef hostPortRef)
    {
        this.hostPortRef = hostPortRef;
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

    private HostRef hostRef = new HostRef();

    public HostRef getHostRef()
    {
        return hostRef;
    }

    public void setHostRef(HostRef hostRef)
    {
        this.hostRef = hostRef;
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

    private boolean isSAControlled;

    public boolean getIsSAControlled()
    {
        return isSAControlled;
    }

    public void setIsSAControlled(boolean isSAControlled)
    {
        this.isSAControlled = isSAControlled;
    }

    private boolean confirmLUNMappingCreation;

    public boolean getConfirmLUNMappingCreation()
    {
        return confirmLUNMappingCreation;
    }

    public void setConfirmLUNMappingCreation(boolean confirmLUNMappingCreation)
    {
        this.confirmLUNMappingCreation = confirmLUNMappingCreation;
    }

    private SCSIInitiatorPortId portId = new SCSIInitiatorPortId();

    public SCSIInitiatorPortId getPortId()
    {
        return portId;
    }

    public void setPortId(SCSIInitiatorPortId portId)
    {
        this.portId = portId;
    }

    private boolean portInactive;

    public boolean getPortInactive()
    {
        return portInactive;
    }

    public void setPortInactive(boolean portInactive)
    {
        this.portInactive = portInactive;
    }

    /**
     * The write order is the wire layout; xdrDecode reads in this order, so both methods must
     * change together when a field is added or moved.
     */
    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        hostPortRef.xdrEncode(output);
        hostPortName.xdrEncode(output);
        label.xdrEncode(output);
        hostRef.xdrEncode(output);
        output.putInt(hostPortTypeIndex);
        output.putBoolean(isSAControlled);
        output.putBoolean(confirmLUNMappingCreation);
        portId.xdrEncode(output);
        output.putBoolean(portInactive);
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        // The prefix counts the bytes after itself, so adding the position just past it gives the
        // end position of this port's body.
        int length = input.getInt() + input.getPosition();
        if (input.getPosition() < length)
            hostPortRef.xdrDecode(input);
        if (input.getPosition() < length)
            hostPortName.xdrDecode(input);
        if (input.getPosition() < length)
            label.xdrDecode(input);
        if (input.getPosition() < length)
            hostRef.xdrDecode(input);
        if (input.getPosition() < length)
            hostPortTypeIndex = input.getInt();
        // A body that ends after hostPortTypeIndex leaves the three flags and portId untouched, so
        // a reused HostPort keeps those values from its previous decode.
        if (input.getPosition() < length)
            isSAControlled = input.getBoolean();
        if (input.getPosition() < length)
            confirmLUNMappingCreation = input.getBoolean();
        if (input.getPosition() < length)
            portId.xdrDecode(input);
        if (input.getPosition() < length)
            portInactive = input.getBoolean();
        // Skips bytes past portInactive, so the stream lands on the next item.
        input.skip(length - input.getPosition());
    }
}
