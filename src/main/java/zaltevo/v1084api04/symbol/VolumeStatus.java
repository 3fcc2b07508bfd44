/*
 * Holds a volume state as one int and encodes it as a bare int, without the length prefix used by
 * descriptor records.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeStatus implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeStatus() {
    }

    public VolumeStatus(VolumeStatus that) {
        this.value = that.value;
    }

    /**
     * Defaults to 0, which matches none of the constants below, so a never-set status differs from
     * every named status.
     */
    private int value;
    
    public int getValue() {
        return value;
    }
    
    public void setValue(int value) {
        this.value = value;
    }
    
    public VolumeStatus(int value) {
        this.value = value;
    }
    
    public static final int VOL_STATUS_OPTIMAL = 1;
    
    public static final int VOL_STATUS_DEGRADED = 2;
    
    public static final int VOL_STATUS_FAILED = 3;
    
    public static final int VOL_STATUS_IMPAIRED = 4;
    
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // encode value
        out.putInt( value );
    }
    /**
     * Stores whatever int arrives, so values outside 1 to 4 are kept as they are.
     */
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // decode value
        value = in.getInt();
    }
}
