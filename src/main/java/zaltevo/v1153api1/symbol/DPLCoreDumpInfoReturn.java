/*
 * Pairs a ReturnCode with a DPLCoreDumpInfo and serializes them as one length-framed XDR body. The
 * info part is present only when the return code's value is 1. Encode and decode branch on the
 * same value, so both sides agree on whether the info follows the return code.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DPLCoreDumpInfoReturn
implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public DPLCoreDumpInfoReturn() {}

    /**
     * Both fields are copied as references, so the new object shares its ReturnCode and
     * DPLCoreDumpInfo with the original.
     */
    public DPLCoreDumpInfoReturn(DPLCoreDumpInfoReturn original)
    {
        returnCode = original.returnCode;
        info = original.info;
    }

    private ReturnCode returnCode = new ReturnCode();

    public ReturnCode getReturnCode()
    {
        return returnCode;
    }

    public DPLCoreDumpInfoReturn setReturnCode(ReturnCode _x)
    {
        this.returnCode = _x;
        return this;
    }

    private DPLCoreDumpInfo info = new DPLCoreDumpInfo();

    public DPLCoreDumpInfo getInfo()
    {
        return info;
    }

    public DPLCoreDumpInfoReturn setInfo(DPLCoreDumpInfo _x)
    {
        this.info = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // For any value other than 1, only the return code is written and info is left out of the
        // body entirely.
        switch(returnCode.getValue())
        {
        case 1:
            info.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The decoded return code chooses the branch below. When it is not 1, info keeps whatever
        // it held before, and the final skip consumes any remaining body.
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue())
        {
        case 1:
            info.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
