package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheStatusCause implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FlashCacheStatusCause() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FlashCacheStatusCause(FlashCacheStatusCause that)
    {
        value = that.value;
    }

    /**
     * Allocate and set a new instance.
     *
     * @param value - value to assign.
     */
    public FlashCacheStatusCause(int value)
    {
        this.value = value;
    }

    /**
     * Flash cache is in normal state.
     */
    static public final int FC_STATUS_CAUSE_NONE = 0;

    /**
     * Disks for the flash cache
     * volume group resides in a
     * hotspare.
     */
    static public final int FC_STATUS_CAUSE_HOTSPARE_INUSE = 1;

    /**
     * Disks for the flash cache
     * volume group are not available.
     */
    static public final int FC_STATUS_CAUSE_DRIVES_INACCESSIBLE = 2;

    /**
     * Requested cache size and
     * available cache size mismatched.
     */
    static public final int FC_STATUS_CAUSE_CACHE_SIZE_MISMATCH = 3;

    /**
     * Disks for the flash cache are not
     * available. This is applicable to
     * virtual flash cache.
     */
    static public final int FC_STATUS_CAUSE_MISSING_DRIVES = 4;

    /**
     * Current flashCacheStatusCause value.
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
