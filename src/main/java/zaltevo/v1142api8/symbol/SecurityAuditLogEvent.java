/*
 * Wraps an audit log event code as an int and writes it to the XDR stream as a bare int, without
 * the length framing used by the struct types. The constants name the codes, but neither the
 * setter nor xdrDecode checks that a value is one of them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityAuditLogEvent implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    // the auditLogEvent has been cleared
    public static final int AUDIT_LOG_CLEARED = 0;
    // the auditLogEvent full policy changed
    public static final int AUDIT_LOG_FULL_POLICY_CHG = 1;
    // the auditLogEvent has reached the warning threshold
    public static final int AUDIT_LOG_WARN_THRESH = 2;
    // the auditLogEvent is full
    public static final int AUDIT_LOG_FULL = 3;
    private int value;
    /**
     * A new instance holds 0, which is AUDIT_LOG_CLEARED.
     */
    public SecurityAuditLogEvent() {
    }
    public SecurityAuditLogEvent(SecurityAuditLogEvent original) {
        this.value = original.value;
    }
    public SecurityAuditLogEvent(int initialValue) {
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
        // Any int is accepted, including codes above AUDIT_LOG_FULL; SecurityAuditLogEventData
        // treats such codes as having no payload.
        value = xdrs.getInt();
    }
}
