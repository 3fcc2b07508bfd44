/*
 * Carries RPC calls over one TCP socket that is opened in the constructor with a 25-second
 * timeout. transact writes the call and returns the next message read from the stream; it does not
 * compare the xid, and replies are checked later by processReplyMsg.
 */
package zaltevo.v1153api1.jrpc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/*
 * RPC client that talks to the server over a TCP connection.
 */
public class RPCClientTCP
	extends RPCClientGeneric
{
	private static final int DEFAULT_TIMEOUT = 25;
	private TCPChannel			m_Channel = null;
		
	
	public RPCClientTCP(InetAddress server, int programNumber, int version, int port)
		throws IOException
	{
		super(programNumber, version);
		// Opening the socket here means construction fails with an IOException if the server
		// cannot be reached.
		prepareConnection(server, port);
	}
	
	@Override
	protected void
	finalize()
		throws Throwable
	{
		// Skipped after close, which clears the channel.
		if(m_Channel != null)
			m_Channel.close(); 
	}
	
	@Override
	public void
	setTimeout(int seconds)
		throws IOException
	{
		m_Channel.setTimeout(seconds);
	}

	@Override
	public void
	close()
		throws IOException
	{
		m_Channel.close();
		// Clearing the field stops finalize from closing the channel a second time; the client
		// cannot be used after this.
		m_Channel = null;
	}

	@Override
	public InetAddress
	getLocalAddress()
	{
		return m_Channel.getLocalAddress();
	}
	
	@Override
	public XDRMessageIOV
	transact(XDRMessageIOV callMsg, int xid)
		throws RPCError, IOException
	{
		m_Channel.sendMsg(callMsg);
		return m_Channel.receiveMsg();
	}
	
	private void
	prepareConnection(InetAddress server, int port)
		throws IOException
	{		
		m_Channel = new TCPChannel(new Socket(server, port));
		setTimeout(DEFAULT_TIMEOUT);
	}
	
	@Override
	public InetAddress getDestinationIP()
	{
		return m_Channel.getServerAddress();
	}
}
