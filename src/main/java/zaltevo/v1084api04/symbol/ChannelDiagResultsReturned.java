/*
 * Bundles a return code, start and end times as longs, and a ChannelDiagResults body, written in
 * that fixed order inside one length-prefixed body. Decode reads the fields in the same order,
 * each only while the position is before the body's end. A shorter body leaves the later fields at
 * their earlier values, and a longer one has its extra bytes skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ChannelDiagResultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public ChannelDiagResultsReturned()
    {
    }
    
    /**
     * Copies the two longs by value but shares the ReturnCode and ChannelDiagResults objects with
     * the source.
     */
    public ChannelDiagResultsReturned( ChannelDiagResultsReturned returned )
    {
        this.returnCode = returned.returnCode;
        this.testStartTime = returned.testStartTime;
        this.testEndTime = returned.testEndTime;
        this.diagResults = returned.diagResults;
	}

    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode()
    {
        return returnCode;
    }
    
    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }
    
    private long testStartTime;
    public long getTestStartTime()
    {
        return testStartTime;
    }
    
    public void setTestStartTime(long testStartTime)
    {
        this.testStartTime = testStartTime;
    }
    
    private long testEndTime;
    public long getTestEndTime()
    {
        return testEndTime;
    }
    
    public void setTestEndTime(long testEndTime)
    {
        this.testEndTime = testEndTime;
    }
    
    private ChannelDiagResults diagResults = new ChannelDiagResults();
    public ChannelDiagResults getDiagResults()
    {
        return diagResults;
    }
    
    public void setDiagResults(ChannelDiagResults diagResults)
    {
        this.diagResults = diagResults;
    }
    
    
    
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int i_length = xdrs.prepareLength();
        
        returnCode.xdrEncode(xdrs);
        
        xdrs.putLong(testStartTime);
        
        xdrs.putLong(testEndTime);
        
        diagResults.xdrEncode(xdrs);
        
        xdrs.setLength(i_length);
    }
    
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int i_end = xdrs.getInt() + xdrs.getPosition();
        // Each guard checks only that some bytes remain, not that the whole field fits. Once the
        // position reaches i_end, the remaining fields are left untouched.
        if (xdrs.getPosition() < i_end)
        {
            returnCode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < i_end)
        {
            testStartTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < i_end)
        {
            testEndTime = xdrs.getLong();
        }
        if (xdrs.getPosition() < i_end)
        {
            diagResults.xdrDecode(xdrs);
        }
        // Any bytes beyond diagResults are skipped, so the caller's next read starts after this
        // body.
        xdrs.skip(i_end - xdrs.getPosition());
    }
}
