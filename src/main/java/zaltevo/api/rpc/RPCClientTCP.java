/*
 * A blocking TCP transport. The constructor connects a socket at once, wraps it in a TCPChannel
 * and applies a 25-second timeout. Each transact writes one request and then reads the next
 * message from the channel.
 */
package zaltevo.api.rpc;

import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.XdrMessage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

class RPCClientTCP extends RPCClientGeneric
{
    private static final int DEFAULT_TIMEOUT = 25;
    private TCPChannel			m_Channel = null;
    
    RPCClientTCP(ApiDefinition apiDef, InetAddress server, int port) 
        throws RPCError, IOException
    {
        super(apiDef);
        prepareConnection(server, port);        
    }
    public void setTimeout(int seconds)
        throws IOException
    {
        m_Channel.setTimeout(seconds);
    }
    public void close()
        throws IOException
    {
        m_Channel.close();
        m_Channel = null;
    }
    public InetAddress getLocalAddress()
    {
        return m_Channel.getLocalAddress();
    }
    public XdrMessage transact(XdrMessage callMsg, int xid)
        throws RPCError, IOException
    {
        m_Channel.sendMsg(callMsg);
        return m_Channel.receiveMsg();
    }
    private void prepareConnection(InetAddress server, int port) 
        throws IOException
    {
        // Connects immediately, so construction fails with an IOException if the server cannot be
        // reached.
        Socket socket = new Socket(server, port);
        try
        {        
            m_Channel = new TCPChannel(socket);
            setTimeout(DEFAULT_TIMEOUT);
        }
        catch (IOException e) 
        {            
            // If wrapping the socket or setting the timeout fails, the socket is closed before the
            // original exception is rethrown; a failure during that close is ignored so it does
            // not mask the first error.
            try 
            {
                socket.close();
            } 
            catch (IOException exception) 
            {
                // ignore we are already throwing the exception that caused us to enter here
            }            
            throw e;
        }
    }
    @Override
    public InetAddress getDestinationIP()
    {
        return m_Channel.getServerAddress();
    }
}
