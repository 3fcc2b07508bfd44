package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmBlkRetrieveChunkDetails
  implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    // default ctor
    public DbmBlkRetrieveChunkDetails()
    {
    }

    // copy ctor
    public DbmBlkRetrieveChunkDetails(
        DbmBlkRetrieveChunkDetails that )
    {
        this.chunkCRC = that.chunkCRC;
        this.blockSize = that.blockSize;
        this.blockConsistencyCheck = that.blockConsistencyCheck;
        this.structureIntegrityCheck = that.structureIntegrityCheck;
        this.sstorLBA = that.sstorLBA;
        this.blockData = that.blockData;
        this.sourceLocation = that.sourceLocation;
    }

    private int chunkCRC;


    /**
     * Get the chunkCRC value.
     * @return the chunkCRC value
     */
    public int getChunkCRC()
    {
        return chunkCRC;
    }

    /**
     * Set the chunkCRC value.
     * @param newValue The new chunkCRC value.
     */
    public void setChunkCRC(
        int newValue )
    {
        this.chunkCRC = newValue;
    }

    private int blockSize;


    /**
     * Get the blockSize value.
     * @return the blockSize value
     */
    public int getBlockSize()
    {
        return blockSize;
    }

    /**
     * Set the blockSize value.
     * @param newValue The new blockSize value.
     */
    public void setBlockSize(
        int newValue )
    {
        this.blockSize = newValue;
    }

    private DataCheck blockConsistencyCheck = new DataCheck();


    /**
     * Get the blockConsistencyCheck value.
     * @return the blockConsistencyCheck value
     */
    public DataCheck getBlockConsistencyCheck()
    {
        return blockConsistencyCheck;
    }

    /**
     * Set the blockConsistencyCheck value.
     * @param newValue The new blockConsistencyCheck value.
     */
    public void setBlockConsistencyCheck(
        DataCheck newValue )
    {
        this.blockConsistencyCheck = newValue;
    }

    private DataCheck structureIntegrityCheck = new DataCheck();
    private int[] sstorLBA;
    private byte[] blockData;


    /**
     * Get the structureIntegrityCheck value.
     * @return the structureIntegrityCheck value
     */
    public DataCheck getStructureIntegrityCheck()
    {
        return structureIntegrityCheck;
    }

    /**
     * Set the structureIntegrityCheck value.
     * @param newValue The new structureIntegrityCheck value.
     */
    public void setStructureIntegrityCheck(
        DataCheck newValue )
    {
        this.structureIntegrityCheck = newValue;
    }


    /**
     * Get the sstorLBA value.
     * @return the sstorLBA value
     */
    public int[] getSstorLBA()
    {
        return sstorLBA;
    }

    /**
     * Set the sstorLBA value.
     * @param newValue The new sstorLBA value.
     */
    public void setSstorLBA(
        int[] newValue )
    {
        this.sstorLBA = newValue;
    }


    /**
     * Get the blockData value.
     * @return the blockData value
     */
    public byte[] getBlockData()
    {
        return blockData;
    }

    /**
     * Set the blockData value.
     * @param newValue The new blockData value.
     */
    public void setBlockData(
        byte[] newValue )
    {
        this.blockData = newValue;
    }

    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();


    /**
     * Get the sourceLocation value.
     * @return the sourceLocation value
     */
    public DbmDatabaseLocation getSourceLocation()
    {
        return sourceLocation;
    }

    /**
     * Set the sourceLocation value.
     * @param newValue The new sourceLocation value.
     */
    public void setSourceLocation(
        DbmDatabaseLocation newValue )
    {
        this.sourceLocation = newValue;
    }


    // Encode this object onto the specified stream.
    @Override
    public void xdrEncode(
        XDROutputStream xdrs )
      throws RPCError
    {
        int previousLen = xdrs.prepareLength();

        xdrs.putInt( chunkCRC );
        xdrs.putInt( blockSize );
        blockConsistencyCheck.xdrEncode( xdrs );
        structureIntegrityCheck.xdrEncode( xdrs );
        int sstorLBA__len = (sstorLBA == null)
            ? 0 : sstorLBA.length;
        xdrs.putInt( sstorLBA__len );
        for (int i = 0; i < sstorLBA__len; i++)
        {
            xdrs.putInt( sstorLBA[i] );
        }
        xdrs.putVariableOpaque( blockData );
        sourceLocation.xdrEncode( xdrs );

        xdrs.setLength( previousLen );
    }

    // Decode the contents of this object from the specified stream.
    @Override
    public void xdrDecode(
        XDRInputStream xdrs )
      throws RPCError
    {
        int endPos = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < endPos)
        {
            chunkCRC = xdrs.getInt();
        }
        if (xdrs.getPosition() < endPos)
        {
            blockSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < endPos)
        {
            blockConsistencyCheck.xdrDecode( xdrs );
        }
        if (xdrs.getPosition() < endPos)
        {
            structureIntegrityCheck.xdrDecode( xdrs );
        }
        if (xdrs.getPosition() < endPos)
        {
            int sstorLBA__len = xdrs.getInt();
            if (sstorLBA__len < 0
                || sstorLBA__len > (endPos - xdrs.getPosition()) / 4)
            {
                throw new IllegalArgumentException(
                    "invalid sstorLBA length: " + sstorLBA__len );
            }
            sstorLBA = new int[sstorLBA__len];
            for (int i = 0; i < sstorLBA__len; i++)
            {
                sstorLBA[i] = xdrs.getInt();
            }
        }
        if (xdrs.getPosition() < endPos)
        {
            blockData = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < endPos)
        {
            sourceLocation.xdrDecode( xdrs );
        }

        xdrs.skip( endPos - xdrs.getPosition() );
    }
}
