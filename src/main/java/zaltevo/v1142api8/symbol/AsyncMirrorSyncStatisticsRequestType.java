/*
 * Wraps one int statistics-request code with constants 0 through 2, encoded as a bare int with no
 * length prefix. AsyncMirrorSyncStatisticsRequestDescriptor writes and reads it as its first
 * field.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsRequestType implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorSyncStatisticsRequestType() {
		super();
	}
	
	public AsyncMirrorSyncStatisticsRequestType(AsyncMirrorSyncStatisticsRequestType original) {
		super();
		this.value = original.value;
	}

	public AsyncMirrorSyncStatisticsRequestType(int initialValue) {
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

	/**
	 * The field defaults to 0, so a new object without setValue already selects RECENT_SAMPLES.
	 */
	public static final int ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_RECENT_SAMPLES = 0;
	public static final int ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_LONGEST_SAMPLES = 1;
	public static final int ASYNC_MIRROR_SYNC_STATISTICS_ERROR_SAMPLES = 2;
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		xdrs.putInt(value);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Accepts any int, without checking it against the three constants.
		value = xdrs.getInt();
	}
}
