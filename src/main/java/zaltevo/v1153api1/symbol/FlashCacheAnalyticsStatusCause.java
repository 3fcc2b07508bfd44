/*
 * Holds an analytics status cause as one int, encoded and decoded directly as an XDR int with no
 * length prefix or end check.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheAnalyticsStatusCause implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    /**
     * Values outside these five constants are not rejected; setValue, the int constructor and
     * xdrDecode store whatever int they are given.
     */
    public static final int FC_ANALYTICS_CAUSE_NONE = 0;
    public static final int FC_ANALYTICS_CAUSE_USER_STOPPED = 1;
    public static final int FC_ANALYTICS_CAUSE_USER_FC_CHANGES = 2;
    public static final int FC_ANALYTICS_CAUSE_INTERNAL_CTLR_REBOOTED = 3;
    public static final int FC_ANALYTICS_CAUSE_INTERNAL_CFG_CHANGES = 4;

    public FlashCacheAnalyticsStatusCause() {
    }

    public FlashCacheAnalyticsStatusCause(FlashCacheAnalyticsStatusCause original) {
        value = original.value;
    }

    public FlashCacheAnalyticsStatusCause(int initialValue) {
        value = initialValue;
    }

    /**
     * A fresh instance holds 0, matching FC_ANALYTICS_CAUSE_NONE, until it is set or decoded.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public FlashCacheAnalyticsStatusCause setValue(int _x) {
        value = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // Overwrites value with no end-of-body guard, so the enclosing record's guard decides
        // whether this read happens.
        value = xdrs.getInt();
    }
}
