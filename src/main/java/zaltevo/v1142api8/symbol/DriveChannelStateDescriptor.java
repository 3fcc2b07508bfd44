/*
 * Pairs a channel number with its DriveChannelState and encodes them as a length-prefixed record,
 * with the channel int first and the state's bare int second.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelStateDescriptor implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelStateDescriptor()
    {
    }

    /**
     * The state object is shared with o, so setValue on one is visible through the other.
     */
    public DriveChannelStateDescriptor(DriveChannelStateDescriptor o)
    {
        channel = o.channel;
        state = o.state;
    }

    private int channel;
    public int getChannel()
    {
        return channel;
    }
    public void setChannel(int _channel)
    {
        channel = _channel;
    }

    private DriveChannelState state = new DriveChannelState();
    public DriveChannelState getState()
    {
        return state;
    }
    public void setState(DriveChannelState _state)
    {
        state = _state;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        xdrs.putInt(channel);
        state.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // _last is measured from just after the length word. A body of one int fills channel only
        // and leaves state as before.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            state.xdrDecode(xdrs);
        }
        // Skips any bytes that a longer record places after the state.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
