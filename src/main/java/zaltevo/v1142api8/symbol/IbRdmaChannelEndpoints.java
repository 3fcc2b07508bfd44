/*
 * Pairs the initiator and target port identifiers with a reference to the target channel port and
 * sends them as one length-prefixed XDR record. Encoding writes the three nested values in
 * declaration order; decoding reads them in that order, skipping any that the declared length does
 * not reach, and then moves the stream to the record's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbRdmaChannelEndpoints implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbRdmaChannelEndpoints() {
    }

    /**
     * Shares the three nested objects with the original rather than duplicating them.
     */
    public IbRdmaChannelEndpoints(IbRdmaChannelEndpoints original) {
        initiatorPortId = original.initiatorPortId;
        targetPortId = original.targetPortId;
        targetChannelPort = original.targetChannelPort;
    }

    /**
     * Fields begin allocated so a fresh object can be encoded, or decoded in place, without a null
     * check.
     */
    private IbGlobalId initiatorPortId = new IbGlobalId();
    private IbGlobalId targetPortId = new IbGlobalId();
    private ChannelPortRef targetChannelPort = new ChannelPortRef();

    public IbGlobalId getInitiatorPortId() {
        return initiatorPortId;
    }

    public void setInitiatorPortId(IbGlobalId _x) {
        this.initiatorPortId = _x;
    }

    public IbGlobalId getTargetPortId() {
        return targetPortId;
    }

    public void setTargetPortId(IbGlobalId _x) {
        this.targetPortId = _x;
    }

    public ChannelPortRef getTargetChannelPort() {
        return targetChannelPort;
    }

    public void setTargetChannelPort(ChannelPortRef _x) {
        this.targetChannelPort = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int _base = xdrs.prepareLength();
        initiatorPortId.xdrEncode(xdrs);
        targetPortId.xdrEncode(xdrs);
        targetChannelPort.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // With a declared length of 0, _last equals the current position, so no field is decoded
        // and skip receives 0.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            initiatorPortId.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            targetPortId.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            targetChannelPort.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of IbRdmaChannelEndpoints.java
