package zaltevo.v1084api04.jrpc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

//=====================================================================
/// Class RPCClientUDP implements the use of the UDP protocol to transfer
/// and receive RPC messages.
//=====================================================================
class RPCClientUDP extends RPCClientGeneric
{
  /// Default timeout in seconds
  private static final int DEFAULT_TIMEOUT = 25;
    
  /// address of the RPC service
  private InetAddress m_ServerAddress;

  /// port to send datagrams
  private int         m_ServerPort;
  
  /// UDP packet handling
  private UDPChannel  m_Channel = null;
  
  /// In milliseconds, no timeout if not positive
  private long        m_Timeout = (DEFAULT_TIMEOUT * 1000);
  
  //---------------------------------------------------------------
  /// Constructor initializes communication channel.
  /// @param[in]  server_ip    IP address of the RPC server
  /// @param[in]  prog_num     Program number for the RPC
  /// @param[in]  version_num  Version of the program number
  /// @param[in]  server_port  Port at this IP address
  /// @throws RPCError
  //---------------------------------------------------------------
  RPCClientUDP(
    InetAddress server_ip,
    int         prog_num,
    int         version_num,
    int         server_port
    ) throws RPCError, IOException
  {
    super(prog_num, version_num);
    
    m_ServerAddress = server_ip;
    m_ServerPort    = server_port;

    m_Channel = new UDPChannel(new DatagramSocket());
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
  /// @param[in]  timeout  In seconds, 0 => turn off socket timeout
  /// @throws  IOException
  //---------------------------------------------------------------
  public void setTimeout(
      int timeout
      ) throws IOException
  {
    m_Timeout = (timeout * 1000);

    // Wait forever on the socket
    if (timeout == 0)
    {
      m_Channel.setTimeout(0);
    }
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
  /// @param[in]  prog_num  Expected transaction id (XID) of the reply
  /// @throws  RPCError
  //-----------------------------------------------------------------
  public XDRMessageIOV transact(
      XDRMessageIOV  call_msg,
      int            prog_num
      ) throws RPCError, IOException
  {
    int             prog_val;
    UDPMessageBundle bundle;
    XDRMessageIOV     msg         = null;
    XDRMessageIOV     return_msg  = null;
    boolean         done        = false;
    Date            start_time;
    long            delta_time;

    // Wrap the calling message with the server address
    bundle = new UDPMessageBundle(call_msg, m_ServerAddress, m_ServerPort);

    // Send calling message
    m_Channel.sendMsg(bundle);
    
    start_time = new Date();
    
    // Receive responses until one carries the matching transaction id
    while (!done)
    {
      if (m_Timeout > 0)
      {
        delta_time = (new Date()).getTime() - start_time.getTime();

        if (delta_time <= m_Timeout)
        {
          m_Channel.setTimeout((int) (m_Timeout - delta_time) + 1);
        }
        else
        {
          throw new RPCError(RPCError.TIMEOUT);
        }
      }

      // Process response
      msg = m_Channel.receiveMsg().getMsg();
        
      // Verify that reply is for this transaction
      prog_val = fetchXid(msg);

      if (prog_val == prog_num)
      {
        return_msg = msg;
        done = true;
      }
    } // while receiving packets for other transactions
    
    return return_msg;
  }

  //-----------------------------------------------------------------
  /// Extract the transaction id (XID) from the message.
  /// @param[in]  msg  Message buffers
  /// @return  XID, -1 => not valid
  //-----------------------------------------------------------------
  private int fetchXid(
    XDRMessageIOV msg
    )
  {
    byte[] buffer = msg.getBuffer(0);
    int    value;
    
    if (buffer.length < 4)
    {
      value = -1;
    }
    else
    {
      value  = (buffer[0] & 0x000000FF) << 24;
      value |= (buffer[1] & 0x000000FF) << 16;
      value |= (buffer[2] & 0x000000FF) <<  8;
      value |= (buffer[3] & 0x000000FF) << 0;
    }
    
    return value;
  }

  //-----------------------------------------------------------------
  /// Remote IP address for the server
  /// @return  IP address
  //-----------------------------------------------------------------
  public InetAddress getDestinationIP()
  {
    return m_ServerAddress;
  }
}
