/*
 * Wraps one int protocol code and moves it to and from an XDR stream as a single bare int, with no
 * length prefix, unlike the length-framed records beside it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InfinibandHICProtocol implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int INFINIBAND_PROTOCOL_NOT_SUPPORTED = 0;
    public static final int INFINIBAND_PROTOCOL_ISER = 1;
    public static final int INFINIBAND_PROTOCOL_SRP = 2;
    public static final int INFINIBAND_PROTOCOL_NVME = 4;

    /**
     * Not limited to the constants above; any int that is set or decoded is kept and re-encoded
     * unchanged.
     */
    private int value;

    public InfinibandHICProtocol() {

    }

    /**
     * Copies the code from another instance, which must not be null.
     */
    public InfinibandHICProtocol(InfinibandHICProtocol original) {

        value = original.value;
    }

    public InfinibandHICProtocol(int initialValue) {

        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        xdrs.putInt(value);

    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        value = xdrs.getInt();

    }
}
