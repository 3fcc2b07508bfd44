package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 Result of a Copy-On-Write Repository analysis.
*/

public class CoWRepositoryAnalysisResults implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public CoWRepositoryAnalysisResults() {}

    public CoWRepositoryAnalysisResults(CoWRepositoryAnalysisResults original)
    {
        this.analysisResult = original.analysisResult;
    }

    /**
     Buffer containing details specific to the result of the analysis performed
     on the requested Copy-On-Write Repositories.
    */
    private byte[] analysisResult;
    public byte[] getAnalysisResult() { return analysisResult; }
    public CoWRepositoryAnalysisResults setAnalysisResult(byte[] _x) {
        this.analysisResult = _x;
        return this;
    }

    // XDR Encode for CoWRepositoryAnalysisResults
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putVariableOpaque(analysisResult);
        xdrs.setLength(_base);
    }

    // XDR Decode for CoWRepositoryAnalysisResults
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            analysisResult = xdrs.getVariableOpaque();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
