package zaltevo.v1130api31.jrpc;

import java.net.InetAddress;

/**
 * This class contains details particular to a single RPC "call." An RPC
 * server handler (that is, an implementee of processCall) can get details
 * on the client that is "making the call" by accessing an instance of this
 * class. Get the instance by calling <code>getRequestDetails()</code> on
 * your RPCServer object.
 *
 */
public class RPCRequestDetails
{
    // ---------- private data --------------
    private RPCMsg       m_CallMsg;         // the request
    private InetAddress  m_CallerIpAddress; // the remote address
    private int          m_CallerPort;      // the port number
    private boolean      m_StreamConnection;// true if using TCP
    // --------------------------------------


    // ---------- constructor --------------
    RPCRequestDetails
    (RPCMsg callMsg,
     InetAddress callerIpAddress,
     int callerPort,
     boolean streamConnection)
    {
        m_CallMsg          = callMsg;
        m_CallerIpAddress  = callerIpAddress;
        m_CallerPort       = callerPort;
        m_StreamConnection = streamConnection;
    }
    // ----------------------------------------


    // ---------------- public methods ----------------------------------------

    /** Get the RPC messages containing the request. */
    public RPCMsg
    getCallMsg() { return m_CallMsg; }

    /** Get the IP address of the remote location from which the call arrived. */
    public InetAddress
    getCallerIpAddress() { return m_CallerIpAddress; }

    /** Get the port number on the remote endpoint from which the call arrived. */
    public int
    getCallerPort() { return m_CallerPort; }

    /** Did the request arrive via TCP? If not, then it was by UDP. */
    public boolean
    isStreamConnection() { return m_StreamConnection; }
}
