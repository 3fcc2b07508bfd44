/*
 * Pairs session defaults with connection defaults and serializes both, session first, inside its
 * own length frame, with each nested structure adding its own frame within it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Defaults used during iSCSI session and connection negotiation.
 */
public class IscsiNegotiationDefaults
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a default IscsiNegotiationDefaults
     */
    public IscsiNegotiationDefaults()
    {
    }

    /**
     * Copy Constructor
     */
    public IscsiNegotiationDefaults(IscsiNegotiationDefaults original)
    {
        // The copy refers to the same nested settings objects, so decoding into or mutating one
        // object's defaults also changes the other's.
        this.sessionDefaults = original.sessionDefaults;
        this.connectionDefaults = original.connectionDefaults;
    }

    /**
     * Both fields start non-null because xdrDecode decodes into the existing objects instead of
     * creating new ones; setting either to null makes encode and decode throw.
     */
    private IscsiNegotiableSessionSettings sessionDefaults = new IscsiNegotiableSessionSettings();

    public IscsiNegotiableSessionSettings getSessionDefaults()
    {
        return this.sessionDefaults;
    }

    public void setSessionDefaults(IscsiNegotiableSessionSettings _x)
    {
        this.sessionDefaults = _x;
    }

    private IscsiNegotiableConnectionSettings connectionDefaults = new IscsiNegotiableConnectionSettings();

    public IscsiNegotiableConnectionSettings getConnectionDefaults()
    {
        return this.connectionDefaults;
    }

    public void setConnectionDefaults(IscsiNegotiableConnectionSettings _x)
    {
        this.connectionDefaults = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.sessionDefaults.xdrEncode(xdrs);
        this.connectionDefaults.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last;
        _last = xdrs.getInt() + xdrs.getPosition();
        // A frame that ends before the connection part leaves connectionDefaults as it was; the
        // final skip discards any extra bytes after both parts.
        if (xdrs.getPosition() < _last)
        {
            this.sessionDefaults.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.connectionDefaults.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

}
