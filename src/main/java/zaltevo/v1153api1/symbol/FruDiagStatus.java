/*
 * Wraps the state of a FRU diagnostic run as one int and moves it as a bare XDR integer. The
 * constants name eight codes, 0 through 7, but nothing restricts value to them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FruDiagStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FruDiagStatus() {}
    public FruDiagStatus(FruDiagStatus original) {
        value = original.value;
    }
    public FruDiagStatus(int initialValue) { value = initialValue; }

    public int    getValue() { return value; }
    public FruDiagStatus setValue(int _x) { value = _x; return this; }
    private int    value;

    /**
     * A new object holds 0, which equals FRU_DIAG_STAT_NONE, so a status never set or decoded
     * reads as none.
     */
    public static final  int FRU_DIAG_STAT_NONE = 0;
    public static final  int FRU_DIAG_STAT_IN_PROGRESS = 1;
    public static final  int FRU_DIAG_STAT_SUCCESSFUL = 2;
    public static final  int FRU_DIAG_STAT_FAILED = 3;
    public static final  int FRU_DIAG_STAT_STOP_BY_INITIATOR = 4;
    public static final  int FRU_DIAG_STAT_STOP_BY_RESET = 5;
    public static final  int FRU_DIAG_STAT_NOT_SUPPORTED = 6;
    public static final  int FRU_DIAG_STAT_SKIPPED = 7;

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
         // The value is replaced with whatever int the stream holds, even outside 0 to 7.
         value = xdrs.getInt();
    }
}
