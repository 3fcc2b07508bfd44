/*
 * Records the audit log full policy that applied before a change, as a one-member struct in the
 * length-framed XDR form. It is the payload that SecurityAuditLogEventData carries for
 * AUDIT_LOG_FULL_POLICY_CHG.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityAuditLogFullPolicyChangeDesc implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public SecurityAuditLogFullPolicyChangeDesc() {
    }
    /**
     * Shares the SecurityAuditLogFullPolicy object with the original rather than copying its
     * value.
     */
    public SecurityAuditLogFullPolicyChangeDesc(SecurityAuditLogFullPolicyChangeDesc original) {
        this.previousAuditLogFullPolicy = original.previousAuditLogFullPolicy;
    }
    private SecurityAuditLogFullPolicy previousAuditLogFullPolicy =
        new SecurityAuditLogFullPolicy();
    public SecurityAuditLogFullPolicy getPreviousAuditLogFullPolicy() {
        return previousAuditLogFullPolicy;
    } 
    public void setPreviousAuditLogFullPolicy(final SecurityAuditLogFullPolicy _x) {
        previousAuditLogFullPolicy = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        previousAuditLogFullPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // A body of length 0 skips the read, so previousAuditLogFullPolicy keeps its value, and
        // any bytes beyond the single policy int are skipped to the end of the body.
        int _len = xdrs.getInt();
        int _last = xdrs.getPosition() + _len;
        if (xdrs.getPosition() < _last) {
            previousAuditLogFullPolicy.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
