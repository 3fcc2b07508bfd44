package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmCheckRetrieveStartDetails
  implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    // default ctor
    public DbmCheckRetrieveStartDetails()
    {
    }

    // copy ctor
    public DbmCheckRetrieveStartDetails(
        DbmCheckRetrieveStartDetails that )
    {
        this.performLogicalConsistencyCheck = that.performLogicalConsistencyCheck;
        this.performBlockConsistencyCheck = that.performBlockConsistencyCheck;
        this.performClientConsistencyCheck = that.performClientConsistencyCheck;
        this.sourceLocation = that.sourceLocation;
    }

    private boolean performLogicalConsistencyCheck;


    /**
     * Get the performLogicalConsistencyCheck value.
     * @return the performLogicalConsistencyCheck value
     */
    public boolean getPerformLogicalConsistencyCheck()
    {
        return performLogicalConsistencyCheck;
    }

    /**
     * Set the performLogicalConsistencyCheck value.
     * @param newValue The new performLogicalConsistencyCheck value.
     */
    public void setPerformLogicalConsistencyCheck(
        boolean newValue )
    {
        this.performLogicalConsistencyCheck = newValue;
    }

    private boolean performBlockConsistencyCheck;


    /**
     * Get the performBlockConsistencyCheck value.
     * @return the performBlockConsistencyCheck value
     */
    public boolean getPerformBlockConsistencyCheck()
    {
        return performBlockConsistencyCheck;
    }

    /**
     * Set the performBlockConsistencyCheck value.
     * @param newValue The new performBlockConsistencyCheck value.
     */
    public void setPerformBlockConsistencyCheck(
        boolean newValue )
    {
        this.performBlockConsistencyCheck = newValue;
    }

    private boolean performClientConsistencyCheck;


    /**
     * Get the performClientConsistencyCheck value.
     * @return the performClientConsistencyCheck value
     */
    public boolean getPerformClientConsistencyCheck()
    {
        return performClientConsistencyCheck;
    }

    /**
     * Set the performClientConsistencyCheck value.
     * @param newValue The new performClientConsistencyCheck value.
     */
    public void setPerformClientConsistencyCheck(
        boolean newValue )
    {
        this.performClientConsistencyCheck = newValue;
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

        xdrs.putBoolean( performLogicalConsistencyCheck );
        xdrs.putBoolean( performBlockConsistencyCheck );
        xdrs.putBoolean( performClientConsistencyCheck );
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
            performLogicalConsistencyCheck = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < endPos)
        {
            performBlockConsistencyCheck = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < endPos)
        {
            performClientConsistencyCheck = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < endPos)
        {
            sourceLocation.xdrDecode( xdrs );
        }

        xdrs.skip( endPos - xdrs.getPosition() );
    }
}
