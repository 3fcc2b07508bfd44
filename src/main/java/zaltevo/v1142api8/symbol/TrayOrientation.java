/*
 * Wraps one int orientation code, sent as a bare XDR int with no length prefix; the two constants
 * name its known values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayOrientation implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    public static final int TRAY_ORIENTATION_HORIZONTAL = 1;
    public static final int TRAY_ORIENTATION_VERTICAL = 2;
    
    /**
     * Any int is stored and encoded as given, with no check against the constants, and the
     * no-argument constructor leaves 0, which matches neither.
     */
    private int value;
    
    public TrayOrientation() {
    }
    
    public TrayOrientation( TrayOrientation original ) {
        value = original.value;
    }
    
    public TrayOrientation( int initialValue ) {
        value = initialValue;
    }
    
    public int getValue() {
        return value;
    }
    
    public void setValue( int _x ) { value = _x; }
    
    // -- XDRType --
    
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        xdrs.putInt( value );
    }
    
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        value = xdrs.getInt();
    }
    
}
