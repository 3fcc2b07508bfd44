package zaltevo.api.rpc;

import zaltevo.api.runtime.XdrMessage;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * UDPChannel handles XdrMessage transmission and reception with a special focus on UDP/IP connectivity.
 * 
 *
 */
public class UDPChannel {

	private static final int MAX_MSG_SIZE = 8800;
	private DatagramSocket m_Sock = null;

	/**
	 * Constructor; a UDP/IP socket must be provided.
	 * @param sock The UDP/IP socket
	 */
	public UDPChannel(DatagramSocket sock) {
		m_Sock = sock;
	}

	/**
	 * @param millisec The desired number of milliseconds on the read timeout timer
	 * @throws IOException
	 */
	public void setTimeout(int millisec) throws IOException {
		m_Sock.setSoTimeout(millisec);
	}

	/**
	 * Close the socket
	 * @throws IOException
	 */
	public void close() throws IOException {
		m_Sock.close();
		m_Sock = null;
	}

	/**
	 * @return The local address
	 */
	public InetAddress getLocalAddress() {
		return(m_Sock.getLocalAddress());
	}

	/**
	 * Transmit a XdrMessage on the channel. The transmission target is indicated by the UDPMessageBundle.
	 * @param bundle A UDPMessageBundle containing an XdrMessage
	 * @throws RPCError If a RPC level error occurs
	 * @throws IOException If an IO error occurs
	 */
	public void sendMsg(UDPMessageBundle bundle) throws RPCError, IOException {
		XdrMessage msg = bundle.getMsg();
		int totalSize = msg.getMessageSize();
		DatagramPacket pkt = null;
		byte[] buf = msg.getContiguousBuffer();

		pkt = new DatagramPacket(buf, totalSize, bundle.getAddress(), bundle.getPort());
		m_Sock.send(pkt);
	}

	/**
	 * Receive a XdrMessage over the channel
	 * @return A UDPMessageBundle giving the message source and message content 
	 * @throws RPCError If a RPC level error occurs
	 * @throws IOException If an IO error occurs
	 */
	public UDPMessageBundle receiveMsg() throws RPCError, IOException {
		XdrMessage msg = new XdrMessage();
		byte[] buf = new byte[MAX_MSG_SIZE];
		DatagramPacket pkt = new DatagramPacket(buf, buf.length);
		m_Sock.receive(pkt);
		msg.addBuffer(buf, pkt.getLength());
		return new UDPMessageBundle(msg, pkt.getAddress(), pkt.getPort());
	}

}
