/*
 * Describes a range of blocks as a 64-bit starting offset and a 64-bit count, encoded as a
 * length-prefixed XDR block.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Represents an extent of blocks.
 */
public class BlockExtent implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public BlockExtent ()
    {
    }

    /**
     * Copies both values; the copy is independent because both are primitives.
     */
    public BlockExtent (final BlockExtent that)
    {
        this.blockOffset = that.blockOffset;
        this.blockCount = that.blockCount;
    }


    private long  blockOffset;

    private long  blockCount;

    public long  getBlockOffset()
    {
        return blockOffset;
    }

    public void  setBlockOffset(long _x)
    {
        blockOffset = _x;
    }

    public long  getBlockCount()
    {
        return blockCount;
    }

    public void  setBlockCount(long _x)
    {
        blockCount = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        xdrs.putLong(blockOffset);
        xdrs.putLong(blockCount);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // A full record has a length of 16, one 8-byte long per field; with a length of 8 only
        // blockOffset is read, blockCount keeps its prior value and the skip moves 0 bytes.
        final int _last = xdrs.getInt()+xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            blockOffset = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            blockCount = xdrs.getLong();
        }
        xdrs.skip(_last-xdrs.getPosition());
    }


}
