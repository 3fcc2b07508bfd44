package zaltevo.api.rpc;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * TCPChannel handles XdrMessage transmission and reception with a special focus on TCP/IP connectivity.
 * 
 *
 */
public class TCPChannel extends StreamingChannel {

	private Socket m_Sock = null;

	/**
	 * Constructor; a connected TCP/IP socket must be provided.
	 * @param sock The TCP/IP socket
	 * @throws IOException
	 */
	public TCPChannel(Socket sock) throws IOException {
		super(sock.getOutputStream(), sock.getInputStream());

		m_Sock = sock;
		// 关闭 Nagle 算法，数据立即发送
		m_Sock.setTcpNoDelay(true);
	}

	/**
	 * Set a read timeout, which is measured when a read is actually blocked.
	 * @param seconds The number of seconds of allowed inactivity
	 * @throws IOException
	 */
	public void setTimeout(int seconds) throws IOException {
		m_Sock.setSoTimeout(seconds*1000);
	}

	public void close() throws IOException {
		IOException exception = null;

		try {
			super.close();
		} catch (IOException e) {
			exception = e;
		}
		try {
			m_Sock.close();
			m_Sock = null;
		} catch (IOException e) {
			exception = e;
		}

		if (exception != null) {
			throw exception;
		}

	}

	/**
	 * @return The local address
	 */
	public InetAddress getLocalAddress() {
		return m_Sock.getLocalAddress();
	}

	/**
	 * @return The server address (i.e. the remote address) 
	 */
	public InetAddress getServerAddress() {
		return m_Sock.getInetAddress();
	}

}
