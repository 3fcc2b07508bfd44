package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmCheckRetrieveChunkDetails
  implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    // default ctor
    public DbmCheckRetrieveChunkDetails()
    {
    }

    // copy ctor
    public DbmCheckRetrieveChunkDetails(
        DbmCheckRetrieveChunkDetails that )
    {
        this.validationStatus = that.validationStatus;
        this.blockData = that.blockData;
        this.sourceLocation = that.sourceLocation;
    }

    private DbmValidationStatus validationStatus = new DbmValidationStatus();
    private byte[] blockData;


    /**
     * Get the validationStatus value.
     * @return the validationStatus value
     */
    public DbmValidationStatus getValidationStatus()
    {
        return validationStatus;
    }

    /**
     * Set the validationStatus value.
     * @param newValue The new validationStatus value.
     */
    public void setValidationStatus(
        DbmValidationStatus newValue )
    {
        this.validationStatus = newValue;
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

        validationStatus.xdrEncode( xdrs );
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
            validationStatus.xdrDecode( xdrs );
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
