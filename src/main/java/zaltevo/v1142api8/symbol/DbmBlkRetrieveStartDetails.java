package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmBlkRetrieveStartDetails
  implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    // default ctor
    public DbmBlkRetrieveStartDetails()
    {
    }

    // copy ctor
    public DbmBlkRetrieveStartDetails(
        DbmBlkRetrieveStartDetails that )
    {
        this.omitUnallocatedBlocks = that.omitUnallocatedBlocks;
        this.skipBlockCoherencyCheck = that.skipBlockCoherencyCheck;
        this.skipStructureIntegrityCheck = that.skipStructureIntegrityCheck;
        this.sourceLocation = that.sourceLocation;
    }

    private boolean omitUnallocatedBlocks;


    /**
     * Get the omitUnallocatedBlocks value.
     * @return the omitUnallocatedBlocks value
     */
    public boolean getOmitUnallocatedBlocks()
    {
        return omitUnallocatedBlocks;
    }

    /**
     * Set the omitUnallocatedBlocks value.
     * @param newValue The new omitUnallocatedBlocks value.
     */
    public void setOmitUnallocatedBlocks(
        boolean newValue )
    {
        this.omitUnallocatedBlocks = newValue;
    }

    private boolean skipBlockCoherencyCheck;


    /**
     * Get the skipBlockCoherencyCheck value.
     * @return the skipBlockCoherencyCheck value
     */
    public boolean getSkipBlockCoherencyCheck()
    {
        return skipBlockCoherencyCheck;
    }

    /**
     * Set the skipBlockCoherencyCheck value.
     * @param newValue The new skipBlockCoherencyCheck value.
     */
    public void setSkipBlockCoherencyCheck(
        boolean newValue )
    {
        this.skipBlockCoherencyCheck = newValue;
    }

    private boolean skipStructureIntegrityCheck;


    /**
     * Get the skipStructureIntegrityCheck value.
     * @return the skipStructureIntegrityCheck value
     */
    public boolean getSkipStructureIntegrityCheck()
    {
        return skipStructureIntegrityCheck;
    }

    /**
     * Set the skipStructureIntegrityCheck value.
     * @param newValue The new skipStructureIntegrityCheck value.
     */
    public void setSkipStructureIntegrityCheck(
        boolean newValue )
    {
        this.skipStructureIntegrityCheck = newValue;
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

        xdrs.putBoolean( omitUnallocatedBlocks );
        xdrs.putBoolean( skipBlockCoherencyCheck );
        xdrs.putBoolean( skipStructureIntegrityCheck );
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
            omitUnallocatedBlocks = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < endPos)
        {
            skipBlockCoherencyCheck = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < endPos)
        {
            skipStructureIntegrityCheck = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < endPos)
        {
            sourceLocation.xdrDecode( xdrs );
        }

        xdrs.skip( endPos - xdrs.getPosition() );
    }
}
