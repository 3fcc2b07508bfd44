/*
 * Wraps one int port mode, with named values 0 to 2, and writes or reads it as a single bare int
 * with no length prefix. A new instance holds 0, and setValue and xdrDecode store any int without
 * checking it against the constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// enumeration type definition for SocPortMode
public class SocPortMode implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SocPortMode() {}

    public SocPortMode(SocPortMode original) {
        this.value = original.value;
    }

    public SocPortMode(int initialValue) {
        this.value = initialValue;
    }

    /**
     * These are plain ints, not instances, and are meant to be compared with getValue().
     */
    public static final int SOC_PORT_MODE_DEVICE = 0;
    public static final int SOC_PORT_MODE_TREE = 1;
    public static final int SOC_PORT_MODE_STRING = 2;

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
