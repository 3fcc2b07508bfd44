package zaltevo.v1130api31.jrpc;

import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;

/**
 * <P>This class implements an RPC server. The call to the
 * constructor contains a program number and version number
 * which is used to enforce requests sent to the service.
 * (A program number is just an unsigned 32 bit number that the clients
 * and servers agree upon.)</P>
 *
 * <P>Typically, this class is subclassed and used like this:</P>
 *
 * <pre>
 * class echoService extends RPCServer
 * {
 *     public echoService()
 *     {
 *         super (0x999999, 1);
 *     }
 *
 *     public XDRType processCall (int procNo, XDRInputStream xdrIn)
 *         throws RPCError
 *     {
 *         XDRType result = null;
 *
 *         switch (procNo)
 *         {
 *             case 0:
 *                 nullHandler();
 *                 break;
 *
 *             case 1:
 *                 // unmarshall a value from the client
 *                 result = ...;
 *                 result.xdrDecode (xdrIn);
 *                 break;
 *
 *             default:
 *                 throw new RPCError ("BAD_PROCEDURE");
 *         }
 *
 *         // the result is marshalled back to the client
 *         return result;
 *     }
 *
 *     public static void main (String [] args)
 *     {
 *         echoService serv;
 *
 *         // instantiate the service
 *         serv = new echoService();
 *
 *         // allow threads to run in the background
 *         serv.setDaemon (true);
 *
 *         // listen on any available TCP and UDP ports
 *         serv.startTCP (0);
 *         serv.startUDP (0);
 *
 *         // prevent this thread of execution from exiting
 *         Object lock = new Object();
 *         synchronized (lock)
 *         {
 *             try
 *             {
 *                 lock.wait();
 *             }
 *             catch (InterruptedException e) {}
 *         }
 *     }
 * </pre>
 */
public abstract class RPCServer
{
    //---------- class constants -----------------------
    private static final String LINK_LOCAL_ALL_NODES = "FF02::1";
    //--------------------------------------------------


    // ---------- private data -------------------------
    private int              m_Program            = 0;
    private int              m_Version            = 0;
    private int              m_TcpTimeout         = 0;    // zero means do not timeout
    private boolean          m_UdpStarted         = false;
    private boolean          m_TcpStarted         = false;
    private Thread           m_UdpThread          = null;
    private Thread           m_TcpListenerThread  = null;
    private ThreadGroup      m_ThreadGroup        = null;
    private boolean          m_ThreadGroupStopped = false;
    private boolean          m_RunAsDaemon        = false;
    private Hashtable        m_ReqDetailsTable    = new Hashtable(); // thread -> RPCRequestDetails
    // -------------------------------------------------


    // ------------ constructor ------------
    /**
     * Create an RPCServer object for a particular program and version.
     * Requests sent to the server must be identified by this program
     * number and version number.
     *
     * @param prog the program number of the service we are implementing
     * @param vers the version number
     */
    public RPCServer
    (int prog, int vers)
    {
        m_Program = prog;
        m_Version = vers;
        m_ThreadGroup = new ThreadGroup (toString());
    }
    // -------------------------------------


    // ---------- public methods -----------------------------------------------------------

    /**
     * When the server executes <code>startTCP()</code> or <code>startUDP()</code>,
     * they give birth to one or more threads. If setDaemon is called with an argument of
     * true, all these created threads will be marked as daemon threads. This is useful
     * for long running processes; if by some accident your main thread exits,
     * a new thread, if created as non-daemon, will prevent the VM from exiting. This
     * method allows you to ensure that everything exits at once.
     *
     * @param daemons true if the threads are to be created as Java daemons
     *
     */
    public void
    setDaemon (boolean daemons)
    {
        m_RunAsDaemon = daemons;
    }

    /** Start listening for requests sent via UDP. Call this method to start the RPC
      * service. Use the <code>port</code> parameter to specify which port to listen on.
      * If you specify <code>port</code> as zero, then a system assigned port number
      * is used. This method returns the port number that is used.
      *
      * <p>If the port number specified in <code>port</code> is not zero,
      * I will attempt to join the default interface to the IPv6 "all nodes" multicast
      * group. This allows clients to send a single UDP request that will go to <b>all</b>
      * servers responding on that port. If joining fails, the error is traced and the
      * server runs without the group.
      *
      * @param port the port number to listen on
      *
      * @return the actual port number to listen on
      *
      * @exception RPCError thrown if the UDP service has already been started
      * @exception IOException thrown if something goes wrong setting up the UDP
      *            communications
      */
    public synchronized int
    startUDP (int port)
        throws RPCError, IOException
    {
        MulticastSocket   multisocket;
        InetAddress       group;
        int               portNo = port;

        if (m_UdpStarted)
            throw new RPCError ("UDP_SERVER_ACTIVE");

        if (port != 0)
        {
            multisocket = new MulticastSocket (portNo);

            group = Inet6Address.getByName (LINK_LOCAL_ALL_NODES);
            try
            {
                multisocket.joinGroup (group);
            }
            catch (IOException ioException)
            {
                Trace.printStackTrace (79, ioException);
            }
        }
        else
        {
            multisocket = new MulticastSocket();
            portNo = multisocket.getLocalPort();
        }
        m_UdpThread = new Thread (m_ThreadGroup, new UDPThread (multisocket));
        m_UdpThread.setDaemon (m_RunAsDaemon);
        m_UdpThread.start();
        m_UdpStarted = true;
        return portNo;
    }

    /** Start listening for requests sent via TCP. Call this method to start the RPC
      * service. Use the <code>port</code> parameter to specify which port to listen on.
      * If you specify <code>port</code> as zero, then a system assigned port number
      * is used. This method returns the port number that is used.
      *
      * @param port the port number to listen on
      *
      * @return the actual port number to listen on
      *
      * @exception RPCError thrown if the TCP service has already been started
      * @exception IOException thrown if something goes wrong setting up the TCP
      *            communications
      */
    public synchronized int
    startTCP (int port)
        throws RPCError, IOException
    {
        ServerSocket sock;
        int          portNo = port;

        if (m_TcpStarted)
            throw new RPCError ("TCP_SERVER_ACTIVE");
 
        // create a TCP server socket
        sock = new ServerSocket (portNo);
        portNo = sock.getLocalPort();
        m_TcpListenerThread = new Thread (m_ThreadGroup, new TCPListenerThread (sock));

        // start the thread and return
        m_TcpListenerThread.setDaemon (m_RunAsDaemon);
        m_TcpListenerThread.start();
        m_TcpStarted = true;
        return portNo;
    }

    /** Stop the server from accepting any new requests, and stop the server
      * from returning from reply messages. This method only marks the server as
      * stopped; the listener and connection threads exit the next time they check
      * that mark. Currently executing requests are not terminated. Clients are
      * expected to deal with the necessity of terminating a service (and perhaps
      * all clients using it).
      */
    public synchronized void
    halt()
    {
        try
        {
            m_ThreadGroup = null;
            m_ThreadGroupStopped = true;
        }
        catch (Exception ex)
        {
            Trace.printStackTrace (79, ex);
        }
    }

    /** Set the TCP timeout. This method sets the TCP timeout. It defaults
      * to zero (which means it waits indefinately). The value is specified
      * in seconds.
      *
      * @param seconds the number of seconds to wait for TCP I/O
      */
    public synchronized void
    setTcpTimeout
    (int seconds)
    {
        m_TcpTimeout = seconds;
    }

    /** Return the TCP timeout value (in seconds). */
    public synchronized int
    getTcpTimeout()
    {
        return m_TcpTimeout;
    }

    /** Get the RPCRequestDetails for this thread. Such an object exists only while a handler
      * is in <code>processCall</code>. */
    public RPCRequestDetails
    getRequestDetails()
    {
        return (RPCRequestDetails) m_ReqDetailsTable.get (Thread.currentThread());
    }

    /** Handle a NULL call. */
    public void
    nullHandler()
        throws RPCError
    {
    }
    // -------------------------------------------------------------------------------------


    // ---------- protected methods --------------------------------------------------------

    /** Subclasses implement all the handlers of this method. When an RPC call arrives,
      * the appropriate handler is called in this method.
      *
      * @param procNo the procedure number to execute
      * @param xdrIn the input stream that points to the remaining marshalled data
      *
      * @return an XDRType object representing the results of the call (or null
            if the procedure cannot run for some reason)
      *
      * @exception RPCError thrown for bad arguments, or with the message
      *            "SUPPRESS_REPLY" to send no reply
      */
    public abstract XDRType
    processCall (int procNo, XDRInputStream xdrIn)
        throws RPCError;

    /** This method is called whenever there's an exception of some sort
      * in one of the listener (UDP or TCP) threads. Override this method
      * if you want to do further debug output, or perform some sort of
      * "restart" services (if at all). By default, this method dumps a
      * stack trace to the <code>Trace</code> class.
      *
      * @param ex the exception that was thrown
      */
    protected void
    exceptionHandler
    (Exception ex)
    {
        Trace.println (79, "Exception in RPC server: " + ex.toString());
        Trace.printStackTrace (79, ex);
    }
    // -------------------------------------------------------------------------------------


    // ---------- private methods ----------------------------------------------------------

    /** This method is responsible for actually calling a handler and returning
        the reply. It basically just glues together all the methods of this
        class. */
    private XDRMessageIOV
    transact
    (XDRMessageIOV callMsg,
     boolean streamConnection, // true if a stream connection (TCP)
     InetAddress remoteAddress,
     int remotePort)
        throws RPCError
    {
        XDRMessageIOV      replyMsg = null;
        XDRInputStream     xdrIn = new XDRInputStream (callMsg);
        XDROutputStream    xdrOut = null;
        RPCMsg             outMsg = new RPCMsg();
        RPCMsg             inMsg = new RPCMsg();
        XDRType            result = null;
        boolean            badArgs = false;
        boolean            suppressReply = false;
        Thread             thisThread = Thread.currentThread();
        RPCAcceptedReply   accReply = outMsg.getBody().getReplyMsg().getAcceptedReply();
        RPCAcceptedStatus  accStatus = accReply.getBody().getStatus();

        Trace.println (4, "Received call from " + remoteAddress);
        if (Trace.isTracing (5))
            RPCDebug.dumpIOV (5, callMsg);

        // get the call message
        inMsg.xdrDecode (xdrIn);

        // is this a call message (type 0) using RPC version 2?
        if (inMsg.getBody().getMsgType().getValue() == 0 &&
            inMsg.getBody().getCallMsg().getRpcVersion() == 2)
        {
            outMsg.setXid (inMsg.getXid());
            outMsg.getBody().getMsgType().setValue (1); // reply
            accStatus.setValue (0); // success
            accReply.setVerifier (inMsg.getBody().getCallMsg().getVerifier());

            // is it for a valid program that we're running?
            if (inMsg.getBody().getCallMsg().getProgramNo() != m_Program)
                accStatus.setValue (1); // program unavailable

            // is it for a valid version that we're running?
            // (this code assumes that there is one and only one version in use--
            //  we could easily make a mapping of verion to offset in the program_mismatch data)
            else if (inMsg.getBody().getCallMsg().getVersionNo() != m_Version)
            {
                accStatus.setValue (2); // program version mismatch
                accReply.getBody().getVersions().setLow (m_Version);
                accReply.getBody().getVersions().setHigh (m_Version);
            }

            // otherwise, call the service procedure in the subclass
            else
            {
                // put the details in our table
                RPCRequestDetails reqDetails = new RPCRequestDetails (inMsg, remoteAddress,
                    remotePort, streamConnection);
                m_ReqDetailsTable.put (thisThread, reqDetails);

                try
                {
                    badArgs = false;
                    suppressReply = false;
                    result = processCall (inMsg.getBody().getCallMsg().getProcedure(), xdrIn);
                }
                catch (RPCError ex)
                {
                    Trace.printStackTrace (79, ex);

                    // if the user wants to suppress a reply, the processCall can throw
                    // an RPCError with "SUPPRESS_REPLY" as the message
                    if (ex.getMessage().equals ("SUPPRESS_REPLY"))
                        suppressReply = true;
                    else
                        badArgs = true;
                }
                finally
                {
                    m_ReqDetailsTable.remove (thisThread);
                }

                if (!suppressReply)
                {
                    if (badArgs)
                        accStatus.setValue (4); // garbage arguments
                    else if (result == null)
                        accStatus.setValue (3); // procedure unavailable
                    else
                        accStatus.setValue (0); // success
                }
            }

            // if there's a reply, then marshall it out to the output stream
            if (!suppressReply)
            {
                xdrOut = new XDROutputStream();
                outMsg.xdrEncode (xdrOut);
                if (result != null)
                    result.xdrEncode (xdrOut);

                // send back the reply
                replyMsg = xdrOut.getMessage();
                Trace.println (4, "Sending reply to " + remoteAddress);
                if (Trace.isTracing (6))
                    RPCDebug.dumpIOV (6, replyMsg);
            }
        }
        return replyMsg;
    }

    /** This method is called each time a new TCP connection is accepted.
      * This method can use the InetAddress to decide whether to accept this
      * connection or not. Return <tt>true</tt> to accept, <tt>false</tt> to reject.
      * Be sure to actually test the value that is passed in (an InetAddress that
      * corresponds to a LAN interface) because it is possible to connect via loop back.
      * By default, this method always returns <tt>true</tt>.
      *
      * @param client the address of the TCP client
      *
      * @return <tt>true</tt> to allow the connection, <tt>false</tt> to deny it
      */
    public boolean
    allowConnection
    (InetAddress client)
    {
        return true;
    }

    private synchronized void
    startTcpHandler
    (Socket sock)
        throws IOException
    {
        // if connection is denied, close the socket
        if (!allowConnection (sock.getInetAddress()))
            sock.close();

        // otherwise, start a new handler
        else
        {
            Thread newThread;
            newThread = new Thread (m_ThreadGroup, new TCPConnectionThread (sock));
            newThread.setDaemon (m_RunAsDaemon);
            newThread.start();
        }
    }
    // -------------------------------------------------------------------------------------


    // ---------- inner classes ------------------------------------------------------------

    // -- a TCP connection handler ----
    class TCPConnectionThread implements Runnable
    {
        // ---------- private data ---------------------------
        private TCPChannel   m_Channel       = null;
        private InetAddress  m_RemoteAddress = null;
        private int          m_RemotePort;
        // ---------------------------------------------------

        TCPConnectionThread (Socket sock)
            throws IOException
        {
            // save the remote address and port
            m_RemoteAddress = sock.getInetAddress();
            m_RemotePort = sock.getPort();

            // create the TCP channel, and set the timeout
            m_Channel = new TCPChannel (sock);
            m_Channel.setTimeout (getTcpTimeout());
        }

        protected void
        finalize() throws Throwable
        {
            if (m_Channel != null)
                m_Channel.close();
        }

        public void
        run()
        {
            XDRMessageIOV callMsg, replyMsg;
            boolean done = false;
            StringBuffer threadName = new StringBuffer();
            threadName.append (getClass().getName());
            threadName.append ("[" + m_RemoteAddress.toString() + ":" + m_RemotePort + "]");
            Thread.currentThread().setName (threadName.toString());

            Trace.println (4, "Server TCP thread started");

            // stay in here until we get an error or someone stops the server
            while (!done && !m_ThreadGroupStopped)
            {
                try
                {
                    // receive an incoming message
                    callMsg = m_Channel.receiveMsg();
                    // process the message and send any reply
                    replyMsg = transact (callMsg, true, m_RemoteAddress, m_RemotePort);
                    if (replyMsg != null)
                    {
                        m_Channel.sendMsg (replyMsg);
                        replyMsg = null;
                    }
                }

                // report the error and end this connection
                catch (Exception ex)
                {
                    exceptionHandler (ex);
                    done = true;
                }
            }

            Trace.println (4, "Server TCP thread exiting");

            // clean up Channel
            try
            {
                m_Channel.close();
                m_Channel = null;
            }
            catch (Exception ex)
            {
                Trace.printStackTrace (79, ex);
            }
        }
    }

    // -- a TCP listener thread ----
    class TCPListenerThread implements Runnable
    {
        // ---------- private data ---------------------
        private ServerSocket m_Sock;
        // ---------------------------------------------


        TCPListenerThread (ServerSocket sock)
        {
            m_Sock = sock;
        }

        protected void
        finalize() throws Throwable
        {
        }

        public void
        run()
        {
            boolean done = false;
            int port;
            StringBuffer threadName = new StringBuffer();
            port = m_Sock.getLocalPort();
            threadName.append (getClass().getName());
            threadName.append ("[" + port + "]");
            Thread.currentThread().setName (threadName.toString());
            Trace.printf (4, "Server TCP listener running on port %d",
                new Integer (port));
    
            // listen to the ServerSocket and distribute the workload out to the
            // TCPConnectionThread's
            while (!done && !m_ThreadGroupStopped)
            {
                try
                {
                    Socket newSock;
                    newSock = m_Sock.accept();
                    try
                    {
                        startTcpHandler (newSock);
                    }
                    catch (IOException connEx)
                    {
                        // report the error, drop this connection and keep listening
                        exceptionHandler (connEx);
                        try
                        {
                            newSock.close();
                        }
                        catch (IOException closeEx)
                        {
                            Trace.printStackTrace (79, closeEx);
                        }
                    }
                }
                catch (IOException ex)
                {
                    exceptionHandler (ex);
                    done = true;
                }
            }

            try
            {
                m_Sock.close();
            }
            catch (IOException ex)
            {
                Trace.printStackTrace (79, ex);
            }
        }
    }

    // -- a UDP server thread ----
    class UDPThread implements Runnable
    {
        // ---------- private data ---------------------
        private UDPChannel   m_Channel = null;
        private int          m_Port;
        // ---------------------------------------------

        UDPThread (DatagramSocket sock)
        {
            m_Channel = new UDPChannel (sock);
            m_Port = sock.getLocalPort();
        }

        protected void
        finalize() throws Throwable
        {
            if (m_Channel != null)
                m_Channel.close();
        }

        public void
        run()
        {
            XDRMessageIOV        callMsg = null;
            XDRMessageIOV        replyMsg = null;
            UDPMessageBundle     outBundle = null;
            UDPMessageBundle     inBundle = null;
            StringBuffer         threadName = new StringBuffer();

            threadName.append (getClass().getName());
            threadName.append ("[" + m_Port + "]");
            Thread.currentThread().setName (threadName.toString());

            Trace.printf (4, "Server UDP thread running on port %d", new Integer (m_Port));

            // stay in here until someone stops the server
            while (!m_ThreadGroupStopped)
            {
                try
                {
                    // get the message
                    inBundle = m_Channel.receiveMsg();
                    callMsg  = inBundle.getMsg();

                    // do the processing
                    replyMsg = transact (callMsg, false, inBundle.getAddress(), inBundle.getPort());
                    if (replyMsg != null)
                    {
                        // send back to the address some reply
                        outBundle = new  UDPMessageBundle (replyMsg, inBundle.getAddress(),
                            inBundle.getPort());
                        m_Channel.sendMsg (outBundle);
                        outBundle = null;
                    }
                }

                // report the error and keep listening
                catch (Exception ex)
                {
                    exceptionHandler (ex);
                }
            }
        }
    }
    // ---- end of inner classes ----------------------------------------------------------
}
