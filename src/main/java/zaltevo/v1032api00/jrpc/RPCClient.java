package zaltevo.v1032api00.jrpc;

import java.io.IOException;
import java.net.InetAddress;

/**
 * This class is responsible for allowing a call to be made to an RPC program/server.
 * The call should be given a program, versionNo, procedure as well as the input to the call itself.
 * This class will go out obtain a port mapping from the remote system and then make the call
 * to the remote system.
 * <p/>
 * One instance of this class should be used for each program. <p/>
 * 
 */
public class RPCClient
{

    private RPCClientGeneric m_Client;

    /**
     * @param address the address of the server
     * @param portNo the port to use to talk to RPC on remote server. If this is
     *         zero, RPC will obtain the port to use by contacting the port mapper.
     *         This should be set to PMAPPORT if the port mapping is desired.
     * @param programNo the program to use.
     * @param versionNo the version of the program
     * @param useTCP whether or not to use TCP connection
     * @throws RPCError the creation of the instance failed.
     * @throws IOException
     */
    public RPCClient(InetAddress address, int portNo, int programNo, int versionNo, boolean useTCP)
            throws RPCError, IOException
    {
        if (useTCP)
            m_Client = new RPCClientTCP(address, portNo, programNo, versionNo);
        else
            m_Client = new RPCClientUDP(address, portNo, programNo, versionNo);
    }

    /**
     * This allows the call to be made.  It should be called once for each different procedure.
     * @param procedureNo the procedure to be called
     * @param arg the argument to pass the procedure.  This no data to be passed, the RPCVoid value
     *         should be used here.
     * @param res the result returned. This value will be filled in when the method returns. Until
     *         that time, the value of it should not be used.  If no data is to be returned,
     *         a null value may be passed.
     * @throws RPCError the procedure failing.  If retry is enabled, this will not be thrown for
     *         transient errors.
     * @throws IOException
     */
    public void call(int procedureNo, XDRType arg, XDRType res) throws RPCError, IOException
    {
        m_Client.call(procedureNo, arg, res);
    }

    /**
     * This closes the sockets that the RPCClient object has opened.
     * @throws IOException  if the socket close fails
     */
    public void close() throws IOException
    {
        m_Client.close();
        m_Client = null;
    }

    /**
     * This sets the timeout for the calls to remote clients. It affects all
     * calls made with this instance.
     * @param millis the number of milliseconds to block waiting for a
     *         connect should be attempted.
     * @throws IOException is thrown if the reset fails.
     */
    public void setTimeout(int millis) throws IOException
    {
        m_Client.setTimeout(millis);
    }

    /**
     * This returns the local address being used for transmitting.
     * @return the local address being used when communicating to the remote RPC.
     */
    public InetAddress getLocalAddress()
    {
        return m_Client.getLocalAddress();
    }

    /**
     * This sets the RPCAuthGenerator for this instance of the client.
     * @param authGenerator which will be called to create the RPCOpaqueAuth data used in calls to the client
     */
    public void setAuthGenerator(RPCAuthGenerator authGenerator)
    {
        m_Client.setAuthGenerator(authGenerator);
    }

    /**
     * Destination IP this client is bound to.
     * @return the destination IP address
     */
    public InetAddress getDestinationIP()
    {
        return m_Client.getDestinationIP();
    }

    /**
     * Add a RPCClientListener listener to this client.
     * @param listener
     */
    public void addRPCClientListener(RPCClientListener listener)
    {
        m_Client.addRPCClientListener(listener);
    }

    /**
     * Remove the given RPCClientListener listener from this client.
     * @param listener
     */
    public void removeRPCClientListener(RPCClientListener listener)
    {
        m_Client.removeRPCClientListener(listener);
    }

}
