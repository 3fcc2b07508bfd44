/*
 * Describes where a port sits, by channel type and by channel, soc, port and controller slot
 * numbers, sent in that order as a length-prefixed body. Decoding mirrors the write order and
 * reads a field only while bytes remain before the body's end. It then skips any trailing bytes,
 * so bodies with fewer or more fields than these five still leave the stream at the next item.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocLocation
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor
    public SocLocation() {
    }

    //-- copy constructor
    public SocLocation(SocLocation o) {
        channelType = o.channelType; 
        channel = o.channel; 
        soc = o.soc; 
        port = o.port; 
        controllerSlot = o.controllerSlot; 
    }

    private ChannelType channelType = new ChannelType();
    public ChannelType getChannelType() { return channelType; }
    public SocLocation setChannelType(ChannelType v) { channelType = v; return this; }

    private int channel;
    public int getChannel() { return channel; }
    public SocLocation setChannel(int v) { channel = v; return this; }

    private int soc;
    public int getSoc() { return soc; }
    public SocLocation setSoc(int v) { soc = v; return this; }

    private int port;
    public int getPort() { return port; }
    public SocLocation setPort(int v) { port = v; return this; }

    private int controllerSlot;
    public int getControllerSlot() { return controllerSlot; }
    public SocLocation setControllerSlot(int v) { controllerSlot = v; return this; }

    //-- XDRType interface method
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError  {
        int lengthOffset = xdrs.prepareLength();
        // channelType writes itself first, and each int then follows in the order that xdrDecode
        // reads them.
        channelType.xdrEncode(xdrs);
        xdrs.putInt(channel);
        xdrs.putInt(soc);
        xdrs.putInt(port);
        xdrs.putInt(controllerSlot);
        xdrs.setLength(lengthOffset);
    }

    //-- XDRType interface method
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError  {
        // A length of 20 read with the position then at 50 gives termOffset 70; reading stops
        // there and any unread bytes before it are skipped.
        int termOffset = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < termOffset) {
            channelType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < termOffset) {
            channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < termOffset) {
            soc = xdrs.getInt();
        }
        if (xdrs.getPosition() < termOffset) {
            port = xdrs.getInt();
        }
        if (xdrs.getPosition() < termOffset) {
            controllerSlot = xdrs.getInt();
        }
        xdrs.skip(termOffset - xdrs.getPosition());
    }
}
