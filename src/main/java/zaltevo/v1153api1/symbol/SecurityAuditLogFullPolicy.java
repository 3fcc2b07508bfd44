/*
 * Holds one int naming what happens when the audit log fills, written to XDR as a bare int. It
 * appears inside SecurityAuditLogEventDesc as the current policy and inside
 * SecurityAuditLogFullPolicyChangeDesc as the previous one.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityAuditLogFullPolicy implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public final static int AUDIT_LOG_POLICY_UNKNOWN       = 0;
    public final static int AUDIT_LOG_POLICY_OVERWRITE     = 1;
    public final static int AUDIT_LOG_POLICY_MANUAL_CLEAR  = 2;

    public SecurityAuditLogFullPolicy()
    {
    }

    public SecurityAuditLogFullPolicy(SecurityAuditLogFullPolicy original)
    {
        value = original.value;
    }

    public SecurityAuditLogFullPolicy(int initialValue)
    {
        value = initialValue;
    }

    /**
     * Starts at 0, AUDIT_LOG_POLICY_UNKNOWN, and no range check is made on set or decode.
     */
    private int value;
    public int getValue()
    {
        return value;
    }
    public SecurityAuditLogFullPolicy setValue(int _x)
    {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // There is no length prefix, so this takes exactly one int on the wire.
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }

}
