/*
 * Sends each call as a single datagram from an unbound local socket to a fixed server address and
 * port. It then reads datagrams until one whose leading four bytes match the call's xid arrives,
 * or until the deadline passes. The timeout is kept here in milliseconds and is only applied to
 * the channel one receive at a time.
 */
package zaltevo.v1153api1.jrpc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/*
 * RPC client over UDP.  Replies whose transaction ID does not match
 * the pending call are discarded, so the caller need not be concerned
 * with duplicate or delayed responses.
 */
class RPCClientUDP
	extends RPCClientGeneric
{
	private static final int DEFAULT_TIMEOUT = 25;
	/**
	 * Call deadline in milliseconds; 0 means wait without limit.
	 */
	private long				m_Timeout = DEFAULT_TIMEOUT * 1000;
	private InetAddress			m_ServerAddress;
	private int					m_ServerPort;
	private UDPChannel			m_Channel = null;
		
	
	RPCClientUDP(InetAddress server, int programNumber, int vers, int port)
		throws IOException
	{
		super(programNumber, vers);
		m_ServerAddress = server;
		m_ServerPort = port;
		m_Channel = new UDPChannel(new DatagramSocket());
	}
	
	@Override
	protected void
	finalize()
		throws Throwable
	{
		if(m_Channel != null)
			m_Channel.close(); 
	}
	
	@Override
	public void
	setTimeout(int seconds)
		throws IOException
	{
		// A non-zero timeout only takes effect in the next transact. Zero is pushed to the channel
		// at once, because transact never sets a channel timeout when m_Timeout is 0.
		m_Timeout = seconds * 1000;
		if(seconds == 0)
			m_Channel.setTimeout(0);
	}

	@Override
	public void
	close()
		throws IOException
	{
		m_Channel.close();
		m_Channel = null;
	}

	@Override
	public InetAddress
	getLocalAddress()
	{
		return m_Channel.getLocalAddress();
	}
	
	/**
	 * The deadline is measured from the moment of sending and is not reset when an unmatched
	 * datagram is discarded, so stray replies cannot stretch the total wait.
	 */
	@SuppressWarnings("null")
	@Override
	public XDRMessageIOV
	transact(XDRMessageIOV callMsg, int xid)
		throws RPCError, IOException
	{
		boolean done = false;
		UDPMessageBundle outBundle = null;
		UDPMessageBundle inBundle = null;
		XDRMessageIOV replyMsg = null;
		Date startTime;
		
		outBundle = new UDPMessageBundle(callMsg, m_ServerAddress, m_ServerPort);

		m_Channel.sendMsg(outBundle);
		
		startTime = new Date();
		
		while( !done ) {
			if(m_Timeout > 0) {
				Date nowTime = new Date();
				long timeWaited = nowTime.getTime() - startTime.getTime();
				if(timeWaited > m_Timeout)
					throw new RPCError(RPCError.TIMEOUT);
				// The socket timeout is the time still left, plus 1 ms. Example: with 25000 ms
				// allowed and 24990 waited, it is set to 11 ms. When the wait equals the limit
				// exactly, the +1 keeps the value at 1 instead of 0, which means no timeout.
				m_Channel.setTimeout((int) (m_Timeout - timeWaited) + 1);
			}
			inBundle = m_Channel.receiveMsg();
			
			replyMsg = inBundle.getMsg();
				
			if(fetchXid(replyMsg) != xid)
			  	replyMsg = null;
			else done = true;
		}

		return replyMsg;
	}
	
	private int
	fetchXid(XDRMessageIOV msg)
	{
		// Reads the first four bytes of the first buffer as a big-endian int. For example, bytes
		// 00 00 01 02 give 258. A buffer shorter than four bytes gives -1.
		byte[] buf = msg.getBuffer(0);
		int xid;
		
		if(buf.length < 4)
			xid = -1;
		else
			xid = ((buf[0] & 0xFF) << 24) | ((buf[1] & 0xFF) << 16) |
				  ((buf[2] & 0xFF) << 8)  | ((buf[3] & 0xFF) << 0);
		
		return xid;
	}
	
	@Override
	public InetAddress getDestinationIP()
	{
		return m_ServerAddress;
	}
}
