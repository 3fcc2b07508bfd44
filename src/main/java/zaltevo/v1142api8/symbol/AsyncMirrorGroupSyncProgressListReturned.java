/*
 * Pairs a return code with an optional progress list in one length-prefixed XDR record. The same
 * switch on the return code's value drives both xdrEncode and xdrDecode, so the list is on the
 * wire only when that value is 1.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupSyncProgressListReturned implements
		ReturnCodeType, XDRType, SYMbolAPIConstants
{
	public AsyncMirrorGroupSyncProgressListReturned()
	{
	}

	public AsyncMirrorGroupSyncProgressListReturned(
			AsyncMirrorGroupSyncProgressListReturned original)
	{
		this.returnCode = original.returnCode;
		// Both returnCode and progress are shared with original, not copied.
		this.progress = original.progress;
	}

	private ReturnCode returnCode = new ReturnCode();

	public ReturnCode getReturnCode()
	{
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x)
	{
		returnCode = _x;
	}

	private AsyncMirrorGroupSyncProgressList progress = new AsyncMirrorGroupSyncProgressList();

	public AsyncMirrorGroupSyncProgressList getProgress()
	{
		return progress;
	}

	public void setProgress(AsyncMirrorGroupSyncProgressList _x)
	{
		progress = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		switch (returnCode.getValue())
		{
		case 1:
			progress.xdrEncode(xdrs);
			break;
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		// Unlike the other records, the return code is read with no remaining-length check. For a
		// value other than 1, progress keeps what it held, which is an empty list on a new
		// instance.
		switch (returnCode.getValue())
		{
		case 1:
			progress.xdrDecode(xdrs);
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
