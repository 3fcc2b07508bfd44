/*
 * Holds InfiniBand RDMA channel counters and serializes them as one length-prefixed XDR record.
 * xdrEncode writes the endpoints record and then nine long values in a fixed order. xdrDecode
 * reads them back in that same order, so the two methods must change together. Decoding stops
 * assigning fields once the declared length is used up, then skips any leftover bytes. A shorter
 * record therefore leaves later fields untouched, and a longer one has its extra bytes passed
 * over.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Infiniband RDMA channel statistics.
 */
public class IbRdmaChannelStatistics implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /** Constructs a new object. */
    public IbRdmaChannelStatistics() {}

    /**
    * Copy constructor.
    *
    * @param original Object from which to make a copy.
    */
    public IbRdmaChannelStatistics(IbRdmaChannelStatistics original) {
        // Fields are assigned directly, so the copy and the original share one endpoints instance,
        // while the long counters are copied by value.
        endpoints = original.endpoints;
        activeMessages = original.activeMessages;
        queuedMessages = original.queuedMessages;
        txMessages = original.txMessages;
        rxMessages = original.rxMessages;
        rdmaOpsStarted = original.rdmaOpsStarted;
        rdmaOpsCompleted = original.rdmaOpsCompleted;
        messagesCompletedWithError = original.messagesCompletedWithError;
        maximumObservedMessageSize = original.maximumObservedMessageSize;
        maximumObservedQueueDepth = original.maximumObservedQueueDepth;
    }

    /**
     * Starts as a fresh instance rather than null, so xdrEncode and xdrDecode can call into it on
     * a newly constructed object.
     */
    private IbRdmaChannelEndpoints endpoints = new IbRdmaChannelEndpoints();
    private long activeMessages;
    private long queuedMessages;
    private long txMessages;
    private long rxMessages;
    private long rdmaOpsStarted;
    private long rdmaOpsCompleted;
    private long messagesCompletedWithError;
    private long maximumObservedMessageSize;
    private long maximumObservedQueueDepth;

    public IbRdmaChannelEndpoints getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(IbRdmaChannelEndpoints _x) {
        this.endpoints = _x;
    }

    public long getActiveMessages() {
        return activeMessages;
    }

    public void setActiveMessages(long _x) {
        this.activeMessages = _x;
    }

    public long getQueuedMessages() {
        return queuedMessages;
    }

    public void setQueuedMessages(long _x) {
        this.queuedMessages = _x;
    }

    public long getTxMessages() {
        return txMessages;
    }

    public void setTxMessages(long _x) {
        this.txMessages = _x;
    }

    public long getRxMessages() {
        return rxMessages;
    }

    public void setRxMessages(long _x) {
        this.rxMessages = _x;
    }

    public long getRdmaOpsStarted() {
        return rdmaOpsStarted;
    }

    public void setRdmaOpsStarted(long _x) {
        this.rdmaOpsStarted = _x;
    }

    public long getRdmaOpsCompleted() {
        return rdmaOpsCompleted;
    }

    public void setRdmaOpsCompleted(long _x) {
        this.rdmaOpsCompleted = _x;
    }

    public long getMessagesCompletedWithError() {
        return messagesCompletedWithError;
    }

    public void setMessagesCompletedWithError(long _x) {
        this.messagesCompletedWithError = _x;
    }

    public long getMaximumObservedMessageSize() {
        return maximumObservedMessageSize;
    }

    public void setMaximumObservedMessageSize(long _x) {
        this.maximumObservedMessageSize = _x;
    }

    public long getMaximumObservedQueueDepth() {
        return maximumObservedQueueDepth;
    }

    public void setMaximumObservedQueueDepth(long _x) {
        this.maximumObservedQueueDepth = _x;
    }

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrEncode(zaltevo.v1142api8.jrpc.XDROutputStream) */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The value from prepareLength is handed back to setLength after the last field,
        // bracketing everything written in between as the record that xdrDecode measures with its
        // leading length word.
        final int _base = xdrs.prepareLength();
        endpoints.xdrEncode(xdrs);
        // The nine counters follow the endpoints record in exactly the order xdrDecode reads them;
        // reordering or inserting a field here without mirroring it there shifts every later
        // value.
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

    /** @see zaltevo.v1142api8.jrpc.XDRType#xdrDecode(zaltevo.v1142api8.jrpc.XDRInputStream) */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The leading int is the byte count of the record body, and the position taken after
        // reading it marks where the body starts; e.g. a length of 40 whose int ends at offset 104
        // gives _last 144.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the cursor is before _last, so a record that ends early
        // leaves the remaining fields at the values they already had, which is zero for a new
        // object.
        if (xdrs.getPosition() < _last) {
                endpoints.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
                activeMessages = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                queuedMessages = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                txMessages = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                rxMessages = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                rdmaOpsStarted = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                rdmaOpsCompleted = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                messagesCompletedWithError = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                maximumObservedMessageSize = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
                maximumObservedQueueDepth = xdrs.getLong();
        }
        // Moves the cursor to _last whether or not every field was consumed, so unknown trailing
        // bytes are passed over and the next record starts at the right offset; when the fields
        // end exactly at _last the skip is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
