package zaltevo.v1153api1.jrpc;

/**
 * A union of the successful and failed replies.
 * 
 */
public class RPCReplyMsg implements zaltevo.v1153api1.jrpc.XDRType, zaltevo.v1153api1.jrpc.RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates an RPCReplyMsg object that has default values. 
	 */
	public RPCReplyMsg()
	{
	}
	
	/**
	 * Creates an RPCReplyMsg object that shares the members of the given one. 
	 */
	public RPCReplyMsg(RPCReplyMsg original) 
	{
		status = original.status;
		acceptedReply = original.acceptedReply;
		rejectedReply = original.rejectedReply;
	}
	
	private RPCReplyStatus status = new RPCReplyStatus();
	
	/**
	 * Gets the 'status' member of this RPCReplyMsg
	 * @return The current status.
	 */
	public RPCReplyStatus getStatus() { return status; }
	
	/**
	 * Sets the 'status' member of this RPCReplyMsg object.  
	 * @param _x The status to be set.
	 * @return This object.
	 */
	public RPCReplyMsg setStatus(RPCReplyStatus _x) { 
		status = _x;
		return this;
	}
	
	private RPCAcceptedReply acceptedReply = new RPCAcceptedReply();
	
	/**
	 * Gets the 'acceptedReply' member of this RPCReplyMsg
	 * @return The current acceptedReply.
	 */
	public RPCAcceptedReply getAcceptedReply() { return acceptedReply; }
	
	/**
	 * Sets the 'acceptedReply' member of this RPCReplyMsg object.  
	 * @param _x The acceptedReply to be set.
	 * @return This object.
	 */
	public RPCReplyMsg setAcceptedReply(RPCAcceptedReply _x) { 
		acceptedReply = _x;
		return this;
	}
	
	private RPCRejectedReply rejectedReply = new RPCRejectedReply();
	
	/**
	 * Gets the 'rejectedReply' member of this RPCReplyMsg
	 * @return The current rejectedReply.
	 */
	public RPCRejectedReply getRejectedReply() { return rejectedReply; }
	
	/**
	 * Sets the 'rejectedReply' member of this RPCReplyMsg object.  
	 * @param _x The rejectedReply to be set.
	 * @return This object.
	 */
	public RPCReplyMsg setRejectedReply(RPCRejectedReply _x) { 
		rejectedReply = _x;
		return this;
	}
	
	/**
	 * Auto-generated method.
	 * @param xdrs Currently active XDROutputStream object.
	 * @throws RPCError Thrown when an error occurs.
	 */
	public void xdrEncode(XDROutputStream xdrs) 
		throws RPCError 
	{
		status.xdrEncode(xdrs);
		switch (status.getValue()) {
		case RPCReplyStatus.MSG_ACCEPTED:
			acceptedReply.xdrEncode(xdrs);
			break;
		case RPCReplyStatus.MSG_DENIED:
			rejectedReply.xdrEncode(xdrs);
			break;
		}
	}
	
	/**
	 * Auto-generated method
	 * @param xdrs Currently active XDRInputStream object.
	 * @throws RPCError Thrown when an error occurs.
	 */
	public void xdrDecode(XDRInputStream xdrs) 
		throws RPCError 
	{
		status.xdrDecode(xdrs);
		switch (status.getValue()) {
		case RPCReplyStatus.MSG_ACCEPTED:
			acceptedReply.xdrDecode(xdrs);
			break;
		case RPCReplyStatus.MSG_DENIED:
			rejectedReply.xdrDecode(xdrs);
			break;
		}
	}
	
}
