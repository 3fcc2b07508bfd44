/*
 * Carries a return code and, only when that code's value is 1, a set of flash cache statistics,
 * written and read as one length-prefixed XDR record. Both xdrEncode and xdrDecode handle the
 * return code first and let its value decide whether the statistics follow it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * 
 * <pre>
 * union	FlashCacheStatisticsReturned switch(ReturnCode retCode)
 * {
 * 	case 1:
 * 		FlashCacheStatistics flashCacheStatistics;
 * 
 * 	default:
 * 		void;
 * };
 * </pre>
 */
public class FlashCacheStatisticsReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;


	/**
	 *
	 * Default Constructor.
	 */
	public FlashCacheStatisticsReturned()
	{
	}


	/**
	 *
	 * Copy constructor.
	 */
	public FlashCacheStatisticsReturned(FlashCacheStatisticsReturned original)
	{
		// Shares the original's ReturnCode and statistics objects rather than duplicating them.
		this.returnCode = original.returnCode;
		this.flashCacheStatistics = original.flashCacheStatistics;
	}

	private ReturnCode returnCode = new ReturnCode();
	/**
	 * Discriminant for Flash Cache's union retCode.
	 */
	public ReturnCode getReturnCode()
	{
	   return this.returnCode;
	}

	/**
	 * Modifier for Flash Cache's union retCode.
	 */
	public FlashCacheStatisticsReturned setReturnCode(ReturnCode _x)
	{
	   this.returnCode = _x;
	   return this;
	}


	private FlashCacheStatistics flashCacheStatistics = new FlashCacheStatistics();
	/**
	 * Accessor for Flash Cache's union flashCacheStatistics.
	 */
	public FlashCacheStatistics getFlashCacheStatistics()
	{
	   return this.flashCacheStatistics;
	}

	/**
	 * Modifier for Flash Cache's union flashCacheStatistics.
	 */
	public FlashCacheStatisticsReturned setFlashCacheStatistics(FlashCacheStatistics _x)
	{
	   this.flashCacheStatistics = _x;
	   return this;
	}


    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        returnCode.xdrEncode(_xdrs);
        // Case 1 falls through to an empty default, so any other value writes nothing after the
        // code.
        switch (returnCode.getValue()) {
        case 1:
            flashCacheStatistics.xdrEncode(_xdrs);
        default:
        }
        _xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        // _last marks the record's end; for any code other than 1, flashCacheStatistics keeps
        // whatever it held before the call, and the skip below discards any bytes the record holds
        // after the code.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        returnCode.xdrDecode(_xdrs);
        switch (returnCode.getValue()) {
        case 1:
            flashCacheStatistics.xdrDecode(_xdrs);
        default:
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}

// End of FlashCacheStatisticsReturned.java
