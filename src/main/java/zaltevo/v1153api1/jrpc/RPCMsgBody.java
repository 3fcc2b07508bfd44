/*
 * Message body encoded as a union: the type comes first, and only the matching arm follows. CALL
 * encodes callMsg and REPLY encodes replyMsg; any other type value encodes or decodes nothing
 * further. The other arm is kept but ignored.
 */
package zaltevo.v1153api1.jrpc;

public class
RPCMsgBody
	implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 0x1L;
	public RPCMsgBody() { }
	/**
	 * Shares the part objects with the source rather than copying them, so a change made through
	 * one body is seen by the other.
	 */
	public RPCMsgBody(RPCMsgBody clone)
	{
		msgType = clone.msgType;
		callMsg = clone.callMsg;
		replyMsg = clone.replyMsg;
	}

	private RPCMsgType msgType = new RPCMsgType();
	public RPCMsgType getMsgType() { return msgType; }
	public RPCMsgBody setMsgType(RPCMsgType _x) { msgType = _x; return this; }

	private RPCCallMsg callMsg = new RPCCallMsg();
	public RPCCallMsg getCallMsg() { return callMsg; }
	public RPCMsgBody setCallMsg(RPCCallMsg _x) { callMsg = _x; return this; }

	private RPCReplyMsg replyMsg = new RPCReplyMsg();
	public RPCReplyMsg getReplyMsg() { return replyMsg; }
	public RPCMsgBody setReplyMsg(RPCReplyMsg _x) { replyMsg = _x; return this; }

	public void
	xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		msgType.xdrEncode(xdrs);
		switch(msgType.getValue()) {
		case RPCMsgType.CALL:
		{
			callMsg.xdrEncode(xdrs);
			break;
		}
		case RPCMsgType.REPLY:
		{
			replyMsg.xdrEncode(xdrs);
			break;
		}
		}
	}

	public void
	xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// The type is decoded first, because it decides which arm is read next.
		msgType.xdrDecode(xdrs);
		switch(msgType.getValue()) {
		case RPCMsgType.CALL:
		{
			callMsg.xdrDecode(xdrs);
			break;
		}
		case RPCMsgType.REPLY:
		{
			replyMsg.xdrDecode(xdrs);
			break;
		}
		}
	}
}
