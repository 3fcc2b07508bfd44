/*
 * Wraps one int code for the kind of CRU and writes it as a bare XDR int, with no length prefix,
 * unlike the record types beside it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Report the type of CRU.
 */
public class CruType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CruType() { }
    public CruType(CruType original) {
        value = original.value;
    }
    public CruType(int initialValue) {
        value = initialValue;
    }
    /**
     * The known codes run from 1 to 4, but setValue and xdrDecode accept any int without checking
     * it against them.
     */
    public static final int CRU_TYPE_UNKNOWN = 1;
    public static final int CRU_TYPE_DEDICATED = 2;
    public static final int CRU_TYPE_SHARED = 3;
    public static final int CRU_TYPE_AGGREGATE = 4;

    private int value;
    public int getValue() { return value; }
    public CruType setValue(int _x) { value = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
