/*
 * Pairs a local and a remote ScsiProtocolEndpoint and carries them as one length-framed XDR body,
 * local first, then remote.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiSessionEndpoints implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiSessionEndpoints()
    {
    }

    /**
     * Shares both endpoint objects with the original instead of duplicating them.
     */
    public IscsiSessionEndpoints(IscsiSessionEndpoints original)
    {
        localEndpoint = original.localEndpoint;
        remoteEndpoint = original.remoteEndpoint;
    }
    
    private ScsiProtocolEndpoint localEndpoint = new ScsiProtocolEndpoint();
    
    public ScsiProtocolEndpoint getLocalEndpoint()
    {
        return localEndpoint;
    }
    
    public IscsiSessionEndpoints setLocalEndpoint(ScsiProtocolEndpoint _x)
    {
        localEndpoint = _x;
        return this;
    }
    
    private ScsiProtocolEndpoint remoteEndpoint = new ScsiProtocolEndpoint();
    
    public ScsiProtocolEndpoint getRemoteEndpoint()
    {
        return remoteEndpoint;
    }
    
    public IscsiSessionEndpoints setRemoteEndpoint(ScsiProtocolEndpoint _x)
    {
        remoteEndpoint = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Local is written before remote, and xdrDecode reads them in the same order; swapping
        // either side would assign each endpoint to the wrong field.
        int _base = xdrs.prepareLength();
        
        localEndpoint.xdrEncode(xdrs);
        remoteEndpoint.xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // A body length of 0 makes both checks fail, so both endpoints keep their current objects;
        // if the body ends after the local endpoint, only the remote one is left untouched.
        if (xdrs.getPosition() < _last)
        {
            localEndpoint.xdrDecode(xdrs);
        }            
        if (xdrs.getPosition() < _last)
        {
            remoteEndpoint.xdrDecode(xdrs);
        }            
        
        // Any bytes past the two endpoints are skipped so the stream ends at _last.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
