package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ESMStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * The ESM is optimal and installed.
     */
    public static final int ESM_STAT_OPTIMAL = 1;
    /**
     * The ESM is not operational.
     */
    public static final int ESM_STAT_FAILED = 2;
    /**
     * The ESM has been removed.
     */
    public static final int ESM_STAT_REMOVED = 3;
    /**
     * The ESM is of an unknown type.
     */
    public static final int ESM_STAT_UNKNOWN = 4;
    /**
     * The ESM is not supported.
     */
    public static final int ESM_STAT_UNSUPPORTED = 5;
    /**
     * The ESM is not supported because it's not certified.
     */
    public static final int ESM_STAT_UNCERTIFIED = 6;

    public ESMStatus() {}

    public ESMStatus(ESMStatus original)
    {
        value = original.value;
    }

    public ESMStatus(int initialValue)
    {
        value = initialValue;
    }

    private int value;

    public int getValue() { return value; }
    public ESMStatus setValue(int _x) { value = _x; return this; }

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
