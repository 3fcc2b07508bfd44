/*
 * Message type CALL (0) or REPLY (1), encoded as a single XDR int. Decoding stores whatever value
 * arrives, and callers such as RPCMsgBody and processReplyMsg check it.
 */
package zaltevo.v1153api1.jrpc;

public class
RPCMsgType
	implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 0x1L;
	public RPCMsgType() { }
	public RPCMsgType(RPCMsgType clone)
	{
		value = clone.value;
	}
	public RPCMsgType(int initialValue) { value = initialValue; }

	private int value;
	public final static int CALL =
		0;
	public final static int REPLY =
		1;
	public int getValue() { return value; }
	public RPCMsgType setValue(int _x) { value = _x; return this; }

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
