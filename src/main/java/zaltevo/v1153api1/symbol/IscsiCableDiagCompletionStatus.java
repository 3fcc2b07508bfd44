/*
 * Encodes how a cable diagnostic run ended as one XDR int without a length prefix. The codes run
 * from unknown (0) through complete, start failed and unsupported to timeout (4).
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * SYMbol IscsiCableDiagCompletionStatus enumeration
 */
public class IscsiCableDiagCompletionStatus implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	public IscsiCableDiagCompletionStatus() {};
	
	public IscsiCableDiagCompletionStatus( IscsiCableDiagCompletionStatus original )
	{
		value = original.value;
	}
	
	public IscsiCableDiagCompletionStatus( int initialValue )
	{
		value = initialValue;
	}
	
	/**
	 * The field is 0, ISCSI_DIAG_STATUS_UNKNOWN, on a freshly built instance. setValue and
	 * xdrDecode accept any int, so codes outside 0 to 4 can appear here.
	 */
	private int value;
	public int getValue() { return value; }
	public IscsiCableDiagCompletionStatus setValue(int _x) { value = _x; return this; }

	public static final int ISCSI_DIAG_STATUS_UNKNOWN = 0;
	public static final int ISCSI_DIAG_STATUS_COMPLETE = 1;
	public static final int ISCSI_DIAG_STATUS_START_FAILED = 2;
	public static final int ISCSI_DIAG_STATUS_UNSUPPORTED = 3;
	public static final int ISCSI_DIAG_STATUS_TIMEOUT = 4;

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		xdrs.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		value = xdrs.getInt();
	}
}
