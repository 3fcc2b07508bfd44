/*
 * Holds one int code for the kind of parent a channel port has, and sends it over XDR as a single
 * integer with no length prefix. The constants name the known codes, but neither the constructors
 * nor setValue check against them, so any int is kept and round-trips unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelPortParentType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int CHANNEL_PORT_PARENT_UNKNOWN = 0;

    public static final int CHANNEL_PORT_PARENT_ESM = 1;

    public static final int CHANNEL_PORT_PARENT_MINIHUB = 2;

    public static final int CHANNEL_PORT_PARENT_CONTROLLER = 3;

    public static final int CHANNEL_PORT_PARENT_HIC = 4;

    public ChannelPortParentType() {
    }

    public ChannelPortParentType(ChannelPortParentType _other) {
        this.value = _other.value;
    }

    public ChannelPortParentType(int _value) {
        this.value = _value;
    }

    /**
     * Starts at 0, which equals CHANNEL_PORT_PARENT_UNKNOWN, when the no-argument constructor is
     * used.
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
    public ChannelPortParentType setValue(int value_) {
        this.value = value_;
        // Returning this lets calls be chained on one instance.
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
        // Reads exactly one integer with no tag or length, so the stream must already sit at this
        // field.
        this.value = xdr.getInt();
    }
}
