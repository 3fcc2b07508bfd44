/*
 * Carries an array of TrayPosition entries as an XDR count followed by each entry in order, with
 * no length prefix around the list.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayPositionList implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    
    public TrayPositionList() {
    }
    
    public TrayPositionList( TrayPositionList original ) {
        this.trayPosition = original.trayPosition;
    }
    
    private TrayPosition[] trayPosition;
    
    public TrayPosition[] getTrayPosition() {
        return trayPosition;
    }
    
    public void setTrayPosition( TrayPosition[] _x ) { trayPosition = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // fields
        // trayPosition
        int _cnt = trayPosition == null ? 0 : trayPosition.length;
        // A null array is written as count 0, so it decodes as an empty array rather than null.
        xdrs.putInt( _cnt );
        for ( int _i = 0; _i < _cnt; ++_i ) {
            trayPosition[_i].xdrEncode( xdrs );
        }
    }
    
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        // fields
        // trayPosition
        int _cnt = xdrs.getInt();
        // The array is replaced with a fresh one of the received size; for example, a count of 3
        // yields three new TrayPosition objects, each filled by reading two ints.
        trayPosition = new TrayPosition[_cnt];
        for ( int _i = 0; _i < _cnt; ++_i ) {
            trayPosition[_i] = new TrayPosition();
            trayPosition[_i].xdrDecode( xdrs );
        }
    }
    
}
