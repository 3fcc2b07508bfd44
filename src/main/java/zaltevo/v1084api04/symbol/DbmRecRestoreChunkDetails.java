package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmRecRestoreChunkDetails is a mapping object for XDR encoding and decoding
 * of the DbmRecRestoreChunkDetails data type.
 */
public class DbmRecRestoreChunkDetails
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;



  /**
  * A chunk of the database image to be restored.
  */
    private byte[] chunkData;


/**
 * Create a new instance of the <code>DbmRecRestoreChunkDetails</code> object.
 */
  public DbmRecRestoreChunkDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmRecRestoreChunkDetails</code> object.
 * @param source DbmRecRestoreChunkDetails object to copy
 */
  public DbmRecRestoreChunkDetails(DbmRecRestoreChunkDetails source)
  {
    this.chunkData = source.chunkData;
  }


/**
 * Get the chunk of the database image to be restored.
 * @return array A chunk of the database image to be restored.
 */
  public byte[] getChunkData()
  {
    return chunkData;
  }


/**
 * Set the chunk of the database image to be restored.
 * @param chunkData A chunk of the database image to be restored.
 */
        public void setChunkData(byte[] chunkData)
  {
    this.chunkData = chunkData;
  }


/**
 * XDR Encode the DbmRecRestoreChunkDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int startPos = xdr.prepareLength();

    xdr.putVariableOpaque(chunkData);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmRecRestoreChunkDetails object.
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
      chunkData = xdr.getVariableOpaque();
    }

    xdr.skip(startPos - xdr.getPosition());
  }

}
