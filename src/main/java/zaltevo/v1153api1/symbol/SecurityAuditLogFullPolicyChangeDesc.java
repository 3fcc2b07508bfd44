/*
 * Records the audit-log full policy that was in force before a change, as a length-prefixed XDR
 * record holding one SecurityAuditLogFullPolicy. SecurityAuditLogEventData encodes it only for a
 * policy-change event.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityAuditLogFullPolicyChangeDesc implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public SecurityAuditLogFullPolicyChangeDesc()
    {
    }

    /**
     * Shares the same policy object with the original rather than copying it.
     */
    public SecurityAuditLogFullPolicyChangeDesc(SecurityAuditLogFullPolicyChangeDesc original)
    {
        previousAuditLogFullPolicy = original.previousAuditLogFullPolicy;
    }

    private SecurityAuditLogFullPolicy previousAuditLogFullPolicy = new SecurityAuditLogFullPolicy();
    public SecurityAuditLogFullPolicy getPreviousAuditLogFullPolicy()
    {
        return previousAuditLogFullPolicy;
    }
    public SecurityAuditLogFullPolicyChangeDesc setPreviousAuditLogFullPolicy(SecurityAuditLogFullPolicy _x)
    {
        previousAuditLogFullPolicy = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
    {
        // The prefix covers the single policy int written next.
        int _base = xdrs.prepareLength();

        previousAuditLogFullPolicy.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
    {
        // End of the record: the length plus the position after reading it, so a length of 4 that
        // leaves the position at 20 ends at 24.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // A record of length 0 leaves the previous policy unchanged.
        if (xdrs.getPosition() < _last)
        {
            previousAuditLogFullPolicy.xdrDecode(xdrs);
        }

        // Skips whatever the record holds past the policy.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
