package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("all")
public class RemoteTarget implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Automatic generated initializer.
     */
    public RemoteTarget() {

    }

    /**
     * Automatic generated copy constructor.
     */
    public RemoteTarget(RemoteTarget o) {
        this.remoteRef = o.remoteRef;
        this.nodeName = o.nodeName;
        this.SCSIInitiatorTargetBaseProperties = o.SCSIInitiatorTargetBaseProperties;
    }

    /**
     * Member remoteRef
     */
    private ScsiNodeRef remoteRef = new ScsiNodeRef();
    /**
     * Return the value of remoteRef.
     * @return The value of remoteRef
     */
    public ScsiNodeRef getRemoteRef() {
        return remoteRef;
    }
    /**
     * Set the value of remoteRef.
     * @param value The new remoteRef value.
     */
    public void setRemoteRef(ScsiNodeRef value) {
        this.remoteRef = value;
    }

    /**
     * Member nodeName
     */
    private ScsiNodeName nodeName = new ScsiNodeName();
    /**
     * Return the value of nodeName.
     * @return The value of nodeName
     */
    public ScsiNodeName getNodeName() {
        return nodeName;
    }
    /**
     * Set the value of nodeName.
     * @param value The new nodeName value.
     */
    public void setNodeName(ScsiNodeName value) {
        this.nodeName = value;
    }

    /**
     * Member SCSIInitiatorTargetBaseProperties
     */
    private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties = new ScsiInitiatorTargetBaseProperties();
    /**
     * Return the value of SCSIInitiatorTargetBaseProperties.
     * @return The value of SCSIInitiatorTargetBaseProperties
     */
    public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() {
        return SCSIInitiatorTargetBaseProperties;
    }
    /**
     * Set the value of SCSIInitiatorTargetBaseProperties.
     * @param value The new SCSIInitiatorTargetBaseProperties value.
     */
    public void setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties value) {
        this.SCSIInitiatorTargetBaseProperties = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int size = out.prepareLength();
        this.remoteRef.xdrEncode(out);
        this.nodeName.xdrEncode(out);
        this.SCSIInitiatorTargetBaseProperties.xdrEncode(out);
        out.setLength(size);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        int end = in.getInt() + in.getPosition();
        if (in.getPosition() < end) {
            this.remoteRef.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            this.nodeName.xdrDecode(in);
        }
        if (in.getPosition() < end) {
            this.SCSIInitiatorTargetBaseProperties.xdrDecode(in);
        }
        in.skip(end - in.getPosition());
        return;
    }

}
