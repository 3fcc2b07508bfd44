/*
 * Carries a reply made of a return code and an array of cumulative statistics bundles, and moves
 * it to and from an XDR stream. Both directions frame the structure with a length: encoding writes
 * the return code and then, only when its value is 1, a count followed by each bundle. Decoding
 * reads the same layout and then skips to the framed end, so unread trailing bytes never shift the
 * next structure.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * cumulative statistics bundles reply structure definition
 */
 
public class CumulativeStatisticsBundleListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	/** Constructors */
	public CumulativeStatisticsBundleListReturned()
	{
	}
	/**
	 * Copies references only, so the new object shares the source's return code and bundle array.
	 */
	public CumulativeStatisticsBundleListReturned(CumulativeStatisticsBundleListReturned rhs)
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


	private CumulativeStatisticsBundle statBundle[];

	public CumulativeStatisticsBundle[] getStatBundle()
	{
		return statBundle;
	}
	public void setStatBundle(CumulativeStatisticsBundle[] _x)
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
		int _base = xdrs.prepareLength();

		returnCode.xdrEncode(xdrs);

		switch (returnCode.getValue())
		{
			case 1:
				{ int _cnt = (statBundle == null)
					? 0
					: statBundle.length;
				xdrs.putInt(_cnt);
				for (int _i = 0; _i < _cnt; ++_i)
					statBundle[_i].xdrEncode(xdrs); }
				break;
			default:
				break;
		}

		// Closes the length frame that prepareLength opened, so a decoder can find where this
		// structure ends.
		xdrs.setLength(_base);
	}


/**
 * Function to XDR decode structure 
 * param xdrs XDR stream to be decoded from 
 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// Absolute end position of this structure, which is the length prefix added to the
		// position just after reading it.
		int _last = xdrs.getInt() + xdrs.getPosition();

		returnCode.xdrDecode(xdrs);

		switch (returnCode.getValue())
		{
		case 1:
				{ int _cnt = xdrs.getInt();
				// Rejects negative counts and counts that cannot fit, allowing at most one bundle
				// per 4 remaining bytes; with 40 bytes left, 11 fails.
				if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
					throw new IllegalArgumentException("Invalid statistics bundle count: " + _cnt);
				List<CumulativeStatisticsBundle> _list = new ArrayList<CumulativeStatisticsBundle>();
				for (int _i = 0; _i < _cnt; ++_i)
				{
					CumulativeStatisticsBundle _b = new CumulativeStatisticsBundle();
					_b.xdrDecode(xdrs);
					_list.add(_b);
				}
				statBundle = _list.toArray(new CumulativeStatisticsBundle[_list.size()]); }
				break;
			default:
				break;
		}

		// Consumes any bytes left before the framed end, such as fields this reader does not
		// decode.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
