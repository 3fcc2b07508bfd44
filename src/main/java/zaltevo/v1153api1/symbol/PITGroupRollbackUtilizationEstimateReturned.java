package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PIT group rollback utilization estimate returned structure.
 *
 */
public class PITGroupRollbackUtilizationEstimateReturned
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITGroupRollbackUtilizationEstimateReturned()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupRollbackUtilizationEstimateReturned(PITGroupRollbackUtilizationEstimateReturned src)
    {
        returnCode = src.returnCode;
        estimate = src.estimate;
    }
    
    /**
     * Return code.
     */
    private ReturnCode returnCode = new ReturnCode();
    
    /**
     * Get the value of <code>returnCode</code> property.
     *
     * @return value of <code>returnCode</code>
     */
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    
    /**
     * Set the value of <code>returnCode</code> property.
     *
     * @param returnCode new value for <code>returnCode</code>
     * @return object on which method is called
     */
    public PITGroupRollbackUtilizationEstimateReturned setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
        return this;
    }
    
    /**
     * PIT group rollback utilization estimate.
     */
    private PITGroupRollbackUtilizationEstimate estimate = new PITGroupRollbackUtilizationEstimate();
    
    /**
     * Get the value of <code>estimate</code> property.
     *
     * @return value of <code>estimate</code>
     */
    public PITGroupRollbackUtilizationEstimate getEstimate()
    {
        return estimate;
    }
    
    /**
     * Set the value of <code>estimate</code> property.
     *
     * @param estimate new value for <code>estimate</code>
     * @return object on which method is called
     */
    public PITGroupRollbackUtilizationEstimateReturned setEstimate(PITGroupRollbackUtilizationEstimate estimate)
    {
        this.estimate = estimate;
        return this;
    }
    
    //
    // Inherited methods
    //
    public void xdrEncode(XDROutputStream xdrs)
                  throws RPCError
    {
        int xdrs_offset = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue())
        {
            case 1:
                estimate.xdrEncode(xdrs);
        }
        xdrs.setLength(xdrs_offset);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
                  throws RPCError
    {
        int xdrs_next_offset = xdrs.getInt();
        xdrs_next_offset += xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue())
        {
            case 1:
                estimate.xdrDecode(xdrs);
        }
        xdrs.skip(xdrs_next_offset - xdrs.getPosition());
    }
    
} // class
