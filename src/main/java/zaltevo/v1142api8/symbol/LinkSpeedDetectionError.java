/*
 * Holds a link-speed detection error record. Its fields are a parent controller reference, channel
 * and port numbers, a connector type, supported speeds, the current speed, two flags and a
 * channel-port reference. xdrEncode writes these nine fields in declaration order inside a length
 * frame. xdrDecode reads them back in the same order, stops early when the frame ends and skips
 * any bytes it does not decode. The nested types handle their own encoding, while ints and
 * booleans go through the stream directly.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LinkSpeedDetectionError implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public LinkSpeedDetectionError() {
    }

    /**
     * Shallow copy: parentRef, connector, supportedLinkSpeeds and channelPortRef are shared with
     * original, while the ints and booleans are copied by value.
     */
    public LinkSpeedDetectionError(LinkSpeedDetectionError original) {
        this.parentRef = original.parentRef;
        this.channel = original.channel;
        this.channelPort = original.channelPort;
        this.connector = original.connector;
        this.supportedLinkSpeeds = original.supportedLinkSpeeds;
        this.currentLinkSpeed = original.currentLinkSpeed;
        this.manuallyBypassed = original.manuallyBypassed;
        this.supportsSpeed = original.supportsSpeed;
        this.channelPortRef = original.channelPortRef;
    }

    private zaltevo.v1142api8.symbol.ControllerRef parentRef = new zaltevo.v1142api8.symbol.ControllerRef();
    private int channel;
    private int channelPort;

    public zaltevo.v1142api8.symbol.ControllerRef getParentRef() {
        return parentRef;
    }

    public void setParentRef(zaltevo.v1142api8.symbol.ControllerRef _x) {
        parentRef = _x;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int _x) {
        channel = _x;
    }

    public int getChannelPort() {
        return channelPort;
    }

    public void setChannelPort(int _x) {
        channelPort = _x;
    }

    private zaltevo.v1142api8.symbol.SFP_CONNECT_TYPE connector = new zaltevo.v1142api8.symbol.SFP_CONNECT_TYPE();

    public zaltevo.v1142api8.symbol.SFP_CONNECT_TYPE getConnector() {
        return connector;
    }

    public void setConnector(zaltevo.v1142api8.symbol.SFP_CONNECT_TYPE _x) {
        connector = _x;
    }

    private zaltevo.v1142api8.symbol.SFP_SPEED supportedLinkSpeeds = new zaltevo.v1142api8.symbol.SFP_SPEED();
    /**
     * currentLinkSpeed is a plain int, while supportedLinkSpeeds is an SFP_SPEED object, so the
     * two are encoded through different calls.
     */
    private int currentLinkSpeed;
    private boolean manuallyBypassed;
    private boolean supportsSpeed;

    public zaltevo.v1142api8.symbol.SFP_SPEED getSupportedLinkSpeeds() {
        return supportedLinkSpeeds;
    }

    public void setSupportedLinkSpeeds(zaltevo.v1142api8.symbol.SFP_SPEED _x) {
        supportedLinkSpeeds = _x;
    }

    public int getCurrentLinkSpeed() {
        return currentLinkSpeed;
    }

    public void setCurrentLinkSpeed(int _x) {
        currentLinkSpeed = _x;
    }

    public boolean getManuallyBypassed() {
        return manuallyBypassed;
    }

    public void setManuallyBypassed(boolean _x) {
        manuallyBypassed = _x;
    }

    public boolean getSupportsSpeed() {
        return supportsSpeed;
    }

    public void setSupportsSpeed(boolean _x) {
        supportsSpeed = _x;
    }

    private zaltevo.v1142api8.symbol.ChannelPortRef channelPortRef = new zaltevo.v1142api8.symbol.ChannelPortRef();

    public zaltevo.v1142api8.symbol.ChannelPortRef getChannelPortRef() {
        return channelPortRef;
    }

    public void setChannelPortRef(zaltevo.v1142api8.symbol.ChannelPortRef _x) {
        channelPortRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        // This order is the wire order. Inserting a field anywhere but at the end would shift
        // every later field for a decoder that reads by position.
        int _base = xdrs.prepareLength();
        parentRef.xdrEncode(xdrs);
        xdrs.putInt(channel);
        xdrs.putInt(channelPort);
        connector.xdrEncode(xdrs);
        supportedLinkSpeeds.xdrEncode(xdrs);
        xdrs.putInt(currentLinkSpeed);
        xdrs.putBoolean(manuallyBypassed);
        xdrs.putBoolean(supportsSpeed);
        channelPortRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // _last marks the frame end. For example, a frame whose data ends right after
        // currentLinkSpeed leaves manuallyBypassed, supportsSpeed and channelPortRef at their
        // current values.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            parentRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            channel = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            channelPort = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            connector.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            supportedLinkSpeeds.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            currentLinkSpeed = xdrs.getInt();
        // getBoolean mirrors the putBoolean calls in xdrEncode, and the two flags must stay in
        // this order on both sides.
        if (xdrs.getPosition() < _last)
            manuallyBypassed = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            supportsSpeed = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            channelPortRef.xdrDecode(xdrs);
        // Moves past bytes this class does not decode, such as fields that follow channelPortRef
        // in a longer frame.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
