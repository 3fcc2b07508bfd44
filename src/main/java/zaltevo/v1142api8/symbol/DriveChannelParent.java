/*
 * Represents a drive channel's parent as a tagged choice: a DriveChannelParentType tag followed by
 * either a controller reference or a minihub reference. Encoding and decoding both branch on the
 * tag, so only the reference matching it is written or read. The other reference field keeps
 * whatever it held.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelParent implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelParent()
    {
    }

    /**
     * Shallow copy: the three reference fields are shared with o.
     */
    public DriveChannelParent(DriveChannelParent o)
    {
        driveChannelParent = o.driveChannelParent;
        controllerRef = o.controllerRef;
        minihubRef = o.minihubRef;
    }

    private DriveChannelParentType driveChannelParent = new DriveChannelParentType();
    public DriveChannelParentType getDriveChannelParent()
    {
        return driveChannelParent;
    }
    public void setDriveChannelParent(DriveChannelParentType _driveChannelParent)
    {
        driveChannelParent = _driveChannelParent;
    }

    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }
    public void setControllerRef(ControllerRef _controllerRef)
    {
        controllerRef = _controllerRef;
    }

    private ComponentRef minihubRef = new ComponentRef();
    public ComponentRef getMinihubRef()
    {
        return minihubRef;
    }
    public void setMinihubRef(ComponentRef _minihubRef)
    {
        minihubRef = _minihubRef;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        driveChannelParent.xdrEncode(xdrs);
        // For PARENT_UNKNOWN or any other tag value, no reference is written and the body is just
        // the tag.
        switch (driveChannelParent.getValue()) {
        case DriveChannelParentType.CONTROLLER:
            controllerRef.xdrEncode(xdrs);
            break;
        case DriveChannelParentType.MINIHUB:
            minihubRef.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Unlike the sibling records, fields here are read without checking against _last, so the
        // tag and the selected reference must be present.
        int _last = xdrs.getInt() + xdrs.getPosition();

        driveChannelParent.xdrDecode(xdrs);
        // The tag decoded on the previous line decides which reference follows, so it must be
        // decoded first.
        switch (driveChannelParent.getValue()) {
        case DriveChannelParentType.CONTROLLER:
            controllerRef.xdrDecode(xdrs);
            break;
        case DriveChannelParentType.MINIHUB:
            minihubRef.xdrDecode(xdrs);
            break;
        }
        // Skips any trailing bytes past the chosen reference.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
