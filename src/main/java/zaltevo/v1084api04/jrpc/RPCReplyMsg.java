package zaltevo.v1084api04.jrpc;

//======================================================================
///  Class RPCReplyMsg contains the status of a returned message from
///  the RPC server.
//======================================================================
public class RPCReplyMsg implements XDRType,RPCMsgConstants
{
  private static final long serialVersionUID = 1;
  
  public RPCReplyMsg()
  {
    
  }

  public RPCReplyMsg(RPCReplyMsg src)
  {
    status          = src.status;
    acceptedReply   = src.acceptedReply;
    rejectedReply   = src.rejectedReply;
  }

  /// Success/failure status for a call to the server
  private RPCReplyStatus status = new RPCReplyStatus();
  public RPCReplyStatus getStatus()                { return this.status; }
  public void setStatus(RPCReplyStatus status)     { this.status = status; }
  
  //------------------ union reply -----------------:
  //      case reply_stat.MSG_ACCEPTED:
  
  /// Reply for an accepted interface
  private RPCAcceptedReply acceptedReply = new RPCAcceptedReply();
  public RPCAcceptedReply getAcceptedReply()                { return this.acceptedReply; }
  public void setAcceptedReply(RPCAcceptedReply reply)      { this.acceptedReply = reply; }
  
  //      case reply_stat.MSG_DENIED:
  
  /// Reason why the interface was rejected
  private RPCRejectedReply rejectedReply = new RPCRejectedReply();
  public RPCRejectedReply getRejectedReply()                 { return this.rejectedReply; }
  public void setRejectedReply(RPCRejectedReply reply)       { this.rejectedReply = reply; }

  //-----------------------------------------------------------------
  /// Encode the data from this object into the XDR stream
  /// @param[in]  os   XDR output stream
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public void xdrEncode(XDROutputStream os) 
  throws RPCError
  {
    status.xdrEncode(os);
    
    switch (status.getValue())
    {
      case RPCReplyStatus.MSG_ACCEPTED:
        acceptedReply.xdrEncode(os);
        break;
      case RPCReplyStatus.MSG_DENIED:
        rejectedReply.xdrEncode(os);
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
    status.xdrDecode(is);

    switch (status.getValue())
    {
      case RPCReplyStatus.MSG_ACCEPTED:
        acceptedReply.xdrDecode(is);
        break;
      case RPCReplyStatus.MSG_DENIED:
        rejectedReply.xdrDecode(is);
        break;
    }
  }
}
