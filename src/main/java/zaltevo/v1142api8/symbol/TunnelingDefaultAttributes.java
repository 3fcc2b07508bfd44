/*
 * Carries one int, maxAPIBufferBytes, in a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TunnelingDefaultAttributes implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TunnelingDefaultAttributes() {
    }
    
    public TunnelingDefaultAttributes( TunnelingDefaultAttributes original ) {
        this.maxAPIBufferBytes = original.maxAPIBufferBytes;
    }
    
    /**
     * Set only through setMaxAPIBufferBytes, the copy constructor or xdrDecode, with no range
     * enforced.
     */
    private int maxAPIBufferBytes;
    
    public int getMaxAPIBufferBytes() {
        return maxAPIBufferBytes;
    }
    
    public void setMaxAPIBufferBytes( int _x ) { maxAPIBufferBytes = _x; }

    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        xdrs.putInt( maxAPIBufferBytes );
        // length
        xdrs.setLength( _base );
    }
    
    /**
     * With a length of 0 the field is not read and keeps its previous value, which is 0 for a new
     * object. With a length of 8 the int is read and the last 4 bytes are skipped.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // optional fields
        if ( xdrs.getPosition() < _last ) {
            maxAPIBufferBytes = xdrs.getInt();
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }
    
}
