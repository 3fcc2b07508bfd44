/*
 * Holds one reference to whatever a port is connected to, and the type field decides which of
 * seven reference members goes on the wire. Encoding writes a length-prefixed body holding the
 * type and then only the member that the type selects. Decoding reads the type first and then that
 * member alone, so the type must be set before encoding for the right member to be sent. Members
 * that are not selected are neither written nor read, and they keep their existing values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocConnectedDeviceTypeData
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor
    public SocConnectedDeviceTypeData() {
    }

    //-- copy constructor
    public SocConnectedDeviceTypeData(SocConnectedDeviceTypeData o) {
        type = o.type; 
        alternateController = o.alternateController; 
        localController = o.localController; 
        drive = o.drive; 
        esm = o.esm; 
        sfp = o.sfp; 
        physicalLocation = o.physicalLocation; 
        drawer = o.drawer; 
    }

    private SocConnectedDeviceType type = new SocConnectedDeviceType();
    public SocConnectedDeviceType getType() { return type; }
    public SocConnectedDeviceTypeData setType(SocConnectedDeviceType v) { type = v; return this; }

    private ControllerRef alternateController = new ControllerRef();
    public ControllerRef getAlternateController() { return alternateController; }
    public SocConnectedDeviceTypeData setAlternateController(ControllerRef v) { alternateController = v; return this; }

    private ControllerRef localController = new ControllerRef();
    public ControllerRef getLocalController() { return localController; }
    public SocConnectedDeviceTypeData setLocalController(ControllerRef v) { localController = v; return this; }

    private DriveRef drive = new DriveRef();
    public DriveRef getDrive() { return drive; }
    public SocConnectedDeviceTypeData setDrive(DriveRef v) { drive = v; return this; }

    private ComponentRef esm = new ComponentRef();
    public ComponentRef getEsm() { return esm; }
    public SocConnectedDeviceTypeData setEsm(ComponentRef v) { esm = v; return this; }

    private ComponentRef sfp = new ComponentRef();
    public ComponentRef getSfp() { return sfp; }
    public SocConnectedDeviceTypeData setSfp(ComponentRef v) { sfp = v; return this; }

    private Location physicalLocation = new Location();
    public Location getPhysicalLocation() { return physicalLocation; }
    public SocConnectedDeviceTypeData setPhysicalLocation(Location v) { physicalLocation = v; return this; }

    private ComponentRef drawer = new ComponentRef();
    public ComponentRef getDrawer() { return drawer; }
    public SocConnectedDeviceTypeData setDrawer(ComponentRef v) { drawer = v; return this; }

    //-- XDRType interface method
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError  {
        // The offset returned here is passed to setLength once the body is written, so the body's
        // length ends up in front of it.
        int lengthOffset = xdrs.prepareLength();
        type.xdrEncode(xdrs);
        // Type 0 selects localController, 1 alternateController, 2 drive, 3 esm, 4 sfp, 5
        // physicalLocation and 6 drawer; any other value writes only the type.
        switch (type.getValue()) {
        case 0x0:
            localController.xdrEncode(xdrs);
            break;
        case 0x1:
            alternateController.xdrEncode(xdrs);
            break;
        case 0x2:
            drive.xdrEncode(xdrs);
            break;
        case 0x3:
            esm.xdrEncode(xdrs);
            break;
        case 0x4:
            sfp.xdrEncode(xdrs);
            break;
        case 0x5:
            physicalLocation.xdrEncode(xdrs);
            break;
        case 0x6:
            drawer.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(lengthOffset);
    }

    //-- XDRType interface method
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError  {
        // The length prefix is read before getPosition is called, so termOffset is the position
        // just past the body; a prefix of 12 read ending at position 100 gives 112.
        int termOffset = xdrs.getInt() + xdrs.getPosition();
        // Unlike the struct-style classes here, the type and its chosen member are read without
        // checking the bytes left in the body.
        type.xdrDecode(xdrs);
        switch (type.getValue()) {
        case 0x0:
            localController.xdrDecode(xdrs);
            break;
        case 0x1:
            alternateController.xdrDecode(xdrs);
            break;
        case 0x2:
            drive.xdrDecode(xdrs);
            break;
        case 0x3:
            esm.xdrDecode(xdrs);
            break;
        case 0x4:
            sfp.xdrDecode(xdrs);
            break;
        case 0x5:
            physicalLocation.xdrDecode(xdrs);
            break;
        case 0x6:
            drawer.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Jumps past any bytes the chosen member did not consume, including everything after an
        // unknown type, so the stream sits at the next item.
        xdrs.skip(termOffset - xdrs.getPosition());
    }
}
