package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmBlkRestoreChunkDetails is a mapping object for XDR encoding and decoding
 * of the DbmBlkRestoreChunkDetails data type.
 */
public class DbmBlkRestoreChunkDetails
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
  * The logical block addresses at which the block data is restored.
  */
    private int[] sstorLBA;


  /**
  * The block data to be restored.
  */
    private byte[] blockData;


/**
 * Create a new instance of the <code>DbmBlkRestoreChunkDetails</code> object.
 */
  public DbmBlkRestoreChunkDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmBlkRestoreChunkDetails</code> object.
 * @param source DbmBlkRestoreChunkDetails object to copy
 */
  public DbmBlkRestoreChunkDetails(DbmBlkRestoreChunkDetails source)
  {
    this.chunkCRC = source.chunkCRC;
    this.blockSize = source.blockSize;
    this.sstorLBA = source.sstorLBA;
    this.blockData = source.blockData;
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
 * Get the logical block addresses at which the block data is restored.
 * @return array The logical block addresses at which the block data is restored.
 */
  public int[] getSstorLBA()
  {
    return sstorLBA;
  }


/**
 * Set the logical block addresses at which the block data is restored.
 * @param sstorLBA The logical block addresses at which the block data is restored.
 */
        public void setSstorLBA(int[] sstorLBA)
  {
    this.sstorLBA = sstorLBA;
  }


/**
 * Get the block data to be restored.
 * @return array The block data to be restored.
 */
  public byte[] getBlockData()
  {
    return blockData;
  }


/**
 * Set the block data to be restored.
 * @param blockData The block data to be restored.
 */
        public void setBlockData(byte[] blockData)
  {
    this.blockData = blockData;
  }


/**
 * XDR Encode the DbmBlkRestoreChunkDetails object.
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
    int[] addresses = sstorLBA;
    int count = addresses == null ? 0 : addresses.length;
    xdr.putInt(count);
    for(int index = 0; index < count; index++ )
    {
      xdr.putInt(addresses[index]);
    }
    xdr.putVariableOpaque(blockData);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmBlkRestoreChunkDetails object.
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

    xdr.skip(startPos - xdr.getPosition());
  }

}
