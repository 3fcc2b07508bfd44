/*
 * Reason for a rejected reply, RPC_MISMATCH (0) or AUTH_ERROR (1), encoded as one XDR int.
 * RPCRejectedReply uses this value to choose which detail follows, so a new reason also needs a
 * matching case there.
 */
package zaltevo.v1153api1.jrpc;

public class
RPCRejectedStatus
	implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 0x1L;
	public RPCRejectedStatus() { }
	public RPCRejectedStatus(RPCRejectedStatus clone)
	{
		value = clone.value;
	}
	public RPCRejectedStatus(int initialValue) { value = initialValue; }

	private int value;
	public final static int RPC_MISMATCH =
		0;
	public final static int AUTH_ERROR =
		1;
	public int getValue() { return value; }
	public RPCRejectedStatus setValue(int _x) { value = _x; return this; }

	public void
	xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		xdrs.putInt(value);
	}

	public void
	xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		value = xdrs.getInt();
	}
}
