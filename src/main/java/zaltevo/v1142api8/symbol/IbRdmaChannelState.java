/*
 * Single int channel-state code read and written as one bare XDR int; the named codes run from 1
 * to 5.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbRdmaChannelState implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public IbRdmaChannelState() {
    }

    public IbRdmaChannelState(IbRdmaChannelState original) {
        value = original.value;
    }

    public IbRdmaChannelState(int initialValue) {
        value = initialValue;
    }

    /**
     * The no-arg constructor leaves this at 0, which matches none of the five constants, so 0 here
     * means none of the named states.
     */
    private int value;
    public static final int IB_RDMA_CHAN_STATE_UNINITIALIZED = 1;
    public static final int IB_RDMA_CHAN_STATE_CONNECTING = 2;
    public static final int IB_RDMA_CHAN_STATE_CONNECTED = 3;
    public static final int IB_RDMA_CHAN_STATE_DISCONNECTING = 4;
    public static final int IB_RDMA_CHAN_STATE_DISCONNECTED = 5;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        // The decoded int is stored as is, whether or not it is one of the five codes.
        value = xdrs.getInt();
    }
}
// End of IbRdmaChannelState.java
