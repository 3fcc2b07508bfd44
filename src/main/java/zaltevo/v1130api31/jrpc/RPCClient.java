package zaltevo.v1130api31.jrpc;

import java.io.IOException;
import java.net.InetAddress;

public class RPCClient
{
    private RPCClientGeneric m_Client;

    /**
     * Creates an RPCClient that talks over TCP or UDP
     * 
     * @param server
     *            remote address to send to
     * @param program
     *            ONC/RPC program identifier
     * @param version
     *            ONC/RPC program version
     * @param port
     *            remote port to send to
     * @param stream
     *            if true, will use TCP for the channel type, else UDP
     */
    public RPCClient(InetAddress server, int program, int version, int port, boolean stream) throws RPCError,
            java.io.IOException
    {
        if (stream)
            m_Client = new RPCClientTCP(server, program, version, port);
        else
            m_Client = new RPCClientUDP(server, program, version, port);
    }

    /**
     * Execute remote procedure
     * 
     * @param proc
     *            number of procedure
     * @param arg
     *            argument for procedure
     * @param result
     *            location to receive procedure result
     */
    public void call(int proc, XDRType arg, XDRType result) throws RPCError, java.io.IOException
    {
        call(proc, arg, result, null);
    }

    /**
     * Execute remote procedure
     * 
     * @param proc
     *            number of procedure
     * @param arg
     *            argument for procedure
     * @param result
     *            location to receive procedure result
     */
    public void call(int proc, XDRType arg, XDRType result, XDRMessageIOV xdrResultBuffer) throws RPCError,
            java.io.IOException
    {
        m_Client.call(proc, arg, result, xdrResultBuffer);
    }

    /**
     * @throws java.io.IOException
     */
    public void close() throws java.io.IOException
    {
        m_Client.close();
        m_Client = null;
    }

    /**
     * Sets the number of seconds calls will block before timing out
     */
    public void setTimeout(int seconds) throws java.io.IOException
    {
        m_Client.setTimeout(seconds);
    }

    /** Get the IP address that the ONC/RPC client will use to send from **/
    public InetAddress getLocalAddress()
    {
        return m_Client.getLocalAddress();
    }

    /**
     * Sets the object that will generate authorization data for this client
     * This should be set before any remote calls are made
     * 
     * @param generator
     */
    public void setAuthGenerator(RPCAuthGenerator generator)
    {
        m_Client.setAuthGenerator(generator);
    }

    /** Get the IP address that the ONC/RPC client will use to send to **/
    public InetAddress getDestinationIP()
    {
        return m_Client.getDestinationIP();
    }

    /**
     * Adds a listener to the underlying client
     * 
     * @param listener
     */
    public void addRPCClientListener(RPCClientListener listener)
    {
        m_Client.addRPCClientListener(listener);
    }

    /**
     * Removes a previously installed ONC/RPC client listener
     * 
     * @param listener
     */
    public void removeRPCClientListener(RPCClientListener listener)
    {
        m_Client.removeRPCClientListener(listener);
    }
}
