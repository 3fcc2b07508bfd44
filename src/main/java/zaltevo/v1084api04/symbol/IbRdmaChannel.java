/*
 * Holds one RDMA channel's description and converts it to and from a length-prefixed XDR record;
 * the description is its endpoint pair, three integer limits and a connection state. Encoding
 * writes the fields in a fixed order between a length placeholder and the filled-in length.
 * Decoding reads them back in the same order but stops at the recorded length. When a field is
 * added, both methods must change together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbRdmaChannel implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public IbRdmaChannel() {}
    
    /**
     * Copies references, not contents: the new object shares its endpoints and channel state
     * objects with other, so a change made through a getter on one shows in both.
     */
    public IbRdmaChannel(IbRdmaChannel other) {
        this.endpoints = other.endpoints;
        this.maximumRdmaMessageSize = other.maximumRdmaMessageSize;
        this.pathMaximumTransmissionUnit = other.pathMaximumTransmissionUnit;
        this.maximumQueueDepth = other.maximumQueueDepth;
        this.channelState = other.channelState;
    }
    
    private IbRdmaChannelEndpoints endpoints = new IbRdmaChannelEndpoints();
    public IbRdmaChannelEndpoints getEndpoints() { return endpoints; }
    public void setEndpoints(IbRdmaChannelEndpoints v) { endpoints = v; }
    
    private int maximumRdmaMessageSize;
    public int getMaximumRdmaMessageSize() { return maximumRdmaMessageSize; }
    public void setMaximumRdmaMessageSize(int v) { maximumRdmaMessageSize = v; }
    
    private int pathMaximumTransmissionUnit;
    public int getPathMaximumTransmissionUnit() { return pathMaximumTransmissionUnit; }
    public void setPathMaximumTransmissionUnit(int v) { pathMaximumTransmissionUnit = v; }
    
    private int maximumQueueDepth;
    public int getMaximumQueueDepth() { return maximumQueueDepth; }
    public void setMaximumQueueDepth(int v) { maximumQueueDepth = v; }
    
    private IbRdmaChannelState channelState = new IbRdmaChannelState();
    public IbRdmaChannelState getChannelState() { return channelState; }
    public void setChannelState(IbRdmaChannelState v) { channelState = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int end = xdr.prepareLength();  // length placeholder
        endpoints.xdrEncode(xdr);
        xdr.putInt(maximumRdmaMessageSize);
        xdr.putInt(pathMaximumTransmissionUnit);
        xdr.putInt(maximumQueueDepth);
        channelState.xdrEncode(xdr);
        xdr.setLength(end);               // fill in the length
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // end is the absolute stream position just past this record, because the length word is
        // read before the position is taken; for example, a length of 20 read so that position is
        // then 100 gives end 120.
        final int end = xdr.getInt() + xdr.getPosition();  // length
        // Each field is read only while bytes remain, so a shorter record leaves the later fields
        // at their current values, which are the defaults on a fresh object.
        if (xdr.getPosition() < end)
            endpoints.xdrDecode(xdr);
        if (xdr.getPosition() < end)
            maximumRdmaMessageSize = xdr.getInt();
        if (xdr.getPosition() < end)
            pathMaximumTransmissionUnit = xdr.getInt();
        if (xdr.getPosition() < end)
            maximumQueueDepth = xdr.getInt();
        if (xdr.getPosition() < end)
            channelState.xdrDecode(xdr);
        // Skips any trailing bytes this class does not read, so the next read begins right after
        // the record.
        xdr.skip(end - xdr.getPosition());
    }
}
