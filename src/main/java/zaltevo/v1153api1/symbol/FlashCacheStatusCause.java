/*
 * Holds the cause behind a flash cache status as one int and moves it over XDR as a single bare
 * integer. An instance can be built empty, from an int or by copying another, and setValue returns
 * this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheStatusCause implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheStatusCause() {}
    public FlashCacheStatusCause(FlashCacheStatusCause original) {
        value = original.value;
    }
    public FlashCacheStatusCause(int initialValue) { value = initialValue; }

    public int    getValue() { return value; }
    public FlashCacheStatusCause setValue(int _x) { value = _x; return this; }
    private int    value;

    /**
     * A new object holds 0, which equals FC_STATUS_CAUSE_NONE; any other int, even one outside 0
     * to 4, is stored and sent unchanged.
     */
    public static final  int FC_STATUS_CAUSE_NONE = 0;
    public static final  int FC_STATUS_CAUSE_HOTSPARE_INUSE = 1;
    public static final  int FC_STATUS_CAUSE_DRIVES_INACCESSIBLE = 2;
    public static final  int FC_STATUS_CAUSE_CACHE_SIZE_MISMATCH = 3;
    public static final  int FC_STATUS_CAUSE_MISSING_DRIVES = 4;

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
         // Whatever int the stream holds replaces the value, with no range check.
         value = xdrs.getInt();
    }
}
