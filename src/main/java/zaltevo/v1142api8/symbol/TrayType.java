/*
 * Wraps one int tray type code, sent as a bare XDR int with no length prefix; the constants list
 * its known codes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayType implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    /**
     * The codes run from 1 to 30 with gaps at 14, 21 and 22, which have no constant here. Any of
     * those values, like any other int, is still stored and sent unchanged.
     */
    public static final int TRAY_TYPE_SYM1000 = 1;
    public static final int TRAY_TYPE_SYM2000 = 2;
    public static final int TRAY_TYPE_SYM2772 = 3;
    public static final int TRAY_TYPE_PCIRAID = 4;
    public static final int TRAY_TYPE_GENERIC = 5;
    public static final int TRAY_TYPE_SYM2200 = 6;
    public static final int TRAY_TYPE_SYM1200 = 7;
    public static final int TRAY_TYPE_SYM2882 = 8;
    public static final int TRAY_TYPE_SYM1500 = 9;
    public static final int TRAY_TYPE_FC4600 = 10;
    public static final int TRAY_TYPE_SS3600 = 11;
    public static final int TRAY_TYPE_MD1000 = 12;
    public static final int TRAY_TYPE_MD3000 = 13;
    public static final int TRAY_TYPE_XBB2 = 15;
    public static final int TRAY_TYPE_FC6900 = 16;
    public static final int TRAY_TYPE_MD1200 = 17;
    public static final int TRAY_TYPE_MD1220 = 18;
    public static final int TRAY_TYPE_DE1600 = 19;
    public static final int TRAY_TYPE_DE5600 = 20;
    public static final int TRAY_TYPE_DE6600 = 23;
    public static final int TRAY_TYPE_DE7600 = 24;
    public static final int TRAY_TYPE_DE6650 = 25;
    public static final int TRAY_TYPE_SC12 = 26;
    public static final int TRAY_TYPE_SC24 = 27;
    public static final int TRAY_TYPE_DE212C = 28;
    public static final int TRAY_TYPE_DE224C = 29;
    public static final int TRAY_TYPE_DE460C = 30;
    
    /**
     * Defaults to 0, which no constant uses, until it is set through the int constructor, setValue
     * or xdrDecode.
     */
    private int value;
    
    public TrayType() {
    }
    
    /**
     * Copying takes the plain int, so the copy is independent of the original.
     */
    public TrayType( TrayType original ) {
        value = original.value;
    }
    
    public TrayType( int initialValue ) {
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
    
    /**
     * Reads exactly one int and no length, so it consumes four bytes whatever the code is.
     */
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        value = xdrs.getInt();
    }
    
}
