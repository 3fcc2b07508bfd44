/*
 * Pairs a tray id with a rack id and sends them as two bare XDR ints, tray first, with no length
 * prefix, so the decoder must read exactly two ints in the same order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayPosition implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TrayPosition() {
    }
    
    public TrayPosition( TrayPosition original ) {
        this.trayId = original.trayId;
        this.rackId = original.rackId;
    }
    
    private int trayId;
    
    public int getTrayId() {
        return trayId;
    }
    
    public void setTrayId( int _x ) { trayId = _x; }
    
    private int rackId;
    
    public int getRackId() {
        return rackId;
    }
    
    public void setRackId( int _x ) { rackId = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        xdrs.putInt( trayId );
        xdrs.putInt( rackId );
    }
    
    /**
     * Nothing marks the end of this record, so a sender that wrote more or fewer ints would shift
     * every later read in the stream.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        trayId = xdrs.getInt();
        rackId = xdrs.getInt();
    }
    
}
