/*
 * Carries per-channel message and RDMA-operation counters together with the channel's endpoints,
 * and moves them across the wire as one length-prefixed XDR record. Encoding writes the endpoints
 * record and then nine 64-bit counters in a fixed order. Decoding reads the same sequence but
 * checks before every field that the record still has bytes. A sender that writes fewer counters
 * therefore leaves the rest untouched, and one that writes more has the extra skipped. The two
 * methods must list the fields in the same order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbRdmaChannelStatistics implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public IbRdmaChannelStatistics() {}
    
    /**
     * Counters are copied by value, but the endpoints object is shared with other.
     */
    public IbRdmaChannelStatistics(IbRdmaChannelStatistics other) {
        this.endpoints = other.endpoints;
        this.activeMessages = other.activeMessages;
        this.queuedMessages = other.queuedMessages;
        this.txMessages = other.txMessages;
        this.rxMessages = other.rxMessages;
        this.rdmaOpsStarted = other.rdmaOpsStarted;
        this.rdmaOpsCompleted = other.rdmaOpsCompleted;
        this.messagesCompletedWithError = other.messagesCompletedWithError;
        this.maximumObservedMessageSize = other.maximumObservedMessageSize;
        this.maximumObservedQueueDepth = other.maximumObservedQueueDepth;
    }
    
    private IbRdmaChannelEndpoints endpoints = new IbRdmaChannelEndpoints();
    public IbRdmaChannelEndpoints getEndpoints() { return endpoints; }
    public void setEndpoints(IbRdmaChannelEndpoints v) { endpoints = v; }
    
    /**
     * Every counter is a long, matching the putLong and getLong calls; changing a type here
     * without changing both methods shifts every later field on the wire.
     */
    private long activeMessages;
    public long getActiveMessages() { return activeMessages; }
    public void setActiveMessages(long v) { activeMessages = v; }
    
    private long queuedMessages;
    public long getQueuedMessages() { return queuedMessages; }
    public void setQueuedMessages(long v) { queuedMessages = v; }
    
    private long txMessages;
    public long getTxMessages() { return txMessages; }
    public void setTxMessages(long v) { txMessages = v; }
    
    private long rxMessages;
    public long getRxMessages() { return rxMessages; }
    public void setRxMessages(long v) { rxMessages = v; }
    
    private long rdmaOpsStarted;
    public long getRdmaOpsStarted() { return rdmaOpsStarted; }
    public void setRdmaOpsStarted(long v) { rdmaOpsStarted = v; }
    
    private long rdmaOpsCompleted;
    public long getRdmaOpsCompleted() { return rdmaOpsCompleted; }
    public void setRdmaOpsCompleted(long v) { rdmaOpsCompleted = v; }
    
    private long messagesCompletedWithError;
    public long getMessagesCompletedWithError() { return messagesCompletedWithError; }
    public void setMessagesCompletedWithError(long v) { messagesCompletedWithError = v; }
    
    private long maximumObservedMessageSize;
    public long getMaximumObservedMessageSize() { return maximumObservedMessageSize; }
    public void setMaximumObservedMessageSize(long v) { maximumObservedMessageSize = v; }
    
    private long maximumObservedQueueDepth;
    public long getMaximumObservedQueueDepth() { return maximumObservedQueueDepth; }
    public void setMaximumObservedQueueDepth(long v) { maximumObservedQueueDepth = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int end = xdr.prepareLength();  // length placeholder
        endpoints.xdrEncode(xdr);
        // The counters follow the endpoints record, so where they sit on the wire depends on that
        // record's own length.
        xdr.putLong(activeMessages);
        xdr.putLong(queuedMessages);
        xdr.putLong(txMessages);
        xdr.putLong(rxMessages);
        xdr.putLong(rdmaOpsStarted);
        xdr.putLong(rdmaOpsCompleted);
        xdr.putLong(messagesCompletedWithError);
        xdr.putLong(maximumObservedMessageSize);
        xdr.putLong(maximumObservedQueueDepth);
        xdr.setLength(end);               // fill in the length
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // For example, a length of 96 with an endpoints record of, say, 24 bytes leaves room for
        // exactly nine 8-byte counters (24 + 72 = 96).
        final int end = xdr.getInt() + xdr.getPosition();  // length
        // A check fails once the position reaches end, so a record that holds only the endpoints
        // leaves all nine counters at their previous values.
        if (xdr.getPosition() < end)
            endpoints.xdrDecode(xdr);
        if (xdr.getPosition() < end)
            activeMessages = xdr.getLong();
        if (xdr.getPosition() < end)
            queuedMessages = xdr.getLong();
        if (xdr.getPosition() < end)
            txMessages = xdr.getLong();
        if (xdr.getPosition() < end)
            rxMessages = xdr.getLong();
        if (xdr.getPosition() < end)
            rdmaOpsStarted = xdr.getLong();
        if (xdr.getPosition() < end)
            rdmaOpsCompleted = xdr.getLong();
        if (xdr.getPosition() < end)
            messagesCompletedWithError = xdr.getLong();
        if (xdr.getPosition() < end)
            maximumObservedMessageSize = xdr.getLong();
        if (xdr.getPosition() < end)
            maximumObservedQueueDepth = xdr.getLong();
        // Moves past anything after the last counter read, so extra fields from a sender that
        // writes more are dropped here.
        xdr.skip(end - xdr.getPosition());
    }
}
