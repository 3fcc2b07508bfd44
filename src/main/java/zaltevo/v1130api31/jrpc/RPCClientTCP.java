package zaltevo.v1130api31.jrpc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * A TCP-specific implementation of the RPCClientGeneric class.
 */
class RPCClientTCP extends RPCClientGeneric
{
	/** Default timeout for socket operations (in seconds) */
	private static final int DEFAULT_TIMEOUT = 25;
	
	/** network channel used to send and retrieve messages */
	private TCPChannel m_Channel = null;

	/**
	 * Constructor.
	 * 
	 * @param server the InetAddress pointer to the location of the RPC server.
	 * @param prog the program number of the RPC server endpoint.
	 * @param vers the version number of the RPC server endpoint.
	 * @param port IP port at which the RPC server resides.
	 * @throws RPCError if errors occur attempting to initialize.
	 * @throws IOException if errors occur attempting to initialize.
	 */
	RPCClientTCP(final InetAddress server,
			     final int prog,
			     final int vers,
			     final int port)
	throws RPCError, IOException
	{
		super(prog, vers);
		this.prepareConnection(server, port);
		return;
	}
	
	/**
	 * Shuts down the network channel when the garbage collector runs.
	 */
	@Override
	protected void finalize()
	throws Throwable
	{
		if(this.m_Channel != null)
		{
			this.m_Channel.close();
		}
		
		// all done
		return;
	}
	
	////////////////////////////////
	// RPCClientGeneric overrides //
	////////////////////////////////

	/**
	 * Sets the timeout threshold for the socket used to talk with the RPC server.  Note that
	 * TCP does not resend data over the socket if the remote site does not acknowledge.  The
	 * timeout feature serves to guarantee that if the socket connection is still alive that this
	 * method will return.
	 *
	 * @param timeout (in seconds) timeout value to be set on the TCP socket.  Zero turns off the timeout.
	 * @throws IOException if errors occur when attempting to set the timeout value.
	 */
	@Override
	public void setTimeout(final int timeout)
	throws IOException
	{
		this.m_Channel.setTimeout(timeout);
		return;
	}
	
	/**
	 * Closes the communications channel to the RPC server.
	 */
	@Override
	public void close()
	throws IOException
	{
		this.m_Channel.close();
		this.m_Channel = null;
		return;
	}
	
	/**
	 * Method to allow the caller to determine which network interface associated with
	 * the local host is being used for communications to the RPC server.
	 * 
	 * @return the IP address of the local network card being used.
	 */
	@Override
	public InetAddress getLocalAddress()
	{
		return this.m_Channel.getLocalAddress();
	}
	
	/**
	 * Sends the XDR message across the network channel.
	 *  
	 * @param callMsg the message to send across the network.
	 * @param xid id of the transaction to be sent (to be bundled with the XDR buffer, if necessary).
	 * @return the IOV array of the return value from the RPC server.
	 * @throws RPCError if errors occur during the send or receive steps.
	 * @throws IOException if errors occur during the send or receive steps.
	 */
	@Override
	public XDRMessageIOV transact(final XDRMessageIOV callMsg,
			                      final int xid)
	throws RPCError, IOException
	{
		XDRMessageIOV replyMsg = null;
		
		this.m_Channel.sendMsg(callMsg);
		replyMsg = this.m_Channel.receiveMsg();
		
		return replyMsg;
	}
	
	/**
	 * Method to allow the caller to determine the IP address of the RPC server.
	 * 
	 * @return the IP address of the RPC server.
	 */
	@Override
	public InetAddress getDestinationIP()
	{
		return this.m_Channel.getServerAddress();
	}

	///////////////////
	// Miscellaneous //
	///////////////////
	
	/**
	 * Initializes the network channel to the RPC server for communications.
	 * 
	 * @param iAddress the IP address of the RPC server endpoint.
	 * @param iPort the IP port of the RPC server endpoint.
	 * @throws IOException if errors occur attempting to initialize the communications channel.
	 */
	private void prepareConnection(final InetAddress iAddress,
								   final int iPort)
	throws IOException
	{
		this.m_Channel = new TCPChannel(new Socket(iAddress, iPort));
		this.setTimeout(DEFAULT_TIMEOUT);
		return;
	}
}
