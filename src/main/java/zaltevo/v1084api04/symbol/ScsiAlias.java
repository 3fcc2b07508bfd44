/*
 * Holds an interface type and an IscsiAlias and encodes them as a discriminated record: the type
 * is written first, and the alias follows only when the type's value is 5. Decoding reads the
 * type, then reads the alias for that same value, and skips whatever else the declared length
 * covers.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Interface specific SCSI alias
 * 
 */
public class ScsiAlias implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScsiAlias() { }

    public ScsiAlias(ScsiAlias oValue) {
        ioInterfaceType = oValue.ioInterfaceType;
        iscsiAlias = oValue.iscsiAlias;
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

    /** This is the iSCSI Alias Name
        @see IscsiAlias */
    private IscsiAlias  iscsiAlias = new IscsiAlias();
    public IscsiAlias getIscsiAlias() {
        return iscsiAlias;
    }
    public void setIscsiAlias(IscsiAlias iscsiAlias) {
        this.iscsiAlias = iscsiAlias;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        ioInterfaceType.xdrEncode(xdrs);

        // For any other type value nothing follows the type, and the alias object is not written.
        switch ((int)ioInterfaceType.getValue()) {
            case 5:
                iscsiAlias.xdrEncode(xdrs);
                break;
            default:
                break;
        }

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        // Unlike the field-by-field records, the type is read without first checking for remaining
        // bytes.
        ioInterfaceType.xdrDecode(xdrs);

        // For another value the alias keeps whatever it held before decoding.
        switch ((int)ioInterfaceType.getValue()) {
            case 5:
                iscsiAlias.xdrDecode(xdrs);
                break;
            default:
                break;
        }

        xdrs.skip(length - xdrs.getPosition());
    }
}
