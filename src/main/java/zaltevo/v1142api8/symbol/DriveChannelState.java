/*
 * Wraps an int health code for a drive channel, sent as a bare int without a length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelState implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;
    /**
     * These constants run from 0 to 2. A new object defaults to 0, which matches
     * DRIVE_CHANNEL_STATE_OPTIMAL.
     */
    public static final int DRIVE_CHANNEL_STATE_OPTIMAL = 0;   // All ok
    public static final int DRIVE_CHANNEL_STATE_DEGRADED = 1;  // Channel degraded
    public static final int DRIVE_CHANNEL_STATE_HW_FAILED = 2; // Channel hw failure

    public DriveChannelState()
    {
    }

    public DriveChannelState(DriveChannelState o)
    {
        value = o.value;
    }

    public DriveChannelState(int _value)
    {
        value = _value;
    }

    private int value;
    public int getValue()
    {
        return value;
    }
    public void setValue(int _value)
    {
        value = _value;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // Reads whatever int is present, and values outside the three constants are kept
        // unchanged.
        value = xdrs.getInt();
    }
}
