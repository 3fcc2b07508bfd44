/*
 * Wraps an int status that is written and read as a bare XDR int with no length prefix, unlike the
 * record types that carry one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheAnalyticsStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    /**
     * These constants name the expected values, but setValue and the int constructor accept any
     * int, and the codec passes it through unchanged.
     */
    public static final int FC_ANALYTICS_UNKNOWN = 0;
    public static final int FC_ANALYTICS_STOPPED = 1;
    public static final int FC_ANALYTICS_STARTED = 2;

    public FlashCacheAnalyticsStatus() {
    }

    public FlashCacheAnalyticsStatus(FlashCacheAnalyticsStatus original) {
        value = original.value;
    }

    public FlashCacheAnalyticsStatus(int initialValue) {
        value = initialValue;
    }

    /**
     * Starts at 0, which equals FC_ANALYTICS_UNKNOWN.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public FlashCacheAnalyticsStatus setValue(int _x) {
        value = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        value = xdrs.getInt();
    }
}
