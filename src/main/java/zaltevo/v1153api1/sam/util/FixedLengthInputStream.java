package zaltevo.v1153api1.sam.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FixedLengthInputStream
 *
 * This stream wraps an InputStream and only allows up to a fixed number of bytes to be read.
 * Once the number of bytes limit has been reached the stream will indicate an EOF.
 * @see FilterInputStream
 */
public class FixedLengthInputStream extends FilterInputStream
{
//
// Class member constants
//

  /**
   * indicates the end of an InputStream
   */
  public static final int EOF = -1;

//
// member variables
//

  /**
   * maximum number of bytes to read
   */
  protected long m_Length = 0;

  /**
   * number of bytes read so far
   */
  protected long m_Position = 0;

  /**
   * the position in the stream when mark was called
   */
  protected long m_BytesReadAtMark = 0;

  /**
   * Constructs a new FixedLengthInputStream.
   * @param in      the InputStream to wrap
   * @param length the maximum number of bytes to read
   */
  public FixedLengthInputStream(InputStream in, long length)
  {
    super(in);
    m_Length = length;
  } // constructor(InputStream, long)

  /**
   * Calls InputStream.read limited by the fixed length.
   * @return the next byte or -1 if end of stream has been reached
   */
  @Override
  public int read() throws IOException
  {
    int bytesRead = 0;

    // check for EOF
    if (m_Position >= m_Length)
    {
      // no more data
      return EOF;
    }

    // read a byte
    bytesRead = super.read();

    if (bytesRead != EOF)
    {
      // update position
      m_Position++;
    }

    return bytesRead;
  } // read()

  /**
   * Calls read(byte[], int, int).
   * @param b the buffer into which the data is read
   * @return the total number of bytes read into the buffer, or EOF if end of stream has been reached
   */
  @Override
  public int read(byte[] b) throws IOException
  {
    return read(b, 0, b.length);
  } // read(byte[])

  /**
   * Calls InputStream.read(byte[], int, int) limited by the fixed length.
   * @param b        the buffer into which the data is read
   * @param offset   the start offset in the destination array b
   * @param length   the maximum number of bytes read
   * @return the total number of bytes read into the buffer, or EOF if end of stream has been reached
   */
  @Override
  public int read(byte[] b, int offset, int length) throws IOException
  {
    int bytesRead = 0;

    // check for EOF
    if (m_Position >= m_Length)
    {
      // no more data
      return EOF;
    }

    // read some data
    bytesRead = super.read(b, offset, Math.min(length, bytesAvailableInInt()));

    if (bytesRead != EOF)
    {
      // update position
      m_Position += bytesRead;
    }

    return bytesRead;
  } // read(byte[], int, int)

  /**
   * Calls InputStream.skip limited by the fixed length.
   * @param n the number of bytes that have been requested to skip
   * @return the number of bytes that have actually been skipped
   */
  @Override
  public long skip(long n) throws IOException
  {
    long bytesSkipped = 0;

    // skip some data
    bytesSkipped = super.skip(Math.min(n, bytesAvailableInLong()));

    // update position
    m_Position += bytesSkipped;

    return bytesSkipped;
  } // skip(long)

  /**
   * Calls InputStream.available limited by the fixed length.
   * @return  the number of bytes that can still be read.
   */
  @Override
  public int available() throws IOException
  {
    int available = 0;

    // get raw available from base class
    available = Math.min(super.available(), bytesAvailableInInt());

    return available;
  } // available()

  /**
   * Calls InputStream.mark and remembers the current position in the stream
   * for when reset is called.
   * @param readlimit the maximum number of bytes that can be read before further reads invalidate the mark
   */
  @Override
  public void mark(int readlimit)
  {
    // remember the position of the stream when mark was called
    m_BytesReadAtMark = m_Position;

    super.mark(readlimit);
  } // mark(int)

  /**
   * Calls InputStream.reset and restores the position of the stream to when
   * mark was last called.
   */
  @Override
  public void reset() throws IOException
  {
    super.reset();

    // restore the position of the stream when mark was called
    m_Position = m_BytesReadAtMark;
  } // reset()

  /**
   * Returns the minimum of Integer.MAX_VALUE and the actual number of bytes
   * available for reading.
   * @return actual number of bytes available limited to Integer.MAX_VALUE
   */
  protected int bytesAvailableInInt()
  {
    // limit number of bytes available to an integer
    return ((m_Length - m_Position) > (long)Integer.MAX_VALUE)
      ? Integer.MAX_VALUE : (int)(m_Length - m_Position);
  } // bytesAvailableInInt()

  /**
   * Returns the actual number of bytes available for reading.
   * @return actual number of bytes available
   */
  protected long bytesAvailableInLong()
  {
   return m_Length - m_Position;
  } // bytesAvailableInLong()

} // class FixedLengthInputStream
