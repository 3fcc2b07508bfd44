/*
 * Wraps a single int holding a host board status code. The constants 0 through 6 stand for
 * unknown, optimal, needs attention, not present, degraded, failed and diagnostics in progress.
 * The value encodes and decodes as that bare int with no length prefix, and nothing checks that it
 * is one of the constants.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostBoardStatus 
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HostBoardStatus()
    {
    }

    public HostBoardStatus(HostBoardStatus other)
    {
        value = other.value;
    }

    public HostBoardStatus(int value)
    {
        this.value = value;
    }

    /**
     * Defaults to 0 under the no-argument constructor, the same as HB_STAT_UNKNOWN, so an
     * undecoded status reads as unknown.
     */
    private int value;
    public int getValue()
    {
        return this.value;
    }
    public void setValue(int value)
    {
        this.value = value;
    }
    
    public static final int HB_STAT_UNKNOWN = 0;
    public static final int HB_STAT_OPTIMAL = 1;
    public static final int HB_STAT_NEEDS_ATTENTION = 2;
    public static final int HB_STAT_NOT_PRESENT = 3;
    public static final int HB_STAT_DEGRADED = 4;
    public static final int HB_STAT_FAILED = 5;
    public static final int HB_STAT_DIAG_IN_PROGRESS = 6;

    public void xdrEncode(XDROutputStream out)
    throws RPCError
    {
        out.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream in)
    throws RPCError
    {
        this.value = in.getInt();
    }

}
