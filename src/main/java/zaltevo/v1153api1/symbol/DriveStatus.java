/*
 * Wraps a drive status code as a single int, sent as one bare XDR integer without the length frame
 * that the struct records use.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Codes start at 1, and a new instance holds 0, which matches none of these constants until a
     * value is set or decoded.
     */
    public static final int DRIVE_STAT_OPTIMAL = 1;
    public static final int DRIVE_STAT_FAILED = 2;
    public static final int DRIVE_STAT_REPLACED = 3;
    public static final int DRIVE_STAT_BYPASSED = 4;
    public static final int DRIVE_STAT_UNRESPONSIVE = 5;
    public static final int DRIVE_STAT_REMOVED = 6;
    public static final int DRIVE_STAT_INCOMPATIBLE = 7;
    public static final int DRIVE_STAT_DATA_RELOCATION = 8;
    public static final int DRIVE_STAT_PRE_FAIL_COPY = 9;
    public static final int DRIVE_STAT_PRE_FAIL_COPY_PENDING = 10;

    private int value;
    public DriveStatus()
    {
    }
    public DriveStatus(DriveStatus original)
    {
       value = original.value;
    }

    public DriveStatus(int initialValue)
    {
       value = initialValue;
    }

    public int getValue()
    {
        return this.value;
    }
    /**
     * Returns this so that calls can be chained; the value is not checked against the constants.
     */
    public DriveStatus setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
       // With no length frame, a containing record relies on this being exactly one four-byte
       // integer.
       xdrs.putInt(value);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
       this.value = xdrs.getInt();
    }
}
