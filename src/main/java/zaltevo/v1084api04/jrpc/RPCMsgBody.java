package zaltevo.v1084api04.jrpc;

//======================================================================
/// Class RPCMsgBody implements the base message body structure.
//======================================================================
public class RPCMsgBody implements XDRType, RPCMsgConstants
{
  private static final long serialVersionUID = 1;

  public RPCMsgBody()
  {
  }

  public RPCMsgBody (RPCMsgBody src)
  {
    msgType   = src.msgType;
    callMsg   = src.callMsg;
    replyMsg  = src.replyMsg;
  }

  /// Message type selecting the union arm
  private RPCMsgType msgType = new RPCMsgType();
  public RPCMsgType getMsgType()                  { return this.msgType; }
  public void setMsgType(RPCMsgType msgType)      { this.msgType = msgType; }
  
  //------------------ union body ---------------------------: 
  //    case rpc_msg_type.CALL:                               
  
  private RPCCallMsg callMsg = new RPCCallMsg();
  public RPCCallMsg getCallMsg()                 { return this.callMsg; }
  public void setCallMsg(RPCCallMsg callMsg)     { this.callMsg = callMsg; }
  
  //    case rpc_msg_type.REPLY:
  
  private RPCReplyMsg replyMsg = new RPCReplyMsg();
  public RPCReplyMsg getReplyMsg()                { return this.replyMsg; }
  public void setReplyMsg(RPCReplyMsg replyMsg)   { this.replyMsg = replyMsg; }
  
  //-----------------------------------------------------------------
  /// Encode the data from this object into the XDR stream
  /// @param[in]  os   XDR output stream
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public void xdrEncode(XDROutputStream os) 
  throws RPCError
  {
	msgType.xdrEncode(os);

	switch (msgType.getValue())
	{
	  case RPCMsgType.CALL:
	    callMsg.xdrEncode(os);
	    break;
	  case RPCMsgType.REPLY:
	    replyMsg.xdrEncode(os);
	    break;
	}
  }
  
  //-----------------------------------------------------------------
  /// Decode the data from the XDR stream into this object
  /// @param[in]  is   XDR input stream
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public void xdrDecode(XDRInputStream is) 
  throws RPCError
  {
	msgType.xdrDecode(is);

	switch (msgType.getValue())
	{
	  case RPCMsgType.CALL:
		callMsg.xdrDecode(is);
	    break;
	  case RPCMsgType.REPLY:
		replyMsg.xdrDecode(is);
	    break;
	}
  }
  //end of xdrDecode
}//end of RPCMsgBody
