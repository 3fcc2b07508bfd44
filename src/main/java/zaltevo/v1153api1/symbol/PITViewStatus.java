/*
 * Wraps a single int status code, with named constants from 0 to 5 for its values. Encoding writes
 * only that int, with no length frame, so decoding reads exactly one int back and nothing else.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    /**
     * The field's default of 0 equals PIT_VIEW_STATUS_UNKNOWN, so a new object with no value set
     * reads as unknown.
     */
    public static final int PIT_VIEW_STATUS_UNKNOWN = 0;
    public static final int PIT_VIEW_STATUS_OPTIMAL = 1;
    public static final int PIT_VIEW_STATUS_STOPPED = 2;
    public static final int PIT_VIEW_STATUS_FAILED = 3;
    public static final int PIT_VIEW_STATUS_OVER_THRESHOLD = 4;
    public static final int PIT_VIEW_STATUS_FULL = 5;
    
    // Constructors
    
    public PITViewStatus() {
    }
    
    public PITViewStatus(PITViewStatus original) {
        this.value = original.value;
    }
    
    // Constructor
    
    public PITViewStatus(int initialValue) {
        this.value = initialValue;
    }
    
    // Properties
    
    private int value;
    
    public int getValue() {
        return this.value;
    }
    
    /**
     * The value is not checked against the constants; any int is stored and sent as it is.
     */
    public PITViewStatus setValue(int _x) {
        this.value = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(this.value);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Reads no length prefix, unlike the framed records, so the writer must have sent a bare
        // int.
        this.value = xdrs.getInt();
    }
}
