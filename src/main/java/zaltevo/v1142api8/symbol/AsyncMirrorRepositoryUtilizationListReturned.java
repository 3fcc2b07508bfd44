/*
 * Wraps a return code and, only when that code's value is 1, a utilization list, encoding both
 * inside one length-prefixed record. Decoding reads the return code first and uses its value to
 * decide whether the list follows, so encode and decode must take the same branch.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorRepositoryUtilizationListReturned implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorRepositoryUtilizationListReturned() {
		super();
	}
	
	public AsyncMirrorRepositoryUtilizationListReturned(AsyncMirrorRepositoryUtilizationListReturned original) {
		super();
		this.returnCode = original.returnCode;
		this.utilization = original.utilization;
	}

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}
	public void setReturnCode(ReturnCode _x)
	{
		returnCode = _x;
	}
	private ReturnCode returnCode = new ReturnCode();

	public AsyncMirrorRepositoryUtilizationList getUtilization()
	{
		return utilization;
	}
	public void setUtilization(AsyncMirrorRepositoryUtilizationList _x)
	{
		utilization = _x;
	}
	/**
	 * Starts as an empty list object so encoding with value 1 never meets a null field.
	 */
	private AsyncMirrorRepositoryUtilizationList utilization = new AsyncMirrorRepositoryUtilizationList();

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // For any value other than 1, only the return code is written and the utilization field is
        // left out of the record.
        switch(returnCode.getValue()) {
        	case 1:
				utilization.xdrEncode(xdrs);
				break;
			default:
				break;
		}
        xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
        // Unlike the guarded field reads in the plain records, the return code is read without
        // first checking the record end.
        returnCode.xdrDecode(xdrs);
        // When the value is not 1, utilization keeps whatever it held before decoding.
        switch(returnCode.getValue()) {
        	case 1:
				utilization.xdrDecode(xdrs);
				break;
			default:
				break;
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
