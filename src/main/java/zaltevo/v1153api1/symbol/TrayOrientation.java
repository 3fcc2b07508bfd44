package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TrayOrientation implements XDRType, SYMbolAPIConstants {
    
    public TrayOrientation() {
    }
    
    public TrayOrientation(TrayOrientation original) {
        value = original.value;
    }
    
    public TrayOrientation(int initialValue) {
        this.value = initialValue;
    }
    
    private static final long serialVersionUID = 1L;
    
    private int value;
    
    public static final int TRAY_ORIENTATION_HORIZONTAL = 1;
    
    public static final int TRAY_ORIENTATION_VERTICAL = 2;
    
    /**
     * Returns the value of {@link TrayOrientation#value}; The enum value.
     * 
     * @return the value of value (length: 0)
     */
    public int getValue() {
        return value;
    }
    
    /**
     * Sets the value of {@link TrayOrientation#value}; The enum value.
     * 
     * @param _x the new value of value (length: 0)
     * @return a reference to this
     */
    public TrayOrientation setValue(int _x) {
        value = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
