/*
 * Sends an array of TrayRef as a length-prefixed XDR record holding a count and then each
 * reference, so readers skip any bytes the length covers beyond the list.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayRefList implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TrayRefList() {
    }
    
    public TrayRefList( TrayRefList original ) {
        this.trayRef = original.trayRef;
    }
    
    private TrayRef[] trayRef;
    
    public TrayRef[] getTrayRef() {
        return trayRef;
    }
    
    public void setTrayRef( TrayRef[] _x ) { trayRef = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        // trayRef
        int _cnt = trayRef == null ? 0 : trayRef.length;
        // A null array is encoded as count 0 and decodes to an empty array.
        xdrs.putInt( _cnt );
        for ( int _i = 0; _i < _cnt; ++_i ) {
            trayRef[_i].xdrEncode( xdrs );
        }
        // length
        xdrs.setLength( _base );
    }
    
    /**
     * If the length is 0, the list part is absent and trayRef keeps its previous value, which is
     * null for a new object. Otherwise every entry is built fresh and decoded in order.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // optional fields
        if ( xdrs.getPosition() < _last ) {
            // trayRef
            int _cnt = xdrs.getInt();
            trayRef = new TrayRef[_cnt];
            for ( int _i = 0; _i < _cnt; ++_i ) {
                trayRef[_i] = new TrayRef();
                trayRef[_i].xdrDecode( xdrs );
            }
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }
    
}
