package zaltevo.v1153api1.jrpc;

import java.net.InetAddress;

/**
 * A MessageBundle encapsulates an XDRMessage so that it can be sent and
 * received with an internet address and port number.
 * 
 */
class UDPMessageBundle
{
	
	private XDRMessageIOV m_Message = null;
	private InetAddress m_IpAddress = null;
	private int m_Port = 0;
	
	/**
	 * Constructs a MessageBundle with the supplied message and IP address.
	 * 
	 * @param msg represents an XDR-encoded message as a vector of IOBuffers.
	 * @param ipAddr specifies the IP address of the remote host.
	 * @param port specifies the port number on the remote host.
	 */
	UDPMessageBundle(XDRMessageIOV msg, InetAddress ipAddr, int port)
	{
		m_Message = msg;
		m_IpAddress = ipAddr;
		m_Port = port;
	}
	
	/**
	 * Retrieves an IP address.
	 * 
	 * @return ipAddress representing the IP address for a UDP message bundle.
	 */
	InetAddress getAddress()
	{
		return(m_IpAddress);
	}
	
	/**
	 * Retrieves the port.
	 * 
	 * @return port representing a remote machine's port number.
	 */
	int getPort()
	{
		return(m_Port);
	}	
	
	/**
	 * Retrieves the message of this bundle.
	 * 
	 * @return message representing the XDR-encoded message.
	 */
	XDRMessageIOV getMsg()
	{
		return(m_Message);
	}
	
}
