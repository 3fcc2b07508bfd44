/*
 * Carries a return code and, for one return code value, a drive count, as a length-prefixed XDR
 * union. Encode and decode both switch on returnCode after handling it, so the count is written
 * and read only when that value is 1. For every other value the body holds just the return code.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Used by RPC. */
public class DiskPoolMaxReservedDriveCountReturn
    implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public DiskPoolMaxReservedDriveCountReturn()
    {        
    }
    
    /**
     * returnCode is copied by reference, so the copy and x share one ReturnCode object.
     */
    public DiskPoolMaxReservedDriveCountReturn(DiskPoolMaxReservedDriveCountReturn x)
    {
        returnCode = x.returnCode;
        count = x.count;
    }
    
    private ReturnCode returnCode = new ReturnCode();
    
    @Override
		public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode)
    {
        this.returnCode = returnCode;
    }
    
    private int count;
    
    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }
    
    @Override
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        int saved_len = out.prepareLength();
        returnCode.xdrEncode(out);
        // Only the value 1 puts the count on the wire. For any other value, count is left out even
        // if it is set.
        switch (returnCode.getValue())
        {
            case 1:
                out.putInt(count);
                break;
            default:
                break;
        }
        out.setLength(saved_len);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        int end_of_struct = in.getInt() + in.getPosition();
        // Unlike the guarded struct decoders, this reads returnCode without comparing the position
        // to end_of_struct, because the switch needs it.
        returnCode.xdrDecode(in);
        switch (returnCode.getValue())
        {
            case 1:
                count = in.getInt();
                break;
            // When the value is not 1, count is not touched and keeps its previous value, which is
            // 0 on a new instance.
            default:
                break;
        }
        in.skip(end_of_struct - in.getPosition());
    }
}
