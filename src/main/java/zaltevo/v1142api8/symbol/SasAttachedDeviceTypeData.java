/*
 * Carries the kind of attached SAS device and the one reference that goes with it, as a tagged
 * union in a length-framed record. The type code is written first, and the switch then writes only
 * the field that kind uses: a location for unknown devices, a drive ref, an expander component
 * ref, a local or alternate controller ref, or a host port SAS address. Decoding mirrors the same
 * switch, so the encode and decode cases must stay in step or the stream misaligns inside the
 * record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasAttachedDeviceTypeData
    implements XDRType, SYMbolAPIConstants
{
    public SasAttachedDeviceTypeData() {
    }
    /**
     * Shallow copy of all seven references, including fields the current type does not use.
     */
    public SasAttachedDeviceTypeData(final SasAttachedDeviceTypeData original) {
        type = original.type;
        alternateController = original.alternateController;
        drive = original.drive;
        expander = original.expander;
        remoteHostPortAddress = original.remoteHostPortAddress;
        localController = original.localController;
        physicalLocation = original.physicalLocation;
    }
    public SasAttachedDeviceType getType() {
        return type;
    }
    public void setType(final SasAttachedDeviceType _x) {
        type = _x;
    }
    public ControllerRef getAlternateController() {
        return alternateController;
    }
    public void setAlternateController(final ControllerRef _x) {
        alternateController = _x;
    }
    public DriveRef getDrive() {
        return drive;
    }
    public void setDrive(final DriveRef _x) {
        drive = _x;
    }
    public ComponentRef getExpander() {
        return expander;
    }
    public void setExpander(final ComponentRef _x) {
        expander = _x;
    }
    public SasAddress getRemoteHostPortAddress() {
        return remoteHostPortAddress;
    }
    public void setRemoteHostPortAddress(final SasAddress _x) {
        remoteHostPortAddress = _x;
    }
    public ControllerRef getLocalController() {
        return localController;
    }
    public void setLocalController(final ControllerRef _x) {
        localController = _x;
    }
    public Location getPhysicalLocation() {
        return physicalLocation;
    }
    public void setPhysicalLocation(final Location _x) {
        physicalLocation = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        type.xdrEncode(xdrs);
        // Fields other than the selected one are neither written nor checked, so setting drive
        // while type is EXPANDER has no effect on the wire.
        switch (type.getValue()) {
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_UNKNOWN:
            physicalLocation.xdrEncode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_DRIVE:
            drive.xdrEncode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_EXPANDER:
            expander.xdrEncode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_LOCAL_CONTROLLER:
            localController.xdrEncode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER:
            alternateController.xdrEncode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_HOST:
            remoteHostPortAddress.xdrEncode(xdrs);
            break;
        // Type 0, the default, and any code outside 1 to 6 land here and write nothing after the
        // code, so the record body is only the type int.
        default:
            break;
        }
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // _last marks the record end. After the chosen case, the skip consumes whatever is left,
        // for example a payload for a type code this switch does not know.
        int _last = xdrs.getInt() + xdrs.getPosition();
        type.xdrDecode(xdrs);
        switch (type.getValue()) {
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_UNKNOWN:
            physicalLocation.xdrDecode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_DRIVE:
            drive.xdrDecode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_EXPANDER:
            expander.xdrDecode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_LOCAL_CONTROLLER:
            localController.xdrDecode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER:
            alternateController.xdrDecode(xdrs);
            break;
        case SasAttachedDeviceType.SAS_ATTACHED_DEV_HOST:
            remoteHostPortAddress.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private SasAttachedDeviceType type = new SasAttachedDeviceType();
    /**
     * alternateController and localController are separate ControllerRef objects, each selected by
     * its own controller code.
     */
    private ControllerRef alternateController = new ControllerRef();
    private DriveRef drive = new DriveRef();
    private ComponentRef expander = new ComponentRef();
    private SasAddress remoteHostPortAddress = new SasAddress();
    private ControllerRef localController = new ControllerRef();
    /**
     * Every payload field is built in advance, so decoding can fill any branch in place without a
     * null check.
     */
    private Location physicalLocation = new Location();
}
