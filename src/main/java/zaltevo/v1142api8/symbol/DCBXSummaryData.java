/*
 * Holds one summary entry as a size-framed XDR record: a protocol type, a priority, a priority
 * group id, a link bandwidth percentage and an enabled flag. Encoding writes the protocol type
 * through its own xdrEncode, then the three ints and the boolean. Decoding reads the frame size
 * and restores the fields in that order while the position is before the frame end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public
class DCBXSummaryData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public
    DCBXSummaryData() {
    }

    /**
     * Copies the three ints and the flag by value but shares the EnhEthProtocolType instance with
     * the original.
     */
    public
    DCBXSummaryData(DCBXSummaryData _original_) {
        this.protocolType = _original_.protocolType;
        this.priority = _original_.priority;
        this.priorityGroupId = _original_.priorityGroupId;
        this.linkBandwidthPercentage = _original_.linkBandwidthPercentage;
        this.enabled = _original_.enabled;
    }

    private EnhEthProtocolType protocolType = new EnhEthProtocolType();

    public EnhEthProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(EnhEthProtocolType _x) {
        protocolType = _x;
    }

    private int priority;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int _x) {
        priority = _x;
    }

    private int priorityGroupId;

    public int getPriorityGroupId() {
        return priorityGroupId;
    }

    public void setPriorityGroupId(int _x) {
        priorityGroupId = _x;
    }

    private int linkBandwidthPercentage;

    public int getLinkBandwidthPercentage() {
        return linkBandwidthPercentage;
    }

    public void setLinkBandwidthPercentage(int _x) {
        linkBandwidthPercentage = _x;
    }

    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean _x) {
        enabled = _x;
    }

    public
    void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base_ = xdrs.prepareLength();
        protocolType.xdrEncode(xdrs);
        xdrs.putInt(priority);
        xdrs.putInt(priorityGroupId);
        xdrs.putInt(linkBandwidthPercentage);
        xdrs.putBoolean(enabled);
        xdrs.setLength(_base_);
    }

    public
    void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _size_ = xdrs.getInt();
        int _start_ = xdrs.getPosition();
        int _boundary_ = _size_ + _start_;
        // The protocol type is decoded into the existing instance, so a reference taken earlier
        // from getProtocolType sees the new value.
        if( xdrs.getPosition() < _boundary_ ) { protocolType.xdrDecode(xdrs); }
        if( xdrs.getPosition() < _boundary_ ) { priority = xdrs.getInt(); }
        if( xdrs.getPosition() < _boundary_ ) { priorityGroupId = xdrs.getInt(); }
        if( xdrs.getPosition() < _boundary_ ) { linkBandwidthPercentage = xdrs.getInt(); }
        // The flag is the last field. Bytes after it, up to the frame end, are skipped, and a
        // record that ends before it leaves enabled at its earlier value.
        if( xdrs.getPosition() < _boundary_ ) { enabled = xdrs.getBoolean(); }
        xdrs.skip(_boundary_ - xdrs.getPosition());
    }
}
