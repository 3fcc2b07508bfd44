package zaltevo.v1153api1.jrpc;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/**
 * The TCPChannel enables communication over TCP sockets using record
 * marking framing. Each message fragment consists of a four-byte big-endian
 * header followed by the fragment data. The highest-order bit of the header
 * is set to 1 on the last fragment of a message; the remaining 31 bits give
 * the length of the fragment's data in bytes, not including the header.
 * 
 */
public class TCPChannel
{
	// Largest buffer allocated at once while a fragment is read (also by HTTPChannel)
	static final int READ_CHUNK_SIZE = 64 * 1024;
	// Socket for this channel
	private Socket m_Sock = null;
	// Output stream for per-fragment emission
	private OutputStream m_Out = null;
	// Input stream
	private InputStream m_In = null;
	
	/**
	 * Creates an RPC communications channel with a connected socket.
	 * 
	 * @param sock A connected stream socket.
	 * @throws IOException Thrown when an I/O error occurs.
	 */
	public TCPChannel(Socket sock) 
		throws IOException
	{
		m_Sock = sock;
		m_Out = m_Sock.getOutputStream();
		m_In = m_Sock.getInputStream();
	}
	
	/**
	 * Terminates a TCP channel and cleans up allocated resources.
	 */
	protected void finalize() 
		throws Throwable
	{
		if (m_In != null)
			m_In.close();
		
		if (m_Out != null)
			m_Out.close();
		
		if (m_Sock != null)
			m_Sock.close();
	}
	
	/**
	 * Set the socket to time out after a specified number of seconds of
	 * blocking.  A value of zero seconds implies that the socket will block
	 * until data is available (default behavior).
	 * 
	 * @param seconds time out period for this socket.
	 * @throws IOException If the time out value is invalid.
	 */
	public void setTimeout(int seconds)
		throws IOException
	{
		m_Sock.setSoTimeout(seconds * 1000);
	}
	
	/**
	 * Terminates a TCP channel and cleans up allocated resources.
	 * 
	 * @throws IOException If the close fails.
	 */
	public void close() 
		throws IOException
	{
		m_In.close();
		m_In = null;         
		m_Out.close();
		m_Out = null;         
		m_Sock.close();
		m_Sock = null;
	}
	
	/**
	 * Returns the local address of this Channel.
	 * 
	 * @return the local IP address used in this channel, or 
	 * InetAddress.anyLocalAddress() if this socket is unbound.
	 */
	public InetAddress getLocalAddress()
	{
		return m_Sock.getLocalAddress();
	}
	
	/**
	 * Sends an XDRMessageIOV buffer to the peer using record marking. 
	 * 
	 * @param msg XDRMessageIOV buffer to be sent in the message.
	 * @throws IOException Thrown on socket I/O error..
	 */
	public void sendMsg(XDRMessageIOV msg)
		throws IOException
	{
		int totalSize = msg.getMessageSize();
		int nextBuf = 0;
		int amtDone = 0;
		byte[] header = new byte[4];
		
		// Loop through the entire message
		while (amtDone < totalSize) {
			byte[] buf = msg.getBuffer(nextBuf++);
			
			// Determine how much data the segment actually contains
			int amt = Math.min(buf.length, totalSize - amtDone);
			int lengthCode = amt;
			
			// If the rest of the message is included in this buffer, then mark
			// it as the last fragment of the overall message
			if (amtDone + amt >= totalSize)
				lengthCode |= 0x80000000;
			
			// Formulate the fragment header
			header[0] = (byte) (lengthCode >>> 24);
			header[1] = (byte) (lengthCode >>> 16);
			header[2] = (byte) (lengthCode >>> 8);
			header[3] = (byte) (lengthCode >>> 0);
			
			// Send the header of a message fragment
			m_Out.write(header);
			
			// Send the entire buffer
			m_Out.write(buf, 0, amt);
			amtDone += amt;
		}
		
		m_Out.flush();
	}
	
	/**
	 * Reads all fragments of a message from the peer.
	 * 
	 * @return message IOVector representing the XDRMessage.
	 * @throws RPCError If a fragment could not be read.
	 * @throws IOException Thrown when an I/O error occurs
	 */
	public XDRMessageIOV receiveMsg()
		throws RPCError, IOException
	{
		XDRMessageIOV msg = new XDRMessageIOV();
		int amt, lengthCode;
		byte[] header = new byte[4];
		
		// Receive fragments until the last one has been read
		for (boolean done = false; !done;) {
			readFully(header, 0, header.length);
			
			lengthCode = ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16)
				| ((header[2] & 0xFF) << 8) | ((header[3] & 0xFF) << 0);
			
			// Integer extract the fragment size, minus the "is last message"
			// portion of the length, and read the fragment in chunks so that
			// memory is only taken for the bytes that arrive
			for (amt = lengthCode & 0x7FFFFFFF; amt > 0; amt -= READ_CHUNK_SIZE) {
				byte[] buf = new byte[Math.min(amt, READ_CHUNK_SIZE)];
				readFully(buf, 0, buf.length);
				msg.addFullBuffer(buf);
			}
			
			// Loop back if this wasn't the last fragment
			done = ((lengthCode & 0x80000000) != 0);
		}
		
		return msg;
	}
	
	/*
	 * Reads exactly amt bytes, reporting timeouts and a lost connection as
	 * RPCError.
	 */
	private void readFully(byte buf[], int off, int amt)
		throws RPCError, IOException
	{
		int done = 0;
		
		while (done < amt) {
			int n;
			
			try {
				n = m_In.read(buf, off + done, amt - done);
			} catch (InterruptedIOException ex) {
				throw new RPCError("TIMEOUT");
			}
			
			if (n <= 0)
				throw new RPCError("CONNECTION_LOST");
			
			done += n;
		}
	}
	
	/**
	 * @return the IP address this Channel is connected to, or null if it is
	 * unconnected.
	 */
	public InetAddress getServerAddress()
	{
		return m_Sock.getInetAddress();
	}
	
}
