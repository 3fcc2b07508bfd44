/*
 * Wraps one int that picks the kind of repository analysis, written to XDR as a single bare int
 * with no length prefix, unlike the length-prefixed structures around it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//
//					Type definition for CoWRepositoryAnalysisAction
//

public class CoWRepositoryAnalysisAction implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	/**
	 * Known values for value; setValue and the int constructor accept any int without checking it
	 * against these.
	 */
	public static final int REPOSITORY_ANALYSIS_TYPE_UNKNOWN =                0;
	public static final int REPOSITORY_ANALYSIS_TYPE_FAILED_REPOSITORIES =    1;
	public static final int REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY =    2;

	public CoWRepositoryAnalysisAction()
	{
	}

	public CoWRepositoryAnalysisAction(CoWRepositoryAnalysisAction that)
	{
		this.value									= that.value;
	}

	/**
	 * Lets a caller build an action straight from one of the constants above.
	 */
	public CoWRepositoryAnalysisAction(int discrimValue)
	{
		value = discrimValue;
	}

	private int	value;
	public  int    getValue()		{	return value;	}
	public  void     setValue(int val)	{	this.value = val;	}

	public void xdrEncode (XDROutputStream out)	throws RPCError
	{
		out.putInt(value);
	}

	public void xdrDecode (XDRInputStream in) throws RPCError
	{
		value                           = in.getInt();
	}
}
