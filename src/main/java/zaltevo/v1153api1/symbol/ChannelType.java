/*
 * Holds one int code marking a channel as host-side, drive-side or management, and carries it in
 * XDR as a bare integer. Nothing checks the value against the three constants, so other codes are
 * stored and sent unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int CHANNEL_TYPE_HOSTSIDE = 0;

    public static final int CHANNEL_TYPE_DRIVESIDE = 1;

    public static final int CHANNEL_TYPE_MANAGEMENT = 2;

    public ChannelType() {
    }

    public ChannelType(ChannelType _other) {
        this.value = _other.value;
    }

    public ChannelType(int _value) {
        this.value = _value;
    }

    /**
     * Zero by default, the same as CHANNEL_TYPE_HOSTSIDE, so an unset instance encodes as
     * host-side.
     */
    private int value;

    /**
     * Get the value value.
     * 
     * @return The value.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Set the value value.
     * 
     * @param value_ The new value.
     */
    public ChannelType setValue(int value_) {
        this.value = value_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        xdr.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // No length prefix is read, so this must be called exactly where the encoder wrote the
        // integer.
        this.value = xdr.getInt();
    }
}
