/*
 * Holds one tray-type code as a plain int and moves it over the XDR RPC stream as a single
 * integer. The named constants list the known codes. The setter, the int constructor and decoding
 * never check that a value matches one of them, so unknown codes pass through unchanged. Encoding
 * and decoding must stay symmetric: each writes or reads exactly one int and nothing else.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TrayType implements XDRType, SYMbolAPIConstants {
    
    /**
     * Leaves value at 0, which matches none of the named codes.
     */
    public TrayType() {
    }
    
    /**
     * Copies only the code; a null original throws NullPointerException here.
     */
    public TrayType(TrayType original) {
        value = original.value;
    }
    
    public TrayType(int initialValue) {
        this.value = initialValue;
    }
    
    private static final long serialVersionUID = 1L;
    
    private int value;
    
    /**
     * Codes are sparse: no constant here takes 14, 21 or 22, so don't treat a value as a dense
     * index.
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
     * Returns the value of {@link TrayType#value}; The enum value.
     *
     * @return the value of value (length: 0)
     */
    public int getValue() {
        return value;
    }
    
    /**
     * Sets the value of {@link TrayType#value}; The enum value.
     *
     * @param _x the new value of value (length: 0)
     * @return a reference to this
     */
    public TrayType setValue(int _x) {
        // Returns this so calls can be chained; for example, new TrayType().setValue(5).getValue()
        // yields 5.
        value = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Replaces the prior value in place, so one instance can be reused across successive
        // decodes.
        value = xdrs.getInt();
    }
}
