/*
 * Represents a node name whose form depends on the interface type: type value 2 carries a
 * variable-length opaque byte array, type value 5 carries an IscsiName, and any other value
 * carries nothing. Encoding writes the type and then the matching arm inside a length-prefixed XDR
 * record. Decoding reads the type, reads the same arm and skips the rest of the record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Interface specific SCSI node name.
 * 
 */
public class ScsiNodeName implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScsiNodeName() { }

    public ScsiNodeName(ScsiNodeName oValue) {
        ioInterfaceType = oValue.ioInterfaceType;
        iscsiNodeName = oValue.iscsiNodeName;
        // The byte array is shared, not copied, so edits made through one object show up in the
        // other.
        remoteNodeWWN = oValue.remoteNodeWWN;
    }

    /** The type of the interface
        @see IOInterfaceType */
    private IOInterfaceType  ioInterfaceType = new IOInterfaceType();
    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }
    public void setIoInterfaceType(IOInterfaceType ioInterfaceType) {
        this.ioInterfaceType = ioInterfaceType;
    }

    /** Strictly speaking this is an IscsiName, not a NodeName
         @see IscsiName */
    private IscsiName  iscsiNodeName = new IscsiName();
    public IscsiName getIscsiNodeName() {
        return iscsiNodeName;
    }
    public void setIscsiNodeName(IscsiName iscsiNodeName) {
        this.iscsiNodeName = iscsiNodeName;
    }

    /** The associated remote node WWN. */
    private byte[]  remoteNodeWWN;
    public byte[] getRemoteNodeWWN() {
        return remoteNodeWWN;
    }
    public void setRemoteNodeWWN(byte[] remoteNodeWWN) {
        this.remoteNodeWWN = remoteNodeWWN;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        ioInterfaceType.xdrEncode(xdrs);

        switch ((int)ioInterfaceType.getValue()) {
            case 2:
                // Written as XDR variable-length opaque data: a byte count, then the bytes padded
                // to a multiple of four.
                xdrs.putVariableOpaque(remoteNodeWWN);
                break;
            case 5:
                iscsiNodeName.xdrEncode(xdrs);
                break;
            default:
                break;
        }

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        ioInterfaceType.xdrDecode(xdrs);

        switch ((int)ioInterfaceType.getValue()) {
            case 2:
                // Only this arm replaces the array; for other type values it keeps its earlier
                // contents, which may be null.
                remoteNodeWWN = xdrs.getVariableOpaque();
                break;
            case 5:
                iscsiNodeName.xdrDecode(xdrs);
                break;
            default:
                break;
        }

        xdrs.skip(length - xdrs.getPosition());
    }
}
