/*
 * Describes one RDMA channel (its endpoint record, three int limits and a state code) as a
 * length-prefixed XDR record. xdrEncode writes the nested endpoints record, the three ints and the
 * state in that order between prepareLength and setLength; xdrDecode reads the length, fills each
 * field in the same order only while the record still has bytes, and skips whatever is left. The
 * endpoints record carries its own length prefix, so it is decoded and skipped as a unit before
 * the ints are read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbRdmaChannel implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbRdmaChannel() {
    }

    /**
     * Shallow copy: endpoints and channelState are the same objects in both, while the three ints
     * are copied by value.
     */
    public IbRdmaChannel(IbRdmaChannel original) {
        endpoints = original.endpoints;
        maximumRdmaMessageSize = original.maximumRdmaMessageSize;
        pathMaximumTransmissionUnit = original.pathMaximumTransmissionUnit;
        maximumQueueDepth = original.maximumQueueDepth;
        channelState = original.channelState;
    }

    /**
     * Both nested objects start allocated because the codec methods call them without a null
     * check.
     */
    private IbRdmaChannelEndpoints endpoints = new IbRdmaChannelEndpoints();
    private int maximumRdmaMessageSize;
    private int pathMaximumTransmissionUnit;
    private int maximumQueueDepth;
    private IbRdmaChannelState channelState = new IbRdmaChannelState();

    public IbRdmaChannelEndpoints getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(IbRdmaChannelEndpoints _x) {
        this.endpoints = _x;
    }

    public int getMaximumRdmaMessageSize() {
        return maximumRdmaMessageSize;
    }

    public void setMaximumRdmaMessageSize(int _x) {
        this.maximumRdmaMessageSize = _x;
    }

    public int getPathMaximumTransmissionUnit() {
        return pathMaximumTransmissionUnit;
    }

    public void setPathMaximumTransmissionUnit(int _x) {
        this.pathMaximumTransmissionUnit = _x;
    }

    public int getMaximumQueueDepth() {
        return maximumQueueDepth;
    }

    public void setMaximumQueueDepth(int _x) {
        this.maximumQueueDepth = _x;
    }

    public IbRdmaChannelState getChannelState() {
        return channelState;
    }

    public void setChannelState(IbRdmaChannelState _x) {
        this.channelState = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        endpoints.xdrEncode(xdrs);
        xdrs.putInt(maximumRdmaMessageSize);
        xdrs.putInt(pathMaximumTransmissionUnit);
        xdrs.putInt(maximumQueueDepth);
        channelState.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // If the declared length covers only the endpoints record, the three limits and
        // channelState keep their previous values, 0 for the ints on a new object.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            endpoints.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            maximumRdmaMessageSize = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            pathMaximumTransmissionUnit = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            maximumQueueDepth = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            channelState.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of IbRdmaChannel.java
