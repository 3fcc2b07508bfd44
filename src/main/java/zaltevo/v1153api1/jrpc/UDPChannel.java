package zaltevo.v1153api1.jrpc;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 
 * UDPChannel enables communications over UDP datagrams, establishes a maximum
 * size of 8800, and encapsulates the DatagramSocket API.
 * 
 */
class UDPChannel
{
	// Largest datagram that is received
	private final static int MAX_MSG_SIZE = 8800;
	private DatagramSocket m_Sock = null;
	
	/**
	 * Creates an RPC communication channel with a socket.
	 * @param sock the socket for this channel.
	 */
	UDPChannel(DatagramSocket sock)
	{
		m_Sock = sock;
	}
	
	/**
	 * Cleans up objects allocated by this instance.
	 */
	protected void finalize() 
		throws Throwable
	{
		if (m_Sock != null)
			m_Sock.close();
	}
	
	/**
	 * Set the socket to time out after a specified number of milliseconds of 
	 * blocking.  A value of zero milliseconds implies that the socket will 
	 * block until data is available (default behavior).
	 * 
	 * @param milliseconds amount of time to block before timeout.
	 * @throws IOException if the timeout value is invalid..
	 */
	void setTimeout(int milliseconds)
		throws IOException
	{
		m_Sock.setSoTimeout(milliseconds);
	}
	
	/**
	 * Cleans up allocated resources.
	 */
	void close()
	{
		m_Sock.close();
		m_Sock = null;
	}
	
	/**
	 * @return the local address of this Channel.
	 */
	public InetAddress getLocalAddress()
	{
		return m_Sock.getLocalAddress();
	}
	
	/**
	 * Sends a UDP datagram to the address and port held by the
	 * MessageBundle.
	 * 
	 * @param bundle The MessageBundle to be sent in the message.
	 * @throws IOException Thrown on socket I/O error..
	 */
	void sendMsg(UDPMessageBundle bundle)
		throws IOException
	{
		XDRMessageIOV msg = bundle.getMsg();
		int totalSize = msg.getMessageSize();
		
		byte[] buf = msg.getContiguousBuffer();
		
		DatagramPacket packet;
		packet = new DatagramPacket(buf, totalSize, bundle.getAddress(), bundle
		  .getPort());
		
		m_Sock.send(packet);
	}
	
	/**
	 * Reads a UDP datagram. The RPC protocol's packet 
	 * fragmentation is not supported.  In addition to the message's payload, 
	 * the packet's source IP address and port number are stored in the 
	 * MessageBundle.
	 * 
	 * @return message datagram message bundle.
	 */
	UDPMessageBundle receiveMsg()
		throws IOException
	{
		XDRMessageIOV msg = new XDRMessageIOV();
		byte[] buf = new byte[MAX_MSG_SIZE];
		
		DatagramPacket pkt = new DatagramPacket(buf, MAX_MSG_SIZE);
		
		m_Sock.receive(pkt);
		
		msg.addLastBuffer(buf, pkt.getLength());
		return new UDPMessageBundle(msg, pkt.getAddress(), pkt
		  .getPort());
	}
}
