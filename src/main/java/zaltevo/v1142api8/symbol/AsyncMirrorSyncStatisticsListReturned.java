/*
 * Wraps a return code and, only when its value is 1, the statistics list, inside one
 * length-prefixed record. The return code is always handled first, and its value decides on both
 * sides whether the list follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsListReturned implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncStatisticsListReturned() {
		super();
	}
	
	public AsyncMirrorSyncStatisticsListReturned(AsyncMirrorSyncStatisticsListReturned original) {
		super();
		this.returnCode = original.returnCode;
		this.syncStats = original.syncStats;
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

	public AsyncMirrorSyncStatisticsList getSyncStats()
	{
		return syncStats;
	}
	public void setSyncStats(AsyncMirrorSyncStatisticsList _x)
	{
		syncStats = _x;
	}
	private AsyncMirrorSyncStatisticsList syncStats = new AsyncMirrorSyncStatisticsList();

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Any value other than 1 writes only the return code.
        switch(returnCode.getValue()) {
        	case 1:
				syncStats.xdrEncode(xdrs);
				break;
			default:
				break;
		}
        xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        // When the value is not 1, syncStats keeps its previous contents.
        switch(returnCode.getValue()) {
        	case 1:
				syncStats.xdrDecode(xdrs);
				break;
			default:
				break;
		}
		xdrs.skip(_last-xdrs.getPosition());
	}
}
