/*
 * Holds a key and a value as raw byte arrays, sent as a length-prefixed XDR record carrying two
 * variable-length opaques, key first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TunnelKeyValue implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TunnelKeyValue() {
    }
    
    /**
     * Copies the array references, so writes into either copy's bytes show in the other.
     */
    public TunnelKeyValue( TunnelKeyValue original ) {
        this.key = original.key;
        this.value = original.value;
    }
    
    private byte[] key;
    
    public byte[] getKey() {
        return key;
    }
    
    public void setKey( byte[] _x ) { key = _x; }
    
    private byte[] value;
    
    public byte[] getValue() {
        return value;
    }
    
    public void setValue( byte[] _x ) { value = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        xdrs.putVariableOpaque( key );
        xdrs.putVariableOpaque( value );
        // length
        xdrs.setLength( _base );
    }
    
    /**
     * Each opaque is read only while the length still has room. A record covering just the key
     * leaves value as it was, which is null for a new object, and trailing bytes are skipped.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // optional fields
        if ( xdrs.getPosition() < _last ) {
            key = xdrs.getVariableOpaque();
        }
        if ( xdrs.getPosition() < _last ) {
            value = xdrs.getVariableOpaque();
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }
    
}
