/*
 * Holds a volume usage hint as one int, encoded and decoded as a bare int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeUsage implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeUsage() {
    }

    public VolumeUsage(VolumeUsage that) {
        this.value = that.value;
    }

    private int value;
    
    public int getValue() {
        return value;
    }
    
    public void setValue(int value) {
        this.value = value;
    }
    
    public VolumeUsage(int value) {
        this.value = value;
    }
    
    public static final int VOL_USAGE_MULTIMEDIA = 1;
    
    public static final int VOL_USAGE_TRANSACTIONAL = 2;
    
    /**
     * Equals 3, which is also the value of VOL_USAGE_FILESYSTEM, so a value of 3 matches both.
     */
    public static final int NUMBER_USAGE_HINTS = 3;
    
    /**
     * Defined by reference to NUMBER_USAGE_HINTS, so changing that constant changes this one too.
     */
    public static final int VOL_USAGE_FILESYSTEM = NUMBER_USAGE_HINTS;
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // encode value
        out.putInt( value );
    }
    /**
     * No check is made against the constants, and a default-built instance holds 0, which none of
     * them use.
     */
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // decode value
        value = in.getInt();
    }
}
