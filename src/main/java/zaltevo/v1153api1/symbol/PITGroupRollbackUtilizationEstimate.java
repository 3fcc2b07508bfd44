package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PIT group rollback utilization estimate.
 *
 */
public class PITGroupRollbackUtilizationEstimate
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITGroupRollbackUtilizationEstimate()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupRollbackUtilizationEstimate(PITGroupRollbackUtilizationEstimate src)
    {
        metadataBytesRequired = src.metadataBytesRequired;
        cowDataBytesRequired = src.cowDataBytesRequired;
        currentBytesAvailable = src.currentBytesAvailable;
    }
    
    /**
     * Bytes required for rollback metadata.
     */
    private long metadataBytesRequired;
    
    /**
     * Bytes required for rollback COW data.
     */
    private long cowDataBytesRequired;
    
    /**
     * Bytes currently available for rollback operation.
     */
    private long currentBytesAvailable;
    
    /**
     * Get the value of <code>metadataBytesRequired</code> property.
     *
     * @return value of <code>metadataBytesRequired</code>
     */
    public long getMetadataBytesRequired()
    {
        return metadataBytesRequired;
    }
    
    /**
     * Set the value of <code>metadataBytesRequired</code> property.
     *
     * @param metadataBytesRequired new value for <code>metadataBytesRequired</code>
     * @return object on which method is called
     */
    public PITGroupRollbackUtilizationEstimate setMetadataBytesRequired(long metadataBytesRequired)
    {
        this.metadataBytesRequired = metadataBytesRequired;
        return this;
    }
    
    /**
     * Get the value of <code>cowDataBytesRequired</code> property.
     *
     * @return value of <code>cowDataBytesRequired</code>
     */
    public long getCowDataBytesRequired()
    {
        return cowDataBytesRequired;
    }
    
    /**
     * Set the value of <code>cowDataBytesRequired</code> property.
     *
     * @param cowDataBytesRequired new value for <code>cowDataBytesRequired</code>
     * @return object on which method is called
     */
    public PITGroupRollbackUtilizationEstimate setCowDataBytesRequired(long cowDataBytesRequired)
    {
        this.cowDataBytesRequired = cowDataBytesRequired;
        return this;
    }
    
    /**
     * Get the value of <code>currentBytesAvailable</code> property.
     *
     * @return value of <code>currentBytesAvailable</code>
     */
    public long getCurrentBytesAvailable()
    {
        return currentBytesAvailable;
    }
    
    /**
     * Set the value of <code>currentBytesAvailable</code> property.
     *
     * @param currentBytesAvailable new value for <code>currentBytesAvailable</code>
     * @return object on which method is called
     */
    public PITGroupRollbackUtilizationEstimate setCurrentBytesAvailable(long currentBytesAvailable)
    {
        this.currentBytesAvailable = currentBytesAvailable;
        return this;
    }
    
    //
    // Inherited methods
    //
    public void xdrEncode(XDROutputStream xdrs)
                  throws RPCError
    {
        int xdrs_offset = xdrs.prepareLength();
        xdrs.putLong(metadataBytesRequired);
        xdrs.putLong(cowDataBytesRequired);
        xdrs.putLong(currentBytesAvailable);
        xdrs.setLength(xdrs_offset);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
                  throws RPCError
    {
        int xdrs_next_offset = xdrs.getInt();
        xdrs_next_offset += xdrs.getPosition();
        if (xdrs.getPosition() < xdrs_next_offset)
            metadataBytesRequired = xdrs.getLong();
        if (xdrs.getPosition() < xdrs_next_offset)
            cowDataBytesRequired = xdrs.getLong();
        if (xdrs.getPosition() < xdrs_next_offset)
            currentBytesAvailable = xdrs.getLong();
        xdrs.skip(xdrs_next_offset - xdrs.getPosition());
    }
    
} // class
