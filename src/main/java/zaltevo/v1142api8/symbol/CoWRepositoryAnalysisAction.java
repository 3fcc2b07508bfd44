/*
 * Wraps an int analysis-action code with named constants 0 to 2 and encodes it as a bare XDR int
 * with no length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CoWRepositoryAnalysisAction implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public static final int REPOSITORY_ANALYSIS_TYPE_UNKNOWN = 0;
	public static final int REPOSITORY_ANALYSIS_TYPE_FAILED_REPOSITORIES = 1;
	public static final int REPOSITORY_ANALYSIS_TYPE_SPECIFIC_REPOSITORY = 2;
	
	/**
	 * Never checked against the constants: setValue, the int constructor and xdrDecode all accept
	 * any int. The default is 0, REPOSITORY_ANALYSIS_TYPE_UNKNOWN.
	 */
	private int value;

	public CoWRepositoryAnalysisAction()
	{
	}
	
	public CoWRepositoryAnalysisAction(CoWRepositoryAnalysisAction original)
    {
        this.value = original.value;
    }
	
	public CoWRepositoryAnalysisAction(int initialValue)
	{
		value = initialValue;
	}

	public int getValue()
	{
		return value;
	}

	public void setValue(int _x)
	{
		value = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError
	{
		// With no length prefix, an enclosing type reads exactly one int here.
		_xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError
	{
		value =  _xdrs.getInt();
	}
}
