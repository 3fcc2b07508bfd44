/*
 * Carries a single boolean flag named clear as a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WlcAnalyticsStartDetails implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public WlcAnalyticsStartDetails()
    {
    }
    
    public WlcAnalyticsStartDetails( WlcAnalyticsStartDetails that )
    {
        this.clear=that.clear;
    }
    
    private boolean clear;

    public boolean getClear()
    {
        return this.clear;
    }

    public void setClear( boolean _x )
    {
        this.clear = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        xdrs.putBoolean( this.clear );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition()<_last) this.clear = xdrs.getBoolean();
        xdrs.skip(_last-xdrs.getPosition()); }
}
