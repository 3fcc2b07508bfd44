/*
 * Carries the result of a FRU diagnostic request: a return code, followed by diagnostic data only
 * when the code is 1. Both directions wrap this in a length prefix, and unlike the plain records
 * the return code is read unconditionally, before any length check.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FruDiagReturn implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public FruDiagReturn() {}
    public FruDiagReturn(FruDiagReturn original) {
        returnCode = original.returnCode;
        fruDiagReturnData = original.fruDiagReturnData;
    }

    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { return returnCode; }
    public FruDiagReturn setReturnCode(ReturnCode _x) { returnCode = _x; return this; }

    private FruDiagReturnData fruDiagReturnData = new FruDiagReturnData();

    public FruDiagReturnData getFruDiagReturnData() { return fruDiagReturnData; }
    public FruDiagReturn setFruDiagReturnData(FruDiagReturnData _x) { fruDiagReturnData = _x; return this; }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Only code 1 writes the data; any other code sends just the return code, so the record
        // ends right after it.
        switch (returnCode.getValue()){
        case 1:
            fruDiagReturnData.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt()+xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        // For any code other than 1, fruDiagReturnData is left as it was, so a reused object can
        // still hold data from an earlier decode.
        switch (returnCode.getValue()){
        case 1:
            fruDiagReturnData.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Skips whatever the sender placed after the parts read here, including data sent under a
        // code this class does not handle.
        xdrs.skip(_last-xdrs.getPosition());
    }
}
