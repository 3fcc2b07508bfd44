package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelPort implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelPort() {
    }

    public ChannelPort(ChannelPort _other) {
        this.portRef = _other.portRef;
        this.portParent = _other.portParent;
        this.portNumber = _other.portNumber;
        this.channel = _other.channel;
        this.channelType = _other.channelType;
        this.physicalLocation = _other.physicalLocation;
        this.isTrunkActive = _other.isTrunkActive;
    }

    private ChannelPortRef portRef = new ChannelPortRef();

    /**
     * Get the portRef value.
     * 
     * @return The value.
     */
    public ChannelPortRef getPortRef() {
        return this.portRef;
    }

    /**
     * Set the portRef value.
     * 
     * @param portRef_ The new value.
     */
    public ChannelPort setPortRef(ChannelPortRef portRef_) {
        this.portRef = portRef_;
        return this;
    }

    private ChannelPortParent portParent = new ChannelPortParent();

    private int portNumber;

    private int channel;

    /**
     * Get the portParent value.
     * 
     * @return The value.
     */
    public ChannelPortParent getPortParent() {
        return this.portParent;
    }

    /**
     * Set the portParent value.
     * 
     * @param portParent_ The new value.
     */
    public ChannelPort setPortParent(ChannelPortParent portParent_) {
        this.portParent = portParent_;
        return this;
    }

    /**
     * Get the portNumber value.
     * 
     * @return The value.
     */
    public int getPortNumber() {
        return this.portNumber;
    }

    /**
     * Set the portNumber value.
     * 
     * @param portNumber_ The new value.
     */
    public ChannelPort setPortNumber(int portNumber_) {
        this.portNumber = portNumber_;
        return this;
    }

    /**
     * Get the channel value.
     * 
     * @return The value.
     */
    public int getChannel() {
        return this.channel;
    }

    /**
     * Set the channel value.
     * 
     * @param channel_ The new value.
     */
    public ChannelPort setChannel(int channel_) {
        this.channel = channel_;
        return this;
    }

    private ChannelType channelType = new ChannelType();

    /**
     * Get the channelType value.
     * 
     * @return The value.
     */
    public ChannelType getChannelType() {
        return this.channelType;
    }

    /**
     * Set the channelType value.
     * 
     * @param channelType_ The new value.
     */
    public ChannelPort setChannelType(ChannelType channelType_) {
        this.channelType = channelType_;
        return this;
    }

    private Location physicalLocation = new Location();

    private boolean isTrunkActive;

    /**
     * Get the physicalLocation value.
     * 
     * @return The value.
     */
    public Location getPhysicalLocation() {
        return this.physicalLocation;
    }

    /**
     * Set the physicalLocation value.
     * 
     * @param physicalLocation_ The new value.
     */
    public ChannelPort setPhysicalLocation(Location physicalLocation_) {
        this.physicalLocation = physicalLocation_;
        return this;
    }

    /**
     * Get the isTrunkActive value.
     * 
     * @return The value.
     */
    public boolean getIsTrunkActive() {
        return this.isTrunkActive;
    }

    /**
     * Set the isTrunkActive value.
     * 
     * @param isTrunkActive_ The new value.
     */
    public ChannelPort setIsTrunkActive(boolean isTrunkActive_) {
        this.isTrunkActive = isTrunkActive_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int _base = xdr.prepareLength();
        this.portRef.xdrEncode(xdr);
        this.portParent.xdrEncode(xdr);
        xdr.putInt(this.portNumber);
        xdr.putInt(this.channel);
        this.channelType.xdrEncode(xdr);
        this.physicalLocation.xdrEncode(xdr);
        xdr.putBoolean(this.isTrunkActive);
        xdr.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        final int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last) {
            this.portRef.xdrDecode(xdr);
        }
        if (xdr.getPosition() < _last) {
            this.portParent.xdrDecode(xdr);
        }
        if (xdr.getPosition() < _last) {
            this.portNumber = xdr.getInt();
        }
        if (xdr.getPosition() < _last) {
            this.channel = xdr.getInt();
        }
        if (xdr.getPosition() < _last) {
            this.channelType.xdrDecode(xdr);
        }
        if (xdr.getPosition() < _last) {
            this.physicalLocation.xdrDecode(xdr);
        }
        if (xdr.getPosition() < _last) {
            this.isTrunkActive = xdr.getBoolean();
        }
        xdr.skip(_last - xdr.getPosition());
    }
}
