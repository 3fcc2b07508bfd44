/*
 * Carries one restore chunk as a length-prefixed XDR structure: a CRC, a block size, a counted
 * list of int sstorLBA entries and a variable-length opaque block of bytes. xdrEncode writes them
 * in that order, and xdrDecode reads them back in the same order. Each field is decoded only while
 * bytes remain before the recorded end, and any bytes after the last known field are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmBlkRestoreChunkDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DbmBlkRestoreChunkDetails()
    {
    }

    /**
     * Shallow copy: both arrays are shared with orig, not duplicated.
     */
    public DbmBlkRestoreChunkDetails(DbmBlkRestoreChunkDetails orig)
    {
        this.chunkCRC = orig.chunkCRC;
        this.blockSize = orig.blockSize;
        this.sstorLBA = orig.sstorLBA;
        this.blockData = orig.blockData;
    }

    /**
     * chunkCRC and blockSize are stored and sent as given; nothing here computes them or checks
     * them against blockData.
     */
    private int chunkCRC;
    private int blockSize;
    private int sstorLBA[];
    private byte blockData[]; 

    public int getChunkCRC()
    {
        return this.chunkCRC;
    }

    public DbmBlkRestoreChunkDetails setChunkCRC(int chunkCRC)
    {
        this.chunkCRC = chunkCRC;
        return this;
    }

    public int getBlockSize()
    {
        return this.blockSize;
    }

    public DbmBlkRestoreChunkDetails setBlockSize(int blockSize)
    {
        this.blockSize = blockSize;
        return this;
    }

    public int [] getSstorLBA()
    {
        return this.sstorLBA;
    }

    public DbmBlkRestoreChunkDetails setSstorLBA(int [] sstorLBA)
    {
        this.sstorLBA = sstorLBA;
        return this;
    }

    public byte [] getBlockData()
    {
        return this.blockData;
    }

    public DbmBlkRestoreChunkDetails setBlockData(byte [] blockData)
    {
        this.blockData = blockData;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        final int sizeOffset = xdrs.prepareLength();

        xdrs.putInt(this.chunkCRC);
        xdrs.putInt(this.blockSize);

        // A null sstorLBA is written as a count of zero, so it decodes as an empty array rather
        // than null. Three entries take 4 bytes for the count plus 12 for the values.
        int sstorLBALength = this.sstorLBA == null ? 0 : this.sstorLBA.length;
        xdrs.putInt(sstorLBALength);
        for (int i = 0; i < sstorLBALength; ++i)
        {
            xdrs.putInt(this.sstorLBA[i]);
        }

        xdrs.putVariableOpaque(this.blockData);

        xdrs.setLength(sizeOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        final int savedEndOfStructure = xdrs.getInt() + xdrs.getPosition();

        // decode the field "chunkCRC"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.chunkCRC = xdrs.getInt();
        }

        // decode the field "blockSize"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.blockSize = xdrs.getInt(); 
        }

        // decode the field "sstorLBA"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            int sstorLBALength = xdrs.getInt();
            // The bound compares the count against all bytes left in the structure, including
            // those for blockData, so it only rejects counts that cannot fit. With 40 bytes
            // remaining, up to 10 entries pass even if blockData also needs some of those bytes.
            if (sstorLBALength < 0 || sstorLBALength > (savedEndOfStructure - xdrs.getPosition()) / 4)
            {
                throw new IllegalArgumentException("invalid length for field \"sstorLBA\": " + sstorLBALength);
            }
            this.sstorLBA = new int[sstorLBALength];
            for (int i = 0; i < sstorLBALength; ++i)
            {
                this.sstorLBA[i] = xdrs.getInt();
            }
        }

        // decode the field "blockData"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.blockData = xdrs.getVariableOpaque();
        }

        // skip any data for fields we didn't know about
        xdrs.skip(savedEndOfStructure - xdrs.getPosition());
    }

}
