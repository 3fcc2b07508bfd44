package zaltevo.v1130api31.jrpc;

/**
 * Structure containing the reply part of a remote procedure call message.
 */
public class RPCReplyMsg implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	public RPCReplyMsg()
	{
	}
	public RPCReplyMsg(final RPCReplyMsg original)
	{
		this.status = original.status;
		this.acceptedReply = original.acceptedReply;
		this.rejectedReply = original.rejectedReply;
	}
	private RPCReplyStatus status = new RPCReplyStatus();

	/**
	 * Gets whether the request was accepted or rejected.
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCReplyStatus getStatus() {
		return this.status;
	}

	public void setStatus(final RPCReplyStatus _x) {
		this.status = _x;
	}

	private RPCAcceptedReply acceptedReply = new RPCAcceptedReply();

	/**
	 * Returns the return structure for accepted replies (defined elsewhere).
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCAcceptedReply getAcceptedReply() {
		return this.acceptedReply;
	}

	public void setAcceptedReply(final RPCAcceptedReply _x) {
		this.acceptedReply = _x;
	}

	private RPCRejectedReply rejectedReply = new RPCRejectedReply();

	/**
	 * Returns the return structure for rejected replies (defined elsewhere).
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCRejectedReply getRejectedReply() {
		return this.rejectedReply;
	}

	public void setRejectedReply(final RPCRejectedReply _x) {
		this.rejectedReply = _x;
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
		this.status.xdrEncode(xdrs);
		switch (this.status.getValue()) {
			case RPCReplyStatus.MSG_ACCEPTED:
				this.acceptedReply.xdrEncode(xdrs);
				break;
			case RPCReplyStatus.MSG_DENIED:
				this.rejectedReply.xdrEncode(xdrs);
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
		this.status.xdrDecode(xdrs);
		switch (this.status.getValue()) {
			case RPCReplyStatus.MSG_ACCEPTED:
				this.acceptedReply.xdrDecode(xdrs);
				break;
			case RPCReplyStatus.MSG_DENIED:
				this.rejectedReply.xdrDecode(xdrs);
				break;
		}
	}
}
