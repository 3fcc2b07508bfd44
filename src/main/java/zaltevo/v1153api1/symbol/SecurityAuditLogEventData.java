/*
 * Encodes an audit-log event as an XDR union under one length prefix: the event code, then a
 * policy-change description only when the code is AUDIT_LOG_FULL_POLICY_CHG. The encoder and
 * decoder switch on the same code, so the code must be handled before the arm. fullPolicyChange
 * always exists but only travels on the wire for code 1.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityAuditLogEventData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public SecurityAuditLogEventData()
    {
    }

    /**
     * Shallow copy: both nested objects are shared with the original.
     */
    public SecurityAuditLogEventData(SecurityAuditLogEventData original)
    {
        auditLogEvent = original.auditLogEvent;
        fullPolicyChange = original.fullPolicyChange;
    }

    private SecurityAuditLogEvent auditLogEvent = new SecurityAuditLogEvent();
    public SecurityAuditLogEvent getAuditLogEvent()
    {
        return auditLogEvent;
    }
    public SecurityAuditLogEventData setAuditLogEvent(SecurityAuditLogEvent _x)
    {
        auditLogEvent = _x;
        return this;
    }

    private SecurityAuditLogFullPolicyChangeDesc fullPolicyChange = new SecurityAuditLogFullPolicyChangeDesc();
    public SecurityAuditLogFullPolicyChangeDesc getFullPolicyChange()
    {
        return fullPolicyChange;
    }
    public SecurityAuditLogEventData setFullPolicyChange(SecurityAuditLogFullPolicyChangeDesc _x)
    {
        fullPolicyChange = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
    {
        // The prefix is closed by setLength after the optional arm, so it covers the code and any
        // payload.
        int _base = xdrs.prepareLength();

        auditLogEvent.xdrEncode(xdrs);

        switch (auditLogEvent.getValue())
        {
        case SecurityAuditLogEvent.AUDIT_LOG_FULL_POLICY_CHG: // 1
            fullPolicyChange.xdrEncode(xdrs);
            break;
        // These three codes carry no payload, and a code outside 0 to 3 matches no case and
        // likewise writes nothing more.
        case SecurityAuditLogEvent.AUDIT_LOG_CLEARED: // 0
        case SecurityAuditLogEvent.AUDIT_LOG_WARN_THRESH: // 2
        case SecurityAuditLogEvent.AUDIT_LOG_FULL: // 3
            break;
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
    {
        // Record end: the length read plus the position just after it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        auditLogEvent.xdrDecode(xdrs);

        // The code just decoded picks the arm, and for any code other than 1, fullPolicyChange
        // keeps its prior contents.
        switch (auditLogEvent.getValue())
        {
        case SecurityAuditLogEvent.AUDIT_LOG_FULL_POLICY_CHG: // 1
            fullPolicyChange.xdrDecode(xdrs);
            break;
        case SecurityAuditLogEvent.AUDIT_LOG_CLEARED: // 0
        case SecurityAuditLogEvent.AUDIT_LOG_WARN_THRESH: // 2
        case SecurityAuditLogEvent.AUDIT_LOG_FULL: // 3
            break;
        }

        // Skips any bytes left in the record.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
