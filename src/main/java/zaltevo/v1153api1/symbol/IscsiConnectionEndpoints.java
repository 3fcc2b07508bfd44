/*
 * Pairs a local and a remote TcpProtocolEndpoint and encodes them, local first, as one
 * length-prefixed record. Decoding reads them in the same order, each only while still inside the
 * record, then skips any remaining bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiConnectionEndpoints
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public IscsiConnectionEndpoints() {}
    /**
     * Shallow copy: both endpoint objects are shared with _other rather than duplicated.
     */
    public IscsiConnectionEndpoints(IscsiConnectionEndpoints _other) {
        localEndpoint = _other.localEndpoint;
        remoteEndpoint = _other.remoteEndpoint;
    }
    private TcpProtocolEndpoint localEndpoint = new TcpProtocolEndpoint();
    public TcpProtocolEndpoint getLocalEndpoint() { return localEndpoint; }
    public IscsiConnectionEndpoints setLocalEndpoint(TcpProtocolEndpoint _x) { localEndpoint = _x; return this; }
    private TcpProtocolEndpoint remoteEndpoint = new TcpProtocolEndpoint();
    public TcpProtocolEndpoint getRemoteEndpoint() { return remoteEndpoint; }
    public IscsiConnectionEndpoints setRemoteEndpoint(TcpProtocolEndpoint _x) { remoteEndpoint = _x; return this; }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The length slot wraps both endpoints, so the outer record's size includes each
        // endpoint's own encoding.
        int __base = xdrs.prepareLength();
        localEndpoint.xdrEncode(xdrs);
        remoteEndpoint.xdrEncode(xdrs);
        xdrs.setLength(__base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // With a length prefix of 0, neither endpoint is decoded and both keep their current
        // values.
        int __last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < __last)
            localEndpoint.xdrDecode(xdrs);
        if (xdrs.getPosition() < __last)
            remoteEndpoint.xdrDecode(xdrs);
        xdrs.skip(__last - xdrs.getPosition());
    }
}
