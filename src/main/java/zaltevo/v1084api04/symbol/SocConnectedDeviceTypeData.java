/*
 * Encodes what is attached to a port as a length-prefixed discriminated union: the device type
 * code is written first and selects one of the reference fields to follow. Encoding and decoding
 * use the same switch, so the arm for a given code must match on both sides or the fields inside
 * the body misalign. Decoding always ends by skipping to the end of the body. Every arm is
 * allocated up front, so the object can be filled for any type without null checks.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SocConnectedDeviceTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Selector for the union; only the field whose arm matches this value is encoded, and the
     * other fields never reach the wire.
     */
    private SocConnectedDeviceType _type;

    public SocConnectedDeviceType getType() {
        return _type;
    }

    public void setType(SocConnectedDeviceType v) {
        _type = v;
    }

    private ControllerRef _alternateController;

    public ControllerRef getAlternateController() {
        return _alternateController;
    }

    public void setAlternateController(ControllerRef v) {
        _alternateController = v;
    }

    private ControllerRef _localController;

    public ControllerRef getLocalController() {
        return _localController;
    }

    public void setLocalController(ControllerRef v) {
        _localController = v;
    }

    private DriveRef _drive;

    public DriveRef getDrive() {
        return _drive;
    }

    public void setDrive(DriveRef v) {
        _drive = v;
    }

    private ComponentRef _esm;

    public ComponentRef getEsm() {
        return _esm;
    }

    public void setEsm(ComponentRef v) {
        _esm = v;
    }

    private ComponentRef _sfp;

    public ComponentRef getSfp() {
        return _sfp;
    }

    public void setSfp(ComponentRef v) {
        _sfp = v;
    }

    /**
     * Used only for SOC_PORT_UNKNOWN_DEVICE, where a Location is sent in place of a reference.
     */
    private Location _physicalLocation;

    public Location getPhysicalLocation() {
        return _physicalLocation;
    }

    public void setPhysicalLocation(Location v) {
        _physicalLocation = v;
    }

    private ComponentRef _drawer;

    public ComponentRef getDrawer() {
        return _drawer;
    }

    public void setDrawer(ComponentRef v) {
        _drawer = v;
    }

    public SocConnectedDeviceTypeData() {
        super();
        _type = new SocConnectedDeviceType();
        _alternateController = new ControllerRef();
        _localController = new ControllerRef();
        _drive = new DriveRef();
        _esm = new ComponentRef();
        _sfp = new ComponentRef();
        _physicalLocation = new Location();
        _drawer = new ComponentRef();
    }

    /**
     * Shallow copy: both objects share the same type and reference instances, so calling setValue
     * on the type of one changes the other too.
     */
    public SocConnectedDeviceTypeData(SocConnectedDeviceTypeData that) {
        this._type = that._type;
        this._alternateController = that._alternateController;
        this._localController = that._localController;
        this._drive = that._drive;
        this._esm = that._esm;
        this._sfp = that._sfp;
        this._physicalLocation = that._physicalLocation;
        this._drawer = that._drawer;
    }

    public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
        {
            int markPos = xdrOutputStream.prepareLength();
            _type.xdrEncode(xdrOutputStream);
            // The cases are listed in a different order from the constants, which a switch
            // ignores. For example, type 2 (SOC_PORT_DRIVE) writes only _drive after the type
            // word.
            switch ((int) _type.getValue()) {
                case SocConnectedDeviceType.SOC_PORT_CONTROLLER_ALTERNATE:
                    _alternateController.xdrEncode(xdrOutputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_CONTROLLER_LOCAL:
                    _localController.xdrEncode(xdrOutputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_DRIVE:
                    _drive.xdrEncode(xdrOutputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_DRAWER:
                    _drawer.xdrEncode(xdrOutputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_ESM:
                    _esm.xdrEncode(xdrOutputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_SFP:
                    _sfp.xdrEncode(xdrOutputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_UNKNOWN_DEVICE:
                    _physicalLocation.xdrEncode(xdrOutputStream);
                    break;
                default:
                    // Unknown selector. Hopefully, we will not miss any XDR fields.
                    break;
            }
            // Fills in the length reserved at markPos with the bytes written since then, which for
            // an unmatched code such as 7 is just the 4-byte type.
            xdrOutputStream.setLength(markPos);
        }
    }

    public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
        {
            // markPos is the end of this body, because the length word is already consumed when
            // getPosition runs.
            int markPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
            _type.xdrDecode(xdrInputStream);
            // The type and its matching arm are read without checking the remaining length; only
            // the final skip consults markPos.
            switch ((int) _type.getValue()) {
                case SocConnectedDeviceType.SOC_PORT_CONTROLLER_ALTERNATE:
                    _alternateController.xdrDecode(xdrInputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_CONTROLLER_LOCAL:
                    _localController.xdrDecode(xdrInputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_DRIVE:
                    _drive.xdrDecode(xdrInputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_DRAWER:
                    _drawer.xdrDecode(xdrInputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_ESM:
                    _esm.xdrDecode(xdrInputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_SFP:
                    _sfp.xdrDecode(xdrInputStream);
                    break;
                case SocConnectedDeviceType.SOC_PORT_UNKNOWN_DEVICE:
                    _physicalLocation.xdrDecode(xdrInputStream);
                    break;
                default:
                    break;
            }
            // Discards bytes the arm did not consume, such as the body of a type code this switch
            // has no case for.
            xdrInputStream.skip(markPos - xdrInputStream.getPosition());
        }
    }

}
