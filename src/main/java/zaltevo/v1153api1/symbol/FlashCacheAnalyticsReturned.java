/*
 * Wraps a return code and the flash cache analytics data as an XDR union inside a length-prefixed
 * body. The return code is always encoded and decoded first, and its value decides whether
 * analyticsData follows. The final skip in xdrDecode moves past any remaining bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheAnalyticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheAnalyticsReturned() {
    }

    /**
     * Shares the same ReturnCode and data objects with the original instead of copying them.
     */
    public FlashCacheAnalyticsReturned(FlashCacheAnalyticsReturned original) {
        returnCode = original.returnCode;
        analyticsData = original.analyticsData;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public FlashCacheAnalyticsReturned setReturnCode(ReturnCode _x) {
        returnCode = _x;
        return this;
    }

    private FlashCacheAnalyticsData analyticsData = new FlashCacheAnalyticsData();

    public FlashCacheAnalyticsData getAnalyticsData() {
        return analyticsData;
    }

    public FlashCacheAnalyticsReturned setAnalyticsData(FlashCacheAnalyticsData _x) {
        analyticsData = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Only return code value 1 writes analyticsData; every other value writes nothing further,
        // so the data object's contents are not sent.
        switch (returnCode.getValue()) {
            case 1:
                analyticsData.xdrEncode(xdrs);
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        // When the value is not 1, nothing is read into analyticsData, and it keeps whatever it
        // held before decoding.
        switch (returnCode.getValue()) {
            case 1:
                analyticsData.xdrDecode(xdrs);
                break;
            default:
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
