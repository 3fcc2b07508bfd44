package zaltevo.v1130api31.jrpc;

import java.net.InetAddress;

/** This class bundles a message with address information. This
 * is useful for allowing the server to listen on a port, and
 * reply to the incoming message without having to instantiate a ServerSocket.
 *
 */
class UDPMessageBundle
{
    private XDRMessageIOV   m_Msg = null;
    private InetAddress     m_IpAddr = null;
    private int             m_Port = 0;

    UDPMessageBundle
    (XDRMessageIOV msg, InetAddress ipAddr, int port)
    {
        m_Msg    = msg;
        m_IpAddr = ipAddr;
        m_Port   = port;
    }

    InetAddress
    getAddress()
    {
        return m_IpAddr;
    }

    int
    getPort()
    {
        return m_Port;
    }

    XDRMessageIOV
    getMsg()
    {
        return m_Msg;
    }
}
