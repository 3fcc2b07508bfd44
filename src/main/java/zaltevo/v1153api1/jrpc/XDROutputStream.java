package zaltevo.v1153api1.jrpc;

/** The XDROutputStream is used to encode variables to the output byte
* stream in XDR defined representations.
*/
public class XDROutputStream
{
  /** Number of bytes per unit of XDR code */
  private static final int XDR_UNIT_SIZE = 4;

  /** Number of bytes per buffer allocation */
  private static final int XDR_BUFFER_SIZE = 1024;

  /** The collection of buffers comprising the XDR message */
  private XDRMessageIOV m_Msg;

  /** The current buffer being written to */
  private byte[] m_Buf;

  /** The position within the current buffer */
  private int m_Pos;

  /** The index of the current buffer being written to */
  private int m_BufNum = 0;

  /** Whether the buffer is growing */
  private boolean m_Growing;

  /**
  * Create an empty, growing XDR output stream.
  */
  public XDROutputStream() {
    m_Msg = new XDRMessageIOV();
    m_Buf = new byte[XDR_BUFFER_SIZE];
    m_Pos = 0;
    m_Growing = true;
  }

  /**
  * Retrieve the message which contains the encoded output.
  * @return The XDRMessageIOV used by the encoding
  */
  public XDRMessageIOV getMessage() {
    finishMessage();
    return m_Msg;
  }

  /**
  * Send a Boolean object into the protocol stream.
  * @param value The Boolean value to be encoded
  */
  public void putBoolean(boolean value) {
    putByte(0x00);
    putByte(0x00);
    putByte(0x00);
    putByte(value ? 0x01 : 0x00);
  }

  /**
  * Send a Character object into the protocol stream.
  * @param value The Character value to be encoded
  */
  public void putChar(char value) {
    putByte(0x00);
    putByte(0x00);
    putByte(0x00);
    putByte(value);
  }

  /**
  * Send a Short object into the protocol stream.
  * @param value The Short value to be encoded
  */
  public void putShort(short value) {
    putByte(0x00);
    putByte(0x00);
    putByte(value >>> 8);
    putByte(value >>> 0);
  }

  /**
  * Send a Int object into the protocol stream.
  * @param value The Integer value to be encoded
  */
  public void putInt(int value) {
    putByte(value >>> 24);
    putByte(value >>> 16);
    putByte(value >>> 8);
    putByte(value >>> 0);
  }

  /**
  * Send a Long object into the protocol stream.
  * @param value The Long value to be encoded
  */
  public void putLong(long value) {
    putByte((int)(value >>> 56));
    putByte((int)(value >>> 48));
    putByte((int)(value >>> 40));
    putByte((int)(value >>> 32));
    putByte((int)(value >>> 24));
    putByte((int)(value >>> 16));
    putByte((int)(value >>> 8));
    putByte((int)(value >>> 0));
  }

  /**
  * Send a Float object into the protocol stream.
  * @param value The Float value to be encoded
  */
  public void putFloat(float value) {
    putInt(Float.floatToIntBits(value));
  }

  /**
  * Send a Double object into the protocol stream.
  * @param value The Double value to be encoded
  */
  public void putDouble(double value) {
    putLong(Double.doubleToLongBits(value));
  }

  /**
  * Send a String object into the protocol stream.
  * @param value The String value to be encoded
  */
  public void putString(String value) {
    int i, amt = value.length();

    putInt(amt);
    int pad = calculatePad(amt);

    for (i = 0; i < amt; ++i) {
      putByte(value.charAt(i));
    }

    for (i = 0; i < pad; ++i) {
      putByte(0x00);
    }
  }

  /**
  * Send a String object into the protocol stream.
  * @param value The String value to be encoded
  * @param maxLength The maximum allowed length of the string
  */
  public void putString(String value, int maxLength) throws RPCError {
    if (value.length() > maxLength) {
      throw new RPCError("XDR_MAX_LENGTH");
    }

    putString(value);
  }

  /**
  * Send an variable length opaque object into the protocol stream.
  * @param value The opaque to be encoded, or null for an empty one
  */
  public void putVariableOpaque(byte[] value) throws RPCError {
    int len;

    if (value == null) {
      len = 0;
    }
    else {
      len = value.length;
    }

    putInt(len);

    if (len > 0) {
      putFixedOpaque(value, len);
    }
  }

  /**
  * Send an variable length opaque object into the protocol stream.
  * @param value The opaque to be encoded, or null for an empty one
  * @param maxLength The maximum allowed length of the opaque
  */
  public void putVariableOpaque(byte[] value, int maxLength) throws RPCError {
    if ((value != null) && (value.length > maxLength)) {
      throw new RPCError("XDR_MAX_LENGTH");
    }

    putVariableOpaque(value);
  }

  /**
  * Send a fixed length opaque object into the protocol stream.
  * @param value The fixed array to be encoded
  * @param length The fixed length to be encoded
  */
  public void putFixedOpaque(byte[] value, int length) throws RPCError {
    int i;
    int amt = value.length;

    if (amt != length) {
      throw new RPCError("XDR_MAX_LENGTH");
    }

    int pad = calculatePad(amt);

    for (i = 0; i < amt; ++i) {
      putByte(value[i]);
    }

    for (i = 0; i < pad; ++i) {
      putByte(0x00);
    }
  }

  /**
  * Get the current position within the stream relative and return it
  */
  public int getPosition() {
    return (m_Msg.getMessageSize() + m_Pos);
  }

  /**
  * Set the current position within the stream relative to the beginning
  */
  public void setPosition(int offset) {
    finishMessage();
    m_BufNum = offset / XDR_BUFFER_SIZE;
    m_Pos = offset % XDR_BUFFER_SIZE;
    m_Buf = m_Msg.getBuffer(m_BufNum);
  }

  /**
  * Prepares and encoding a length by recording thte current
  * position and allocating to the special encoding record
  * until set is called.
  * @return The current position of the length code
  */
  public int prepareLength() {
    putInt(0);
    return getPosition();
  }

  /**
  * Sets the XDR length code which was previouly allocated
  * with a call to prepare. The length is the number of bytes
  * written since the mark and is stored directly into the
  * buffer holding the length code.
  * @param basePos The position within the stream of the length code
  */
  public void setLength(int basePos) {
    int bufNum, offset;
    byte[] buf;

    int length = getPosition() - basePos;
    bufNum = (basePos - 4) / XDR_BUFFER_SIZE;
    offset = (basePos - 4) % XDR_BUFFER_SIZE;

    if (bufNum == m_BufNum) {
      buf = m_Buf;
    }
    else {
      buf = m_Msg.getBuffer(bufNum);
    }

    buf[offset + 0] = (byte)(length >>> 24);
    buf[offset + 1] = (byte)(length >>> 16);
    buf[offset + 2] = (byte)(length >>> 8);
    buf[offset + 3] = (byte)(length >>> 0);
  }

  /**
  * Store a byte in the output stream
  * @param value The byte to be encoded into the stream
  */
  private void putByte(int value) {
    if (m_Pos >= XDR_BUFFER_SIZE) {
      if (m_Growing) {
        m_Msg.addFullBuffer(m_Buf);
        m_BufNum++;
        m_Pos = 0;
        m_Buf = new byte[XDR_BUFFER_SIZE];
      }
      else {
        m_BufNum++;
        m_Pos = 0;
        m_Buf = m_Msg.getBuffer(m_BufNum);
      }
    }

    m_Buf[m_Pos++] = (byte)value;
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
  * If the output stream is growing and the position is currently
  * past the start, adds the current buffer as the last one of the
  * message and stops growing.
  */
  private void finishMessage() {
    if (m_Growing && (m_Pos > 0)) {
      m_Msg.addLastBuffer(m_Buf, m_Pos);
      m_Buf = null;
      m_Growing = false;
    }
  }
}
