/*
 * Wraps one int naming a PIT creation pending status and sends it as a bare XDR int with no length
 * prefix, unlike the length-prefixed descriptor classes. The no-argument constructor leaves the
 * value at 0, matching PIT_PENDING_STATUS_UNKNOWN.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITCreationPendingStatus implements XDRType, SYMbolAPIConstants {
    // Serial Version UID
    private static final long serialVersionUID = 1L;
    
    // Enumerators
    public static final int PIT_PENDING_STATUS_UNKNOWN = 0;
    public static final int PIT_PENDING_STATUS_NONE = 1;
    public static final int PIT_PENDING_STATUS_WAITING = 2;
    public static final int PIT_PENDING_STATUS_FAILED = 3;

    // Constructor
    public PITCreationPendingStatus() {
    }

    /**
     * Copies the int itself, so a later setValue on either object does not affect the other.
     */
    public PITCreationPendingStatus(PITCreationPendingStatus offSpring) {
        value = offSpring.value;
    }

    public PITCreationPendingStatus(int initialValue) {
        value = initialValue;
    }
    
    // Stored value
    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Any int is accepted, including values outside the four constants, and it is sent as is.
     */
    public PITCreationPendingStatus setValue(int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Encode the 'value' component
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Decode the 'value' component
        value = xdrs.getInt();
    }
}
