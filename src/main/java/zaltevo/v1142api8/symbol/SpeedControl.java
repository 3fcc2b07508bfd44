/*
 * Wraps one int speed-control setting, named by the constants 1 to 4, and writes or reads it as a
 * single bare int. The constants start at 1, so a new instance's value of 0 matches none of them
 * until setValue, the int constructor or xdrDecode assigns one.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// enumeration type definition for SpeedControl
public class SpeedControl implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SpeedControl() {}

    public SpeedControl(SpeedControl original) {
        this.value = original.value;
    }

    public SpeedControl(int initialValue) {
        this.value = initialValue;
    }

    public static final int CONTROL_UNKNOWN = 1;
    public static final int CONTROL_FIXED = 2;
    public static final int CONTROL_SWITCHED = 3;
    public static final int CONTROL_AUTO = 4;

    private int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
