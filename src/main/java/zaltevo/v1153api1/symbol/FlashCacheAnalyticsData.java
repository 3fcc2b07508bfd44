/*
 * Carries a start time, a stop time, a counted list of FlashCacheAnalyticsItem records and one
 * separate item through the XDR stream. xdrEncode writes them in that order inside a
 * length-prefixed body, and each item writes its own nested body. xdrDecode reads the same order
 * but stops filling fields once the position reaches the end given by the prefix. It then skips
 * whatever is left, so the stream lands just after this record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheAnalyticsData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheAnalyticsData() {
    }

    /**
     * Copies field references only, so the analytics array and the realCacheAnalytics item are
     * shared with the original, and decoding into one object also changes the other's item.
     */
    public FlashCacheAnalyticsData(FlashCacheAnalyticsData original) {
        startTime = original.startTime;
        stopTime = original.stopTime;
        analytics = original.analytics;
        realCacheAnalytics = original.realCacheAnalytics;
    }

    private long startTime;

    public long getStartTime() {
        return startTime;
    }

    public FlashCacheAnalyticsData setStartTime(long _x) {
        startTime = _x;
        return this;
    }

    private long stopTime;

    public long getStopTime() {
        return stopTime;
    }

    public FlashCacheAnalyticsData setStopTime(long _x) {
        stopTime = _x;
        return this;
    }

    private FlashCacheAnalyticsItem[] analytics;

    public FlashCacheAnalyticsItem[] getAnalytics() {
        return analytics;
    }

    public FlashCacheAnalyticsData setAnalytics(FlashCacheAnalyticsItem[] _x) {
        analytics = _x;
        return this;
    }

    private FlashCacheAnalyticsItem realCacheAnalytics = new FlashCacheAnalyticsItem();

    public FlashCacheAnalyticsItem getRealCacheAnalytics() {
        return realCacheAnalytics;
    }

    public FlashCacheAnalyticsData setRealCacheAnalytics(FlashCacheAnalyticsItem _x) {
        realCacheAnalytics = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putLong(startTime);
        xdrs.putLong(stopTime);
        // A null array is written as count 0 with no elements, so after a round trip the field
        // comes back as an empty array rather than null.
        int _cnt = (analytics) == null ? 0 : analytics.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            analytics[_i].xdrEncode(xdrs);
        }
        realCacheAnalytics.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // The leading int is the body size; adding the current position gives the end offset that
        // every field check compares against.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            startTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            stopTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            analytics = new FlashCacheAnalyticsItem[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                analytics[_i] = new FlashCacheAnalyticsItem();
                analytics[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            // Decodes into the existing item rather than a new one, so fields the nested body
            // omits keep the values this item already had.
            realCacheAnalytics.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
