/*
 * Pairs a completion type with a termination reason that appears on the wire only when the type
 * equals ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED. Both directions handle the type first and branch
 * on its value, all inside one length-prefixed record whose end is enforced by the final skip.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncCompletionDetail implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncCompletionDetail() {
		super();
	}
	
	/**
	 * Both fields are reference copies, so the copy and the original share the same type and
	 * reason objects.
	 */
	public AsyncMirrorSyncCompletionDetail(AsyncMirrorSyncCompletionDetail original) {
		super();
		this.completionType = original.completionType;
		this.terminationReason = original.terminationReason;
	}

	public AsyncMirrorSyncCompletionType getCompletionType()
	{
		return completionType;
	}
	public void setCompletionType(AsyncMirrorSyncCompletionType _x)
	{
		completionType = _x;
	}
	private AsyncMirrorSyncCompletionType completionType = new AsyncMirrorSyncCompletionType();

	public AsyncMirrorSyncTerminationReason getTerminationReason()
	{
		return terminationReason;
	}
	public void setTerminationReason(AsyncMirrorSyncTerminationReason _x)
	{
		terminationReason = _x;
	}
	private AsyncMirrorSyncTerminationReason terminationReason = new AsyncMirrorSyncTerminationReason();

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
        completionType.xdrEncode(xdrs);
        // For example, type 2 writes only the type, while type 1 also writes the reason right
        // after it.
        switch(completionType.getValue()) {
        	case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED:
				terminationReason.xdrEncode(xdrs);
				break;
			default:
				break;
		}
        xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
        completionType.xdrDecode(xdrs);
        // For any other type, terminationReason is not read and keeps its previous value, so a
        // reused object may still hold an earlier reason.
        switch(completionType.getValue()) {
        	case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED:
				terminationReason.xdrDecode(xdrs);
				break;
			default:
				break;
		}
		// Consumes any bytes of the record that were not read, whichever branch was taken.
		xdrs.skip(_last-xdrs.getPosition());
	}
}
