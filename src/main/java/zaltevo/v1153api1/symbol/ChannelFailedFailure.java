/*
 * Holds the failed channel numbers for a channel failure status and converts them to and from XDR
 * as a length-prefixed body holding a count and then one int per channel.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Format of status data for channel failed failure
 */
public class ChannelFailedFailure implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ChannelFailedFailure()
    {
    }

    /**
     * The array is shared with the original, not copied.
     */
    public ChannelFailedFailure(ChannelFailedFailure original)
    {
        failedChannels = original.failedChannels;
    }

    /**
     * Failed channels
     */
    private int[] failedChannels;

    public int[] getFailedChannels()
    {
        return failedChannels;
    }

    public ChannelFailedFailure setFailedChannels(int[] _x)
    {
        failedChannels = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // null encodes as a count of 0, so a decoded object then holds an empty array; for
        // example, {2, 5} writes 2, 2, 5.
        int _cnt = (failedChannels == null ? 0 : failedChannels.length);
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; ++_i)
        {
            xdrs.putInt(failedChannels[_i]);
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            // An empty body skips this block and leaves failedChannels as it was.
            int _cnt = xdrs.getInt();
            failedChannels = new int[_cnt];
            for (int _i = 0; _i < _cnt; ++_i)
            {
                failedChannels[_i] = xdrs.getInt();
            }
        }
        // Skips whatever the body holds beyond the list.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
