/*
 * Describes the remote target connections of a port as a union keyed by an I/O interface type.
 * Value 5 carries iscsiConnectionDetail, value 2 carries fibreConnectionDetail, and any other
 * value carries no detail. Both methods handle the type first and then switch on it, so the two
 * switch statements must stay in step. Both detail objects exist on every instance, but only the
 * one that the type selects is encoded or overwritten by decoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiRemoteTargetConnections implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public ScsiRemoteTargetConnections() {
    }
    /**
     * A shallow copy: the type and both detail objects are shared with the original.
     */
    public ScsiRemoteTargetConnections(ScsiRemoteTargetConnections original) {
        this.ioInterfaceType = original.ioInterfaceType;
        this.iscsiConnectionDetail = original.iscsiConnectionDetail;
        this.fibreConnectionDetail = original.fibreConnectionDetail;
    }
    private IOInterfaceType ioInterfaceType =
        new IOInterfaceType();
    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    } 
    public void setIoInterfaceType(final IOInterfaceType _x) {
        ioInterfaceType = _x;
    }
    private IscsiRemoteTargetConnections iscsiConnectionDetail =
        new IscsiRemoteTargetConnections();
    public IscsiRemoteTargetConnections getIscsiConnectionDetail() {
        return iscsiConnectionDetail;
    } 
    public void setIscsiConnectionDetail(final IscsiRemoteTargetConnections _x) {
        iscsiConnectionDetail = _x;
    }
    private FibreRemoteTargetConnections fibreConnectionDetail =
        new FibreRemoteTargetConnections();
    public FibreRemoteTargetConnections getFibreConnectionDetail() {
        return fibreConnectionDetail;
    } 
    public void setFibreConnectionDetail(final FibreRemoteTargetConnections _x) {
        fibreConnectionDetail = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);
        // For example, a type value of 3 writes the type alone, and on decode neither detail
        // object is touched, so each keeps whatever it held before.
        switch (ioInterfaceType.getValue()) {
            case 5:
                iscsiConnectionDetail.xdrEncode(xdrs);
                break;
            case 2:
                fibreConnectionDetail.xdrEncode(xdrs);
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        // The type is read without a position check because it decides which detail, if any,
        // follows within the body.
        ioInterfaceType.xdrDecode(xdrs);
        switch (ioInterfaceType.getValue()) {
            case 5:
                iscsiConnectionDetail.xdrDecode(xdrs);
                break;
            case 2:
                fibreConnectionDetail.xdrDecode(xdrs);
                break;
            default:
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
