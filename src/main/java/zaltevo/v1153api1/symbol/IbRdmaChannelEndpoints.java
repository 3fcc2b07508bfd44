/*
 * Groups the initiator and target port identifiers with the target channel port reference, and
 * serializes the three nested values over XDR in that fixed order. Encoding wraps them in a
 * length-framed body. Decoding reads each value only while the body has bytes left, then skips to
 * the body's end, so bodies with fewer or extra trailing fields still leave the stream aligned.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbRdmaChannelEndpoints implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public IbRdmaChannelEndpoints() {
    }
    
    /**
     * Copies references only, so the new endpoints share the same IbGlobalId and ChannelPortRef
     * objects as the original.
     */
    public IbRdmaChannelEndpoints(IbRdmaChannelEndpoints original) {
        this.initiatorPortId = original.initiatorPortId;
        this.targetPortId = original.targetPortId;
        this.targetChannelPort = original.targetChannelPort;
    }
    

    private IbGlobalId initiatorPortId =  new IbGlobalId();
    

    public IbGlobalId getInitiatorPortId() {
        return initiatorPortId;
    }

    public IbRdmaChannelEndpoints setInitiatorPortId(IbGlobalId _x) {
        this.initiatorPortId = _x;
        return this;
    }
    

    private IbGlobalId targetPortId =  new IbGlobalId();
    

    public IbGlobalId getTargetPortId() {
        return targetPortId;
    }

    public IbRdmaChannelEndpoints setTargetPortId(IbGlobalId _x) {
        this.targetPortId = _x;
        return this;
    }
    

    private ChannelPortRef targetChannelPort =  new ChannelPortRef();
    

    public ChannelPortRef getTargetChannelPort() {
        return targetChannelPort;
    }

    public IbRdmaChannelEndpoints setTargetChannelPort(ChannelPortRef _x) {
        this.targetChannelPort = _x;
        return this;
    }
    

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
                  initiatorPortId.xdrEncode(xdrs);
                  targetPortId.xdrEncode(xdrs);
                  targetChannelPort.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }


    /**
     * If the body ends before targetChannelPort, that field keeps the object created at
     * construction or the one set earlier.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) initiatorPortId.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) targetPortId.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) targetChannelPort.xdrDecode(xdrs);

        xdrs.skip(_last - xdrs.getPosition());
    }



}
