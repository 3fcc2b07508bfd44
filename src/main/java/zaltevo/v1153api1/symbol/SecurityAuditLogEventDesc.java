/*
 * Pairs an audit-log event, with its optional payload, with the full policy currently in force, as
 * a length-prefixed XDR record. Both fields are written in a fixed order. The decoder reads them
 * in that order and stops when the record's byte count is used up, so a shorter record leaves the
 * policy at its previous value.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SecurityAuditLogEventDesc implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public SecurityAuditLogEventDesc()
    {
    }

    /**
     * Shallow copy: eventData and currentAuditLogFullPolicy are the same objects as in the
     * original.
     */
    public SecurityAuditLogEventDesc(SecurityAuditLogEventDesc original)
    {
        eventData = original.eventData;
        currentAuditLogFullPolicy = original.currentAuditLogFullPolicy;
    }

    private SecurityAuditLogEventData eventData = new SecurityAuditLogEventData();
    public SecurityAuditLogEventData getEventData()
    {
        return eventData;
    }
    public SecurityAuditLogEventDesc setEventData(SecurityAuditLogEventData _x)
    {
        eventData = _x;
        return this;
    }

    private SecurityAuditLogFullPolicy currentAuditLogFullPolicy = new SecurityAuditLogFullPolicy();
    public SecurityAuditLogFullPolicy getCurrentAuditLogFullPolicy()
    {
        return currentAuditLogFullPolicy;
    }
    public SecurityAuditLogEventDesc setCurrentAuditLogFullPolicy(SecurityAuditLogFullPolicy _x)
    {
        currentAuditLogFullPolicy = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
    {
        int _base = xdrs.prepareLength();

        // Order matters, because xdrDecode expects eventData first.
        eventData.xdrEncode(xdrs);
        currentAuditLogFullPolicy.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // eventData is itself length-prefixed and skips to its own end, so it consumes exactly its
        // bytes before the next guard checks what is left.
        if (xdrs.getPosition() < _last)
        {
            eventData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            currentAuditLogFullPolicy.xdrDecode(xdrs);
        }

        // Lands on the record end even if the record holds bytes beyond these two fields.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
