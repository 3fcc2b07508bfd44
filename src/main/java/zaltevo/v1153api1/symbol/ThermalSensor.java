/*
 * Describes a thermal sensor: its component reference, status, physical location, two reserved
 * byte fields, RTR attributes and repair policy, serialized in that order inside a length-prefixed
 * body. The nested structures are created up front and decoded in place. Each field is read only
 * while body bytes remain, and unread bytes are skipped afterwards.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThermalSensor implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public ThermalSensor() {
        super();
    }

    /**
     * Copies references only, so the nested objects and both byte arrays are shared with the
     * original.
     */
    public ThermalSensor(ThermalSensor original) {
        super();
        this.thermalSensorRef = original.thermalSensorRef;
        this.status = original.status;
        this.physicalLocation = original.physicalLocation;
        this.reserved1 = original.reserved1;
        this.reserved2 = original.reserved2;
        this.rtrAttributes = original.rtrAttributes;
        this.repairPolicy = original.repairPolicy;
    }

    private ComponentRef thermalSensorRef = new ComponentRef();

    public ComponentRef getThermalSensorRef() { return this.thermalSensorRef; }

    public ThermalSensor setThermalSensorRef(ComponentRef _x) {
        this.thermalSensorRef = _x;
        return this;
    }

    private ThermalSensorStatus status = new ThermalSensorStatus();

    public ThermalSensorStatus getStatus() { return this.status; }

    public ThermalSensor setStatus(ThermalSensorStatus _x) {
        this.status = _x;
        return this;
    }

    private Location physicalLocation = new Location();

    /**
     * The wire position of the reserved fields is set by xdrEncode, not by the order of these
     * declarations.
     */
    private byte[] reserved1;

    private byte[] reserved2;

    public Location getPhysicalLocation() { return this.physicalLocation; }

    public ThermalSensor setPhysicalLocation(Location _x) {
        this.physicalLocation = _x;
        return this;
    }

    public byte[] getReserved1() { return this.reserved1; }

    public ThermalSensor setReserved1(byte[] _x) {
        this.reserved1 = _x;
        return this;
    }

    public byte[] getReserved2() { return this.reserved2; }

    public ThermalSensor setReserved2(byte[] _x) {
        this.reserved2 = _x;
        return this;
    }

    private RTRAttributes rtrAttributes = new RTRAttributes();

    public RTRAttributes getRtrAttributes() { return this.rtrAttributes; }

    public ThermalSensor setRtrAttributes(RTRAttributes _x) {
        this.rtrAttributes = _x;
        return this;
    }

    private RepairPolicy repairPolicy = new RepairPolicy();

    public RepairPolicy getRepairPolicy() { return this.repairPolicy; }

    public ThermalSensor setRepairPolicy(RepairPolicy _x) {
        this.repairPolicy = _x;
        return this;
    }

    public void xdrEncode(
        XDROutputStream xdrs
    ) throws RPCError {
        int _base = xdrs.prepareLength();
        thermalSensorRef.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        physicalLocation.xdrEncode(xdrs);
        // The length 8 passed here must match getFixedOpaque(8) in xdrDecode.
        xdrs.putFixedOpaque(reserved1, 8);
        // No upper bound is passed for this variable opaque, unlike the bounded target name
        // elsewhere in this package.
        xdrs.putVariableOpaque(reserved2);
        rtrAttributes.xdrEncode(xdrs);
        repairPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(
        XDRInputStream xdrs
    ) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            thermalSensorRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            // Fields decode in the same order xdrEncode writes them, so a change of order in one
            // method must be mirrored in the other.
            physicalLocation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            reserved1 = xdrs.getFixedOpaque(8);
        }
        if (xdrs.getPosition() < _last) {
            reserved2 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            rtrAttributes.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            repairPolicy.xdrDecode(xdrs);
        }
        // Leaves the stream at the body's end whether or not every field was present.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
