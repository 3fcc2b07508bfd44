/*
 * Holds a tagged component reference with the same wire layout as RTRObject but with only nine of
 * its arms. Alarm, thermal sensor and drawer have no field here. The record is framed with a
 * length: prepareLength and setLength on encode, and a length int plus a final skip on decode.
 * rtrType selects which one ref is carried on the wire.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRTypeRef implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public RTRTypeRef () { }
    
    /**
     * Shallow copy: the type and all nine refs are shared with other, not duplicated.
     */
    public RTRTypeRef (RTRTypeRef other) {
        this.rtrType = other.rtrType;
        this.batteryRef = other.batteryRef;
        this.controllerRef = other.controllerRef;
        this.driveRef = other.driveRef;
        this.esmRef = other.esmRef;
        this.fanRef = other.fanRef;
        this.interconnectRef = other.interconnectRef;
        this.minihubRef = other.minihubRef;
        this.powerSupplyRef = other.powerSupplyRef;
        this.supportCruRef = other.supportCruRef;
    }
        
    /**
     * Discriminant for the union. Values 10, 11 and 12 are valid RTRType constants but have no arm
     * in this class, so they encode like unknown.
     */
    private RTRType rtrType = new RTRType();
    public RTRType getRtrType () { return rtrType; }
    public RTRTypeRef setRtrType (RTRType v) { this.rtrType = v; return this; }

    private ComponentRef batteryRef = new ComponentRef();
    public ComponentRef getBatteryRef () { return batteryRef; }
    public RTRTypeRef setBatteryRef (ComponentRef v) { this.batteryRef = v; return this; }

    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef () { return controllerRef; }
    public RTRTypeRef setControllerRef (ControllerRef v) { this.controllerRef = v; return this; }

    private DriveRef driveRef = new DriveRef();
    public DriveRef getDriveRef () { return driveRef; }
    public RTRTypeRef setDriveRef (DriveRef v) { this.driveRef = v; return this; }

    private ComponentRef esmRef = new ComponentRef();
    public ComponentRef getEsmRef () { return esmRef; }
    public RTRTypeRef setEsmRef (ComponentRef v) { this.esmRef = v; return this; }

    private ComponentRef fanRef = new ComponentRef();
    public ComponentRef getFanRef () { return fanRef; }
    public RTRTypeRef setFanRef (ComponentRef v) { this.fanRef = v; return this; }

    private ComponentRef interconnectRef = new ComponentRef();
    public ComponentRef getInterconnectRef () { return interconnectRef; }
    public RTRTypeRef setInterconnectRef (ComponentRef v) { this.interconnectRef = v; return this; }

    private ComponentRef minihubRef = new ComponentRef();
    public ComponentRef getMinihubRef () { return minihubRef; }
    public RTRTypeRef setMinihubRef (ComponentRef v) { this.minihubRef = v; return this; }

    private ComponentRef powerSupplyRef = new ComponentRef();
    public ComponentRef getPowerSupplyRef () { return powerSupplyRef; }
    public RTRTypeRef setPowerSupplyRef (ComponentRef v) { this.powerSupplyRef = v; return this; }

    private ComponentRef supportCruRef = new ComponentRef();
    public ComponentRef getSupportCruRef () { return supportCruRef; }
    public RTRTypeRef setSupportCruRef (ComponentRef v) { this.supportCruRef = v; return this; }

    /**
     * Writes the type and then the single matching ref. For example, value 3 (RTR_TYPE_CONTROLLER)
     * writes the type then controllerRef, and value 10 (RTR_TYPE_ALARM) writes the type alone.
     */
    public void xdrEncode (XDROutputStream xdr) throws RPCError {
        // The saved position is passed to setLength after the body, so the length covers the type
        // plus whichever ref was written.
        int __padPos = xdr.prepareLength ();
        
        rtrType.xdrEncode (xdr);
        
        switch (rtrType.getValue()) {
        // Reached for RTR_TYPE_UNKNOWN, for alarm, thermal sensor and drawer (10 to 12), and for
        // any other unlisted value. In each case no ref follows the type.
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
        }
        xdr.setLength(__padPos);
    }
    
    /**
     * Reads the length, then the type, then the ref the type selects. All other refs keep their
     * earlier contents.
     */
    public void xdrDecode (XDRInputStream xdr) throws RPCError {
        // The end offset is the length plus the position reached after reading it, and it is used
        // by the final skip.
        int __end = xdr.getInt () + xdr.getPosition ();
        
        rtrType.xdrDecode (xdr);
        
        switch (rtrType.getValue()) {
        // For types this class has no arm for, such as 10, the ref body the sender may have
        // written stays unread here and is passed over by the skip below.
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
        }
        // Skipping to the computed end keeps the stream aligned when the body holds a ref this
        // class does not decode, or any trailing data. If a drawer record arrives with a length
        // covering a ref, that ref's bytes are skipped here.
        xdr.skip (__end - xdr.getPosition());
    }
    
}
