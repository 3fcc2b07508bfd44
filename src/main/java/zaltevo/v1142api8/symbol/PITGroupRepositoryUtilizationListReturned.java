/*
 * Carries a ReturnCode and, when its value is 1, a PITGroupRepositoryUtilizationList, as one
 * length-prefixed XDR record. The return code is always written and read first, because it decides
 * whether the list follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITGroupRepositoryUtilizationListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	public PITGroupRepositoryUtilizationListReturned() {}
	public PITGroupRepositoryUtilizationListReturned( PITGroupRepositoryUtilizationListReturned other )
	{
		returnCode = other.returnCode;
		utilization = other.utilization;
	}
	
	public ReturnCode getReturnCode() { return returnCode; }
	public void setReturnCode( ReturnCode _x ) { returnCode = _x; }
	private ReturnCode returnCode = new ReturnCode();
	public PITGroupRepositoryUtilizationList getUtilization() { return utilization; }
	public void setUtilization( PITGroupRepositoryUtilizationList _x ) { utilization = _x; }
	private PITGroupRepositoryUtilizationList utilization = new PITGroupRepositoryUtilizationList();
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		int _base = xdrs.prepareLength();
		
		returnCode.xdrEncode( xdrs );
		// Only value 1 adds the list; any other value produces a record holding just the return
		// code.
		switch ( returnCode.getValue() )
		{
			case 1:
				utilization.xdrEncode( xdrs );
				break;
		}
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Unlike the field-by-field types, the return code is read without checking the record
		// end, and when its value is not 1 the utilization field keeps whatever list it already
		// held.
		returnCode.xdrDecode( xdrs );
		switch ( returnCode.getValue() )
		{
			case 1:
				utilization.xdrDecode( xdrs );
				break;
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
