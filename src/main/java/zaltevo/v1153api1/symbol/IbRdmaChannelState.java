/*
 * Wraps a single int RDMA channel state, which is encoded as one bare int with no length framing.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbRdmaChannelState implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public static final int IB_RDMA_CHAN_STATE_UNINITIALIZED = 1;
    public static final int IB_RDMA_CHAN_STATE_CONNECTING = 2;
    public static final int IB_RDMA_CHAN_STATE_CONNECTED = 3;
    public static final int IB_RDMA_CHAN_STATE_DISCONNECTING = 4;
    public static final int IB_RDMA_CHAN_STATE_DISCONNECTED = 5;

    /**
     * The constants start at 1, so a default-constructed instance holds 0, which matches none of
     * them. Nothing here restricts the value to the listed range.
     */
    private int value;
    
    public IbRdmaChannelState() {}

    public IbRdmaChannelState(IbRdmaChannelState original) {
        this.value = original.value;
    }

    public IbRdmaChannelState(int initialValue) {
        this.value = initialValue;
    }


    public int getValue() {
        return value;
    }

    public IbRdmaChannelState setValue(int _x) {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * Overwrites value with whatever int is read, including values outside 1 to 5.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }



}
