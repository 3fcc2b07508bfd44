package zaltevo.v1130api31.jrpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * This class provides I/O services over TCP.
 * 
 *
 */
public class TCPChannel 
{
    private Socket            m_Sock = null;
    private OutputStream      m_Out = null;
    private InputStream       m_In = null;
    // largest buffer allocated at once while a fragment is read
    private static final int  READ_CHUNK_SIZE = 64 * 1024;

    /** Provide TCP I/O for the TCP socket represented in <code>sock</code>.
      * @param sock the TCP socket to perform I/O over
      */
    public TCPChannel
    (Socket sock)
        throws IOException
    {
        m_Sock = sock;
        m_Out = m_Sock.getOutputStream();
        m_In = m_Sock.getInputStream();
    }

    protected void
    finalize()  throws Throwable
    {
        if (m_In != null)
            m_In.close();
        if (m_Out != null)
            m_Out.close();
        if (m_Sock != null)
            m_Sock.close();
    }

    /** Set socket inactivity timeout.
      * @param seconds the number of seconds before timing out
      */
    public void
    setTimeout
    (int seconds)
        throws IOException
    {
        m_Sock.setSoTimeout (seconds * 1000);
    }

    /** Close the channel. This closes the underlying TCP socket. */
    public void
    close()
        throws IOException
    {
        m_In.close();
        m_In = null;
        m_Out.close();
        m_Out = null;
        m_Sock.close();
        m_Sock = null;
    }

    /** Get the local address of this channel. The local address
     *   is simply the local address of the TCP socket. <p>
     *
     *   <p>
     *
     *   For example, if you opened a channel to remote host <code>remote.example</code>,
     *   then the local address might be something like <code>my-pc.example</code>.
     *
     *   @return the <code>InetAddress</code> representing the local address
     **/
    public InetAddress
    getLocalAddress()
    {
        return m_Sock.getLocalAddress();
    }

    /** Send an RPC message from the channel.
      * @param msg the message to send
      */
    public void
    sendMsg
    (XDRMessageIOV msg)
        throws RPCError, IOException
    {
        int    totalSize = msg.getMessageSize();
        int    nextBuf = 0;
        byte[] buf;
        byte[] header = new byte[4];
        int    amt;

        // send buffers as fragments until end
        for (int amtDone = 0; amtDone < totalSize; amtDone += amt, nextBuf++)
        {
            // get the next fragment
            buf = msg.getBuffer (nextBuf);
            amt = Math.min (buf.length, totalSize - amtDone);
            int lengthCode = amt;
            if (amtDone + amt >= totalSize)
                lengthCode |= 0x80000000;
            header[0] = (byte) (lengthCode >>> 24);
            header[1] = (byte) (lengthCode >>> 16);
            header[2] = (byte) (lengthCode >>> 8);
            header[3] = (byte) (lengthCode >>> 0);
            m_Out.write (header);
            m_Out.write (buf, 0, amt);
        }
        m_Out.flush();
    }

    /** Receive an incoming message.
      * @return the message that was received
      */
    public XDRMessageIOV 
    receiveMsg()
        throws RPCError, IOException
    {
        int                lengthCode;
        int                amt;
        boolean            done = false;
        XDRMessageIOV      msg = new XDRMessageIOV();
        byte[]             header = new byte[4];
        byte[]             buf;

        // read in data until we have all fragments
        while (!done)
        {
            readFully (header, 0, header.length);
            lengthCode = ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16) |
                ((header[2] & 0xFF) << 8)  | ((header[3] & 0xFF) << 0);
            // read the fragment in chunks, so memory is only taken for the bytes that arrive
            for (amt = lengthCode & 0x7FFFFFFF; amt > 0; amt -= READ_CHUNK_SIZE)
            {
                buf = new byte [Math.min (amt, READ_CHUNK_SIZE)];
                readFully (buf, 0, buf.length);
                msg.addFullBuffer (buf);
            }
            done = (lengthCode & 0x80000000) != 0;
        }
        return msg;
    }

    private void
    readFully (byte[] buf, int off, int amt)
        throws RPCError, IOException
    {
        int n;

        for (int done = 0; done < amt; done += n)
        {
            try
            {
                n = m_In.read (buf, off + done, amt - done);
            }
            catch (InterruptedIOException ex)
            {
                throw new RPCError ("TIMEOUT");
            }
            if (n <= 0)
                throw new RPCError ("CONNECTION_LOST"); 
        }
    }

    /** Get the remote address of this channel. The remote address
      * is simply the remote address as returned by the underlying TCP socket. <p>
      *
      * <p>
      *
      * For example, if this is a server with an address of <code>server.example</code>,
      * and you opened a channel to it via <code>server.example</code>, then
      * the remote address would be <code>server.example</code>.
      *
      * @return the <code>InetAddress</code> representing the remote address
      */
    public InetAddress
    getServerAddress()
    {
        return m_Sock.getInetAddress();
    }
}
