/*
 * Wraps one int completion-type code with constants for unknown, terminated and OK, encoded as a
 * bare int with no length prefix. AsyncMirrorSyncCompletionDetail branches on this value to decide
 * whether a termination reason is present.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncCompletionType implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncCompletionType() {
		super();
	}
	
	public AsyncMirrorSyncCompletionType(AsyncMirrorSyncCompletionType original) {
		super();
		this.value = original.value;
	}

	public AsyncMirrorSyncCompletionType(int initialValue) {
		super();
		value = initialValue;
	}
	public int getValue()
	{
		return value;
	}
	public void setValue(int _x)
	{
		value = _x;
	}
	private int value;

	public static final int ASYNC_MIRROR_SYNC_COMPLETION_UNKNOWN = 0;
	/**
	 * The only value that makes AsyncMirrorSyncCompletionDetail write and read its termination
	 * reason.
	 */
	public static final int ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED = 1;
	public static final int ASYNC_MIRROR_SYNC_COMPLETION_OK = 2;
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		xdrs.putInt(value);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Accepts any int, including values outside the three constants.
		value = xdrs.getInt();
	}
}
