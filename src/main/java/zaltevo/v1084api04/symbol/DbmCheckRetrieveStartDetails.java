package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The DbmCheckRetrieveStartDetails is a mapping object for XDR encoding and decoding
 * of the DbmCheckRetrieveStartDetails data type.
 */
public class DbmCheckRetrieveStartDetails
  implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  /**
  * Whether a logical consistency check is performed.
  */
    private boolean performLogicalConsistencyCheck;


  /**
  * Whether a block consistency check is performed.
  */
    private boolean performBlockConsistencyCheck;


  /**
  * Whether a client consistency check is performed.
  */
    private boolean performClientConsistencyCheck;


  /**
  * The DbmDatabaseLocation identifies the physical copy of the database.
  */
    private DbmDatabaseLocation sourceLocation = new DbmDatabaseLocation();


/**
 * Create a new instance of the <code>DbmCheckRetrieveStartDetails</code> object.
 */
  public DbmCheckRetrieveStartDetails()
  {
  }


/**
 * Create a new instance of the <code>DbmCheckRetrieveStartDetails</code> object.
 * @param source DbmCheckRetrieveStartDetails object to copy
 */
  public DbmCheckRetrieveStartDetails(DbmCheckRetrieveStartDetails source)
  {
    this.performLogicalConsistencyCheck = source.performLogicalConsistencyCheck;
    this.performBlockConsistencyCheck = source.performBlockConsistencyCheck;
    this.performClientConsistencyCheck = source.performClientConsistencyCheck;
    this.sourceLocation = source.sourceLocation;
  }


/**
 * Get whether a logical consistency check is performed.
 * @return boolean Whether a logical consistency check is performed.
 */
  public boolean getPerformLogicalConsistencyCheck()
  {
    return performLogicalConsistencyCheck;
  }


/**
 * Set whether a logical consistency check is performed.
 * @param performLogicalConsistencyCheck Whether a logical consistency check is performed.
 */
        public void setPerformLogicalConsistencyCheck(boolean performLogicalConsistencyCheck)
  {
    this.performLogicalConsistencyCheck = performLogicalConsistencyCheck;
  }


/**
 * Get whether a block consistency check is performed.
 * @return boolean Whether a block consistency check is performed.
 */
  public boolean getPerformBlockConsistencyCheck()
  {
    return performBlockConsistencyCheck;
  }


/**
 * Set whether a block consistency check is performed.
 * @param performBlockConsistencyCheck Whether a block consistency check is performed.
 */
        public void setPerformBlockConsistencyCheck(boolean performBlockConsistencyCheck)
  {
    this.performBlockConsistencyCheck = performBlockConsistencyCheck;
  }


/**
 * Get whether a client consistency check is performed.
 * @return boolean Whether a client consistency check is performed.
 */
  public boolean getPerformClientConsistencyCheck()
  {
    return performClientConsistencyCheck;
  }


/**
 * Set whether a client consistency check is performed.
 * @param performClientConsistencyCheck Whether a client consistency check is performed.
 */
        public void setPerformClientConsistencyCheck(boolean performClientConsistencyCheck)
  {
    this.performClientConsistencyCheck = performClientConsistencyCheck;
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
 * XDR Encode the DbmCheckRetrieveStartDetails object.
 * @throws RPCError
 * @param xdr The XDR stream to encode to.
 */
  @Override
  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int startPos = xdr.prepareLength();

    xdr.putBoolean(performLogicalConsistencyCheck);
    xdr.putBoolean(performBlockConsistencyCheck);
    xdr.putBoolean(performClientConsistencyCheck);
    sourceLocation.xdrEncode(xdr);

    xdr.setLength(startPos);
  }


/**
 * XDR Decode the DbmCheckRetrieveStartDetails object.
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
      performLogicalConsistencyCheck = xdr.getBoolean();
    }
    if (xdr.getPosition() < startPos)
    {
      performBlockConsistencyCheck = xdr.getBoolean();
    }
    if (xdr.getPosition() < startPos)
    {
      performClientConsistencyCheck = xdr.getBoolean();
    }
    if (xdr.getPosition() < startPos)
    {
      sourceLocation.xdrDecode(xdr);
    }

    xdr.skip(startPos - xdr.getPosition());
  }

}
