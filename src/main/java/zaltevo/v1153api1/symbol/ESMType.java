/*
 * Wraps one int code that identifies an ESM model, with named constants for the known codes. It is
 * sent over XDR as that bare int, with no length framing.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ESMType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Reported if the associated ESM cannot be identified.
     */
    public static final int ESM_TYPE_UNIDENTIFIED = 0;
    public static final int ESM_TYPE_BADGER = 1;
    public static final int ESM_TYPE_DEVIL = 2;
    public static final int ESM_TYPE_CYCLONE = 3;
    public static final int ESM_TYPE_POLECAT = 4;
    public static final int ESM_TYPE_OTTER = 5;

    public ESMType() {}

    public ESMType(ESMType original)
    {
        value = original.value;
    }

    public ESMType(int initialValue)
    {
        value = initialValue;
    }

    private int value;

    public int getValue() { return value; }
    /**
     * Any int is accepted and never checked against the constants, so unknown codes from the other
     * side pass through unchanged.
     */
    public ESMType setValue(int _x) { value = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
