/*
 * Holds one protection type code as a bare int, encoded and decoded as a single XDR int with no
 * length prefix. This lets it sit directly inside enclosing bodies such as
 * ProtectionInformationCapabilities.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ProtectionType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Codes 0 to 3 are the named values. A new instance starts at TYPE_0_PROTECTION because the
     * int field defaults to zero, and any other int is carried through unchecked.
     */
    public static final int TYPE_0_PROTECTION = 0;
    public static final int TYPE_1_PROTECTION = 1;
    public static final int TYPE_2_PROTECTION = 2;
    public static final int TYPE_3_PROTECTION = 3;

    private int value;

    public ProtectionType()
    {
    }

    public ProtectionType(ProtectionType that)
    {
        this.value = that.value;
    }

    public ProtectionType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    public ProtectionType setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        this.value = xdrs.getInt();
    }

}
