package zaltevo.v1153api1.jrpc;

import java.net.InetAddress;

/**
 * Meta information about the current request.
 * 
 * These are obtained from the RPCServer by calling it's getRequestDetails()
 * method.
 */
public class RPCRequestDetails
{
	private RPCMsg m_CallMsg;
	private InetAddress m_CallerIpAddress;
	private int m_CallerPort;
	private boolean m_StreamConnection;
	
	/**
	 * RPCRequestDetails objects have values that match the arguments passed
	 * to the constructor.
	 * 
	 * @param callMsg Decoded call message of the request.
	 * @param callerIpAddress Remote IP address initiating the RPC.
	 * @param callerPort Remote port
	 * @param streamConnection Whether the request arrived over a stream
	 * connection.
	 */
	RPCRequestDetails(
		RPCMsg callMsg, 
		InetAddress callerIpAddress, 
		int callerPort, 
		boolean streamConnection)
	{
		m_CallMsg = callMsg;
		m_CallerIpAddress = callerIpAddress;
		m_CallerPort = callerPort;
		m_StreamConnection = streamConnection;
	}
	
	/**
	 * Returns the callMsg set in the constructor. 
	 * @return RPCMsg Contains the callMsg.
	 */
	public RPCMsg getCallMsg() 
	{
		return m_CallMsg;
	}
	
	/**
	 * Returns the callerIpAddress set in the constructor. 
	 * @return IpAddress Contains the callerIpAddress.
	 */
	public InetAddress getCallerIpAddress()
	{
		return m_CallerIpAddress;
	}
	
	/**
	 * Returns the callerPort set in the constructor. 
	 * @return int Contains the callerPort.
	 */
	public int getCallerPort()
	{
		return m_CallerPort;
	}
	
	/**
	 * Returns the streamConnection set in the constructor.
	 * @return boolean Contains streamConnection.
	 */
	public boolean isStreamConnection()
	{
		return m_StreamConnection;
	}
	
}
