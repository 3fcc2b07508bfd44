package zaltevo.v1153api1.jrpc;

import java.util.Vector;

/** This class is used to represent an XDR formatted message which resides
* in memory. Implemented in two parts, the first is an array of buffers. Each
* buffer is known to be a distinct length. The second part is the total length
* of the entire message.
*/
public class XDRMessageIOV
{
  /** The initial number of elements to make room for in a vector */
  private static final int INITIAL_BUFS = 32;

  /** The number of elements increment a vector by when overflows */
  private static final int INCREMENTAL_BUFS = 32;

  /** List of the processed IO vectors */
  private Vector<byte[]> m_Buffers;

  /** The total length of the message */
  private int m_TotalSize;

  /** Construct an XDR Raw Message object by initializing the array */
  public XDRMessageIOV() {
    m_Buffers = new Vector<byte[]>(INITIAL_BUFS, INCREMENTAL_BUFS);
    m_TotalSize = 0;
  }

  /**
  * Get the number of bytes contained in the XDR message.
  */
  public int getMessageSize() { return m_TotalSize; }

  /**
  * Get the buffer at the given index within the XDR message.
  * @param bufIndex The desired buffer
  */
  public byte[] getBuffer(int bufIndex) { return m_Buffers.elementAt(bufIndex); }

  /**
  * Copy data from this message to a contiguous buffer.
  * @param dest The destination for the copying of data
  */
  public void copyData(byte[] dest) {
    int amt, nextBuf = 0;

    for(int amtDone = 0; amtDone < m_TotalSize;) {
      byte[] iovBuf = getBuffer(nextBuf++);
      amt = Math.min(iovBuf.length, m_TotalSize - amtDone);
      System.arraycopy(iovBuf, 0, dest, amtDone, amt);
      amtDone += amt;
    }
  }

  /**
  * Add another full buffer (one which does not need to be cropped).
  * @param buf The buffer to add to the message
  */
  public void addFullBuffer(byte[] buf) {
    m_Buffers.addElement(buf);
    m_TotalSize += buf.length;
  }

  /**
  * Add the last buffer in the message.
  * @param buf The buffer to add to the message
  * @param amount Its crop amount
  */
  public void addLastBuffer(byte[] buf, int amount) {
    m_Buffers.addElement(buf);
    m_TotalSize += amount;
  }

  /**
  * Get a contiguous buffer for the entire XDR message.
  * @return A buffer having the entire message
  */
  public byte[] getContiguousBuffer() {
    byte[] iovBuf = getBuffer(0);
    byte[] buf;

    if (iovBuf.length >= m_TotalSize) {
      buf = iovBuf;
    }
    else {
      buf = new byte[m_TotalSize];
      copyData(buf);
    }

    return buf;
  }
}
