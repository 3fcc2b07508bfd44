/*
 * Carries the analysis result as a variable-length byte array inside a length-prefixed XDR
 * section.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
//					Type definition for CoWRepositoryAnalysisResults
//

public class CoWRepositoryAnalysisResults implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	/**
	 * analysisResult starts null and stays so until it is set or decoded.
	 */
	public CoWRepositoryAnalysisResults()
	{

	}

	/**
	 * Shares the same byte array with that, so changes to one show in both.
	 */
	public CoWRepositoryAnalysisResults(CoWRepositoryAnalysisResults that)
	{
		this.analysisResult							= that.analysisResult;
	}

	private byte[]	analysisResult;
	public  byte[]    getAnalysisResult()		{	return analysisResult;	}
	public  void     setAnalysisResult(byte[] val)	{	this.analysisResult = val;	}

	public void xdrEncode (XDROutputStream out)	throws RPCError
	{
		int lenpos = out.prepareLength ();
		out.putVariableOpaque(analysisResult);
		out.setLength (lenpos);
	}

	public void xdrDecode (XDRInputStream in) throws RPCError
	{
		int	sectionEnd = in.getInt () + in.getPosition ();

		// A section of length zero skips the read, leaving analysisResult as it was.
		if (in.getPosition () < sectionEnd)
			analysisResult = in.getVariableOpaque();

		in.skip (sectionEnd - in.getPosition ());
	}
}
