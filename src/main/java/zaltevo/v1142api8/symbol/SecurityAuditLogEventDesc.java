/*
 * Bundles an audit log event, with its optional payload, and the audit log full policy currently
 * in force into one length-framed XDR struct. The event data is written first and the current
 * policy second. Decoding reads them in that order and stops once the body length is used up.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityAuditLogEventDesc implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public SecurityAuditLogEventDesc() {
    }
    /**
     * A shallow copy: eventData and currentAuditLogFullPolicy are shared with the original.
     */
    public SecurityAuditLogEventDesc(SecurityAuditLogEventDesc original) {
        this.eventData = original.eventData;
        this.currentAuditLogFullPolicy = original.currentAuditLogFullPolicy;
    }
    private SecurityAuditLogEventData eventData =
        new SecurityAuditLogEventData();
    public SecurityAuditLogEventData getEventData() {
        return eventData;
    } 
    public void setEventData(final SecurityAuditLogEventData _x) {
        eventData = _x;
    }
    private SecurityAuditLogFullPolicy currentAuditLogFullPolicy =
        new SecurityAuditLogFullPolicy();
    public SecurityAuditLogFullPolicy getCurrentAuditLogFullPolicy() {
        return currentAuditLogFullPolicy;
    } 
    public void setCurrentAuditLogFullPolicy(final SecurityAuditLogFullPolicy _x) {
        currentAuditLogFullPolicy = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        eventData.xdrEncode(xdrs);
        currentAuditLogFullPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        // If the body ends right after eventData, currentAuditLogFullPolicy keeps its current
        // value, which on a fresh instance is 0, AUDIT_LOG_POLICY_UNKNOWN.
        if (xdrs.getPosition() < _last) {
            eventData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            currentAuditLogFullPolicy.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
