package zaltevo.v1084api04.jrpc;

//=======================================================================
/// Class RPCRejectedReply handles the case when a server rejects a call.
//=======================================================================
public class RPCRejectedReply implements XDRType,RPCMsgConstants
{
  private static final long serialVersionUID = 1;
  
  public RPCRejectedReply()
  {
    
  }
  
  public RPCRejectedReply(RPCRejectedReply src)
  {
    status      = src.status;
    versions    = src.versions;
    authStatus  = src.authStatus;
  }

  /// Reason why the server rejected the call
  private RPCRejectedStatus status = new RPCRejectedStatus();
  public RPCRejectedStatus getStatus()                  { return this.status; }
  public void setStatus(RPCRejectedStatus status)       { this.status = status; }
  
  /// Supported versions for an invalid program call
  private RPCVersionRange versions = new RPCVersionRange();
  public RPCVersionRange getVersions()                  { return this.versions; }
  public void setVersions(RPCVersionRange versions)     { this.versions = versions; }
  
  /// Failing status for the client's authentication protocol
  private RPCAuthStatus authStatus = new RPCAuthStatus();
  public RPCAuthStatus getAuthStatus()                  { return this.authStatus; }
  public void setAuthStatus(RPCAuthStatus authStatus)   { this.authStatus = authStatus; }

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
      case RPCRejectedStatus.RPC_MISMATCH:
        versions.xdrEncode(os);
        break;
      case RPCRejectedStatus.AUTH_ERROR:
        authStatus.xdrEncode(os);
        break;
      default:
        break;
    } // end of switch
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
      case RPCRejectedStatus.RPC_MISMATCH:
        versions.xdrDecode(is);
        break;
      case RPCRejectedStatus.AUTH_ERROR:
        authStatus.xdrDecode(is);
        break;
      default:
        break;
    } // end of switch
  }
}
