/*
 * Couples a ReturnCode with analysis results as a reply. Both directions write or read the return
 * code first and carry the results only when its value is 1. For any other value the section holds
 * the return code alone.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
//					Type definition for CoWRepositoryAnalysisResultsReturned
//

public class CoWRepositoryAnalysisResultsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	/**
	 * Both parts are created here so xdrDecode has objects to decode into.
	 */
	public CoWRepositoryAnalysisResultsReturned()
	{
		returnCode = new ReturnCode();
		result = new CoWRepositoryAnalysisResults();
	}

	public CoWRepositoryAnalysisResultsReturned(CoWRepositoryAnalysisResultsReturned that)
	{
		this.returnCode								= that.returnCode;
		this.result									= that.result;
	}

	private ReturnCode	returnCode;
	public  ReturnCode	getReturnCode()				{	return returnCode;	}
	public  void	setReturnCode(ReturnCode val)	{	this.returnCode = val;	}

	private CoWRepositoryAnalysisResults	result;
	public  CoWRepositoryAnalysisResults	getResult()						{	return result;	}
	public  void	setResult(CoWRepositoryAnalysisResults val)	{	this.result = val;	}

	public void xdrEncode (XDROutputStream out)	throws RPCError
	{
		int lenpos = out.prepareLength ();
		returnCode.xdrEncode(out);
		switch (returnCode.getValue())
		{
			case 1:
				result.xdrEncode(out);
				break;
			default:
				break;
		}
		out.setLength (lenpos);
	}

	public void xdrDecode (XDRInputStream in) throws RPCError
	{
		int	sectionEnd = in.getInt () + in.getPosition ();

		returnCode.xdrDecode(in);
		// When the value is not 1, result keeps its earlier contents, so a reused object can still
		// hold results from a previous decode.
		switch (returnCode.getValue())
		{
			case 1:
				result.xdrDecode(in);
			break;
			default:
				break;
		}

		in.skip (sectionEnd - in.getPosition ());
	}
}
