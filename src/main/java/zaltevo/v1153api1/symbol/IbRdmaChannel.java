/*
 * Describes one RDMA channel (its endpoints, three int limits and its state) and serializes it
 * over XDR. xdrEncode writes the nested endpoints first, then the three ints, then the state, all
 * inside a length-framed body. xdrDecode reads them in that order, each only while bytes remain in
 * the body, and then skips whatever is left. IbRdmaChannelsReturned creates and decodes these
 * objects when reading a reply.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbRdmaChannel implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public IbRdmaChannel() {
    }
    
    /**
     * Shallow copy: the endpoints and channelState objects are shared with the original, while the
     * three ints are copied by value.
     */
    public IbRdmaChannel(IbRdmaChannel original) {
        this.endpoints = original.endpoints;
        this.maximumRdmaMessageSize = original.maximumRdmaMessageSize;
        this.pathMaximumTransmissionUnit = original.pathMaximumTransmissionUnit;
        this.maximumQueueDepth = original.maximumQueueDepth;
        this.channelState = original.channelState;
    }
    

    private IbRdmaChannelEndpoints endpoints =  new IbRdmaChannelEndpoints();
    

    public IbRdmaChannelEndpoints getEndpoints() {
        return endpoints;
    }

    public IbRdmaChannel setEndpoints(IbRdmaChannelEndpoints _x) {
        this.endpoints = _x;
        return this;
    }
    

    private int maximumRdmaMessageSize;
    

    public int getMaximumRdmaMessageSize() {
        return maximumRdmaMessageSize;
    }

    public IbRdmaChannel setMaximumRdmaMessageSize(int _x) {
        this.maximumRdmaMessageSize = _x;
        return this;
    }
    

    private int pathMaximumTransmissionUnit;
    

    public int getPathMaximumTransmissionUnit() {
        return pathMaximumTransmissionUnit;
    }

    public IbRdmaChannel setPathMaximumTransmissionUnit(int _x) {
        this.pathMaximumTransmissionUnit = _x;
        return this;
    }
    

    private int maximumQueueDepth;
    

    public int getMaximumQueueDepth() {
        return maximumQueueDepth;
    }

    public IbRdmaChannel setMaximumQueueDepth(int _x) {
        this.maximumQueueDepth = _x;
        return this;
    }
    

    private IbRdmaChannelState channelState =  new IbRdmaChannelState();
    

    public IbRdmaChannelState getChannelState() {
        return channelState;
    }

    public IbRdmaChannel setChannelState(IbRdmaChannelState _x) {
        this.channelState = _x;
        return this;
    }
    

    /**
     * Reordering these writes breaks decoding, because xdrDecode reads fields by position and
     * there are no field tags.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
                  endpoints.xdrEncode(xdrs);
        xdrs.putInt(maximumRdmaMessageSize);
        xdrs.putInt(pathMaximumTransmissionUnit);
        xdrs.putInt(maximumQueueDepth);
                  channelState.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Adds the body length to the current position. A 40-byte body read with the position at
        // 100 after its length int gives a _last of 140.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // These guards let an older, shorter body decode: fields beyond its end keep their
        // defaults or prior values.
        if (xdrs.getPosition() < _last) endpoints.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) maximumRdmaMessageSize = xdrs.getInt();
        if (xdrs.getPosition() < _last) pathMaximumTransmissionUnit = xdrs.getInt();
        if (xdrs.getPosition() < _last) maximumQueueDepth = xdrs.getInt();
        if (xdrs.getPosition() < _last) channelState.xdrDecode(xdrs);

        // Drops any fields that a longer body appends and leaves the stream at _last for the
        // caller.
        xdrs.skip(_last - xdrs.getPosition());
    }



}
