/*
 * Pairs two channel port references and moves them to and from an XDR stream as one
 * length-prefixed body, with port1 first and port2 second.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelPortPair implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public ChannelPortPair() {
    }

    
    /**
     * Shares both reference objects with the original rather than copying them.
     */
    public ChannelPortPair(ChannelPortPair original) {
        this.port1 = original.port1;
        this.port2 = original.port2;
        
    }
    
    private ChannelPortRef port1 = new ChannelPortRef();
    
    public ChannelPortRef getPort1() {
        return this.port1;
    }
    
    public void setPort1(ChannelPortRef _x) {
        this.port1 = _x;
    }
    
    private ChannelPortRef port2 = new ChannelPortRef();
    
    public ChannelPortRef getPort2() {
        return this.port2;
    }
    
    public void setPort2(ChannelPortRef _x) {
        this.port2 = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.port1.xdrEncode(xdrs);
        this.port2.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // Reads the body length, then decodes each port only while the position is still inside
        // the body. A body that holds only port1 leaves port2 as it was, and skip consumes any
        // trailing bytes.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last) {
            this.port1.xdrDecode(xdrs);
        }
        if(xdrs.getPosition() < _last) {
            this.port2.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
