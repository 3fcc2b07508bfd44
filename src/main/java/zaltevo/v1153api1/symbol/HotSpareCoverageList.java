/*
 * Holds an array of hot spare coverage entries followed by a return code, serialized as one
 * length-prefixed XDR record. The record is an element count, then each entry in order, then the
 * return code. Decoding bounds the count against the bytes left in the record before allocating
 * the array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HotSpareCoverageList implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	public HotSpareCoverageList()
	{
	}

	public HotSpareCoverageList( HotSpareCoverageList original )
	{
		hotSpareCoverage = original.hotSpareCoverage;
		returnCode = original.returnCode;
	}

	private HotSpareCoverage hotSpareCoverage[];

	public HotSpareCoverage[] getHotSpareCoverage()
	{
		return hotSpareCoverage;
	}

	public HotSpareCoverageList setHotSpareCoverage(
		HotSpareCoverage _x[]
	)
	{
		hotSpareCoverage = _x;
		return this;
	}

	private ReturnCode returnCode = new ReturnCode();

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public HotSpareCoverageList setReturnCode(
		ReturnCode _x
	)
	{
		returnCode = _x;
		return this;
	}

	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		// When the array is null, a count of 0 is written. Decoding then yields an empty array
		// rather than null.
		final int _cnt = hotSpareCoverage == null ? 0 : hotSpareCoverage.length;
		xdrs.putInt( _cnt );
		for( int _i = 0; _i < _cnt; _i++ ) {
			hotSpareCoverage[ _i ].xdrEncode( xdrs );
		}
		returnCode.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}

	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
			final int _cnt = xdrs.getInt();
			// The count must lie between 0 and the remaining record bytes divided by 4. With 12
			// bytes left, a count of 4 throws IllegalArgumentException before any allocation.
			if( _cnt < 0 || _cnt > ( _last - xdrs.getPosition() ) / 4 ) {
				throw new IllegalArgumentException( "Invalid element count: " + _cnt );
			}
			hotSpareCoverage = new HotSpareCoverage[ _cnt ];
			for( int _i = 0; _i < _cnt; _i++ ) {
				// The new array starts full of nulls, so each element is created before its fields
				// are decoded into it.
				hotSpareCoverage[ _i ] = new HotSpareCoverage();
				hotSpareCoverage[ _i ].xdrDecode( xdrs );
			}
		}
		if( xdrs.getPosition() < _last ) {
			returnCode.xdrDecode( xdrs );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
