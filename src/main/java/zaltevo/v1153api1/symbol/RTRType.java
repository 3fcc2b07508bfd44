/*
 * Wraps a single int that names a component kind. It serves as the discriminant for the tagged
 * records that switch on it, and it goes over the wire as a bare int with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RTRType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    /**
     * The default value 0 means unknown. Records that switch on this type write no ref body for
     * it.
     */
    public static final int RTR_TYPE_UNKNOWN = 0;
    public static final int RTR_TYPE_INTERCONNECT = 1;
    public static final int RTR_TYPE_SUPPORT_CRU = 2;
    public static final int RTR_TYPE_CONTROLLER = 3;
    public static final int RTR_TYPE_BATTERY = 4;
    public static final int RTR_TYPE_DRIVE = 5;
    public static final int RTR_TYPE_ESM = 6;
    public static final int RTR_TYPE_FAN = 7;
    public static final int RTR_TYPE_POWER_SUPPLY = 8;
    public static final int RTR_TYPE_MINIHUB = 9;
    public static final int RTR_TYPE_ALARM = 10;
    public static final int RTR_TYPE_THERMAL_SENSOR = 11;
    public static final int RTR_TYPE_DRAWER = 12;
    
    public RTRType () { }
    
    public RTRType (RTRType other) {
        this.value = other.value;
    }
        
    public RTRType (int value) { this.value = value; }
    
    /**
     * Holds any int, not only the listed constants. Callers that switch on it treat unlisted
     * values like RTR_TYPE_UNKNOWN.
     */
    private int value;
    public int getValue () { return value; }
    public RTRType setValue (int v) { this.value = v; return this; }
    
    /**
     * Writes exactly one int. Unlike the enclosing records, it adds no length prefix and has no
     * skip on decode.
     */
    public void xdrEncode (XDROutputStream xdr) throws RPCError {
        xdr.putInt (value);
    }
    
    public void xdrDecode (XDRInputStream xdr) throws RPCError {
        this.value = xdr.getInt();
    }
}
