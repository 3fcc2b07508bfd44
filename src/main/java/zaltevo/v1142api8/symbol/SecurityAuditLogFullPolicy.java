/*
 * Wraps the policy for a full audit log as an int code, sent on the XDR stream as a bare int with
 * no length prefix. Neither the setter nor xdrDecode checks the code against the named constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityAuditLogFullPolicy implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int AUDIT_LOG_POLICY_UNKNOWN = 0;
    // use the newest log entries
    public static final int AUDIT_LOG_POLICY_OVERWRITE = 1;
    // requires manually clearing the audit log
    public static final int AUDIT_LOG_POLICY_MANUAL_CLEAR = 2;
    private int value;
    /**
     * A new instance holds 0, which is AUDIT_LOG_POLICY_UNKNOWN, until it is set or decoded.
     */
    public SecurityAuditLogFullPolicy() {
    }
    public SecurityAuditLogFullPolicy(SecurityAuditLogFullPolicy original) {
        this.value = original.value;
    }
    public SecurityAuditLogFullPolicy(int initialValue) {
        value = initialValue;
    }
    public int getValue() {
        return value;
    } 
    public void setValue(final int _x) {
        value = _x;
    }
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
