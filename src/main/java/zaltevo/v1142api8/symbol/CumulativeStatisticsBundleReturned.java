/*
 * Carries a reply holding a return code and a single cumulative statistics bundle, and encodes it
 * to or decodes it from an XDR stream inside a length frame. The bundle is written or read only
 * when the return code value is 1. Otherwise the frame holds just the return code.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * cumulative statistics notification reply
 */
 
public class CumulativeStatisticsBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	/** Constructors */
	public CumulativeStatisticsBundleReturned()
	{
	}
	/**
	 * Shares the source's return code and bundle objects rather than duplicating them.
	 */
	public CumulativeStatisticsBundleReturned(CumulativeStatisticsBundleReturned rhs)
	{
		this.returnCode = rhs.returnCode;
		this.statBundle = rhs.statBundle;
	}

/**
 * Return code.
 */
 
	private ReturnCode returnCode = new ReturnCode();

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}
	public void setReturnCode(ReturnCode _x)
	{
		this.returnCode = _x;
	}


	private CumulativeStatisticsBundle statBundle = new CumulativeStatisticsBundle();

	public CumulativeStatisticsBundle getStatBundle()
	{
		return statBundle;
	}
	public void setStatBundle(CumulativeStatisticsBundle _x)
	{
		this.statBundle = _x;
	}



/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// Opens the length frame that setLength closes once the fields are written.
		int _base = xdrs.prepareLength();

		returnCode.xdrEncode(xdrs);

		// The bundle's presence depends on the return code, so the return code must be encoded
		// first.
		switch (returnCode.getValue())
		{
			case 1:
				statBundle.xdrEncode(xdrs);
				break;
			default:
				break;
		}

		xdrs.setLength(_base);
	}


/**
 * Function to XDR decode structure 
 * param xdrs XDR stream to be decoded from 
 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// End of the framed structure: the length read plus the position after it.
		int _last = xdrs.getInt() + xdrs.getPosition();

		returnCode.xdrDecode(xdrs);

		switch (returnCode.getValue())
		{
			case 1:
				statBundle.xdrDecode(xdrs);
				break;
			default:
				break;
		}

		// Skips any bytes not decoded here, leaving the stream at the start of the next structure.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
