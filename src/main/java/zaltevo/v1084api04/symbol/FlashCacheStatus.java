package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FlashCacheStatus() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FlashCacheStatus(FlashCacheStatus that)
    {
        value = that.value;
    }

    /**
     * Allocate and set a new instance.
     *
     * @param value - value to assign.
     */
    public FlashCacheStatus(int value)
    {
        this.value = value;
    }

    /**
     * Unknown flash cache status.
     */
    static public final int FC_STATUS_UNKNOWN = 0;

    /**
     * The flash cache is functioning in
     * its normal state.
     */
    static public final int FC_STATUS_OPTIMAL = 1;

    /**
     * The flash cache is inaccessible.
     */
    static public final int FC_STATUS_DEGRADED = 2;

    /**
     * The flash cache is completely
     * inaccessible.
     */
    static public final int FC_STATUS_FAILED = 3;

    /**
     * Functionality is temporarily
     * disabled.
     */
    static public final int FC_STATUS_SUSPENDED = 4;

    /**
     * Current flash cache value.
     */
    private int value;
    public int getValue() { return this.value; }
    public void setValue(int value) { this.value = value; }

    /**
     * Write to output stream.
     *
     * @param out - N/A
     * @throws RPCError
     */
    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        out.putInt(this.value);

    }


    /**
     * Read from input stream.
     *
     * @param in - N/A
     * @throws RPCError
     */
    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        this.value = in.getInt();

    }
}
