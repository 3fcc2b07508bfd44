package zaltevo.v1036api01.jrpc;

import java.io.IOException;
import java.net.InetAddress;

/**
Class to implement a RPC client that communicates with a RPC server. 
This class is designed to abstract the lower level RPCClientGeneric classes. 

@see RPCClientGeneric
*/


public class RPCClient
{
   /**
   Constructor to instantiate a RPCClient object.
   
   @param ip        the IP address of the server.
   @param port      the port number of the server.
   @param timeout   the timeout value on the socket connection.
   @param retries   the number of packet retries to send.
   @param tcp        use TCP or UDP socket connection.
   @exception IOException an exception thrown on IO errors.
   @exception RPCError this exception is thrown if creating the client fails.
   */
   
   public RPCClient(InetAddress ip, int port, int timeout, int retries, boolean tcp)
      throws RPCError, IOException
   {
      if (tcp)
      {
         m_Client = new RPCClientTCP(ip, port, timeout, retries);
      }
      else
      {
         m_Client = new RPCClientUDP(ip, port, timeout, retries);
      }
   }
   
   /**
   This method makes an RPC call to a specific procedure number.

   @param procedure the procedure number of the remote service call.
   @param param     the data to be sent usually based upon XDRType.
   @param response  the data to be received upon successful receipt of packet.
   @exception RPCError an RPC error occurred.
   @exception IOException an exception is thrown for error processing.
   @see XDRType
   */
      
   public void call(int procedure, XDRType param, XDRType response)
   throws RPCError, IOException
   {
      m_Client.call(procedure, param, response);
   }
   
   /**
   Method to close the socket resources used by this RPCClient. The client
   cannot be used after it has been closed.
   
   @exception IOException an exception is thrown for error processing.
   */
   
   public void close()
         throws IOException
   {
      m_Client.close();
      m_Client = null;
   }
   
   /**
   Method to set the timeout for socket receives.
   
   @param timeout the timeout for socket receives.
   @exception IOException thrown for socket errors.
   */
   
   public void setTimeout(int timeout)
         throws IOException
   {
      m_Client.setTimeout(timeout);
   }
   
   /**
   Method to retrieve the local address from which this RPCClient is bound.
   
   @return the IP address from which this socket is bound.
   */
   
   public InetAddress getLocalAddress()
   {
      return m_Client.getLocalAddress();
   }
   
   /**
   Set an authentication generator that allows an arbitrary set of authentication
   information to be sent as part of the packet.

   @param generator the object that implements RPCAuthGenerator interface.
   @see RPCAuthGenerator
   */
   
   public void setAuthGenerator(RPCAuthGenerator generator)
   {
      m_Client.setAuthGenerator(generator);
   }
   
   /**
   Returns the destination IP address set upon creation of this RPC Client.

   @return the destination IP address.
   */
   public InetAddress getDestinationIP()
   {
      return m_Client.getDestinationIP();
   }

   public void addRPCClientListener(RPCClientListener listener)
   {
      m_Client.addRPCClientListener(listener);
   }
   
   public void removeRPCClientListener(RPCClientListener listener)
   {
      m_Client.removeRPCClientListener(listener);
   }
   
   private RPCClientGeneric m_Client;

   
}
