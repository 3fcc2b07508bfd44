/*
 * Pairs a TrayRef with a tray id and sends them as a length-prefixed XDR record, reference first.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayUpdateDescriptor implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TrayUpdateDescriptor() {
    }
    
    /**
     * The copy shares the TrayRef object with the original, and xdrDecode decodes into that object
     * in place, so decoding into either one changes the other's ref.
     */
    public TrayUpdateDescriptor( TrayUpdateDescriptor original ) {
        this.ref = original.ref;
        this.trayID = original.trayID;
    }
    
    private TrayRef ref = new TrayRef();
    public TrayRef getRef() {
        return ref;
    }
    public void setRef( TrayRef _x ) { ref = _x; }
    
    private int trayID;
    public int getTrayID() {
        return trayID;
    }
    public void setTrayID( int _x ) { trayID = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        ref.xdrEncode( xdrs );
        // Written after the reference so it lands where xdrDecode looks for it.
        xdrs.putInt( trayID );
        // length
        xdrs.setLength( _base );
    }
    
    /**
     * If the length ends after the reference, trayID keeps its old value; any bytes left before
     * the end are skipped.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // optional fields
        if ( xdrs.getPosition() < _last ) {
            ref.xdrDecode( xdrs );
        }
        if ( xdrs.getPosition() < _last ) {
            trayID = xdrs.getInt();
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }
    
}
