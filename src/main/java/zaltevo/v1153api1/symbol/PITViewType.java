/*
 * Wraps a single int view type code, with named constants 0 to 2, and reads or writes it as a bare
 * int with no length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    /**
     * The field's default of 0 equals PIT_VIEW_TYPE_UNKNOWN, so an unset object reads as unknown.
     */
    public static final int PIT_VIEW_TYPE_UNKNOWN = 0;
    public static final int PIT_VIEW_TYPE_INDIVIDUAL = 1;
    public static final int PIT_VIEW_TYPE_MEMBER = 2;
    
    // Constructors
    
    public PITViewType() {
    }
    
    public PITViewType(PITViewType original) {
        this.value = original.value;
    }
    
    // Constructor
    
    public PITViewType(int initialValue) {
        this.value = initialValue;
    }
    
    // Properties
    
    private int value;
    
    public int getValue() {
        return this.value;
    }
    
    /**
     * Accepts any int; nothing limits the value to the declared constants.
     */
    public PITViewType setValue(int _x) {
        this.value = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // No length frame is written, so the decode of this value must read exactly one int.
        xdrs.putInt(this.value);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    }
}
