/*
 * Names a drive channel by its number together with the controller that refers to it. The pair is
 * converted to and from a length-prefixed XDR record, with the number first and the controller
 * reference second.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The data structure is used to specify a drive channel when a controller references the drive channel. 
 */
public class DriveChannelSpecifier implements XDRType,SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DriveChannelSpecifier() {}

    /**
     * The controller reference object is shared with the original, not copied.
     */
    public DriveChannelSpecifier(DriveChannelSpecifier __that) {
        channel = __that.channel;
        controller = __that.controller;
    }

    private int channel;
    public int getChannel() {
        return channel;
    }
    public DriveChannelSpecifier setChannel(int __v) {
        channel = __v;
        return this;
    }

    /**
     * The ControllerRef uniquely identifies a controller.
     */
    private ControllerRef controller = new ControllerRef();
    public ControllerRef getController() {
        return controller;
    }
    public DriveChannelSpecifier setController(ControllerRef __v) {
        controller = __v;
        return this;
    }

    public void xdrEncode(final XDROutputStream __xdr)
        throws RPCError
    {
        int _base = __xdr.prepareLength();
        __xdr.putInt(channel);
        controller.xdrEncode(__xdr);
        __xdr.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream __xdr)
        throws RPCError
    {
        // If the record ends after the channel number, the controller keeps its current reference,
        // which is the default ControllerRef on a fresh object.
        int _last = __xdr.getInt() + __xdr.getPosition();
        if (__xdr.getPosition() < _last) channel = __xdr.getInt();
        if (__xdr.getPosition() < _last) controller.xdrDecode(__xdr);
        // Advances past any trailing fields so that the next value in the stream starts where
        // expected.
        __xdr.skip(_last - __xdr.getPosition());
    }
}
