/*
 * Groups the initiator and target port identifiers with a target channel port reference and
 * serializes them as one length-prefixed XDR record. Both the channel record and the
 * channel-statistics record embed it as their endpoints part. Decoding follows the encoding order
 * and stops at the recorded length.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbRdmaChannelEndpoints implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public IbRdmaChannelEndpoints() {}
    
    /**
     * Shallow copy: both port identifiers and the channel port reference are the same objects as
     * in other.
     */
    public IbRdmaChannelEndpoints(IbRdmaChannelEndpoints other) {
        this.initiatorPortId = other.initiatorPortId;
        this.targetPortId = other.targetPortId;
        this.targetChannelPort = other.targetChannelPort;
    }
    
    private IbGlobalId initiatorPortId = new IbGlobalId();
    public IbGlobalId getInitiatorPortId() { return initiatorPortId; }
    public void setInitiatorPortId(IbGlobalId v) { initiatorPortId = v; }
    
    private IbGlobalId targetPortId = new IbGlobalId();
    public IbGlobalId getTargetPortId() { return targetPortId; }
    public void setTargetPortId(IbGlobalId v) { targetPortId = v; }
    
    private ChannelPortRef targetChannelPort = new ChannelPortRef();
    public ChannelPortRef getTargetChannelPort() { return targetChannelPort; }
    public void setTargetChannelPort(ChannelPortRef v) { targetChannelPort = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int end = xdr.prepareLength();  // length placeholder
        initiatorPortId.xdrEncode(xdr);
        targetPortId.xdrEncode(xdr);
        targetChannelPort.xdrEncode(xdr);
        xdr.setLength(end);               // fill in the length
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // The length counts the bytes after this length word, so end marks where the next record
        // begins.
        final int end = xdr.getInt() + xdr.getPosition();  // length
        if (xdr.getPosition() < end)
            initiatorPortId.xdrDecode(xdr);
        if (xdr.getPosition() < end)
            targetPortId.xdrDecode(xdr);
        if (xdr.getPosition() < end)
            targetChannelPort.xdrDecode(xdr);
        // If the record ends before all three parts are read, the missing parts keep their
        // existing values; bytes beyond the three parts are skipped.
        xdr.skip(end - xdr.getPosition());
    }
}
