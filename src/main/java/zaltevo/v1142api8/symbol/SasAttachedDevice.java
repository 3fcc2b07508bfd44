/*
 * Describes a device attached on a SAS channel: the channel number, its channel type, and a
 * type-tagged block for what is attached. Encoding writes these three in that order inside a
 * length-framed record. Decoding reads them back in the same order, each only while bytes remain
 * before the record end, then skips any leftover bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasAttachedDevice
    implements XDRType, SYMbolAPIConstants
{
    public SasAttachedDevice() {
    }
    /**
     * Shallow copy: channelType and sasAttachedDeviceData are shared with the original, so
     * changing them through either object affects both.
     */
    public SasAttachedDevice(final SasAttachedDevice original) {
        channel = original.channel;
        channelType = original.channelType;
        sasAttachedDeviceData = original.sasAttachedDeviceData;
    }
    public int getChannel() {
        return channel;
    }
    public void setChannel(final int _x) {
        channel = _x;
    }
    public ChannelType getChannelType() {
        return channelType;
    }
    public void setChannelType(final ChannelType _x) {
        channelType = _x;
    }
    public SasAttachedDeviceTypeData getSasAttachedDeviceData() {
        return sasAttachedDeviceData;
    }
    public void setSasAttachedDeviceData(final SasAttachedDeviceTypeData _x) {
        sasAttachedDeviceData = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putInt(channel);
        channelType.xdrEncode(xdrs);
        sasAttachedDeviceData.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // For example, a record whose length is 4 carries only the channel, and channelType and
        // the device data keep their defaults.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            channelType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            sasAttachedDeviceData.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private int channel;
    private ChannelType channelType = new ChannelType();
    private SasAttachedDeviceTypeData sasAttachedDeviceData = new SasAttachedDeviceTypeData();
}
