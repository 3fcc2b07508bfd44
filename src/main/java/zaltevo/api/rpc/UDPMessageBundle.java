package zaltevo.api.rpc;

import zaltevo.api.runtime.XdrMessage;

import java.net.InetAddress;

/**
 * A UDPMessageBundle associates a message with its sender and target hosts
 * 
 *
 */
public class UDPMessageBundle {

	private XdrMessage m_Msg = null;
	private InetAddress m_IpAddr = null;
	private int m_Port = 0;

	/**
	 * Constructor for message source
	 * @param msg The XdrMessage from the sender
	 * @param ipAddr The IP address of the sender
	 * @param port The sender's port number
	 */
	public UDPMessageBundle(XdrMessage msg, InetAddress ipAddr, int port) {
		m_Msg = msg;
		m_IpAddr = ipAddr;
		m_Port = port;
	}

	/**
	 * @return The IP address of the message source or target
	 */
	public InetAddress getAddress() {
		return m_IpAddr ;
	}

	/**
	 * @return The network port of the message source or target
	 */
	public int getPort() {
		return m_Port;
	}

	/**
	 * @return The XdrMessage of interest
	 */
	public XdrMessage getMsg() {
		return m_Msg;
	}

}
