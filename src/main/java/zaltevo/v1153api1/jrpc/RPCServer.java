package zaltevo.v1153api1.jrpc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RPCServer serves RPC version 2 calls over UDP and TCP. Prepares an RPC
 * Reply of either a SUCCESS or another accepted status: PROG_UNAVAIL,
 * PROG_MISMATCH, PROC_UNAVAIL or GARBAGE_ARGS.
 * 
 * <p/>
 * A subclass of RPCServer handles the requests by implementing
 * processCall().
 */
public abstract class RPCServer
{
	private static final Logger logger = LoggerFactory.getLogger(RPCServer.class);
    
	private static final String LINK_LOCAL_ALL_NODES = "FF02::1";
	
	/* Program number */
	private int m_Program = 0;
	/* RPC Version number */
	private int m_Version = 0;
	/* Timeout for stream connections */
	private int m_TcpTimeout = 0;
	
	private boolean m_UdpStarted = false;
	private boolean m_TcpStarted = false;
	
	private Thread m_UdpThread = null;
	private Thread m_TcpListenerThread = null;
	private ThreadGroup m_ThreadGroup = null;
	private volatile boolean m_ThreadGroupStopped = false;
	private DatagramSocket m_UdpSocket = null;
	private ServerSocket m_TcpSocket = null;
	private boolean m_RunAsDaemon = false;
	
	/* Keep a reference to the request details for each serving thread */
	private Hashtable<Thread, RPCRequestDetails> m_ReqDetailsTable =
		new Hashtable<Thread, RPCRequestDetails>();
	
	/**
	 * This is the basic constructor for the RPCServer object.
	 * 
	 * @param programNumber Identifies the program.
	 * @param version Identifies the program version.
	 */
	public RPCServer(int programNumber, int version)
	{
		m_Program = programNumber;
		m_Version = version;
		
		m_ThreadGroup = new ThreadGroup(toString());
	}
	
	/**
	 * Specifies whether all threads dispatched by start{TCP,UDP} should be run
	 * as daemons.  This method should be called before invoking the start{TCP,
	 * UDP} methods.  The default behavior is to not run as daemons.
	 * 
	 * @param daemons set to true if threads should be run as daemons.
	 */
	public synchronized void setDaemon(boolean daemons)
	{
		m_RunAsDaemon = daemons;
	}
	
	/**
	 * Creates a UDP transport using the specified port number and begins
	 * listening on that port. For a non-zero port the socket joins the
	 * link-local all-nodes multicast group; for port 0 a free port is used.
	 *  
	 * @param port UDP port to listen on.
	 * @return int Indicates the UDP port that has started.
	 * @throws RPCError Thrown if the UDP transport has already been started.
	 * @throws IOException Thrown if the UDP transport fails to start for 
	 * other reasons.
	 */
	public synchronized int startUDP(int port) 
		throws RPCError, IOException
	{
		int portNo = port;
		
		if (m_UdpStarted)
			throw new RPCError("UDP_SERVER_ACTIVE");
		
		MulticastSocket multisocket;
		if (port != 0) {
			// open socket and create wrapper to join multicast group
			multisocket = new MulticastSocket(portNo);
			InetAddress group = InetAddress.getByName(LINK_LOCAL_ALL_NODES);
			try {
				multisocket.joinGroup(group);
			} catch (IOException ioException) {
			    logger.error("Failed to joinGroup", ioException);
			}
		} else {
			// open vanilla multicast socket
			multisocket = new MulticastSocket();
			portNo = multisocket.getLocalPort();
		}
		m_UdpSocket = multisocket;
		
		m_UdpThread = new Thread(m_ThreadGroup, new UDPThread(multisocket));
		m_UdpThread.setDaemon(m_RunAsDaemon);
		m_UdpThread.start();
		m_UdpStarted = true;
		
		return portNo;
	}
	
	/**
	 * Starts a UDP listener with the specified local address.
	 * 
	 * @param socketAddress Local address on which to listen or null for any
	 * available port.
	 * @return The port that the UDP listener was started on.
	 * @throws RPCError Thrown if the UDP transport has already been started.
	 * @throws IOException Thrown if the UDP transport fails to start for 
	 * other reasons.
	 */
	public synchronized int startUDP(SocketAddress socketAddress) 
		throws RPCError, IOException
	{
		int portNo = 0;
		
		if (m_UdpStarted)
			throw new RPCError("UDP_SERVER_ACTIVE");
		
		MulticastSocket multisocket;
		if (socketAddress != null) {
			// open socket and create wrapper to join multicast group
			multisocket = new MulticastSocket(socketAddress);
			portNo = multisocket.getLocalPort();
			InetAddress group = InetAddress.getByName(LINK_LOCAL_ALL_NODES);
			try {
				multisocket.joinGroup(group);
			} catch (IOException ioException) {
			    logger.error("Failed to join group", ioException);
			}
		} else {
			// open vanilla multicast socket
			multisocket = new MulticastSocket();
			portNo = multisocket.getLocalPort();
		}
		m_UdpSocket = multisocket;
		
		m_UdpThread = new Thread(m_ThreadGroup, new UDPThread(multisocket));
		m_UdpThread.setDaemon(m_RunAsDaemon);
		m_UdpThread.start();
		m_UdpStarted = true;
		
		return portNo;
	}
	
	/**
	 * Creates a TCP transport using the specified port number and begins
	 * listening on that port.  If a port number of 0 is specified,
	 * the operating system will assign the first available.
	 *  
	 * @param port TCP port to start on.
	 * @return the port that the TCP listener was started on
	 * @throws RPCError Thrown if the TCP transport has already been started.
	 * @throws IOException Thrown if the server socket cannot be opened.
	 */
	public synchronized int startTCP(int port) 
		throws RPCError, IOException
	{
		return startTCP(new InetSocketAddress(port));
	}

	/**
	 * Creates a TCP transport on the specified local address (port 0: the first
	 * available) and begins listening there.
	 *
	 * @param socketAddress Local address on which to listen.
	 * @return the port that the TCP listener was started on
	 * @throws RPCError Thrown if the TCP transport has already been started.
	 * @throws IOException Thrown if the server socket cannot be opened.
	 */
	public synchronized int startTCP(SocketAddress socketAddress) 
		throws RPCError, IOException
	{
		int portNo;
		
		if (m_TcpStarted)
			throw new RPCError("TCP_SERVER_ACTIVE");
		
		ServerSocket sock = new ServerSocket();
		sock.bind(socketAddress);
		portNo = sock.getLocalPort();
		m_TcpSocket = sock;
		
		m_TcpListenerThread = new Thread(m_ThreadGroup, new TCPListenerThread(sock));
		m_TcpListenerThread.setDaemon(m_RunAsDaemon);
		m_TcpListenerThread.start();
		m_TcpStarted = true;

		return portNo;
	}
	
	/**
	 * Halt the UDP and TCP threads. Once halted, cannot be restarted.
	 */
	public synchronized void halt()
	{
		try
		{
			m_ThreadGroupStopped = true;
			if (m_UdpSocket != null)
				m_UdpSocket.close();
			if (m_TcpSocket != null)
				m_TcpSocket.close();
			if (m_ThreadGroup != null)
				m_ThreadGroup.interrupt();
			m_ThreadGroup = null;
		} catch (Exception e)
		{
		    logger.warn("Problem halting", e);
		}
	}
	
	/**
	 * Sets the TCP transport timeout that is applied to each new TCP
	 * connection, so that a connection whose client stops sending will
	 * time out.
	 * 
	 * @param seconds Timeout duration in seconds.
	 **/
	public synchronized void setTcpTimeout(int seconds)
	{
		m_TcpTimeout = seconds;
	}
	
	/**
	 * Gets the TCP transport timeout.
	 * 
	 * @return integer Represents the number of seconds
	 */
	public synchronized int getTcpTimeout() 
	{
		return m_TcpTimeout;
	}
	
	/**
	 * If an application needs to access additional meta information about the
	 * request, it can obtain the RPCRequestDetails.
	 * 
	 * @return RPCRequestDetails Details of the request being processed by the
	 * current thread, or null if there is none.
	 */
	public RPCRequestDetails getRequestDetails() 
	{
		return m_ReqDetailsTable.get(Thread.currentThread());
	}
	
	/**
	 * Does nothing; may be overridden by subclasses.
	 */
	public void nullHandler() 
	{
	}
	
	/**
	 * This method is called to process an RPC request.  Concrete subclasses
	 * supply the implementation of this method.  Returning null results in a
	 * PROC_UNAVAIL reply. Throwing an RPCError with the message
	 * "SUPPRESS_REPLY" suppresses the reply; any other RPCError results in a
	 * GARBAGE_ARGS reply.
	 * 
	 * @param procedure Identifies the called procedure.
	 * @param args  Contains the consumed arguments.
	 * @return XDRType The result to encode after the reply header.
	 * @throws zaltevo.v1153api1.jrpc.RPCError Thrown to signify an RPC error.
	 */
	abstract public XDRType processCall(int procedure, XDRInputStream args)
		throws RPCError;
	
	/**
	 * The exception handler is called whenever an exception is thrown while
	 * a server thread is receiving, processing or replying to a request.
	 * By default it logs the exception.
	 * 
	 * @param e Contains the Exception thrown from the server.
	 */
	protected void exceptionHandler(Exception e)
	{
	    logger.error("Exception in RPC server", e);
	}
	
	/**
	 * Executes a transaction (i.e., a single RPC call and reply) on the
	 * server. The call message is decoded and checked against the program
	 * and version served, then processed, and a reply message is encoded.
	 * 
	 * @param callMsg Received by the server to perform the transaction.
	 * @param streamConnection Is this a stream connection?
	 * @param remoteAddress Identifies the calling machine.
	 * @param remotePort Identifies the calling port. 
	 * @return XDRMessageIOV Contains the reply, or null if no reply is sent.
	 * @throws RPCError Thrown when the call or reply cannot be decoded or
	 * encoded.
	 */
	private XDRMessageIOV transact(XDRMessageIOV callMsg, boolean streamConnection,
		InetAddress remoteAddress, int remotePort)
		throws RPCError
	{
		XDRMessageIOV replyMsg = null;
		// Wrap the call message buffer for decoding
		XDRInputStream xdrIn = new XDRInputStream(callMsg);
		XDROutputStream xdrOut = null;
		
		// Create data structures for decoding the call message and encoding the
		// reply
		RPCMsg outMsg = new RPCMsg();
		RPCMsg inMsg = new RPCMsg();
		XDRType result = null;
		
		boolean badArgs = false;
		boolean suppressReply = false;
		
		// The request details are kept per thread of execution
		Thread thisThread = Thread.currentThread();
		RPCAcceptedReply accReply = outMsg.getBody().getReplyMsg().getAcceptedReply();
		RPCAcceptedStatus accStatus = accReply.getBody().getStatus();
		
		logger.info("Received call from {}", remoteAddress);
		
		// Read the incoming call message
		inMsg.xdrDecode(xdrIn);
		
		// Only answer calls (type 0) of RPC version 2
		if (inMsg.getBody().getMsgType().getValue() == RPCMsgType.CALL
			&& inMsg.getBody().getCallMsg().getRpcVersion() == RPCMsgConstants.VERSION) {
			
			outMsg.setXid(inMsg.getXid());
			// Reply
			outMsg.getBody().getMsgType().setValue(RPCMsgType.REPLY);
			// SUCCESS
			accStatus.setValue(RPCAcceptedStatus.SUCCESS);
			
			// Echo the verifier from the incoming message
			accReply.setVerifier(inMsg.getBody().getCallMsg().getVerifier());
			
			// Check to see if this is the program that we serve
			if (inMsg.getBody().getCallMsg().getProgramNo() != m_Program) {
				// PROG_UNAVAIL
				accStatus.setValue(RPCAcceptedStatus.PROG_UNAVAIL);
			} else {
				if (inMsg.getBody().getCallMsg().getVersionNo() != m_Version) {
					// PROG_MISMATCH
					accStatus.setValue(RPCAcceptedStatus.PROG_MISMATCH);
					accReply.getBody().getVersions().setLow(m_Version);
					accReply.getBody().getVersions().setHigh(m_Version);
				} else {
					
					// Keep some information from this conversation
					RPCRequestDetails details = new RPCRequestDetails(
						inMsg, remoteAddress, remotePort, streamConnection);
					m_ReqDetailsTable.put(thisThread, details);
					
					try {
						badArgs = false;
						suppressReply = false;
						result = processCall(
							inMsg.getBody().getCallMsg().getProcedure(), xdrIn);
					} catch (RPCError ex) {
						
					    logger.error("RPCError", ex);
					    
						if (ex.getMessage().equals("SUPPRESS_REPLY"))
							suppressReply = true;
						else
							badArgs = true;
					} finally {
						m_ReqDetailsTable.remove(thisThread);
					}
					
					if (!suppressReply) {
						if (badArgs)
							accStatus.setValue(RPCAcceptedStatus.GARBAGE_ARGS);
						else if (result == null)
							accStatus.setValue(RPCAcceptedStatus.PROC_UNAVAIL);
						else
							accStatus.setValue(RPCAcceptedStatus.SUCCESS);
					}
				}
			}
			
			if (!suppressReply) {
				xdrOut = new XDROutputStream();
				outMsg.xdrEncode(xdrOut);
				
				if (result != null)
					result.xdrEncode(xdrOut);
				
				replyMsg = xdrOut.getMessage();
				logger.info("Sending reply to " + remoteAddress);
			}
		}
		
		return replyMsg;
	}
	
	/**
	 * This method may be overridden by subclasses to reject clients.
	 * 
	 * @param client IP address of the remote client.
	 * @return boolean Whether a connection from the client is allowed.
	 */
	public boolean allowConnection(InetAddress client) 
	{
		return true;
	}
	
	/**
	 * Starts a handler to process RPC requests for this TCP connection. 
	 * 
	 * @param sock Socket for the TCP connection.
	 * @throws IOException Thrown if the handler cannot be started.
	 */
	private synchronized void startTcpHandler(Socket sock)          
	  throws IOException
	{
		if (!allowConnection(sock.getInetAddress())) {
			sock.close();
		} else {
			Thread newThread = new Thread(m_ThreadGroup, new TCPConnectionThread(sock));
			newThread.setDaemon(m_RunAsDaemon);
			newThread.start();
		}
	}
	
	/**
	 * This is the internal thread that is responsible for servicing an
	 * individual client connection.
	 */
	class TCPConnectionThread implements Runnable
	{
		private TCPChannel m_Channel = null;
		private InetAddress m_RemoteAddress = null;
		private int m_RemotePort;
		
		/**
		 * Creates a TCP connection thread.
		 * 
		 * @param sock Socket already connected to a remote host.
		 * @throws IOException Thrown when an I/O error occurs.
		 */
		TCPConnectionThread(Socket sock)
			throws IOException
		{
			m_RemoteAddress = sock.getInetAddress();
			m_RemotePort = sock.getPort();
			m_Channel = new TCPChannel(sock);
			m_Channel.setTimeout(getTcpTimeout());
		}
		
		/**
		 * Closes the channel if it is still open.
		 * 
		 * @throws Throwable Thrown if closing fails.
		 */
		protected void finalize() throws Throwable
		{
			if (m_Channel != null)
				m_Channel.close();
		}
		
		/**
		 * Serves requests on this connection until an error occurs.
		 */
		public void run()
		{
			boolean done = false;
			StringBuffer threadName = new StringBuffer();
			threadName.append(this.getClass().getName());
			threadName.append("[" + m_RemoteAddress.toString() + ":"
				+ m_RemotePort + "]");

			Thread.currentThread().setName(threadName.toString());
			
			logger.info("Server TCP thread started");
			
			while (!done && !m_ThreadGroupStopped) {
				try {
					// Read a request message
					XDRMessageIOV callMsg = m_Channel.receiveMsg();
					
					// Transact the request message and generate a reply
					XDRMessageIOV replyMsg = transact(callMsg, true, m_RemoteAddress,
						m_RemotePort);
					
					// If a reply was generated, send it back to the caller
					if (replyMsg != null) {
						m_Channel.sendMsg(replyMsg);
						replyMsg = null;
					}
				} catch (Exception e) {
					// Report the exception and terminate this
					// connection thread
					exceptionHandler(e);             
					done = true;
				}
			}
			
			logger.info("Server TCP thread exiting");
			
			try
			{
				m_Channel.close();
				m_Channel = null;
			} 
			catch (Exception e)
			{
			    logger.error("Failed to close channel", e);
			}
		}
		
	}
	
	/**
	 * This internal thread listens for new TCP clients desiring connections.
	 * The thread continues to listen until it encounters an exception or the
	 * server is halted.
	 */
	class TCPListenerThread implements Runnable
	{
		private ServerSocket m_Sock;
		
		/**
		 * Creates a listener thread to listen for connections on a TCP port.
		 * 
		 * @param sock the socket on which this thread will listen.
		 */
		TCPListenerThread(ServerSocket sock)
		{
			m_Sock = sock;
		}
		
		/**
		 * The core functionality of the runnable.
		 */
		public void run()
		{
			boolean done = false;
			Socket newSock;
			StringBuffer threadName = new StringBuffer();
			int port = m_Sock.getLocalPort();
			
			// Based upon the local port number, create a thread name			
			threadName.append(this.getClass().getName());
			threadName.append("[" + port + "]");
			Thread.currentThread().setName(threadName.toString());
			
			logger.info("Server TCP listener running on port {}", port);
			
			while (!done && !m_ThreadGroupStopped) {
				try {
					// Grab the first available client connection
					newSock = m_Sock.accept();
					startTcpHandler(newSock);
				} catch (java.io.IOException ex) {
					// Report the error and terminate the listener
					// thread
					exceptionHandler(ex);
					done = true;
				}
			}
			
			try
			{
				m_Sock.close();
			} catch (IOException ex)
			{
			    logger.error("Failed to close sock", ex);
			}
		}	
	}
	
	/**
	 * This is the internal thread that is responsible for servicing UDP
	 * requests.  Note that UDP requests are not serviced simultaneously;
	 * a request is read, then a reply is transmitted.
	 */
	class UDPThread implements Runnable
	{
		/**
		 * Channel wrapping the underlying DatagramSocket object.
		 */
		private UDPChannel m_Channel = null;
		private int m_Port;
		
		/**
		 * Creates a UDP connection reply thread.
		 * 
		 * @param sock Datagram socket to be used by this connection thread.
		 */
		UDPThread(DatagramSocket sock)
		{
			m_Channel = new UDPChannel(sock);
			m_Port = sock.getLocalPort();
		}
		
		/**
		 * The finalizer cleans up the channel created for the current UDP link.
		 */
		protected void finalize() throws Throwable
		{
			if (m_Channel != null)
				m_Channel.close();
		}
		
		
		/**
		 * Receives requests and sends replies until the server is halted.
		 */
		public void run()
		{
			XDRMessageIOV callMsg = null;
			XDRMessageIOV replyMsg = null;
			UDPMessageBundle outBundle = null;
			UDPMessageBundle inBundle = null;
			
			// Based upon the port number, create a thread name
			StringBuffer threadName = new StringBuffer();
			threadName.append(this.getClass().getName());
			threadName.append("[" + m_Port + "]");
			
			Thread.currentThread().setName(threadName.toString());
			logger.info("Server UDP thread running on port {}", m_Port);
			
			while (!m_ThreadGroupStopped) {
				try {
					// Read in a call message
					inBundle = m_Channel.receiveMsg();
					callMsg = inBundle.getMsg();
					
					// Process the call message and generate a reply
					replyMsg = transact(callMsg, false, inBundle.getAddress(), inBundle
					  .getPort());
					
					// If a reply was generated, format a send bundle and write
					// the reply to the client
					if (replyMsg != null) {
						outBundle = new UDPMessageBundle(replyMsg, inBundle.getAddress(),
							inBundle.getPort());
						m_Channel.sendMsg(outBundle);
						outBundle = null;
					}
				} catch (Exception e) {
					// Report the exception, but continue service
					exceptionHandler(e);
				}
			}
		}
	}
	
}
