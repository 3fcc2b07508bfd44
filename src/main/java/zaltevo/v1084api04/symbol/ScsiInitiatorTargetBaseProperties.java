/*
 * Carries an interface type plus a set of IscsiInitiatorTargetBaseParameters, written as a
 * length-prefixed XDR record in which the parameters appear only for type value 5. Encode and
 * decode branch on the same type value, so the parameters are read exactly when they were written.
 * Any unread bytes in the record are skipped at the end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Initiator Target Base Properties
 * 
 */
public class ScsiInitiatorTargetBaseProperties implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScsiInitiatorTargetBaseProperties() { }

    /**
     * Both nested objects are shared with the source, so a later decode into either instance
     * changes the other.
     */
    public ScsiInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties oValue) {
        ioInterfaceType = oValue.ioInterfaceType;
        iSCSIInitiatorTargetBaseParameters = oValue.iSCSIInitiatorTargetBaseParameters;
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

    /** iSCSI properties
         @see IscsiInitiatorTargetBaseParameters */
    private IscsiInitiatorTargetBaseParameters  iSCSIInitiatorTargetBaseParameters = new IscsiInitiatorTargetBaseParameters();
    public IscsiInitiatorTargetBaseParameters getISCSIInitiatorTargetBaseParameters() {
        return iSCSIInitiatorTargetBaseParameters;
    }
    public void setISCSIInitiatorTargetBaseParameters(IscsiInitiatorTargetBaseParameters iSCSIInitiatorTargetBaseParameters) {
        this.iSCSIInitiatorTargetBaseParameters = iSCSIInitiatorTargetBaseParameters;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
       int length = xdrs.prepareLength();

        ioInterfaceType.xdrEncode(xdrs);

        // The type is written before the branch so the decoder can choose the same arm; any other
        // value emits only the type.
        switch ((int)ioInterfaceType.getValue()) {
            case 5:
                iSCSIInitiatorTargetBaseParameters.xdrEncode(xdrs);
                break;
            default:
                break;
        }

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        ioInterfaceType.xdrDecode(xdrs);

        // Any type value other than 5 leaves the parameters object untouched, with its earlier or
        // default contents.
        switch ((int)ioInterfaceType.getValue()) {
        case 5:
            iSCSIInitiatorTargetBaseParameters.xdrDecode(xdrs);
            break;
        default:
            break;
        }

        xdrs.skip(length - xdrs.getPosition());
    }
}
