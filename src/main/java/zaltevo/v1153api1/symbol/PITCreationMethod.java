/*
 * Wraps one int naming a PIT creation method and sends it as a bare XDR int with no length prefix,
 * so xdrEncode and xdrDecode each move exactly one int. The no-argument constructor leaves the
 * value at 0, which matches PIT_CREATION_METHOD_UNKNOWN.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITCreationMethod implements XDRType, SYMbolAPIConstants {
    // Serial Version UID
    private static final long serialVersionUID = 1L;
    
    // Enumerators
    public static final int PIT_CREATION_METHOD_UNKNOWN = 0;
    public static final int PIT_CREATION_METHOD_USER = 1;
    public static final int PIT_CREATION_METHOD_SCHEDULE = 2;

    // Constructor
    public PITCreationMethod() {
    }

    public PITCreationMethod(PITCreationMethod offSpring) {
        value = offSpring.value;
    }

    public PITCreationMethod(int initialValue) {
        value = initialValue;
    }
    
    // Stored value
    private int value;

    public int getValue() {
        return value;
    }

    /**
     * There is no check against the listed constants, so any int is stored and round-trips through
     * encode and decode unchanged.
     */
    public PITCreationMethod setValue(int _x) {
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
