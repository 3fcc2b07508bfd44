/*
 * Wraps a flash cache type code in one int and moves it over XDR as a single bare integer. A
 * default instance holds 0, which equals FC_TYPE_UNKNOWN.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheType() {}
    public FlashCacheType(FlashCacheType original) {
        value = original.value;
    }
    public FlashCacheType(int initialValue) { value = initialValue; }

    public int    getValue() { return value; }
    public FlashCacheType setValue(int _x) { value = _x; return this; }
    private int    value;

    public static final  int FC_TYPE_UNKNOWN = 0;
    public static final  int FC_TYPE_READ_ONLY_CACHE = 1;
    public static final  int FC_TYPE_WRITE_CACHE = 2;
    public static final  int FC_TYPE_VIRTUAL = 3;

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
         // Any int read is kept as is, including codes beyond FC_TYPE_VIRTUAL, so callers
         // comparing against these constants must allow for unknown values.
         value = xdrs.getInt();
    }
}
