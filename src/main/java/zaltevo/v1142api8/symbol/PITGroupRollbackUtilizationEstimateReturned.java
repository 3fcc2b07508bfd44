/*
 * Pairs a ReturnCode with a PITGroupRollbackUtilizationEstimate in one length-prefixed XDR record,
 * where the estimate is present only when the code's value is 1. Both directions handle the return
 * code first, since its value selects whether the estimate is written or read.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITGroupRollbackUtilizationEstimateReturned implements ReturnCodeType,XDRType, SYMbolAPIConstants
{
	public PITGroupRollbackUtilizationEstimateReturned() {}
	/**
	 * The copy shares the returnCode and estimate objects with other instead of duplicating them.
	 */
	public PITGroupRollbackUtilizationEstimateReturned( PITGroupRollbackUtilizationEstimateReturned other )
	{
		returnCode = other.returnCode;
		estimate = other.estimate;
	}
	
	public ReturnCode getReturnCode() { return returnCode; }
	public void setReturnCode( ReturnCode _x ) { returnCode = _x; }
	private ReturnCode returnCode = new ReturnCode();
	public PITGroupRollbackUtilizationEstimate getEstimate() { return estimate; }
	public void setEstimate( PITGroupRollbackUtilizationEstimate _x ) { estimate = _x; }
	private PITGroupRollbackUtilizationEstimate estimate = new PITGroupRollbackUtilizationEstimate();
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		int _base = xdrs.prepareLength();
		
		returnCode.xdrEncode( xdrs );
		switch ( returnCode.getValue() )
		{
			case 1:
				estimate.xdrEncode( xdrs );
				break;
		}
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode( xdrs );
		// For any value other than 1 nothing more is read, estimate keeps its earlier contents,
		// and the skip below consumes the rest of the record.
		switch ( returnCode.getValue() )
		{
			case 1:
				estimate.xdrDecode( xdrs );
				break;
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
