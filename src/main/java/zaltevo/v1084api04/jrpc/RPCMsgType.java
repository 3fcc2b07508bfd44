package zaltevo.v1084api04.jrpc;

//======================================================================
/// Class RPCMsgType defines the two different classifications for a 
/// message.
//======================================================================
public class RPCMsgType implements XDRType,RPCMsgConstants
{
  private static final long serialVersionUID = 1;
      
  public static final int CALL  = 0; /// Send to RPC server
  public static final int REPLY = 1; /// Returned from RPC service
  
  public RPCMsgType()
  {
    
  }
  
  public RPCMsgType(RPCMsgType src)
  {
    value = src.value;
  }

  public RPCMsgType(int value)
  {
    this.value = value;

  }
  
  /// Value for the message classification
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
