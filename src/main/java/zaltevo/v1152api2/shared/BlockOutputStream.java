package zaltevo.v1152api2.shared;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wrapper stream for FileOutputStream to allow writes to occur from the specified
 * buffer and offset in pieces no larger then the specified block size.
 */
public class BlockOutputStream extends FileOutputStream
{
  private static int DEFAULT_BLOCK_SIZE = 256 * 1024;
  private int  m_BlockSize = DEFAULT_BLOCK_SIZE;

  /**
   * Default constructor for the class which allocates the output stream
   * from the specified File.
   *
   * @param file File to open.
   * @throws FileNotFoundException If the directory portion of the path cannot be located.
   */
  public BlockOutputStream(File file) throws FileNotFoundException
  {
    super(file);
  }

  /**
   * Alternative constructor for the class which allocates the output stream
   * from the specified File and allows for appending to the existing file.
   *
   * @param file File to open.
   * @param append If the stream should append to an existing file.
   * @throws FileNotFoundException If the directory portion of the path cannot be located.
   */
  public BlockOutputStream(File file, boolean append) throws FileNotFoundException
  {
    super(file, append);
  }

  /**
   * Constructor for the class which allows for setting a non-default block
   * size to use when writing to streams.
   *
   * @param file File to open.
   * @param append If the stream should append to an existing file or truncate it.
   * @param blockSize Size of the blocks to write at a time.
   * @throws FileNotFoundException If the directory portion of the path cannot be located.
   */
  public BlockOutputStream(File file, boolean append, int blockSize)
      throws FileNotFoundException {
    super(file, append);

    m_BlockSize = blockSize;
  }

  /**
   * Writes b.length bytes from the specified byte array to this output stream.
   *
   * @param b Buffer to write.
   * @throws IOException If an IO error occurred writing to the stream.
   */
  public void write(byte[] b) throws IOException
  {
    write(b, 0, b.length);
  }

  /**
   * Writes len bytes from the specified byte array to this output stream.
   *
   * @param b  the data.
   * @param off  the start offset in the data.
   * @param len  the number of bytes to write.
   * @throws IOException If an I/O error occurred.
   */
  public void write(byte b[], int off, int len) throws IOException
  {
    int count = 0;

    while (count < len)
    {
      int writeLen = m_BlockSize;

      if ((count + m_BlockSize) > len)
      {
        writeLen = (len - count);
      }
      super.write(b, off + count, writeLen);

      count += m_BlockSize;
    }
  }
}
