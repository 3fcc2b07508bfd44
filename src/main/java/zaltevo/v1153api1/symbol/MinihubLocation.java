/*
 * Holds a minihub's type together with three int coordinates, channel, controller slot and tray,
 * and converts them to and from XDR. xdrEncode writes the type and then the three ints in that
 * order between prepareLength and setLength. xdrDecode reads a leading length word and then the
 * same four fields in the same order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MinihubLocation implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;
    public MinihubLocation() {
    }

    /**
     * The type object is shared with org, not copied; the three ints are copied by value.
     */
    public MinihubLocation(MinihubLocation org) {
        minihubType = org.minihubType;
        channel = org.channel;
        controllerSlot = org.controllerSlot;
        tray = org.tray;
    }

    private MinihubType minihubType = new MinihubType();

    private int channel;

    private int controllerSlot;

    private int tray;

    public MinihubType getMinihubType() {
        return minihubType;
    }

    public MinihubLocation setMinihubType(MinihubType _x) {
        minihubType = _x;
        return this;
    }

    public int getChannel() {
        return channel;
    }

    public MinihubLocation setChannel(int _x) {
        channel = _x;
        return this;
    }

    public int getControllerSlot() {
        return controllerSlot;
    }

    public MinihubLocation setControllerSlot(int _x) {
        controllerSlot = _x;
        return this;
    }

    public int getTray() {
        return tray;
    }

    public MinihubLocation setTray(int _x) {
        tray = _x;
        return this;
    }

    /**
     * Field order must stay the same as in xdrDecode, since the four values are positional on the
     * wire.
     */
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError {
        int _base = xdrs.prepareLength();
        minihubType.xdrEncode(xdrs);
        xdrs.putInt(channel);
        xdrs.putInt(controllerSlot);
        xdrs.putInt(tray);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError {
        // _last marks the end of this record. Each field is read only while the position is below
        // it, so a shorter record leaves the later ints unchanged, and the final skip discards any
        // extra trailing bytes.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) minihubType.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) channel = xdrs.getInt();
        if (xdrs.getPosition() < _last) controllerSlot = xdrs.getInt();
        if (xdrs.getPosition() < _last) tray = xdrs.getInt();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
