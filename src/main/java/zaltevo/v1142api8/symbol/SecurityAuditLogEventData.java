/*
 * Pairs an audit log event code with data that depends on that code. Only the full-policy-change
 * event carries a SecurityAuditLogFullPolicyChangeDesc, and every other event is encoded as the
 * code alone. Both methods write or read the event first and switch on it, so their cases must
 * match. The body sits inside the usual length framing, and decoding skips whatever the selected
 * branch leaves unread.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityAuditLogEventData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public SecurityAuditLogEventData() {
    }
    /**
     * A shallow copy: the event and policy-change objects are shared with the original.
     */
    public SecurityAuditLogEventData(SecurityAuditLogEventData original) {
        this.auditLogEvent = original.auditLogEvent;
        this.fullPolicyChange = original.fullPolicyChange;
    }
    private SecurityAuditLogEvent auditLogEvent =
        new SecurityAuditLogEvent();
    public SecurityAuditLogEvent getAuditLogEvent() {
        return auditLogEvent;
    } 
    public void setAuditLogEvent(final SecurityAuditLogEvent _x) {
        auditLogEvent = _x;
    }
    private SecurityAuditLogFullPolicyChangeDesc fullPolicyChange =
        new SecurityAuditLogFullPolicyChangeDesc();
    public SecurityAuditLogFullPolicyChangeDesc getFullPolicyChange() {
        return fullPolicyChange;
    } 
    public void setFullPolicyChange(final SecurityAuditLogFullPolicyChangeDesc _x) {
        fullPolicyChange = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        auditLogEvent.xdrEncode(xdrs);
        // With AUDIT_LOG_FULL_POLICY_CHG (1), the previous policy follows the code. With
        // AUDIT_LOG_FULL (3), nothing follows, and fullPolicyChange is neither written nor changed
        // by decoding.
        switch (auditLogEvent.getValue()) {
            case SecurityAuditLogEvent.AUDIT_LOG_FULL_POLICY_CHG:
                fullPolicyChange.xdrEncode(xdrs);
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        auditLogEvent.xdrDecode(xdrs);
        switch (auditLogEvent.getValue()) {
            case SecurityAuditLogEvent.AUDIT_LOG_FULL_POLICY_CHG:
                fullPolicyChange.xdrDecode(xdrs);
                break;
            default:
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
