package zaltevo.v1130api31.jrpc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/** This class provides I/O services over UDP
 *
 */
class UDPChannel
{
    private static final int   MAX_MSG_SIZE = 8800;

    private DatagramSocket m_Sock = null;

    UDPChannel
    (DatagramSocket sock)
    {
        m_Sock = sock;
    }

    protected void
    finalize() throws Throwable
    {
        if (m_Sock != null)
            m_Sock.close();
    }

    /** Set socket inactivity timeout.
      * @param millisec the number of milliseconds to timeout
      */
    void
    setTimeout
    (int millisec)
        throws IOException
    {
        m_Sock.setSoTimeout (millisec);
    }

    /** Close the channel. This closes the underlying UDP socket. */
    void
    close()
        throws IOException
    {
        m_Sock.close();
        m_Sock = null;
    }

    /** Return the local address of this socket.
      */
    public InetAddress
    getLocalAddress()
    {
        return m_Sock.getLocalAddress();
    }

    /** Send an RPC message from the server.
      * @param bundle the bundle containing the message, target address, and port number
      */
    void
    sendMsg
    (UDPMessageBundle bundle)
        throws RPCError, IOException
    {
        int totalSize = 0;
        XDRMessageIOV msg = bundle.getMsg();
        totalSize = msg.getMessageSize();

        DatagramPacket pkt = null;
        { // send the whole message as one contiguous buffer
            byte [] buf = msg.getContiguousBuffer ();
            pkt = new DatagramPacket (buf, totalSize,
                                      bundle.getAddress(), bundle.getPort());
        }

        m_Sock.send (pkt);
    }

    /** Receive an incoming message.
      * @return the bundle containing the message, source address, and port number
      */
    UDPMessageBundle
    receiveMsg()
        throws RPCError, IOException
    {
        XDRMessageIOV msg = new XDRMessageIOV();;
        byte [] buf = new byte [MAX_MSG_SIZE];
        DatagramPacket pkt = new DatagramPacket (buf, MAX_MSG_SIZE);

        m_Sock.receive (pkt);
        msg.addLastBuffer (buf, pkt.getLength()); // assume XDR can handle a buffer this large
        UDPMessageBundle bundle;
        bundle = new UDPMessageBundle (msg, pkt.getAddress(), pkt.getPort());
        return bundle;
    }
}
