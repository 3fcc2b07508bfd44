/*
 * Names a slot within a tray as two ints, sent as a length-prefixed XDR record with tray before
 * slot.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TraySlot implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TraySlot() {
    }
    
    public TraySlot( TraySlot original ) {
        this.tray = original.tray;
        this.slot = original.slot;
    }
    
    private int tray;
    
    public int getTray() {
        return tray;
    }
    
    public void setTray( int _x ) { tray = _x; }
    
    private int slot;
    
    public int getSlot() {
        return slot;
    }
    
    public void setSlot( int _x ) { slot = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // length
        int _base = xdrs.prepareLength();
        // fields
        xdrs.putInt( tray );
        // The order tray then slot must match xdrDecode, which assigns the first int to tray.
        xdrs.putInt( slot );
        // length
        xdrs.setLength( _base );
    }
    
    /**
     * Worked case: a length of 4 covers only tray, so slot keeps its prior value. A length of 12
     * reads both four-byte ints and then skips the last 4 bytes.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // get length
        int _last = xdrs.getInt() + xdrs.getPosition();
        // optional fields
        if ( xdrs.getPosition() < _last ) {
            tray = xdrs.getInt();
        }
        if ( xdrs.getPosition() < _last ) {
            slot = xdrs.getInt();
        }
        // discard extra data
        xdrs.skip( _last - xdrs.getPosition() );
    }
    
}
