/*
 * Holds one int giving a security level, encoded as a bare XDR int without a length prefix. The
 * constants name values 0 to 4, but nothing restricts the value to them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityLevel implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // Security Level
    public final static int SECURITY_LEVEL_UNKNOWN                    = 0;  // Unknown
    public final static int SECURITY_LEVEL_NONE                       = 1;  // No Security
    public final static int SECURITY_LEVEL_MIXED                      = 2;  // Mixed
    public final static int SECURITY_LEVEL_FDE                        = 3;  // Full Disk Encryption
    public final static int SECURITY_LEVEL_FIPS                       = 4;  // FIPS

    public SecurityLevel()
    {
    }

    public SecurityLevel(SecurityLevel original)
    {
        value = original.value;
    }

    public SecurityLevel(int initialValue)
    {
        value = initialValue;
    }

    /**
     * Defaults to 0, SECURITY_LEVEL_UNKNOWN.
     */
    private int value;
    public int getValue()
    {
        return value;
    }
    /**
     * Returns this so calls can be chained.
     */
    public SecurityLevel setValue(int _x)
    {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Exactly one int is written, so readers consume a fixed four bytes.
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Stores the next int unchecked.
        value = xdrs.getInt();
    }

}
