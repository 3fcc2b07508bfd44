/*
 * Pairs a return code with CoWRepositoryAnalysisResults and moves both through one length-framed
 * XDR record. The return code goes first, and its value decides the rest: only value 1 carries the
 * results, whose own record holds the variable-length analysis buffer. getReturnCode is the
 * ReturnCodeType accessor.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class CoWRepositoryAnalysisResultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public CoWRepositoryAnalysisResultsReturned() {}

    public CoWRepositoryAnalysisResultsReturned(CoWRepositoryAnalysisResultsReturned original)
    {
        this.returnCode = original.returnCode;
        this.result = original.result;
    }

    /**
     Return Code indicating success, or an error code
    */
    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() { return returnCode; }
    public CoWRepositoryAnalysisResultsReturned setReturnCode(ReturnCode _x) {
        this.returnCode = _x;
        return this;
    }

    private CoWRepositoryAnalysisResults result = new CoWRepositoryAnalysisResults();
    public CoWRepositoryAnalysisResults getResult() { return result; }
    public CoWRepositoryAnalysisResultsReturned setResult(CoWRepositoryAnalysisResults _x) {
        this.result = _x;
        return this;
    }

    // XDR Encode for CoWRepositoryAnalysisResultsReturned
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // With any value other than 1, only the code is written, so results set on this object are
        // not sent.
        switch (returnCode.getValue())
        {
        case 1:
            result.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    // XDR Decode for CoWRepositoryAnalysisResultsReturned
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The code is read with no length check; if it is not 1, result keeps its prior object,
        // whose analysis buffer stays null on a fresh instance.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue())
        {
        case 1:
            result.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
