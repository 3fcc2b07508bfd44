package zaltevo.api.rpc;

import zaltevo.api.runtime.XdrMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;

/**
 * StreamingChannel handles XdrMessage transmission and reception over an
 * OutputStream and InputStream.
 * 
 *
 */
public class StreamingChannel {

	private static final int READ_CHUNK_SIZE = 64 * 1024;

	private OutputStream out;
	private InputStream in;
	private boolean closeStreams;

	/**
	 * Constructor. The output and input streams must already be active and
	 * connected before calling this method.
	 * 
	 * @param out The active OutputStream
	 * @param in The active InputStream
	 */
	public StreamingChannel(OutputStream out, InputStream in) {
		this(out, in, true);
	}

	StreamingChannel(OutputStream out, InputStream in, boolean closeStreams) {
		this.out = out;
		this.in = in;
		this.closeStreams = closeStreams;
	}

	/**
	 * Close the underlying input and output streams.
	 * 
	 * @throws IOException
	 */
	public void close() throws IOException {
		IOException exception = null;

		if (!closeStreams)
			return;

		try {
			in.close();
			in = null;
		} catch (IOException e) {
			exception = e;
		}

		try {
			out.close();
			out = null;
		} catch (IOException e) {
			exception = e;
		}

		if (exception != null) {
			throw exception;
		}

	}

	/**
	 * Transmit a XdrMessage over the channel
	 * 
	 * @param msg The XdrMessage
	 * @throws RPCError If an RPC level error occurs
	 * @throws IOException If an IO error occurs
	 */
	public void sendMsg(XdrMessage msg) throws RPCError, IOException {
		int totalSize = msg.getMessageSize();
		int amtDone = 0;
		int nextBuf = 0;
		byte[] buf;
		int amt;
		int lengthCode;
		byte[] header = new byte[4];

		while (amtDone < totalSize) {
			buf = msg.getBuffer(nextBuf++);
			amt = Math.min(buf.length, totalSize - amtDone);

			lengthCode = amt;
			if (amtDone + amt >= totalSize)
				lengthCode |= 0x80000000; // Last fragment to be sent

			header[0] = (byte) (lengthCode >>> 24);
			header[1] = (byte) (lengthCode >>> 16);
			header[2] = (byte) (lengthCode >>> 8);
			header[3] = (byte) (lengthCode >>> 0);
			out.write(header);

			out.write(buf, 0, amt);
			amtDone += amt;
		}
		out.flush();
	}

	/**
	 * Receive a XdrMessage over the channel
	 * @throws RPCError If a RPC level error occurs
	 * @throws IOException If an IO error occurs
	 */
	public XdrMessage receiveMsg() throws RPCError, IOException {
		XdrMessage msg = new XdrMessage();
		boolean done = false;
		int lengthCode;
		int amt;
		byte[] buf;

		byte[] header = new byte[4];

		while (!done) {
			// 用于获取头部信息

			readFully(header, 0, header.length);
			lengthCode = ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16)
					| ((header[2] & 0xFF) << 8) | ((header[3] & 0xFF) << 0);

			// Get the length.
			if ((amt = lengthCode & 0x7FFFFFFF) != 0) {
				// Read the fragment in pieces so memory grows with the data actually received
				int remaining = amt;
				while (remaining > 0) {
					int size = Math.min(remaining, READ_CHUNK_SIZE);
					buf = new byte[size];

					readFully(buf, 0, size);
					msg.addBuffer(buf);
					remaining -= size;
				}
			}
			done = ((lengthCode & 0x80000000) != 0);
		}
		return msg;
	}

	/**
	 * Reads the requested amount of data.
	 * 
	 * @param buf Where to store the data
	 * @param off Starting offset in buf
	 * @param amt Number of bytes to read
	 * @throws RPCError If an RPC level error occurs
	 * @throws IOException If an IO error occurs
	 */
	private void readFully(byte[] buf, int off, int amt) throws RPCError,
	IOException {
		int done = 0;
		int n;

		while (done < amt) {
			try {
				n = in.read(buf, off + done, amt - done);
			}
			// interrupted IO的中断异常
			catch (InterruptedIOException ex) {
				//网络超时的异常
				throw new RPCError(RPCError.ErrorType.TIMEOUT);
			}
			//未读到数据,IO断开
			if (n <= 0)
				throw new RPCError(RPCError.ErrorType.CONNECTION_LOST);

			//累计正常读到的数据量
			done += n;
		}
	}

}
