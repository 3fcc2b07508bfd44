package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmBlkRetrieveChunkDetails is a mapping object for XDR encoding and decoding
 * of the DbmBlkRetrieveChunkDetails data type.
 */
public class DbmBlkRetrieveChunkDetails
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  /**
  * A CRC-32 of the data.
  */
    private int chunkCRC;


  /**
  * The size of each block in the data contained in this chunk.
  */
    private int blockSize;


  /**
  * The result of the block consistency check.
  */
    private DataCheck blockConsistencyCheck = new DataCheck();


  /**
  * The result of the structure integrity check.
  */
    private DataCheck structureIntegrityCheck = new DataCheck();


  /**
  * The logical block addresses of the retrieved block data.
  */
    private int[] sstorLBA;


  /**
  * The retrieved block data.
  */
    private byte[] blockData;


  /**
  * The DbmDatabaseLocation identifies the physical copy of the database.
  */
    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();


/**
 * Create a new instance of the <code>DbmBlkRetrieveChunkDetails</code> object.
 */
  public DbmBlkRetrieveChunkDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmBlkRetrieveChunkDetails</code> object.
 * @param source DbmBlkRetrieveChunkDetails object to copy
 */
  public DbmBlkRetrieveChunkDetails(DbmBlkRetrieveChunkDetails source)
  {
    this.chunkCRC = source.chunkCRC;
    this.blockSize = source.blockSize;
    this.blockConsistencyCheck = source.blockConsistencyCheck;
    this.structureIntegrityCheck = source.structureIntegrityCheck;
    this.sstorLBA = source.sstorLBA;
    this.blockData = source.blockData;
    this.sourceLocation = source.sourceLocation;
  }


/**
 * Get the A CRC-32 of the data.
 * @return integer A CRC-32 of the data.
 */
  public int getChunkCRC()
  {
    return chunkCRC;
  }


/**
 * Set the A CRC-32 of the data.
 * @param chunkCRC A CRC-32 of the data.
 */
        public void setChunkCRC(int chunkCRC)
  {
    this.chunkCRC = chunkCRC;
  }


/**
 * Get the size of each block in the data contained in this chunk.
 * @return integer The size of each block in the data contained in this chunk.
 */
  public int getBlockSize()
  {
    return blockSize;
  }


/**
 * Set the size of each block in the data contained in this chunk.
 * @param blockSize The size of each block in the data contained in this chunk.
 */
        public void setBlockSize(int blockSize)
  {
    this.blockSize = blockSize;
  }


/**
 * Get the result of the block consistency check.
 * @return DataCheck The result of the block consistency check.
 */
  public DataCheck getBlockConsistencyCheck()
  {
    return blockConsistencyCheck;
  }


/**
 * Set the result of the block consistency check.
 * @param blockConsistencyCheck The result of the block consistency check.
 */
        public void setBlockConsistencyCheck(DataCheck blockConsistencyCheck)
  {
    this.blockConsistencyCheck = blockConsistencyCheck;
  }


/**
 * Get the result of the structure integrity check.
 * @return DataCheck The result of the structure integrity check.
 */
  public DataCheck getStructureIntegrityCheck()
  {
    return structureIntegrityCheck;
  }


/**
 * Set the result of the structure integrity check.
 * @param structureIntegrityCheck The result of the structure integrity check.
 */
        public void setStructureIntegrityCheck(DataCheck structureIntegrityCheck)
  {
    this.structureIntegrityCheck = structureIntegrityCheck;
  }


/**
 * Get the logical block addresses of the retrieved block data.
 * @return array The logical block addresses of the retrieved block data.
 */
  public int[] getSstorLBA()
  {
    return sstorLBA;
  }


/**
 * Set the logical block addresses of the retrieved block data.
 * @param sstorLBA The logical block addresses of the retrieved block data.
 */
        public void setSstorLBA(int[] sstorLBA)
  {
    this.sstorLBA = sstorLBA;
  }


/**
 * Get the retrieved block data.
 * @return array The retrieved block data.
 */
  public byte[] getBlockData()
  {
    return blockData;
  }


/**
 * Set the retrieved block data.
 * @param blockData The retrieved block data.
 */
        public void setBlockData(byte[] blockData)
  {
    this.blockData = blockData;
  }


/**
 * Get the The DbmDatabaseLocation identifies the physical ...
 * @return DbmDatabaseLocation The DbmDatabaseLocation identifies the physical copy of the database.
 */
  public DbmDatabaseLocation getSourceLocation()
  {
    return sourceLocation;
  }


/**
 * Set the The DbmDatabaseLocation identifies the physical ...
 * @param sourceLocation The DbmDatabaseLocation identifies the physical copy of the database.
 */
        public void setSourceLocation(DbmDatabaseLocation sourceLocation)
  {
    this.sourceLocation = sourceLocation;
  }


/**
 * XDR Encode the DbmBlkRetrieveChunkDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int startPos = xdr.prepareLength();

    xdr.putInt(chunkCRC);
    xdr.putInt(blockSize);
    blockConsistencyCheck.xdrEncode(xdr);
    structureIntegrityCheck.xdrEncode(xdr);
    int[] addresses = sstorLBA;
    int count = addresses == null ? 0 : addresses.length;
    xdr.putInt(count);
    for(int index = 0; index < count; index++ )
    {
      xdr.putInt(addresses[index]);
    }
    xdr.putVariableOpaque(blockData);
    sourceLocation.xdrEncode(xdr);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmBlkRetrieveChunkDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to decode from.
 */
  @Override
  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    int startPos = xdr.getInt() + xdr.getPosition();

    if (xdr.getPosition() < startPos)
    {
      chunkCRC = xdr.getInt();
    }
    if (xdr.getPosition() < startPos)
    {
      blockSize = xdr.getInt();
    }
    if (xdr.getPosition() < startPos)
    {
      blockConsistencyCheck.xdrDecode(xdr);
    }
    if (xdr.getPosition() < startPos)
    {
      structureIntegrityCheck.xdrDecode(xdr);
    }
    if (xdr.getPosition() < startPos)
    {
      int count = xdr.getInt();
      if (count < 0 || count > (startPos - xdr.getPosition()) / 4)
      {
        throw new IllegalArgumentException("Invalid sstorLBA count: " + count);
      }
      sstorLBA = new int[count];

      for(int index = 0; index < count; index++ )
      {
        sstorLBA[index] = xdr.getInt();
      }
    }
    if (xdr.getPosition() < startPos)
    {
      blockData = xdr.getVariableOpaque();
    }
    if (xdr.getPosition() < startPos)
    {
      sourceLocation.xdrDecode(xdr);
    }

    xdr.skip(startPos - xdr.getPosition());
  }

}
