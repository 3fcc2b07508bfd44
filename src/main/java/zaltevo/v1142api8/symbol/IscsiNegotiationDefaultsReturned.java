/*
 * Wraps a return code and a set of iSCSI negotiation defaults and serializes them in a length
 * frame. The return code always comes first and decides whether the defaults part follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Returns iSCSI negotiation defaults when a successful call is made.
 */
public class IscsiNegotiationDefaultsReturned
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a default IscsiNegotiationDefaultsReturned
     */
    public IscsiNegotiationDefaultsReturned()
    {
    }

    /**
     * Copy Constructor
     */
    public IscsiNegotiationDefaultsReturned(IscsiNegotiationDefaultsReturned original)
    {
        this.returnCode = original.returnCode;
        this.defaults = original.defaults;
    }

    /**
     * Initialized so that xdrDecode can decode into it directly; a null here makes both encoding
     * and decoding throw.
     */
    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return this.returnCode;
    }

    public void setReturnCode(ReturnCode _x)
    {
        this.returnCode = _x;
    }

    /**
     * For codes other than 1, decoding leaves this object untouched, so a reused instance still
     * carries its earlier defaults.
     */
    private IscsiNegotiationDefaults defaults = new IscsiNegotiationDefaults();

    public IscsiNegotiationDefaults getDefaults()
    {
        return this.defaults;
    }

    public void setDefaults(IscsiNegotiationDefaults _x)
    {
        this.defaults = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.returnCode.xdrEncode(xdrs);
        // the defaults are only present for return code 1
        switch (this.returnCode.getValue())
        {
        case 1:
            this.defaults.xdrEncode(xdrs);
            break;
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last;
        _last = xdrs.getInt() + xdrs.getPosition();
        // Unlike the other decoders, no frame-end check guards these reads: the return code is
        // always read, and the defaults are read whenever it is 1.
        this.returnCode.xdrDecode(xdrs);
        switch (this.returnCode.getValue())
        {
        case 1:
            this.defaults.xdrDecode(xdrs);
            break;
        }

        // For any other code the body may still hold bytes, and skipping to _last discards them;
        // with code 1 it drops anything after the defaults.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
