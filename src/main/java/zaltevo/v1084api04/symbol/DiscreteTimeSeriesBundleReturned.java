/*
 * Pairs a ReturnCode with a DiscreteTimeSeriesBundle as a discriminated union inside a
 * length-prefixed block. The return code is always written and read, and the bundle follows only
 * when the code's value is 1. For any other value the bundle is neither sent nor touched on
 * decode, so it keeps whatever it held before, which for a new object is an empty bundle.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
//=== discreteTimeSeriesBundleReturned
//====================================================================

public class DiscreteTimeSeriesBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public DiscreteTimeSeriesBundleReturned() 
	{
	}

	public DiscreteTimeSeriesBundleReturned( DiscreteTimeSeriesBundleReturned val)
	{
		returnCode= val.returnCode;
		dtsBundle=val.dtsBundle;
	}

	private ReturnCode returnCode= new ReturnCode();
	private DiscreteTimeSeriesBundle dtsBundle= new DiscreteTimeSeriesBundle();

	public ReturnCode getReturnCode() { return returnCode; }
	public void setReturnCode( ReturnCode val) { returnCode=val; }

	public DiscreteTimeSeriesBundle getDtsBundle() { return dtsBundle; }
	public void setDtsBundle( DiscreteTimeSeriesBundle val) { dtsBundle=val; }


	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int len=0;

		/* length of union arm */
		len= out.prepareLength();

		/* Discriminated union arm data for union */
		returnCode.xdrEncode( out);
		switch( returnCode.getValue())
		{
		case 1:
			dtsBundle.xdrEncode( out);
			break;
		}

		/* set actual length */
		out.setLength( len);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		/* length of union arm */
		int len= in.getInt()+ in.getPosition();

		/* Discriminated union arm data for union */
		returnCode.xdrDecode( in);
		// Whatever the arm, the closing skip moves the stream to the end given by the length word,
		// so any arm data this class does not read is passed over.
		switch( returnCode.getValue())
		{
		case 1:
			dtsBundle.xdrDecode( in);
			break;
		}

		/* skip over any alignment padding */
		in.skip( len-in.getPosition()); 
	}
}
