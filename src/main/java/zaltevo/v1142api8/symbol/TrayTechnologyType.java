/*
 * Wraps one int code whose known values are the TRAY_TECH constants, sent as a bare XDR int with
 * no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayTechnologyType implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;
    public static final int TRAY_TECH_UNKNOWN = 0;
    public static final int TRAY_TECH_SCSI_SCSI = 1;
    public static final int TRAY_TECH_FIBRE_FIBRE = 2;
    public static final int TRAY_TECH_FIBRE_SATA = 3;
    public static final int TRAY_TECH_FIBRE_PATA = 4;
    
    /**
     * A new object holds 0, which equals TRAY_TECH_UNKNOWN. setValue, the int constructor and
     * xdrDecode store any int unchecked, so codes outside 0 to 4 pass through unchanged.
     */
    private int value;
    
    public TrayTechnologyType() {
    }
    
    public TrayTechnologyType( TrayTechnologyType original ) {
        value = original.value;
    }
    
    public TrayTechnologyType( int initialValue ) {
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
