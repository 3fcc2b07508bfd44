/*
 * Holds a tagged reference to one hardware component and converts it to and from the XDR stream.
 * The rtrType value picks which one of the twelve ref fields is written or read; all other refs
 * are ignored on the wire. Both directions frame the body with a length. Encode takes a position
 * from prepareLength and hands it back to setLength after the body. Decode reads that length as an
 * int and uses it to find where the record ends.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRObject implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public RTRObject () { }
    
    /**
     * Copies references only, so the new object and other share the same RTRType and ref
     * instances; a change made through one is visible through the other.
     */
    public RTRObject (RTRObject other) {
        this.rtrType = other.rtrType;
        this.alarmRef = other.alarmRef;
        this.batteryRef = other.batteryRef;
        this.controllerRef = other.controllerRef;
        this.driveRef = other.driveRef;
        this.esmRef = other.esmRef;
        this.fanRef = other.fanRef;
        this.interconnectRef = other.interconnectRef;
        this.minihubRef = other.minihubRef;
        this.powerSupplyRef = other.powerSupplyRef;
        this.supportCruRef = other.supportCruRef;
        this.thermalSensorRef = other.thermalSensorRef;
        this.drawerRef = other.drawerRef;
    }
        
    /**
     * Acts as the discriminant. Its integer value alone decides which ref below is active, so set
     * it together with the matching ref before encoding.
     */
    private RTRType rtrType = new RTRType();
    public RTRType getRtrType () { return rtrType; }
    public RTRObject setRtrType (RTRType v) { this.rtrType = v; return this; }

    /**
     * Each ref starts as a fresh instance, so encoding works without any setter call. Passing null
     * to a setter makes encode throw NullPointerException once that ref's type is selected.
     */
    private ComponentRef alarmRef = new ComponentRef();
    public ComponentRef getAlarmRef () { return alarmRef; }
    public RTRObject setAlarmRef (ComponentRef v) { this.alarmRef = v; return this; }

    private ComponentRef batteryRef = new ComponentRef();
    public ComponentRef getBatteryRef () { return batteryRef; }
    public RTRObject setBatteryRef (ComponentRef v) { this.batteryRef = v; return this; }

    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef () { return controllerRef; }
    public RTRObject setControllerRef (ControllerRef v) { this.controllerRef = v; return this; }

    private DriveRef driveRef = new DriveRef();
    public DriveRef getDriveRef () { return driveRef; }
    public RTRObject setDriveRef (DriveRef v) { this.driveRef = v; return this; }

    private ComponentRef esmRef = new ComponentRef();
    public ComponentRef getEsmRef () { return esmRef; }
    public RTRObject setEsmRef (ComponentRef v) { this.esmRef = v; return this; }

    private ComponentRef fanRef = new ComponentRef();
    public ComponentRef getFanRef () { return fanRef; }
    public RTRObject setFanRef (ComponentRef v) { this.fanRef = v; return this; }

    private ComponentRef interconnectRef = new ComponentRef();
    public ComponentRef getInterconnectRef () { return interconnectRef; }
    public RTRObject setInterconnectRef (ComponentRef v) { this.interconnectRef = v; return this; }

    private ComponentRef minihubRef = new ComponentRef();
    public ComponentRef getMinihubRef () { return minihubRef; }
    public RTRObject setMinihubRef (ComponentRef v) { this.minihubRef = v; return this; }

    private ComponentRef powerSupplyRef = new ComponentRef();
    public ComponentRef getPowerSupplyRef () { return powerSupplyRef; }
    public RTRObject setPowerSupplyRef (ComponentRef v) { this.powerSupplyRef = v; return this; }

    private ComponentRef supportCruRef = new ComponentRef();
    public ComponentRef getSupportCruRef () { return supportCruRef; }
    public RTRObject setSupportCruRef (ComponentRef v) { this.supportCruRef = v; return this; }

    private ComponentRef thermalSensorRef = new ComponentRef();
    public ComponentRef getThermalSensorRef () { return thermalSensorRef; }
    public RTRObject setThermalSensorRef (ComponentRef v) { this.thermalSensorRef = v; return this; }

    private ComponentRef drawerRef = new ComponentRef();
    public ComponentRef getDrawerRef () { return drawerRef; }
    public RTRObject setDrawerRef (ComponentRef v) { this.drawerRef = v; return this; }

    /**
     * Writes the type int and then only the ref that matches it. For example, value 7
     * (RTR_TYPE_FAN) writes the type followed by fanRef, and every other ref is left out.
     */
    public void xdrEncode (XDROutputStream xdr) throws RPCError {
        // The returned position marks where the body starts; setLength needs it after the union
        // arm is written so the length the decoder reads covers the whole body.
        int __padPos = xdr.prepareLength ();
        
        rtrType.xdrEncode (xdr);
        
        switch (rtrType.getValue()) {
        // Also catches RTR_TYPE_UNKNOWN and any value outside 1 to 12, such as 13. In those cases
        // only the type int is written and the body has no ref.
        default: {  // RTRType.RTR_TYPE_UNKNOWN
            break;
        }
        
        case RTRType.RTR_TYPE_INTERCONNECT: {
            interconnectRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_SUPPORT_CRU: {
            supportCruRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_CONTROLLER: {
            controllerRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_BATTERY: {
            batteryRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_DRIVE: {
            driveRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_ESM: {
            esmRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_FAN: {
            fanRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_POWER_SUPPLY: {
            powerSupplyRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_MINIHUB: {
            minihubRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_ALARM: {
            alarmRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_THERMAL_SENSOR: {
            thermalSensorRef.xdrEncode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_DRAWER: {
            drawerRef.xdrEncode (xdr);
            break;
        }
        }
        // Must follow every union arm. Calling it earlier would record a length that leaves out
        // the ref just written.
        xdr.setLength(__padPos);
    }
    
    /**
     * Mirrors xdrEncode. It reads the length, then the type, then only the ref that the type
     * selects. Refs not selected keep whatever they held before, so reusing an instance can leave
     * stale data in inactive fields.
     */
    public void xdrDecode (XDRInputStream xdr) throws RPCError {
        // The end offset is the length plus the position just after that length int. For example,
        // a length of 20 read when the position becomes 104 gives an end of 124.
        int __end = xdr.getInt () + xdr.getPosition ();
        
        rtrType.xdrDecode (xdr);
        
        // No position guard here, unlike the wrapper records. The selected ref is always read once
        // the type is known, even if the declared length is shorter.
        switch (rtrType.getValue()) {
        default: {  // RTRType.RTR_TYPE_UNKNOWN
            break;
        }
        
        case RTRType.RTR_TYPE_INTERCONNECT: {
            interconnectRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_SUPPORT_CRU: {
            supportCruRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_CONTROLLER: {
            controllerRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_BATTERY: {
            batteryRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_DRIVE: {
            driveRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_ESM: {
            esmRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_FAN: {
            fanRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_POWER_SUPPLY: {
            powerSupplyRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_MINIHUB: {
            minihubRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_ALARM: {
            alarmRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_THERMAL_SENSOR: {
            thermalSensorRef.xdrDecode (xdr);
            break;
        }
        
        case RTRType.RTR_TYPE_DRAWER: {
            drawerRef.xdrDecode (xdr);
            break;
        }
        }
        // Moves past any bytes the body holds beyond what was understood. In the example,
        // finishing at 120 with an end of 124 skips 4 bytes, so the next record starts in the
        // right place.
        xdr.skip (__end - xdr.getPosition());
    }
    
}
