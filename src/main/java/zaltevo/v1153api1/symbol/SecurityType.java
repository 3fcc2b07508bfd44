/*
 * Holds one int security type for a volume, read and written as a bare XDR int. The constants
 * cover 0 to 3, and no check is made against them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // Security Types
    public final static int SECURITY_TYPE_UNKNOWN                     = 0;  // Unknown Security Type
    public final static int SECURITY_TYPE_NONE                        = 1;  // No Security Types
    public final static int SECURITY_TYPE_CAPABLE                     = 2;  // Security Capable Volume
    public final static int SECURITY_TYPE_ENABLED                     = 3;  // Security Enabled Volume

    public SecurityType()
    {
    }

    public SecurityType(SecurityType original)
    {
        value = original.value;
    }

    public SecurityType(int initialValue)
    {
        value = initialValue;
    }

    /**
     * Defaults to 0, SECURITY_TYPE_UNKNOWN.
     */
    private int value;
    public int getValue()
    {
        return value;
    }
    public SecurityType setValue(int _x)
    {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // There is no length prefix, unlike the record types, so the wire form is exactly one int.
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Replaces the value with the next int, whatever it is.
        value = xdrs.getInt();
    }

}
