/*
 * Pairs a return code with the wear-stats payload and encodes them as a length-framed XDR union
 * keyed on the code's value. The return code goes first; the payload follows only when that value
 * is 1, so for any other value the record carries just the code. Decoding reads the code, chooses
 * the same branch, and skips any remaining bytes up to the recorded end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CurrentSSDWearLifeStatsResults implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public CurrentSSDWearLifeStatsResults(){ }
    
    public CurrentSSDWearLifeStatsResults(CurrentSSDWearLifeStatsResults other)
    {
        // Reference copy: both the ReturnCode and the payload object are shared with other.
        returnCode = other.returnCode;
        currentSSDWearLifeStats = other.currentSSDWearLifeStats;
    }

    
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() { return returnCode; }
    public CurrentSSDWearLifeStatsResults setReturnCode(ReturnCode val) { this.returnCode = val; return this; }

    private CurrentSSDWearLifeStatsReturnData currentSSDWearLifeStats = new CurrentSSDWearLifeStatsReturnData();
    public CurrentSSDWearLifeStatsReturnData getCurrentSSDWearLifeStats() { return currentSSDWearLifeStats; }
    public CurrentSSDWearLifeStatsResults setCurrentSSDWearLifeStats(CurrentSSDWearLifeStatsReturnData val) { this.currentSSDWearLifeStats = val; return this; }
 
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        returnCode.xdrEncode(xdrs);
        
        // Only value 1 writes currentSSDWearLifeStats; with any other value the payload is left
        // out even if it is filled in, and on decode the receiver's payload object keeps whatever
        // it already held.
        switch (returnCode.getValue())
        {
            case 1:
            {
                currentSSDWearLifeStats.xdrEncode(xdrs);
                break;
            }
            default:
            {
                break;
            }
        }
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        // Unlike the field-by-field records, the code is read without a position check, and the
        // branch below depends on its value.
        returnCode.xdrDecode(xdrs);
        
        switch (returnCode.getValue())
        {
            case 1:
            {
                currentSSDWearLifeStats.xdrDecode(xdrs);
                break;
            }
            default:
            {
                break;
            }
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
