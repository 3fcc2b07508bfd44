/*
 * Carries a ReturnCode and, only when that code's value is 1, an int tag, encoded as one
 * length-framed XDR body. Encode and decode check the same value, so the tag is written and read
 * under the same condition.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpOnDemandReturn
implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public DPLCoreDumpOnDemandReturn() {}

    /**
     * returnCode is shared by reference with the original, so decoding into one object's return
     * code changes the other's as well.
     */
    public DPLCoreDumpOnDemandReturn(DPLCoreDumpOnDemandReturn original)
    {
        returnCode = original.returnCode;
        dplCoreDumpTag = original.dplCoreDumpTag;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public DPLCoreDumpOnDemandReturn setReturnCode(ReturnCode _x)
    {
        this.returnCode = _x;
        return this;
    }

    private int dplCoreDumpTag;

    public int getDplCoreDumpTag()
    {
        return dplCoreDumpTag;
    }

    public DPLCoreDumpOnDemandReturn setDplCoreDumpTag(int _x)
    {
        this.dplCoreDumpTag = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // With a value other than 1 the tag is neither written here nor read in xdrDecode. In that
        // case dplCoreDumpTag keeps its prior value, which is 0 for a newly built object.
        switch(returnCode.getValue())
        {
        case 1:
            xdrs.putInt(dplCoreDumpTag);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue())
        {
        case 1:
            dplCoreDumpTag = xdrs.getInt();
            break;
        }
        // Skipping to _last leaves the stream at the end of this body even when nothing after the
        // return code was read.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
