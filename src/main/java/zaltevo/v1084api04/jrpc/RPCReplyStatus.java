package zaltevo.v1084api04.jrpc;

//======================================================================
/// Class RPCReplyStatus implements the two possible values for a reply 
/// message, i.e. accepted or denied.
//======================================================================
public class RPCReplyStatus implements XDRType,RPCMsgConstants
{
  private static final long serialVersionUID = 1;
            
  public static final int MSG_ACCEPTED = 0;   /// Call was accepted
  public static final int MSG_DENIED   = 1;   /// Message was rejected by the RPC
  
  public RPCReplyStatus()
  {
    
  }
  
  public RPCReplyStatus(RPCReplyStatus src)
  {
    value = src.value;
  }
  
  public RPCReplyStatus(int value)
  {
    this.value = value;
  }

  private int value;
  public int getValue()                { return this.value; }
  public void setValue(int value)      { this.value = value; }
  
  //-----------------------------------------------------------------
  /// Encode the data from this object into the XDR stream
  /// @param[in]  os   XDR output stream
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public void xdrEncode(XDROutputStream os) 
  throws RPCError
  {
    os.putInt(this.value);
  }
  
  //-----------------------------------------------------------------
  /// Decode the data from the XDR stream into this object
  /// @param[in]  is   XDR input stream
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public void xdrDecode(XDRInputStream is) 
  throws RPCError
  {
    this.value = is.getInt();
  }
}
