/*
 * Wraps a flash cache status as one int that is written and read as a single bare XDR integer,
 * with no length prefix. The named constants cover the codes 0 to 4, but neither the setter nor
 * the decoder checks that a value is one of them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheStatus() {}
    public FlashCacheStatus(FlashCacheStatus original) {
        value = original.value;
    }
    public FlashCacheStatus(int initialValue) { value = initialValue; }

    public int    getValue() { return value; }
    public FlashCacheStatus setValue(int _x) { value = _x; return this; }
    private int    value;

    public static final  int FC_STATUS_UNKNOWN = 0;
    public static final  int FC_STATUS_OPTIMAL = 1;
    public static final  int FC_STATUS_DEGRADED = 2;
    public static final  int FC_STATUS_FAILED = 3;
    public static final  int FC_STATUS_SUSPENDED = 4;

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Only the raw value is written, so the reader must take exactly one int at this point in
        // the stream.
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
         value = xdrs.getInt();
    }
}
