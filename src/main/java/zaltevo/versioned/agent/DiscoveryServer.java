package zaltevo.versioned.agent;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.RPCServer;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import zaltevo.v1153api1.jrpc.XDRvoid;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.io.IOException;

// -------------------------------------------------------------------------------------------------------------------
// Class DiscoveryServer
//
//
// -------------------------------------------------------------------------------------------------------------------

/**
 * The Class DiscoveryServer answers discovery requests over UDP.
 */
public class DiscoveryServer extends RPCServer implements SYMbolAPIConstants
{
  public DiscoveryServer() throws RPCError, IOException
  {
    // RPC program number and version
    super(SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION);
    
    // Well-known discovery UDP port
    startUDP(PORT); 
  }
  
  /**
   * The startTCP method throws an exception since TCP is not supported by
   * the Discovery Server.
   * <p>
   * @param port  The TCP port number.
   *
   * @return  Never returns normally.
   *
   * @throws IOException
   *            Always, since TCP is not supported.
   */
  public int startTCP( int port )
    throws IOException
  {
    throw new IOException("TCP protocol not supported for discovery");
  }
  
  public XDRType processCall( int proc, XDRInputStream xdrs )
    throws RPCError
  {
    XDRType result = null;

    switch (proc)
    {
      case 0: result = new XDRvoid(); break;
    } 

    return result;
  } 
}
