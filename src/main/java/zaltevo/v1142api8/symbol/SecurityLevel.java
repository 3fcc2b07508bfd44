/*
 * Wraps a security level code as an int, written to and read from the XDR stream as a bare int
 * with no length prefix. The five constants name codes 0 to 4, but no method limits the value to
 * them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityLevel implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int SECURITY_LEVEL_UNKNOWN = 0;
    public static final int SECURITY_LEVEL_NONE = 1;
    public static final int SECURITY_LEVEL_MIXED = 2;
    public static final int SECURITY_LEVEL_FDE = 3;
    public static final int SECURITY_LEVEL_FIPS = 4;
    private int value;
    /**
     * A new instance holds 0, which is SECURITY_LEVEL_UNKNOWN, until it is set or decoded.
     */
    public SecurityLevel() {
    }
    public SecurityLevel(SecurityLevel original) {
        this.value = original.value;
    }
    public SecurityLevel(int initialValue) {
        value = initialValue;
    }
    public int getValue() {
        return value;
    } 
    public void setValue(final int _x) {
        value = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
