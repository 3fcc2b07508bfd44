package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * PIT group repository utilization list returned structure.
 *
 */
public class PITGroupRepositoryUtilizationListReturned
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Default constructor.
     */
    public PITGroupRepositoryUtilizationListReturned()
    {
    }
    
    /**
     * Copy constructor.
     *
     * @param src source instance.
     */
    public PITGroupRepositoryUtilizationListReturned(PITGroupRepositoryUtilizationListReturned src)
    {
        returnCode = src.returnCode;
        utilization = src.utilization;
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
    public PITGroupRepositoryUtilizationListReturned setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
        return this;
    }
    
    /**
     * PIT group repository utilization list.
     */
    private PITGroupRepositoryUtilizationList utilization = new PITGroupRepositoryUtilizationList();
    
    /**
     * Get the value of <code>utilization</code> property.
     *
     * @return value of <code>utilization</code>
     */
    public PITGroupRepositoryUtilizationList getUtilization()
    {
        return utilization;
    }
    
    /**
     * Set the value of <code>utilization</code> property.
     *
     * @param utilization new value for <code>utilization</code>
     * @return object on which method is called
     */
    public PITGroupRepositoryUtilizationListReturned setUtilization(PITGroupRepositoryUtilizationList utilization)
    {
        this.utilization = utilization;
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
                utilization.xdrEncode(xdrs);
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
                utilization.xdrDecode(xdrs);
        }
        xdrs.skip(xdrs_next_offset - xdrs.getPosition());
    }
    
} // class
