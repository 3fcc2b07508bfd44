package zaltevo.v1084api04.jrpc;

//=====================================================================
/// Class RPCNullAuthGenerator is the default security mechanism that
/// is used by an RPC.
//=====================================================================
public class RPCNullAuthGenerator implements RPCAuthGenerator
{
  /// RPC opaque structure used in the protocol
  private RPCOpaqueAuth  m_NullAuth = new RPCOpaqueAuth();

  public RPCNullAuthGenerator()
  {
    // Null authentication flavor with empty data
    m_NullAuth.getType().setValue(0);
    m_NullAuth.setInfo(new byte [0]);
  }
  
  /// Auth data that is included in a call message sent to the RPC server.
  /// THIS WILL BE APPENDED TO THE CALL MESSAGE!!!
  /// @return  Opaque auth structure containing auth info
  public RPCOpaqueAuth getInitialAuthData()
  {
  	return m_NullAuth;
  }
    
  //-----------------------------------------------------------------
  /// Generate the authentication data that will be returned back to 
  /// the RPC server. Will NOT be appended to the call string!
  /// @param[in]  orig_auth  Authentication structure from the server
  ///                        reply message
  /// @param[in]  msg        IOV array with all the strings for the call
  /// @return  Auth info to be returned to server
  //-----------------------------------------------------------------
  public RPCOpaqueAuth getFinalAuthData(
      RPCOpaqueAuth  orig_auth,
      XDRMessageIOV   msg)
  {
  	return m_NullAuth;
  }
} // RPCNullAuthGenerator
