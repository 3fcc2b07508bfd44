/*
 * Wraps one int code for an audit-log event and writes it to XDR as a bare int with no length
 * prefix, unlike the record types that embed it. The named constants are not checked: setValue,
 * the int constructor and xdrDecode all accept any int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityAuditLogEvent implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public final static int AUDIT_LOG_CLEARED = 0;          // Audit Log has been cleared
    public final static int AUDIT_LOG_FULL_POLICY_CHG = 1;  // Audit Log full policy has been changed
    public final static int AUDIT_LOG_WARN_THRESH = 2;      // Audit Log has reached the warning threshold
    public final static int AUDIT_LOG_FULL = 3;             // Audit Log is full

    public SecurityAuditLogEvent()
    {
    }

    public SecurityAuditLogEvent(SecurityAuditLogEvent original)
    {
        value = original.value;
    }

    public SecurityAuditLogEvent(int initialValue)
    {
        value = initialValue;
    }

    /**
     * Defaults to 0, which equals AUDIT_LOG_CLEARED, so an unset event encodes as that code.
     */
    private int value;
    public int getValue()
    {
        return value;
    }
    public SecurityAuditLogEvent setValue(int _x)
    {
        value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Overwrites the value with whatever int comes next, in range or not.
        value = xdrs.getInt();
    }

}
