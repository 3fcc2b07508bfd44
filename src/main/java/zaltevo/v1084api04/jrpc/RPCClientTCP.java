package zaltevo.v1084api04.jrpc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

//=====================================================================
/// Class RPCClientTCP implements the use of the TCP protocol to transfer
/// and receive RPC messages.
//=====================================================================
class RPCClientTCP extends RPCClientGeneric
{
  /// Default timeout in seconds
  private static final int DEFAULT_TIMEOUT = 25;
  
  /// TCP packet handling
  private TCPChannel         m_Channel = null;

  //---------------------------------------------------------------
  /// Constructor initializes communication channel.
  /// @param[in]  server_ip    IP address of the RPC server
  /// @param[in]  prog_num     Program number for the RPC
  /// @param[in]  version_num  Version of the program number
  /// @param[in]  server_port  Service port on the server
  /// @throws  RPCError
  //---------------------------------------------------------------
  RPCClientTCP(
    InetAddress server_ip,
    int         prog_num,
    int         version_num,
    int         server_port
    ) throws RPCError, IOException            
  {
    super(prog_num, version_num);
    
    prepareConnection(server_ip, server_port);
  }

  //---------------------------------------------------------------
  /// Default destructor used to release the socket.
  //---------------------------------------------------------------
  @Override
  protected void finalize() throws Throwable 
  {
    if (m_Channel != null)
    {
      m_Channel.close();
    }
  }

  //---------------------------------------------------------------
  /// Set/clear a socket timeout
  /// @param[in]  timeout  In seconds, 0 => wait forever to a response
  /// @throws  IOException
  //---------------------------------------------------------------
  public void setTimeout(
    int timeout  // IN
    ) throws IOException
  {
    m_Channel.setTimeout(timeout);
  }
  
  //---------------------------------------------------------------
  /// Close connection to release the open socket
  /// @throws  IOException
  //---------------------------------------------------------------
  public void close() throws IOException
  {
    m_Channel.close();
    m_Channel = null;
  }

  //---------------------------------------------------------------
  /// Get the local IP address of the socket
  /// @return  IP address
  //---------------------------------------------------------------
  public InetAddress getLocalAddress()
  {
    return m_Channel.getLocalAddress();
  }
  
  //-----------------------------------------------------------------
  /// Send calling message and wait for response.
  /// @param[in]  call_msg  Message being sent
  /// @param[in]  prog_num  Expected transaction id of the reply (not checked over TCP)
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public XDRMessageIOV transact(
      XDRMessageIOV  call_msg,
      int            prog_num
      ) throws RPCError, IOException
  {
    m_Channel.sendMsg(call_msg);

    return m_Channel.receiveMsg(); 
  }

  //-----------------------------------------------------------------
  /// Prepares the connection for using RPCs
  /// @param[in]  server_ip    RPC server IP address
  /// @param[in]  server_port  Server port for the RPC service
  /// @throws  IOException
  //-----------------------------------------------------------------
  private void prepareConnection(
      InetAddress server_ip,
      int         server_port
      ) throws IOException
  {
    m_Channel = new TCPChannel(new Socket(server_ip, server_port));

    setTimeout(DEFAULT_TIMEOUT);
  }

  //-----------------------------------------------------------------
  /// Remote IP address for the server
  /// @return  IP address
  //-----------------------------------------------------------------
  public InetAddress getDestinationIP()
  {
    return m_Channel.getServerAddress();
  }
}
