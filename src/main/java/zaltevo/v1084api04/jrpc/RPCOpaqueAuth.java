package zaltevo.v1084api04.jrpc;

//======================================================================
/// Class RPCOpaqueAuth implements the XDR and the RPC information for
/// the field called opaque_auth.
//======================================================================
public class RPCOpaqueAuth implements XDRType,RPCMsgConstants
{
  private static final long serialVersionUID = 1;

  public RPCOpaqueAuth()
  {
  }

  public RPCOpaqueAuth(RPCOpaqueAuth src)
  {
    type = src.type;
    info = src.info;
  }

  /// Specifies the authentication protocol used for the message
  private RPCAuthType type = new RPCAuthType();
  public RPCAuthType getType()                  { return this.type; }
  public void setType(RPCAuthType type)         { this.type = type; }

  /// Opaque data used for the authentication protocol
  private byte[] info;
  public byte[] getInfo()                       { return this.info; }
  public void setInfo(byte[] info)              { this.info = info; }

  //-----------------------------------------------------------------
  /// Encode the data from this object into the XDR stream
  /// @param[in]  os   XDR output stream
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public void xdrEncode(XDROutputStream os) 
  throws RPCError
  {
    type.xdrEncode(os);
    os.putVariableOpaque(info);
  }
  
  //-----------------------------------------------------------------
  /// Decode the data from the XDR stream into this object
  /// @param[in]  is   XDR input stream
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public void xdrDecode(XDRInputStream is) 
  throws RPCError
  {
    type.xdrDecode(is);
    info = is.getVariableOpaque();
  }
}
