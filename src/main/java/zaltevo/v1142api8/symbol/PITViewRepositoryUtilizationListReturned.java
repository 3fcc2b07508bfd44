/*
 * Carries the result of a utilization request: a return code and, only when that code's value is
 * 1, the utilization list. Both directions put the return code first, because its value decides
 * whether the list is present in the body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
    Description: This class defines the return values for a PiT view repository
    utilization request. The utilization list is only carried for return code 1.
 */

public class PITViewRepositoryUtilizationListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public PITViewRepositoryUtilizationListReturned()
    {
    }

    /**
     * Shares the return-code and list objects with the original.
     */
    public PITViewRepositoryUtilizationListReturned(PITViewRepositoryUtilizationListReturned original)
    {
        returnCode = original.returnCode;
        utilization = original.utilization;
    }

    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x)
    {
        returnCode = _x;
    }

    private PITViewRepositoryUtilizationList utilization = new PITViewRepositoryUtilizationList();
    public PITViewRepositoryUtilizationList getUtilization()
    {
        return utilization;
    }

    public void setUtilization(PITViewRepositoryUtilizationList _x)
    {
        utilization = _x;
    }

    /**
    	*
    		Encode the data for transmission via XDR
    	*
    */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Code 1 appends the list. Any other code ends the body right after the return code.
        switch (returnCode.getValue())
        {
        case 1: 
        	utilization.xdrEncode(xdrs);
        	break;
        default: 
        	break;
        }
        xdrs.setLength(_base);
    }

    /**
    	*
    		Decode the data received via XDR
    	*
    */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The return code is read without an end-offset check, as the switch needs it to choose
        // the layout.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue())
        {
        case 1: 
        	utilization.xdrDecode(xdrs);
        	break;
        default: 
        	break;
        }
        // When the code is not 1, nothing is read for the list and it keeps its prior contents.
        // This skip then moves to the end of the body in both cases.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
