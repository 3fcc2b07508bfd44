/*
 * Describes a device attached on a channel (its channel number, channel type and type-specific
 * data) as one length-prefixed XDR record. The encoder fills in the length after writing the three
 * fields. The decoder reads each field only while bytes remain within that length, then skips to
 * the end of the record.
 */
package zaltevo.v1120api13.symbol;

import zaltevo.v1120api13.jrpc.RPCError;
import zaltevo.v1120api13.jrpc.XDRInputStream;
import zaltevo.v1120api13.jrpc.XDROutputStream;
import zaltevo.v1120api13.jrpc.XDRType;

public class SasAttachedDevice implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SasAttachedDevice() {

    }

    public SasAttachedDevice(SasAttachedDevice original) {
        channel = original.channel;
        channelType = original.channelType;
        sasAttachedDeviceData = original.sasAttachedDeviceData;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setChannel(int value) {
        this.channel = value;
    }

    private int channel;

    public ChannelType getChannelType() {
        return this.channelType;
    }

    public void setChannelType(ChannelType value) {
        this.channelType = value;
    }

    /**
     * Both nested objects start non-null because encode and decode call into them directly and
     * decode fills them in place.
     */
    private ChannelType channelType = new ChannelType();

    public SasAttachedDeviceTypeData getSasAttachedDeviceData() {
        return this.sasAttachedDeviceData;
    }

    public void setSasAttachedDeviceData(SasAttachedDeviceTypeData value) {
        this.sasAttachedDeviceData = value;
    }

    private SasAttachedDeviceTypeData sasAttachedDeviceData = new SasAttachedDeviceTypeData();

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int base = xdrs.prepareLength();
        xdrs.putInt(this.channel);
        channelType.xdrEncode(xdrs);
        sasAttachedDeviceData.xdrEncode(xdrs);
        xdrs.setLength(base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int last = xdrs.getInt() + xdrs.getPosition();

        // For example, a record whose length word is 4 holds only the 4-byte channel int, so last
        // equals the position after it, channelType and the device data keep their defaults, and
        // skip(0) follows.
        if (xdrs.getPosition() < last)
            this.channel = xdrs.getInt();

        if (xdrs.getPosition() < last)
            channelType.xdrDecode(xdrs);

        if (xdrs.getPosition() < last)
            sasAttachedDeviceData.xdrDecode(xdrs);

        xdrs.skip(last - xdrs.getPosition());
    }
}
