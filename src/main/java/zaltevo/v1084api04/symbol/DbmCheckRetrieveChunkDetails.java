package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmCheckRetrieveChunkDetails is a mapping object for XDR encoding and decoding
 * of the DbmCheckRetrieveChunkDetails data type.
 */
public class DbmCheckRetrieveChunkDetails
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  /**
  * The validation status of the check.
  */
    private DbmValidationStatus validationStatus = new DbmValidationStatus();


  /**
  * The retrieved block data.
  */
    private byte[] blockData;


  /**
  * The DbmDatabaseLocation identifies the physical copy of the database.
  */
    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();


/**
 * Create a new instance of the <code>DbmCheckRetrieveChunkDetails</code> object.
 */
  public DbmCheckRetrieveChunkDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmCheckRetrieveChunkDetails</code> object.
 * @param source DbmCheckRetrieveChunkDetails object to copy
 */
  public DbmCheckRetrieveChunkDetails(DbmCheckRetrieveChunkDetails source)
  {
    this.validationStatus = source.validationStatus;
    this.blockData = source.blockData;
    this.sourceLocation = source.sourceLocation;
  }


/**
 * Get the validation status of the check.
 * @return DbmValidationStatus The validation status of the check.
 */
  public DbmValidationStatus getValidationStatus()
  {
    return validationStatus;
  }


/**
 * Set the validation status of the check.
 * @param validationStatus The validation status of the check.
 */
        public void setValidationStatus(DbmValidationStatus validationStatus)
  {
    this.validationStatus = validationStatus;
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
 * XDR Encode the DbmCheckRetrieveChunkDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int startPos = xdr.prepareLength();

    validationStatus.xdrEncode(xdr);
    xdr.putVariableOpaque(blockData);
    sourceLocation.xdrEncode(xdr);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmCheckRetrieveChunkDetails object.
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
      validationStatus.xdrDecode(xdr);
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
