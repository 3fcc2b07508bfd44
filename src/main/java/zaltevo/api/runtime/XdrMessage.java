package zaltevo.api.runtime;

import java.util.Vector;

public class XdrMessage {
	// Number of buffer pointers to allocate initially
	private static final int INITIAL_BUFS = 32;
	
	// Number of additional buffer pointers to allocate when increasing the m_buffer list
	private static final int INCREMENTAL_BUFS = 32;
	
	// A partially filled buffer has been added. Flags error
	// cases where user tries to add a buffer to the list
	private boolean m_Capped = false; 

	// List of buffers holding the message data. Extended in addBuffer()
	private Vector<byte[]> m_Buffers = new Vector<byte[]> (INITIAL_BUFS, INCREMENTAL_BUFS);
	
	// Total amount of data held in all buffers. Extended in addBuffer()
	private int m_MaxTotalSize = 0;
	
	// Current specified data size for this message
	private int m_MessageSize = 0;
	
	
	public int getMessageSize() { return m_MessageSize; }
	public void setMessageSize(int size) { m_MessageSize = Math.min(size, m_MaxTotalSize); } 

	/**
	 * Get the specified buffer based on index
	 * @param bufIndex
	 * @return buffer at the given index
	 */
	public byte[] getBuffer(int bufIndex) { 
		return m_Buffers.elementAt(bufIndex);
	}
	
	/**
	 * Copy the data in the buffers into destination buffer, up to total message size
	 * @param dest
	 */
	public void copyData(byte [] dest) {
		// Copy up to message size, not buffer size
		int amtDone = 0;
		int nextBuf = 0;
		while(amtDone < m_MessageSize) {
			byte [] iovBuf = getBuffer(nextBuf++);
			int amt = Math.min(iovBuf.length, m_MessageSize - amtDone);
			System.arraycopy(iovBuf, 0, dest, amtDone, amt);
			amtDone += amt;
		}
	}
	
	
	/**
	 * Add the whole buffer to the list of buffers
	 * @param buf
	 */
	public void addBuffer(byte [] buf) {
		addBuffer(buf, buf.length);
	}
	
	
	/**
	 * Add the buffer to the list of buffers, counting amt bytes of it.
	 * A partially used buffer must be the last one added.
	 * @param buf
	 * @param amt
	 */
	public void addBuffer(byte [] buf, int amt) {
		if (m_Capped) {
			// Can't add more
			throw new RuntimeException("XdrMessage: capped buffer add");
		}
		
		if (amt != buf.length) {
			//  Adding less than whole buffer, so treat as "filled"
			m_Capped = true;
		}
		m_Buffers.addElement(buf);
		m_MaxTotalSize += amt;
		m_MessageSize = m_MaxTotalSize;
	}
	

	/**
	 * If the first buffer has sufficient size, return that. 
	 * Otherwise construct bigger buffer and copy data into that buffer. 
	 */
	public byte [] getContiguousBuffer() {
		byte [] iovBuf = getBuffer(0);
		byte [] result;
		if (iovBuf.length < m_MessageSize) {
			result = new byte[m_MessageSize];
			copyData(result);
		} else {
			result = iovBuf;
		}
		
		return result;
	}
}
