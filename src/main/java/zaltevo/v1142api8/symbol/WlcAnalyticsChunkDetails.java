/*
 * Carries one variable-length byte array as a length-prefixed XDR record, writing the array as XDR
 * variable-length opaque data inside that record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class WlcAnalyticsChunkDetails implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public WlcAnalyticsChunkDetails()
    {
    }
    
    /**
     * The copy refers to the same byte array, so writes into it are visible through both objects.
     */
    public WlcAnalyticsChunkDetails( WlcAnalyticsChunkDetails that )
    {
        this.wlcAnalyticsData=that.wlcAnalyticsData;
    }
    
    /**
     * Stays unset until assigned or decoded; an empty record, one whose prefix is 0, leaves it as
     * it was.
     */
    private byte [] wlcAnalyticsData;

    public byte [] getWlcAnalyticsData()
    {
        return this.wlcAnalyticsData;
    }

    public void setWlcAnalyticsData( byte [] _x )
    {
        this.wlcAnalyticsData = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        xdrs.putVariableOpaque( this.wlcAnalyticsData );
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition()<_last) this.wlcAnalyticsData = xdrs.getVariableOpaque();
        xdrs.skip(_last-xdrs.getPosition()); }
}
