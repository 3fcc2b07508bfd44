/*
 * A facade that chooses a TCP or UDP transport when connecting and then forwards each call,
 * timeout, address and codec setting to that transport. connect must come before any other method,
 * and close sets the transport to null, so any use after close needs a new connect.
 */
package zaltevo.api.rpc;

import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.DecodeException;
import zaltevo.api.runtime.Decoder;
import zaltevo.api.runtime.EncodeException;

import java.io.IOException;
import java.net.InetAddress;

public class RPCClient
{
    private ApiDefinition       m_ApiDef;
    private RPCClientGeneric    m_Client;
    
    public RPCClient(ApiDefinition apiDef)
    {
        m_ApiDef = apiDef;
    }
    public void connect(InetAddress server, int port, boolean stream)
        throws RPCError, IOException
    {
        // stream true selects the TCP transport, which opens its socket right away; false selects
        // UDP, which only creates a local datagram socket.
        if (stream)
        {
            m_Client = new RPCClientTCP(m_ApiDef, server, port);
        }
        else
        {
            m_Client = new RPCClientUDP(m_ApiDef, server, port);
        }
    }
    public Object call(int proc, Object arg)
        throws RPCError, IOException, EncodeException, DecodeException
    {
        return m_Client.call(proc, arg);
    }
    public void close()
        throws IOException
    {
        m_Client.close();
        m_Client = null;
    }
    public void setTimeout(int seconds)
        throws IOException
    {
        m_Client.setTimeout(seconds);
    }
    public InetAddress getLocalAddress()
    {
        return m_Client.getLocalAddress();
    }
    /**
     * Synchronized here, while the other forwarders are not.
     */
    public synchronized void setTypeOverrides(Decoder.TypeOverrideTable table)
    {
        m_Client.setTypeOverrides(table);
    }
    
    public void setAuthGenerator(RPCAuthGenerator generator)
    {
        m_Client.setAuthGenerator(generator);
    }
    public InetAddress getDestinationIP()
    {
        return m_Client.getDestinationIP();
    }
}
