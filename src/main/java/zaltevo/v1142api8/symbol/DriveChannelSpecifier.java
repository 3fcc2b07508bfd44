/*
 * Identifies a drive channel by channel number and owning controller reference, encoded as a
 * length-prefixed record with the int first and the controller second.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelSpecifier implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelSpecifier()
    {
    }

    /**
     * The ControllerRef is shared with o rather than duplicated.
     */
    public DriveChannelSpecifier(DriveChannelSpecifier o)
    {
        channel = o.channel;
        controller = o.controller;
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

    private ControllerRef controller = new ControllerRef();
    public ControllerRef getController()
    {
        return controller;
    }
    public void setController(ControllerRef _controller)
    {
        controller = _controller;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The order here, channel then controller, must mirror xdrDecode.
        int _base = xdrs.prepareLength();

        xdrs.putInt(channel);
        controller.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // If the body is empty, both fields keep their prior values. If it holds only the channel,
        // controller is left as before.
        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            controller.xdrDecode(xdrs);
        }
        // Skips any bytes past the controller.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
