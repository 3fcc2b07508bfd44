package zaltevo.v1130api31.jrpc;

/**
 * Structure containing the body of a remote procedure call message.
 */
public class RPCMsgBody implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	public RPCMsgBody()
	{
	}
	public RPCMsgBody(final RPCMsgBody original)
	{
		this.msgType = original.msgType;
		this.callMsg = original.callMsg;
		this.replyMsg = original.replyMsg;
	}
	private RPCMsgType msgType = new RPCMsgType();

	/**
	 * Gets the call type component of the message.
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCMsgType getMsgType() {
		return this.msgType;
	}

	public void setMsgType(final RPCMsgType _x) {
		this.msgType = _x;
	}

	private RPCCallMsg callMsg = new RPCCallMsg();

	/**
	 * Gets the request component of the message.
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCCallMsg getCallMsg() {
		return this.callMsg;
	}

	public void setCallMsg(final RPCCallMsg _x) {
		this.callMsg = _x;
	}

	private RPCReplyMsg replyMsg = new RPCReplyMsg();

	/**
	 * Gets the reply component of the message.
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCReplyMsg getReplyMsg() {
		return this.replyMsg;
	}

	public void setReplyMsg(final RPCReplyMsg _x) {
		this.replyMsg = _x;
	}

	/**
	 * Encodes the fields of this class into the XDR stream.
	 *
	 * @param xdrs XDROutputStream object where the message data will be stored.
	 * @throws RPCError if errors occur writing the output stream.
	 */
	@Override
	public void xdrEncode(final XDROutputStream xdrs)
	throws RPCError
	{
		this.msgType.xdrEncode(xdrs);
		switch (this.msgType.getValue()) {
			case RPCMsgType.CALL:
				this.callMsg.xdrEncode(xdrs);
				break;
			case RPCMsgType.REPLY:
				this.replyMsg.xdrEncode(xdrs);
				break;
		}
	}

	/**
	 * Decodes the data in the XDR stream into the fields of this class.
	 *
	 * @param xdrs XDRInputStream object where the message data is read from.
	 * @throws RPCError if errors occur processing the input stream.
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs)
	throws RPCError
	{
		this.msgType.xdrDecode(xdrs);
		switch (this.msgType.getValue()) {
			case RPCMsgType.CALL:
				this.callMsg.xdrDecode(xdrs);
				break;
			case RPCMsgType.REPLY:
				this.replyMsg.xdrDecode(xdrs);
				break;
		}
	}
}
