/*
 * Carries one retrieved chunk as a length-prefixed XDR structure: a CRC, a block size, two
 * DataCheck objects, a counted int list of sstorLBA entries, a variable-length opaque block and a
 * DbmDatabaseLocation. xdrEncode writes all seven fields in that order between prepareLength and
 * setLength. xdrDecode reads them back in the same order while bytes remain before the recorded
 * end, then skips the rest. The nested DataCheck and DbmDatabaseLocation values are encoded by
 * their own xdrEncode and decoded into the instances this object already holds.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DbmBlkRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DbmBlkRetrieveChunkDetails()
    {
    }

    /**
     * Shallow copy: the arrays and the three nested objects are shared with orig, so decoding into
     * either instance also changes the other.
     */
    public DbmBlkRetrieveChunkDetails(DbmBlkRetrieveChunkDetails orig)
    {
        this.chunkCRC = orig.chunkCRC;
        this.blockSize = orig.blockSize;
        this.blockConsistencyCheck = orig.blockConsistencyCheck;
        this.structureIntegrityCheck = orig.structureIntegrityCheck;
        this.sstorLBA = orig.sstorLBA;
        this.blockData = orig.blockData;
        this.sourceLocation = orig.sourceLocation;
    }

    private int chunkCRC;
    private int blockSize;
    /**
     * These start as fresh instances, and xdrEncode and xdrDecode call them without null checks. A
     * null passed to a setter therefore throws NullPointerException when that field is reached.
     */
    private DataCheck blockConsistencyCheck = new DataCheck();
    private DataCheck structureIntegrityCheck = new DataCheck();
    private int sstorLBA[];
    private byte blockData[]; 
    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();

    public int getChunkCRC()
    {
        return this.chunkCRC;
    }

    public DbmBlkRetrieveChunkDetails setChunkCRC(int chunkCRC)
    {
        this.chunkCRC = chunkCRC;
        return this;
    }

    public int getBlockSize()
    {
        return this.blockSize;
    }

    public DbmBlkRetrieveChunkDetails setBlockSize(int blockSize)
    {
        this.blockSize = blockSize;
        return this;
    }

    public DataCheck getBlockConsistencyCheck()
    {
        return this.blockConsistencyCheck;
    }

    public DbmBlkRetrieveChunkDetails setBlockConsistencyCheck(DataCheck blockConsistencyCheck)
    {
        this.blockConsistencyCheck = blockConsistencyCheck;
        return this;
    }

    public DataCheck getStructureIntegrityCheck()
    {
        return this.structureIntegrityCheck;
    }

    public DbmBlkRetrieveChunkDetails setStructureIntegrityCheck(DataCheck structureIntegrityCheck)
    {
        this.structureIntegrityCheck = structureIntegrityCheck;
        return this;
    }

    public int [] getSstorLBA()
    {
        return this.sstorLBA;
    }

    public DbmBlkRetrieveChunkDetails setSstorLBA(int [] sstorLBA)
    {
        this.sstorLBA = sstorLBA;
        return this;
    }

    public byte [] getBlockData()
    {
        return this.blockData;
    }

    public DbmBlkRetrieveChunkDetails setBlockData(byte [] blockData)
    {
        this.blockData = blockData;
        return this;
    }

    public DbmDatabaseLocation getSourceLocation()
    {
        return this.sourceLocation;
    }

    public DbmBlkRetrieveChunkDetails setSourceLocation(DbmDatabaseLocation sourceLocation)
    {
        this.sourceLocation = sourceLocation;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        final int sizeOffset = xdrs.prepareLength();

        xdrs.putInt(this.chunkCRC);
        xdrs.putInt(this.blockSize);
        this.blockConsistencyCheck.xdrEncode(xdrs);
        this.structureIntegrityCheck.xdrEncode(xdrs);

        // A null sstorLBA goes out as a count of zero and decodes back as an empty array. Two
        // entries cost 4 bytes for the count plus 8 for the values.
        int sstorLBALength = this.sstorLBA == null ? 0 : this.sstorLBA.length;
        xdrs.putInt(sstorLBALength);
        for (int i = 0; i < sstorLBALength; ++i)
        {
            xdrs.putInt(this.sstorLBA[i]);
        }

        xdrs.putVariableOpaque(this.blockData);

        this.sourceLocation.xdrEncode(xdrs);

        xdrs.setLength(sizeOffset);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The end offset is the prefix value plus the position after reading it. A structure
        // encoded without the trailing sourceLocation ends right after blockData, so the
        // sourceLocation check fails and the held location keeps its previous contents.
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

        // decode the field "blockConsistencyCheck"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.blockConsistencyCheck.xdrDecode(xdrs);
        }

        // decode the field "structureIntegrityCheck"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            this.structureIntegrityCheck.xdrDecode(xdrs);
        }

        // decode the field "sstorLBA"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            int sstorLBALength = xdrs.getInt();
            // Each entry needs four bytes, so a count above the remaining bytes divided by four
            // cannot fit and is rejected before the array is allocated. With 24 bytes left, 6 is
            // the most accepted, and a negative count is also rejected.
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

        // decode the field "sourceLocation"
        if (xdrs.getPosition() < savedEndOfStructure)
        {
            // This is the last known field; anything the encoder wrote after it is passed over by
            // the skip below.
            this.sourceLocation.xdrDecode(xdrs);
        }

        // skip any data for fields we didn't know about
        xdrs.skip(savedEndOfStructure - xdrs.getPosition());
    }

}
