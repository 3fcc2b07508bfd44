/*
 * Identifies a channel by its type record, an index and a controller slot, coded in that order as
 * a length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelLocation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelLocation() { }

    /**
     * Shares the channelType object with the original, so decoding into either changes both.
     */
    public ChannelLocation(ChannelLocation original) {
        this.channelType = original.channelType;
        this.index = original.index;
        this.controllerSlot = original.controllerSlot;
    }

    private ChannelType channelType = new ChannelType();
    public ChannelType getChannelType() { return this.channelType; }
    public void setChannelType(ChannelType value) { this.channelType = value; }

    private int index;
    public int getIndex() { return this.index; }
    public void setIndex(int value) { this.index = value; }

    private int controllerSlot;
    public int getControllerSlot() { return this.controllerSlot; }
    public void setControllerSlot(int value) { this.controllerSlot = value; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The length word reserved here is filled by setLength after the three fields, and
        // xdrDecode reads it first to bound its reads.
        int _base = xdrs.prepareLength();
        this.channelType.xdrEncode(xdrs);
        xdrs.putInt(this.index);
        xdrs.putInt(this.controllerSlot);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Each field is read only if the body still has bytes, so a record holding only the
        // channel type leaves index and controllerSlot at their prior values; the final skip steps
        // over anything past the known fields.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            this.channelType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.index = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.controllerSlot = xdrs.getInt();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
