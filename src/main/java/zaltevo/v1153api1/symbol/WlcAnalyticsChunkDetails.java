/*
 * Carries a single byte array as variable-length XDR opaque data inside a length-prefixed record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WlcAnalyticsChunkDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public WlcAnalyticsChunkDetails()
    {
    }
    
    /**
     * The copy refers to the same array as the original, so changing its bytes affects both.
     */
    public WlcAnalyticsChunkDetails(WlcAnalyticsChunkDetails original)
    {
        wlcAnalyticsData = original.wlcAnalyticsData;
    }
    
    /**
     * Stays null until the setter or xdrDecode assigns it.
     */
    private byte[] wlcAnalyticsData;
    
    public byte[] getWlcAnalyticsData()
    {
        return wlcAnalyticsData;
    }
    
    public WlcAnalyticsChunkDetails setWlcAnalyticsData(final byte[] _x)
    {
        wlcAnalyticsData = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        xdrs.putVariableOpaque(wlcAnalyticsData);
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        // When the recorded length is 0, nothing is read and the array keeps its previous value,
        // which is null on a new object.
        if (xdrs.getPosition() < _last) { wlcAnalyticsData = xdrs.getVariableOpaque(); }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
