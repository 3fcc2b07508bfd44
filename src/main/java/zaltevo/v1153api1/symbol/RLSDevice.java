/*
 * Describes a device as a tagged choice: an RLSDeviceType code selects which one of a controller,
 * drive or ESM reference is carried. xdrEncode writes the type and then only the matching
 * reference, inside a length-delimited record. xdrDecode reads the type and takes the same branch,
 * so the switches in both methods must keep the same cases.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RLSDevice implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public  RLSDevice()
    {
    }

    /**
     * Shares the type object and all three reference objects with the original instead of copying
     * them.
     */
    public  RLSDevice(RLSDevice original)
    {
        this.type = original.type;
        this.controller = original.controller;
        this.drive = original.drive;
        this.esm = original.esm;
    }

    private RLSDeviceType type = new RLSDeviceType();

    public RLSDeviceType getType()
    {
        return type;
    }

    public RLSDevice setType(RLSDeviceType _x)
    {
        this.type = _x;
        return this;
    }

    private ControllerRef controller = new ControllerRef();

    public ControllerRef getController()
    {
        return controller;
    }

    public RLSDevice setController(ControllerRef _x)
    {
        this.controller = _x;
        return this;
    }

    private DriveRef drive = new DriveRef();

    public DriveRef getDrive()
    {
        return drive;
    }

    public RLSDevice setDrive(DriveRef _x)
    {
        this.drive = _x;
        return this;
    }

    private ComponentRef esm = new ComponentRef();

    public ComponentRef getEsm()
    {
        return esm;
    }

    public RLSDevice setEsm(ComponentRef _x)
    {
        this.esm = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        type.xdrEncode(xdrs);
        // A type value other than the three constants writes only the type, leaving nothing after
        // it in the record.
        switch(type.getValue()) {
            case RLSDeviceType.RLS_CONTROLLER: {
                controller.xdrEncode(xdrs);
            } break;
            case RLSDeviceType.RLS_DRIVE: {
                drive.xdrEncode(xdrs);
            } break;
            case RLSDeviceType.RLS_ESM: {
                esm.xdrEncode(xdrs);
            } break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        type.xdrDecode(xdrs);
        // Only the selected reference is overwritten; the other two keep whatever they held before
        // decoding, and the final skip consumes any bytes the branch did not read.
        switch(type.getValue()) {
            case RLSDeviceType.RLS_CONTROLLER: {
                controller.xdrDecode(xdrs);
            } break;
            case RLSDeviceType.RLS_DRIVE: {
                drive.xdrDecode(xdrs);
            } break;
            case RLSDeviceType.RLS_ESM: {
                esm.xdrDecode(xdrs);
            } break;
            default:
                break;
        }

        /* Skip over verion or record length added in future release. */
        xdrs.skip(_last - xdrs.getPosition());
    }
}
