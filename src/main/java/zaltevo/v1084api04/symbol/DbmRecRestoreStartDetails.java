package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmRecRestoreStartDetails is a mapping object for XDR encoding and decoding
 * of the DbmRecRestoreStartDetails data type.
 */
public class DbmRecRestoreStartDetails
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;



  /**
  * The total size of all chunks of this backup image.
  */
    private int totalImageSize;


  /**
  * Identifies the database image.
  */
    private byte[] validator;


  /**
  * The kind of configuration data to restore.
  */
    private DbmRecConfigType configType = new DbmRecConfigType();


  /**
  * The DbmDatabaseLocation identifies the physical copy of the database.
  */
    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();


  /**
  * Whether the image mismatch check is skipped.
  */
    private boolean skipMismatchCheck;


/**
 * Create a new instance of the <code>DbmRecRestoreStartDetails</code> object.
 */
  public DbmRecRestoreStartDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmRecRestoreStartDetails</code> object.
 * @param source DbmRecRestoreStartDetails object to copy
 */
  public DbmRecRestoreStartDetails(DbmRecRestoreStartDetails source)
  {
    this.totalImageSize = source.totalImageSize;
    this.validator = source.validator;
    this.configType = source.configType;
    this.sourceLocation = source.sourceLocation;
    this.skipMismatchCheck = source.skipMismatchCheck;
  }


/**
 * Get the The total size of all chunks of this backup ima...
 * @return integer The total size of all chunks of this backup image.
 */
  public int getTotalImageSize()
  {
    return totalImageSize;
  }


/**
 * Set the The total size of all chunks of this backup ima...
 * @param totalImageSize The total size of all chunks of this backup image.
 */
        public void setTotalImageSize(int totalImageSize)
  {
    this.totalImageSize = totalImageSize;
  }


/**
 * Get the Identifies the database image.
 * @return array Identifies the database image.
 */
  public byte[] getValidator()
  {
    return validator;
  }


/**
 * Set the Identifies the database image.
 * @param validator Identifies the database image.
 */
        public void setValidator(byte[] validator)
  {
    this.validator = validator;
  }


/**
 * Get the kind of configuration data to restore.
 * @return DbmRecConfigType The kind of configuration data to restore.
 */
  public DbmRecConfigType getConfigType()
  {
    return configType;
  }


/**
 * Set the kind of configuration data to restore.
 * @param configType The kind of configuration data to restore.
 */
        public void setConfigType(DbmRecConfigType configType)
  {
    this.configType = configType;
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
 * Get whether the image mismatch check is skipped.
 * @return boolean Whether the image mismatch check is skipped.
 */
  public boolean getSkipMismatchCheck()
  {
    return skipMismatchCheck;
  }


/**
 * Set whether the image mismatch check is skipped.
 * @param skipMismatchCheck Whether the image mismatch check is skipped.
 */
        public void setSkipMismatchCheck(boolean skipMismatchCheck)
  {
    this.skipMismatchCheck = skipMismatchCheck;
  }


/**
 * XDR Encode the DbmRecRestoreStartDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int startPos = xdr.prepareLength();

    xdr.putInt(totalImageSize);
    xdr.putVariableOpaque(validator);
    configType.xdrEncode(xdr);
    sourceLocation.xdrEncode(xdr);
    xdr.putBoolean(skipMismatchCheck);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmRecRestoreStartDetails object.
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
      totalImageSize = xdr.getInt();
    }
    if (xdr.getPosition() < startPos)
    {
      validator = xdr.getVariableOpaque();
    }
    if (xdr.getPosition() < startPos)
    {
      configType.xdrDecode(xdr);
    }
    if (xdr.getPosition() < startPos)
    {
      sourceLocation.xdrDecode(xdr);
    }
    if (xdr.getPosition() < startPos)
    {
      skipMismatchCheck = xdr.getBoolean();
    }

    xdr.skip(startPos - xdr.getPosition());
  }

}
