package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Allocate a default instance.
     */
    public FlashCacheType() {}

    /**
     * Allocate a copy instance.
     *
     * @param that - data to copy.
     */
    public FlashCacheType(FlashCacheType that)
    {
        value = that.value;
    }

    /**
     * Allocate and set a new instance.
     *
     * @param value - value to assign.
     */
    public FlashCacheType(int value)
    {
        this.value = value;
    }

    /**
     * The flash cache read type is unknown.
     */
    static public final int FC_TYPE_UNKNOWN = 0;

    /**
     * Only reads are cached this type of
     * cache.
     */
    static public final int FC_TYPE_READ_ONLY_CACHE = 1;

    /**
     * Reads and writes are cached this type
     * of cache.
     */
    static public final int FC_TYPE_WRITE_CACHE = 2;

    /**
     * These are virtual cache disks. This
     * is applicable to virtual flash cache.
     */
    static public final int FC_TYPE_VIRTUAL = 3;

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
