package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This data structure is used to identify the state of a channel
 */
public class DriveChannelState implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelState() {}

    public DriveChannelState(DriveChannelState __that) {
        value = __that.value;
    }

    public DriveChannelState(int __v) {
        value = __v;
    }

    // /< Drive state is optimal
    public static final int DRIVE_CHANNEL_STATE_OPTIMAL = 0;
    // /< Drive channel degraded
    public static final int DRIVE_CHANNEL_STATE_DEGRADED = 1;
    // /< Drive Channel Failed due to hardware
    // failures
    public static final int DRIVE_CHANNEL_STATE_HW_FAILED = 2;

    // Attribute
    private int value;
    public int getValue() {
        return value;
    }
    public DriveChannelState setValue(int __v) {
        value = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        __xdr.putInt(value);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        value = __xdr.getInt();
    }
}
