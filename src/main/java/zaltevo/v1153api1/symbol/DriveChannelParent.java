/*
 * Describes a drive channel's parent as a tagged union inside a length-prefixed XDR record. The
 * parent type is written first and selects which single reference follows: mini-hub or controller.
 * Case values 1 and 2 match MINIHUB and CONTROLLER in DriveChannelParentType; for any other value,
 * including PARENT_UNKNOWN, only the type is written. Both methods switch on the same value, so
 * the unselected reference is neither written nor read and keeps what it holds.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Parent device of a drive channel; which reference is encoded depends on the parent type.
 */
public class DriveChannelParent implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelParent() {}

    /**
     * Shares the type and both reference objects with the original.
     */
    public DriveChannelParent(DriveChannelParent __that) {
        driveChannelParent = __that.driveChannelParent;
        controllerRef = __that.controllerRef;
        minihubRef = __that.minihubRef;
    }

    private DriveChannelParentType driveChannelParent = new DriveChannelParentType();
    public DriveChannelParentType getDriveChannelParent() {
        return driveChannelParent;
    }
    public DriveChannelParent setDriveChannelParent(DriveChannelParentType __v) {
        driveChannelParent = __v;
        return this;
    }

    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef() {
        return controllerRef;
    }
    public DriveChannelParent setControllerRef(ControllerRef __v) {
        controllerRef = __v;
        return this;
    }

    private ComponentRef minihubRef = new ComponentRef();
    public ComponentRef getMinihubRef() {
        return minihubRef;
    }
    public DriveChannelParent setMinihubRef(ComponentRef __v) {
        minihubRef = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        int _base = __xdr.prepareLength();
        driveChannelParent.xdrEncode(__xdr);
        switch (driveChannelParent.getValue()) {
        case 1: minihubRef.xdrEncode(__xdr); break;
        case 2: controllerRef.xdrEncode(__xdr); break;
        }
        __xdr.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        int _last = __xdr.getInt() + __xdr.getPosition();
        // Unlike the fields of the other records here, the type is read without checking against
        // the record end, because the switch below depends on it.
        driveChannelParent.xdrDecode(__xdr);
        switch (driveChannelParent.getValue()) {
        case 1: minihubRef.xdrDecode(__xdr); break;
        case 2: controllerRef.xdrDecode(__xdr); break;
        }
        // Also covers a record whose chosen reference is followed by further bytes.
        __xdr.skip(_last - __xdr.getPosition());
    }
}
