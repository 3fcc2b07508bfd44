/*
 * Writes byte arrays to a file in pieces of at most the block size, 262144 bytes unless set,
 * passing each piece to FileOutputStream.
 */
package zaltevo.v1153api1.shared;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A custom output stream which writes data to a file in chunks specified by a
 * block size.
 */
public class BlockOutputStream extends FileOutputStream
{
	private static int DEFAULT_BLOCK_SIZE = 262144;
	private int m_BlockSize = DEFAULT_BLOCK_SIZE;

	public BlockOutputStream(File file) throws FileNotFoundException
	{
		super(file);
	}

	public BlockOutputStream(File file, boolean append) throws FileNotFoundException
	{
		super(file, append);
	}

	public BlockOutputStream(File file, boolean append, int blockSize) throws FileNotFoundException
	{
		super(file, append);
		m_BlockSize = blockSize;
	}

	public void write(byte[] buffer) throws IOException
	{
		write(buffer, 0, buffer.length);
	}

	public void write(byte[] buffer, int offset, int length) throws IOException
	{
		// With the default size and length 600000, this writes 262144, 262144, then 75712 bytes. A
		// zero length writes nothing. The loop steps by m_BlockSize, which must be positive.
		for (int count = 0; count < length; count += m_BlockSize)
		{
			int writeLength = m_BlockSize;
			if (count + m_BlockSize > length)
			{
				writeLength = length - count;
			}
			super.write(buffer, offset + count, writeLength);
		}
	}
}
