/*
 * Holds the call message with the caller's address, port and stream-connection flag, fixed at
 * construction since no setters exist, and exposes each through a getter.
 */
package zaltevo.v1084api04.jrpc;

import java.net.InetAddress;

//======================================================================
/// Class RPCRequestDetails encapsulates the information received from
/// a remote program on an RPC call.
//======================================================================
public class RPCRequestDetails
{
  private RPCMsg        m_CallMsg;
  private InetAddress                 m_CallerIpAddress;
  private int                         m_CallerPort;
  private boolean                     m_StreamConnection;
  
  /**
   * Package-private, so only code in this package can create instances; arguments are stored as
   * passed, with no null or range checks.
   */
  RPCRequestDetails(
    RPCMsg        call_msg, 
    InetAddress           ip_addr,
    int                   port,
    boolean               stream)
  {
    this.m_CallMsg           = call_msg;
    this.m_CallerIpAddress   = ip_addr;
    this.m_CallerPort        = port;
    this.m_StreamConnection  = stream;
  }

  public RPCMsg getCallMsg()
  {
    return m_CallMsg;
  }

  public InetAddress getCallerIpAddress()
  {
    return m_CallerIpAddress;
  }

  public int getCallerPort()
  {
    return m_CallerPort;
  }

  /**
   * Returns the stream flag given to the constructor.
   */
  public boolean isStreamConnection()
  {
    return m_StreamConnection;
  }
}
