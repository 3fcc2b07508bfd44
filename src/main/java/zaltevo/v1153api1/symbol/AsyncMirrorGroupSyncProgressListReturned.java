package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * AsyncMirrorGroupSyncProgressListReturned
 * A list of the synchronization progress of asynchronous mirror groups.
 * The progress parameter is only present when the return code value is 1.
 */
public class AsyncMirrorGroupSyncProgressListReturned implements ReturnCodeType,
    XDRType,
    SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public AsyncMirrorGroupSyncProgressListReturned() {}
    
    public AsyncMirrorGroupSyncProgressListReturned(
        AsyncMirrorGroupSyncProgressListReturned original)
    {
        returnCode = original.returnCode;
        progress = original.progress;
    }
    private ReturnCode returnCode = new ReturnCode();
    
    /** Get the returnCode field. */
    public ReturnCode
    getReturnCode()
    {
        return returnCode;
    }
    
    /** Set the returnCode field. */
    public AsyncMirrorGroupSyncProgressListReturned
    setReturnCode(ReturnCode _x)
    {
        returnCode = _x;
        return this;
    }
    private AsyncMirrorGroupSyncProgressList progress = new AsyncMirrorGroupSyncProgressList();
    
    /** Get the progress field. */
    public AsyncMirrorGroupSyncProgressList
    getProgress()
    {
        return progress;
    }
    
    /** Set the progress field. */
    public AsyncMirrorGroupSyncProgressListReturned
    setProgress(AsyncMirrorGroupSyncProgressList _x)
    {
        progress = _x;
        return this;
    }
    
    /** XDR encode this object. */
    public void
    xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue())
        {
            case 1:
                progress.xdrEncode(xdrs);
            
            default:
        }
        xdrs.setLength(_base);
    }
    
    /** XDR decode this object. */
    public void
    xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue())
        {
            case 1:
                progress.xdrDecode(xdrs);
            
            default:
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of AsyncMirrorGroupSyncProgressListReturned.java
