/*
 * Holds message and RDMA operation counters for one channel, identified by its endpoints, and
 * serializes them over XDR. All nine counters are 64-bit and travel as XDR longs after the nested
 * endpoints, inside a length-framed body. xdrDecode reads them in the same order, each only while
 * the body has bytes left, then skips to the end of the body. A reply with fewer counters
 * therefore leaves the rest at their prior values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbRdmaChannelStatistics implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public IbRdmaChannelStatistics() {
    }
    
    /**
     * Shallow for endpoints: the copy and the original share one IbRdmaChannelEndpoints object,
     * while the long counters are copied by value.
     */
    public IbRdmaChannelStatistics(IbRdmaChannelStatistics original) {
        this.endpoints = original.endpoints;
        this.activeMessages = original.activeMessages;
        this.queuedMessages = original.queuedMessages;
        this.txMessages = original.txMessages;
        this.rxMessages = original.rxMessages;
        this.rdmaOpsStarted = original.rdmaOpsStarted;
        this.rdmaOpsCompleted = original.rdmaOpsCompleted;
        this.messagesCompletedWithError = original.messagesCompletedWithError;
        this.maximumObservedMessageSize = original.maximumObservedMessageSize;
        this.maximumObservedQueueDepth = original.maximumObservedQueueDepth;
    }
    

    /**
     * xdrDecode fills this object in place, so if it is shared with another instance through the
     * copy constructor or setEndpoints, the change shows in both.
     */
    private IbRdmaChannelEndpoints endpoints =  new IbRdmaChannelEndpoints();
    

    public IbRdmaChannelEndpoints getEndpoints() {
        return endpoints;
    }

    public IbRdmaChannelStatistics setEndpoints(IbRdmaChannelEndpoints _x) {
        this.endpoints = _x;
        return this;
    }
    

    /**
     * The counters are plain longs with no range check; they hold whatever the caller or the
     * stream supplies.
     */
    private long activeMessages;
    

    public long getActiveMessages() {
        return activeMessages;
    }

    public IbRdmaChannelStatistics setActiveMessages(long _x) {
        this.activeMessages = _x;
        return this;
    }
    

    private long queuedMessages;
    

    public long getQueuedMessages() {
        return queuedMessages;
    }

    public IbRdmaChannelStatistics setQueuedMessages(long _x) {
        this.queuedMessages = _x;
        return this;
    }
    

    private long txMessages;
    

    public long getTxMessages() {
        return txMessages;
    }

    public IbRdmaChannelStatistics setTxMessages(long _x) {
        this.txMessages = _x;
        return this;
    }
    

    private long rxMessages;
    

    public long getRxMessages() {
        return rxMessages;
    }

    public IbRdmaChannelStatistics setRxMessages(long _x) {
        this.rxMessages = _x;
        return this;
    }
    

    private long rdmaOpsStarted;
    

    public long getRdmaOpsStarted() {
        return rdmaOpsStarted;
    }

    public IbRdmaChannelStatistics setRdmaOpsStarted(long _x) {
        this.rdmaOpsStarted = _x;
        return this;
    }
    

    private long rdmaOpsCompleted;
    

    public long getRdmaOpsCompleted() {
        return rdmaOpsCompleted;
    }

    public IbRdmaChannelStatistics setRdmaOpsCompleted(long _x) {
        this.rdmaOpsCompleted = _x;
        return this;
    }
    

    private long messagesCompletedWithError;
    

    public long getMessagesCompletedWithError() {
        return messagesCompletedWithError;
    }

    public IbRdmaChannelStatistics setMessagesCompletedWithError(long _x) {
        this.messagesCompletedWithError = _x;
        return this;
    }
    

    private long maximumObservedMessageSize;
    

    public long getMaximumObservedMessageSize() {
        return maximumObservedMessageSize;
    }

    public IbRdmaChannelStatistics setMaximumObservedMessageSize(long _x) {
        this.maximumObservedMessageSize = _x;
        return this;
    }
    

    private long maximumObservedQueueDepth;
    

    public long getMaximumObservedQueueDepth() {
        return maximumObservedQueueDepth;
    }

    public IbRdmaChannelStatistics setMaximumObservedQueueDepth(long _x) {
        this.maximumObservedQueueDepth = _x;
        return this;
    }
    

    /**
     * The nine counters take 72 bytes after the endpoints body, at eight bytes each. Their order
     * is the wire layout that xdrDecode relies on.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
                  endpoints.xdrEncode(xdrs);
        xdrs.putLong(activeMessages);
        xdrs.putLong(queuedMessages);
        xdrs.putLong(txMessages);
        xdrs.putLong(rxMessages);
        xdrs.putLong(rdmaOpsStarted);
        xdrs.putLong(rdmaOpsCompleted);
        xdrs.putLong(messagesCompletedWithError);
        xdrs.putLong(maximumObservedMessageSize);
        xdrs.putLong(maximumObservedQueueDepth);

        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the first position after this body, computed from the leading length int, and
        // it bounds every read below.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) endpoints.xdrDecode(xdrs);
        // The guard only checks that the body has not ended. A body that ends right after
        // queuedMessages leaves txMessages and every later counter unchanged.
        if (xdrs.getPosition() < _last) activeMessages = xdrs.getLong();
        if (xdrs.getPosition() < _last) queuedMessages = xdrs.getLong();
        if (xdrs.getPosition() < _last) txMessages = xdrs.getLong();
        if (xdrs.getPosition() < _last) rxMessages = xdrs.getLong();
        if (xdrs.getPosition() < _last) rdmaOpsStarted = xdrs.getLong();
        if (xdrs.getPosition() < _last) rdmaOpsCompleted = xdrs.getLong();
        if (xdrs.getPosition() < _last) messagesCompletedWithError = xdrs.getLong();
        if (xdrs.getPosition() < _last) maximumObservedMessageSize = xdrs.getLong();
        // This is the last field read; anything after it in the body is skipped below.
        if (xdrs.getPosition() < _last) maximumObservedQueueDepth = xdrs.getLong();

        // Skips any counters that a longer body adds, so the stream ends just past this structure
        // even when it was written with more fields.
        xdrs.skip(_last - xdrs.getPosition());
    }



}
