/*
 * Wraps a single int scan priority, encoded as a bare int with no length prefix, unlike the
 * descriptors that embed it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeScanPriority implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeScanPriority() {
    }

    public VolumeScanPriority(VolumeScanPriority that) {
        this.value = that.value;
    }

    private int value;
    
    public int getValue() {
        return value;
    }
    
    public void setValue(int value) {
        this.value = value;
    }
    
    /**
     * Any int is accepted, and nothing restricts value to the constants below.
     */
    public VolumeScanPriority(int value) {
        this.value = value;
    }
    
    /**
     * The five named priorities run from 0 to 4, and a new instance starts at 0, the same as
     * VOLUME_SCAN_PRIORITY_0.
     */
    public static final int VOLUME_SCAN_PRIORITY_0 = 0;
    
    public static final int VOLUME_SCAN_PRIORITY_1 = 1;
    
    public static final int VOLUME_SCAN_PRIORITY_2 = 2;
    
    public static final int VOLUME_SCAN_PRIORITY_3 = 3;
    
    public static final int VOLUME_SCAN_PRIORITY_4 = 4;
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // encode value
        out.putInt( value );
    }
    /**
     * Reads exactly one int and stores it unchecked, so an out-of-range priority passes through.
     */
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // decode value
        value = in.getInt();
    }
}
