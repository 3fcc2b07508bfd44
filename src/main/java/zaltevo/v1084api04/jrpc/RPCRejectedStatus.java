package zaltevo.v1084api04.jrpc;

//======================================================================
/// Class RPCRejectedStatus implements the two possible reasons for
/// rejected calls to a particular service.
//======================================================================
public class RPCRejectedStatus implements XDRType,RPCMsgConstants
{
  private static final long serialVersionUID = 1;
   
  public static final int RPC_MISMATCH  = 0;  ///< RPC version number
  public static final int AUTH_ERROR    = 1;  ///< Authentication is invalid 
  
  public RPCRejectedStatus()
  {
    
  }
  
  public RPCRejectedStatus(RPCRejectedStatus src)
  {
    value = src.value;
  }
  
  public RPCRejectedStatus(int value)
  {
    this.value = value;
  }

  /// Value for the rejection reason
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
