/*
 * Wraps a channel state code as a bare XDR int with no length prefix, unlike the surrounding
 * struct classes. The five constants give the codes the value is expected to hold.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IbRdmaChannelState implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;
    
    public static final int IB_RDMA_CHAN_STATE_UNINITIALIZED = 1;
    public static final int IB_RDMA_CHAN_STATE_CONNECTING = 2;
    public static final int IB_RDMA_CHAN_STATE_CONNECTED = 3;
    public static final int IB_RDMA_CHAN_STATE_DISCONNECTING = 4;
    public static final int IB_RDMA_CHAN_STATE_DISCONNECTED = 5;
    /**
     * An object built with the no-argument constructor holds 0, which matches none of the
     * constants above.
     */
    private int value;
    
    public IbRdmaChannelState() {}
    
    public IbRdmaChannelState(IbRdmaChannelState other) { value = other.value; }
    
    public IbRdmaChannelState(int v) { value = v; }
    
    public int getValue() { return value; }
    
    public void setValue(int v) { value = v; }
    
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(value);
    }
    
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Reads a single int and stores it without checking it against the constants.
        value = xdr.getInt();
    }
}
