/*
 * Identifies a channel by type, index and controller slot, and converts the three values to and
 * from XDR in that order inside a length-prefixed body. Decoding reads each value only while the
 * body has bytes left and skips any bytes it does not know.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure is used to designate a channel.
 */
public class ChannelLocation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ChannelLocation()
    {
    }

    /**
     * channelType is shared with the original; index and controllerSlot are copied by value.
     */
    public ChannelLocation(ChannelLocation original)
    {
        channelType     = original.channelType;
        index           = original.index;
        controllerSlot  = original.controllerSlot;
    }

    /**
     * Channel type
     */
    private ChannelType channelType = new ChannelType();

    public ChannelType getChannelType()
    {
        return channelType;
    }

    /**
     * Must be non-null before encoding or decoding, since both call methods on it; xdrDecode fills
     * the instance set here in place.
     */
    public ChannelLocation setChannelType(ChannelType _x)
    {
        channelType = _x;
        return this;
    }

    /**
     * Channel index
     */
    private int index;

    public int getIndex()
    {
        return index;
    }

    public ChannelLocation setIndex(int _x)
    {
        index = _x;
        return this;
    }

    /**
     * Controller slot in which the channel resides.
     */
    private int controllerSlot;

    public int getControllerSlot()
    {
        return controllerSlot;
    }

    public ChannelLocation setControllerSlot(int _x)
    {
        controllerSlot = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        channelType.xdrEncode(xdrs);
        xdrs.putInt(index);
        xdrs.putInt(controllerSlot);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // If the body holds only channelType, index and controllerSlot keep their current values,
        // which are 0 for a fresh object.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            this.channelType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last)
        {
            this.index = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            this.controllerSlot = xdrs.getInt();
        }
        // Skips trailing bytes so the stream stands at the end of this body.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
