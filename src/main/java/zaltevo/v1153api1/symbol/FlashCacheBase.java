/*
 * Groups a flash cache's label, status, configuration type, analytics status, analytics cause and
 * status cause into one length-prefixed XDR record. Each part encodes itself in that order inside
 * the body. xdrDecode decodes into the existing part objects one by one while the position is
 * still before the end the prefix gives. Parts past the end of a shorter body keep their current
 * values, and the final skip drops any bytes after the last part read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FlashCacheBase implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FlashCacheBase() {
    }

    /**
     * Copies references only, so the original and the copy share all six part objects, and
     * decoding into either one changes both.
     */
    public FlashCacheBase(FlashCacheBase original) {
        label = original.label;
        status = original.status;
        configType = original.configType;
        analyticsStatus = original.analyticsStatus;
        analyticsCause = original.analyticsCause;
        statusCause = original.statusCause;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel() {
        return label;
    }

    public FlashCacheBase setLabel(UserAssignedLabel _x) {
        label = _x;
        return this;
    }

    private FlashCacheStatus status = new FlashCacheStatus();

    public FlashCacheStatus getStatus() {
        return status;
    }

    public FlashCacheBase setStatus(FlashCacheStatus _x) {
        status = _x;
        return this;
    }

    private FlashCacheConfigType configType = new FlashCacheConfigType();

    public FlashCacheConfigType getConfigType() {
        return configType;
    }

    public FlashCacheBase setConfigType(FlashCacheConfigType _x) {
        configType = _x;
        return this;
    }

    private FlashCacheAnalyticsStatus analyticsStatus = new FlashCacheAnalyticsStatus();

    public FlashCacheAnalyticsStatus getAnalyticsStatus() {
        return analyticsStatus;
    }

    public FlashCacheBase setAnalyticsStatus(FlashCacheAnalyticsStatus _x) {
        analyticsStatus = _x;
        return this;
    }

    private FlashCacheAnalyticsStatusCause analyticsCause = new FlashCacheAnalyticsStatusCause();

    public FlashCacheAnalyticsStatusCause getAnalyticsCause() {
        return analyticsCause;
    }

    public FlashCacheBase setAnalyticsCause(FlashCacheAnalyticsStatusCause _x) {
        analyticsCause = _x;
        return this;
    }

    private FlashCacheStatusCause statusCause = new FlashCacheStatusCause();

    public FlashCacheStatusCause getStatusCause() {
        return statusCause;
    }

    public FlashCacheBase setStatusCause(FlashCacheStatusCause _x) {
        statusCause = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        // Parts are written in the same order xdrDecode reads them; reordering either side would
        // hand each part the bytes of its neighbour.
        int _base = xdrs.prepareLength();
        label.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        configType.xdrEncode(xdrs);
        analyticsStatus.xdrEncode(xdrs);
        analyticsCause.xdrEncode(xdrs);
        statusCause.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // configType, analyticsStatus and analyticsCause each read a bare int with no guard of
        // their own, so these checks are what keep them from reading past this record's end.
        if (xdrs.getPosition() < _last) {
            label.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            status.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            configType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            analyticsStatus.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            analyticsCause.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            statusCause.xdrDecode(xdrs);
        }
        // Moves past unread bytes up to _last, so the caller's next read starts after this record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
