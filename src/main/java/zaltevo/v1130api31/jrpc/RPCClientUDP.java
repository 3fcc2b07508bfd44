package zaltevo.v1130api31.jrpc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * A UDP-specific implementation of the RPCClientGeneric class.
 */
class RPCClientUDP extends RPCClientGeneric
{
	/** Default timeout for UDP communications. */
	private static final int DEFAULT_TIMEOUT = 25;

	/** for the UDP version, the timeout is managed manually in */
	/** case we are getting bogus data throttling up the chanel */
	/** (timeout stored in milliseconds!)                       */
	private long m_Timeout = DEFAULT_TIMEOUT * 1000;
	
	private InetAddress m_ServerAddress;
	private int m_ServerPort;
	
	/** network channel used to send and retrieve messages */
	private UDPChannel m_Channel = null;
	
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
	RPCClientUDP(final InetAddress server,
			     final int prog,
			     final int vers,
			     final int port)
	throws RPCError, IOException
	{
		super(prog, vers);
		
		this.m_ServerAddress = server;
		this.m_ServerPort = port;
		this.m_Channel = new UDPChannel(new DatagramSocket());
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
	 * Sets the timeout threshold for the UDP packet used to talk with the RPC server.  Note that
	 * UDP would resend data over the socket if the remote site does not acknowledge, but this
	 * practice is not implemented in this class.  The timeout feature serves to guarantee that 
	 * we do not spend forever demultiplexing information from the socket if the remote site never
	 * replies to the RPC request. 
	 * 
	 * @param timeout (in seconds) timeout value to be used for the UDP channel.  Zero turns off the timeout.
	 * @throws IOException if errors occur when attempting to set the timeout value.
	 */
	@Override
	public void setTimeout(final int timeout)
	throws IOException
	{
		// the timeout is tracked here and applied to the channel by the
		// transact method; a value of zero turns the channel timeout off
		this.m_Timeout = timeout * 1000;
		if (timeout == 0)
		{
		    this.m_Channel.setTimeout(timeout);
	    }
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
	 * @param xid id of the transaction to be sent (and match up with the xid of the response message).
	 * @return the XDRMessage of the return value from the RPC server.
	 * @throws RPCError if errors occur during the send or receive steps.
	 * @throws IOException if errors occur during the send or receive steps.
	 */
	@Override
	public XDRMessageIOV transact(final XDRMessageIOV callMsg,
			                      final int xid)
	throws RPCError, IOException
	{
		boolean done = false;  // keeps reading until it gets a valid return packet
		UDPMessageBundle outBundle = null;
		UDPMessageBundle inBundle = null;
		XDRMessageIOV replyMsg = null;
		Date startTime;
		Date nowTime;
		long timeWaited;

		// send the message out
		outBundle = new UDPMessageBundle(callMsg,
										 this.m_ServerAddress,
										 this.m_ServerPort);
		this.m_Channel.sendMsg(outBundle);
		startTime = new Date();

		// repeats until it gets a valid return packet or times out
		while (!done)
		{
			// check for timeout
			if (this.m_Timeout > 0)
			{
			    nowTime = new Date();
			    timeWaited = nowTime.getTime() - startTime.getTime();
			    if (timeWaited > this.m_Timeout)
			    {
			        throw new RPCError(RPCError.TIMEOUT);
			    }
			    // set timeout more precisely
			    this.m_Channel.setTimeout((int)(this.m_Timeout - timeWaited) + 1);
			}
		
			inBundle = this.m_Channel.receiveMsg();
			replyMsg = inBundle.getMsg();
		
			// if we do not see a valid reply, keep trying
			if (this.fetchXid(replyMsg) != xid)
			{
				replyMsg = null;
			} else
			{
			    // got a valid reply! stop this transaction and return this value
				done = true;
			}
		}
		
		return replyMsg;
	}

    /**
     * Looks at the first 4 bytes of an XDRMessageIOV object, which is the XID of
     * the RPC reply.
     * 
     * @param msg pointer to the XDRMessageIOV reply object.
     * @return the first 4 bytes of the object, or -1 if the first buffer is too short.
     */
    private int fetchXid(XDRMessageIOV msg)
    {
        int xid;
        byte[] buf = msg.getBuffer(0);
        if (buf.length < 4)
        {
            xid = -1;
        } else
        {
            xid = (buf[0] & 0x000000FF) << 24 |
                  (buf[1] & 0x000000FF) << 16 | 
                  (buf[2] & 0x000000FF) << 8 |
                  (buf[3] & 0x000000FF) << 0;
        }
        return xid;
    }
	/**
	 * Returns the IP address of the destination UDP packet.
	 */
	@Override
	public InetAddress getDestinationIP()
	{
		return this.m_ServerAddress;
	}
}
