/*
 * Holds an opaque byte array of analysis output and frames it for XDR as a single variable-length
 * opaque.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CoWRepositoryAnalysisResults implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public CoWRepositoryAnalysisResults()
	{
	}
	
	public CoWRepositoryAnalysisResults(CoWRepositoryAnalysisResults original)
    {
        this.analysisResult = original.analysisResult;
    }
	
	/**
	 * Starts as null. The getter and setter hand over the array reference itself, so the caller
	 * and this object share one array.
	 */
	private byte[] analysisResult;

	public byte[] getAnalysisResult()
	{
		return analysisResult;
	}

	public void setAnalysisResult(byte[] _x)
	{
		analysisResult = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		int _base = _xdrs.prepareLength();
		_xdrs.putVariableOpaque(analysisResult);
		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		int _len = _xdrs.getInt();
		int _last = _len + _xdrs.getPosition();

		// An empty frame leaves analysisResult as it was, which is null on a fresh object.
		if (_xdrs.getPosition() < _last)
			analysisResult = _xdrs.getVariableOpaque();

		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
