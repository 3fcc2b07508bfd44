/*
 * Pairs a channel number with that channel's state and converts them to and from a length-prefixed
 * XDR record, number first and state second. These are the same leading fields as in DriveChannel,
 * in the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This structure is used to identify the state of a channel.
 */
public class DriveChannelStateDescriptor implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelStateDescriptor() {}

    /**
     * The state object is shared with the original, not copied.
     */
    public DriveChannelStateDescriptor(DriveChannelStateDescriptor __that) {
        channel = __that.channel;
        state = __that.state;
    }

    // the channel number
    private int channel;
    public int getChannel() {
        return channel;
    }
    public DriveChannelStateDescriptor setChannel(int __v) {
        channel = __v;
        return this;
    }

    private DriveChannelState state = new DriveChannelState();
    public DriveChannelState getState() {
        return state;
    }
    public DriveChannelStateDescriptor setState(DriveChannelState __v) {
        state = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        int _base = __xdr.prepareLength();
        __xdr.putInt(channel);
        state.xdrEncode(__xdr);
        __xdr.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        // For a record declaring a length of 4, only the channel number fits before the end. The
        // state is then not decoded and keeps its current object.
        int _last = __xdr.getInt() + __xdr.getPosition();
        if (__xdr.getPosition() < _last) channel = __xdr.getInt();
        if (__xdr.getPosition() < _last) state.xdrDecode(__xdr);
        __xdr.skip(_last - __xdr.getPosition());
    }
}
