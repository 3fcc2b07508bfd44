package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmBlkRetrieveStartDetails is a mapping object for XDR encoding and decoding
 * of the DbmBlkRetrieveStartDetails data type.
 */
public class DbmBlkRetrieveStartDetails
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  /**
  * Whether unallocated blocks are omitted from the image.
  */
    private boolean omitUnallocatedBlocks;


  /**
  * Whether the block consistency check is skipped.
  */
    private boolean skipBlockCoherencyCheck;


  /**
  * Whether the structure integrity check is skipped.
  */
    private boolean skipStructureIntegrityCheck;


  /**
  * The DbmDatabaseLocation identifies the physical copy of the database.
  */
    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();


/**
 * Create a new instance of the <code>DbmBlkRetrieveStartDetails</code> object.
 */
  public DbmBlkRetrieveStartDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmBlkRetrieveStartDetails</code> object.
 * @param source DbmBlkRetrieveStartDetails object to copy
 */
  public DbmBlkRetrieveStartDetails(DbmBlkRetrieveStartDetails source)
  {
    this.omitUnallocatedBlocks = source.omitUnallocatedBlocks;
    this.skipBlockCoherencyCheck = source.skipBlockCoherencyCheck;
    this.skipStructureIntegrityCheck = source.skipStructureIntegrityCheck;
    this.sourceLocation = source.sourceLocation;
  }


/**
 * Get whether unallocated blocks are omitted from the image.
 * @return boolean Whether unallocated blocks are omitted from the image.
 */
  public boolean getOmitUnallocatedBlocks()
  {
    return omitUnallocatedBlocks;
  }


/**
 * Set whether unallocated blocks are omitted from the image.
 * @param omitUnallocatedBlocks Whether unallocated blocks are omitted from the image.
 */
        public void setOmitUnallocatedBlocks(boolean omitUnallocatedBlocks)
  {
    this.omitUnallocatedBlocks = omitUnallocatedBlocks;
  }


/**
 * Get whether the block consistency check is skipped.
 * @return boolean Whether the block consistency check is skipped.
 */
  public boolean getSkipBlockCoherencyCheck()
  {
    return skipBlockCoherencyCheck;
  }


/**
 * Set whether the block consistency check is skipped.
 * @param skipBlockCoherencyCheck Whether the block consistency check is skipped.
 */
        public void setSkipBlockCoherencyCheck(boolean skipBlockCoherencyCheck)
  {
    this.skipBlockCoherencyCheck = skipBlockCoherencyCheck;
  }


/**
 * Get whether the structure integrity check is skipped.
 * @return boolean Whether the structure integrity check is skipped.
 */
  public boolean getSkipStructureIntegrityCheck()
  {
    return skipStructureIntegrityCheck;
  }


/**
 * Set whether the structure integrity check is skipped.
 * @param skipStructureIntegrityCheck Whether the structure integrity check is skipped.
 */
        public void setSkipStructureIntegrityCheck(boolean skipStructureIntegrityCheck)
  {
    this.skipStructureIntegrityCheck = skipStructureIntegrityCheck;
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
 * XDR Encode the DbmBlkRetrieveStartDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int startPos = xdr.prepareLength();

    xdr.putBoolean(omitUnallocatedBlocks);
    xdr.putBoolean(skipBlockCoherencyCheck);
    xdr.putBoolean(skipStructureIntegrityCheck);
    sourceLocation.xdrEncode(xdr);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmBlkRetrieveStartDetails object.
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
      omitUnallocatedBlocks = xdr.getBoolean();
    }
    if (xdr.getPosition() < startPos)
    {
      skipBlockCoherencyCheck = xdr.getBoolean();
    }
    if (xdr.getPosition() < startPos)
    {
      skipStructureIntegrityCheck = xdr.getBoolean();
    }
    if (xdr.getPosition() < startPos)
    {
      sourceLocation.xdrDecode(xdr);
    }

    xdr.skip(startPos - xdr.getPosition());
  }

}
