package zaltevo.v1153api1.jrpc;

import java.nio.charset.Charset;

/** The XDRInputStream is used to decode variables from the input byte
* stream into XDR defined representations.
*/
public class XDRInputStream
{
  /** Number of bytes per unit of XDR code */
  private static final int XDR_UNIT_SIZE = 4;

  /** US-ASCII character set object */
  private static final Charset STRING_CHARSET = getCharset("US-ASCII");

  /** The collection of buffers comprising the XDR message */
  private XDRMessageIOV m_Msg;

  /** The total number of bytes in the message */
  private int m_TotalBytes;

  /** The number of bytes in the message consumed by extractions */
  private int m_TotalConsumed;

  /** m_Buf will be set to m_Buffers[m_NextBuf] */
  private int m_NextBuf;

  /** The reference to the actual buffer we are decoding from */
  private byte[] m_Buf;

  /** The amount of the buffer to decode from */
  private int m_BufSize;

  /** The offset within the buffer to decode from */
  private int m_BufPos;

  /**
  * Create an variable sized XDR input stream to feed out the bytes
  * of XDR memory which will be translated to Objects.
  * @param rawMsg The array of buffers holding the XDR data
  */
  public XDRInputStream(XDRMessageIOV rawMsg) {
    m_Msg = rawMsg;
    m_TotalBytes = m_Msg.getMessageSize();
    m_TotalConsumed = 0;

    m_NextBuf = 0;
    m_Buf = null;
    m_BufSize = 0;
    m_BufPos = 0;
  }

  /**
  * Get the current offset within the IOV input stream.
  * @return The number of bytes consumed so far
  */
  public int getPosition() { return m_TotalConsumed; }

  /**
  * Position the IOV input stream offset to the specified offset
  * @param offset The desired offset to be positioned at.
  */
  public void setPosition(int offset) {
    if ((offset >= 0) && (offset < m_TotalBytes)) {
      m_NextBuf = 0;
      m_Buf = m_Msg.getBuffer(m_NextBuf++);
      m_BufSize = Math.min(m_Buf.length, m_TotalBytes);
      m_TotalConsumed = 0;

      while((m_TotalConsumed + m_BufSize) < offset) {
        m_TotalConsumed += m_BufSize;
        m_Buf = m_Msg.getBuffer(m_NextBuf++);
        m_BufSize = Math.min(m_Buf.length, m_TotalBytes - m_TotalConsumed);
      }

      m_BufPos = offset - m_TotalConsumed;
      m_TotalConsumed = offset;
    }
    else {
      m_TotalConsumed = m_TotalBytes;
      m_Buf = null;
      m_BufSize = 0;
      m_BufPos = 0;
      m_NextBuf = 0;
    }
  }

  /**
  * Retrieve a Boolean object from the protocol stream.
  * @return The next Boolean encoded into the stream
  */
  public boolean getBoolean() throws RPCError {
    int i = getInt();
    return ((i & 0xFF) != 0);
  }

  /**
  * Retrieve a Character object from the protocol stream.
  * @return The next Character encoded into the stream
  */
  public char getChar() throws RPCError {
    int i = getInt();
    return (char)(i & 0xFF);
  }

  /**
  * Retrieve a Short object from the protocol stream.
  * @return The next Short encoded into the stream
  */
  public short getShort() throws RPCError {
    int i = getInt();
    return (short)(i & 0xFFFF);
  }


  /**
  * Retrieve a Int object from the protocol stream.
  * @return The next Int encoded into the stream
  */
  public int getInt() throws RPCError {
    int b1, b2, b3, b4;

    if ((m_BufPos + 3) >= m_BufSize) {
      b1 = getByte() & 0xFF;
      b2 = getByte() & 0xFF;
      b3 = getByte() & 0xFF;
      b4 = getByte() & 0xFF;
    }
    else {
      b1 = m_Buf[m_BufPos++] & 0xFF;
      b2 = m_Buf[m_BufPos++] & 0xFF;
      b3 = m_Buf[m_BufPos++] & 0xFF;
      b4 = m_Buf[m_BufPos++] & 0xFF;
      m_TotalConsumed += 4;
    }

    return (b1 << 24) | (b2 << 16) | (b3 << 8) | (b4 << 0);
  }

  /**
  * Retrieve a Long object from the protocol stream.
  * @return The next Long encoded into the stream
  */
  public long getLong() throws RPCError {
    return ((long)getInt() << 32) | ( getInt() & 0xFFFFFFFFL);
  }

  /**
  * Retrieve a Float object from the protocol stream.
  * @return The next Float encoded into the stream
  */
  public float getFloat() throws RPCError {
    int bits = getInt();
    return Float.intBitsToFloat(bits);
  }

  /**
  * Retrieve a Double object from the protocol stream.
  * @return The next Double encoded into the stream
  */
  public double getDouble() throws RPCError {
    long bits = getLong();
    return Double.longBitsToDouble(bits);
  }

  /**
  * Retrieve a String object from the protocol stream.
  * @return The next String encoded into the stream
  */
  public String getString() throws RPCError {
    int length = getInt();
    return fetchString(length);
  }

  /**
  * Retrieve a String object from the protocol stream.
  * @return The next String encoded into the stream
  */
  public String getString(int maxLength) throws RPCError {
    int length = getInt();

    if (length > maxLength) {
      throw new RPCError("XDR_MAX_LENGTH");
    }

    return fetchString(length);
  }

  /**
  * Retrieve an variable length opaque object from the protocol stream.
  * @return The next opaque encoded into the stream
  */
  public byte[] getVariableOpaque() throws RPCError {
    int length = getInt();
    return getFixedOpaque(length);
  }

  /**
  * Retrieve an variable length opaque object from the protocol stream.
  * @return The next opaque encoded into the stream
  */
  public byte[] getVariableOpaque(int maxLength) throws RPCError {
    int length = getInt();

    if (length > maxLength) {
      throw new RPCError("XDR_MAX_LENGTH");
    }

    return getFixedOpaque(length);
  }

  /**
  * Retrieve a fixed length opaque object from the protocol stream.
  * @param len The number of bytes in the opaque
  * @return The next opaque encoded into the stream
  */
  public byte[] getFixedOpaque(int len) throws RPCError {
    checkLength(len);
    int pad = calculatePad(len);

    byte[] result = new byte[len];

    if ((m_BufPos + len - 1) >= m_BufSize) {
      for (int i = 0; i < len; i++) { result[i] = getByte(); }
    }
    else {
      System.arraycopy(m_Buf, m_BufPos, result, 0, len);
      m_BufPos += len;
      m_TotalConsumed += len;
    }

    if ((m_BufPos + pad - 1) >= m_BufSize) {
      for (int i = 0; i < pad; i++) { getByte(); }
    }
    else {
      m_BufPos += pad;
      m_TotalConsumed += pad;
    }

    return result;
  }

  /**
  * Return the number of remaining bytes to decode.
  * @return the number of remaining bytes
  */
  public int getRemainingLength() { return (m_TotalBytes - m_TotalConsumed); }

  /**
  * Skip a given number of bytes in the input stream.
  * @param length The number of bytes to skip in the stream
  */
  public void skip(int length) throws RPCError {
    for (int i = 0; i < length; i++) { getByte(); }
  }

  /**
  * Fetch the next byte from the stream.
  * @return The next byte in the XDR decode stream
  */
  private byte getByte() throws RPCError {
    if (m_BufPos >= m_BufSize) {
      if (m_TotalConsumed >= m_TotalBytes) {
        throw new RPCError("XDR_UNDERFLOW");
      }

      m_Buf = m_Msg.getBuffer(m_NextBuf++);
      m_BufPos = 0;
      m_BufSize = Math.min(m_Buf.length, m_TotalBytes - m_TotalConsumed);
    }

    m_TotalConsumed++;
    return m_Buf[m_BufPos++];
  }

  /**
  * Calculate the length of padding needed to round up to a
  * XDR_UNIT_SIZE boundary.
  * @param amt The number of bytes to be padded
  */
  private int calculatePad(int amt) {
    int pad = 0;
    int residual;

    if ((residual = amt % XDR_UNIT_SIZE) != 0) {
      pad = (XDR_UNIT_SIZE - residual);
    }

    return pad;
  }

  /**
  * Fetch a string from the XDR input stream.
  * @param length The number of bytes to fetch
  */
  private String fetchString(int length) throws RPCError {
    checkLength(length);
    String result;
    int pad = calculatePad(length);

    if ((m_BufPos + length - 1) >= m_BufSize) {
      byte[] workBuf = new byte[length];

      for (int i = 0; i < length; i++) { workBuf[i] = getByte(); }

      result = new String(workBuf, STRING_CHARSET);
    }
    else {
      result = new String(m_Buf, m_BufPos, length, STRING_CHARSET);
      m_BufPos += length;
      m_TotalConsumed += length;
    }

    if ((m_BufPos + pad - 1) >= m_BufSize) {
      for (int i = 0; i < pad; i++) { getByte(); }
    }
    else {
      m_BufPos += pad;
      m_TotalConsumed += pad;
    }

    return result;
  }

  /**
  * Verify that a length taken from the stream can be satisfied
  * by the bytes remaining in the message.
  * @param length The number of bytes to be read
  */
  private void checkLength(int length) throws RPCError {
    if ((length < 0) || (length > getRemainingLength())) {
      throw new RPCError("XDR_UNDERFLOW");
    }
  }

  /**
  * Safely fetch a character set.
  * @param charsetName The name of the character set
  * @return the character set object, or default if error
  */
  private static Charset getCharset(String charsetName) {
    Charset charSet = null;

    try {
      charSet = Charset.forName(charsetName);
    } catch (Exception e) {
      charSet = Charset.defaultCharset();
    }

    return charSet;
  }
}
