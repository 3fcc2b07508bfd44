package zaltevo.v1153api1.jrpc;

import java.io.IOException;
import java.net.InetAddress;
import java.security.GeneralSecurityException;

import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.CloseableHttpResponse;

/**
 * A RPC channel using HTTP
 */
public class RPCClientHTTP
	extends RPCClientGeneric
{
	private static final int DEFAULT_TIMEOUT = 25;
	private HTTPChannel m_Channel = null;
	
	/**
	 * Constructs a RPC connection that uses HTTP.
	 * @param server The address of the server
	 * @param program The RPC program number
	 * @param version The RPC version number
	 */
	public RPCClientHTTP(InetAddress server, int program, int version, CookieStore cookieStore, String headerClientType) throws GeneralSecurityException
	{
		super(program, version);
		m_Channel = new HTTPChannel(server, cookieStore, headerClientType);
	}
	
	@Override
	public void close()
	{
		m_Channel.close();
	}

	/**
	 * Set the timeout.
	 */
	@Override
	public void setTimeout(int seconds)
	{
		m_Channel.setTimeout(seconds);
	}
	
	@Override
	public InetAddress getLocalAddress()
	{
		return m_Channel.getServer();
	}
	
	@Override
	public InetAddress getDestinationIP()
	{
		return m_Channel.getServer();
	}
	
	@Override
	public XDRMessageIOV transact(XDRMessageIOV callMsg, int xid) throws RPCError, IOException
	{
		try (CloseableHttpResponse response = m_Channel.sendMsg(callMsg)) {
			return m_Channel.receiveMsg(response);
		}
	}

	@Override
	public boolean login(String userName, String password) {
		return m_Channel.doLogin(userName, password);
	}
}
