/*
 * Wraps one int sync-activity code with named constants for 0 through 5, written and read as a
 * single bare int with no length prefix, unlike the structured records.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncActivity implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncActivity() {
		super();
	}
	
	public AsyncMirrorSyncActivity(AsyncMirrorSyncActivity original) {
		super();
		this.value = original.value;
	}

	/**
	 * Accepts any int, not only the constants below.
	 */
	public AsyncMirrorSyncActivity(int initialValue) {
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

	public static final int ASYNC_MIRROR_SYNC_ACTIVITY_UNKNOWN = 0;
	public static final int ASYNC_MIRROR_SYNC_ACTIVITY_IDLE = 1;
	public static final int ASYNC_MIRROR_SYNC_ACTIVITY_ACTIVE = 2;
	public static final int ASYNC_MIRROR_SYNC_ACTIVITY_PAUSED = 3;
	public static final int ASYNC_MIRROR_SYNC_ACTIVITY_USER_SUSPENDED = 4;
	public static final int ASYNC_MIRROR_SYNC_ACTIVITY_INTERNALLY_SUSPENDED = 5;
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		xdrs.putInt(value);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Stores whatever int arrives, without checking it against the listed constants.
		value = xdrs.getInt();
	}
}
