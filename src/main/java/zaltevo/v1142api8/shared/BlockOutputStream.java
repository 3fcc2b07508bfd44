package zaltevo.v1142api8.shared;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class provides an FileOutputStream subclass that writes blocks of data
 * to a file at a time. This is useful for potentially slow devices such as
 * floppy drives.
 */
public class BlockOutputStream extends FileOutputStream {
	
	private static int DEFAULT_BLOCK_SIZE = 0x40000;	// 256K

	private int m_BlockSize = DEFAULT_BLOCK_SIZE;	// How big each write should be.
	
	/**
	 * Creates a OutputStream as subclass specifically for writing everything in blocks.
	 */
	public BlockOutputStream(File file) throws FileNotFoundException {
		super(file);
	}

	/**
	 * Creates a OutputStream as subclass specifically for writing everything in blocks.
	 */
	public BlockOutputStream(File file, boolean append) throws FileNotFoundException {
		super(file, append);
	}

	/**
	 * Creates a OutputStream as subclass specifically for writing everything in blocks.
	 */
	public BlockOutputStream(File file, boolean append, int blockSize) throws FileNotFoundException {
		super(file, append);

		m_BlockSize = blockSize;
	}

	/**
	 * Replicate the base class write method, but do it in blocks.
	 * @param buffer the array to use as input.
	 * @throws IOException if the output stream cannot write to the device.
	 */
	public void write(byte buffer[]) throws IOException {
		write(buffer, 0, buffer.length);
	}

	/**
	 * Writes <code>length</code> bytes from the specified byte array starting at offset to this output stream. 
	 * @param buffer the buffer to use as input.
	 * @param off the offset in the input to start reading from.
	 * @param length the number of bytes to write to the output.
	 * @throws IOException if the output stream cannot write to the device.
	 */
	public void write(byte buffer[], int off, int length) throws IOException {
		// See if there is more data to write.
		int count = 0;
		while (count < length) {
			int writeLength = m_BlockSize;
			// Readjust loop boundaries, including the write length 
			// when it may be only a partial block.
			//
			if (count + m_BlockSize > length) {
				writeLength = length - count;
			}
			super.write(buffer, off + count, writeLength);
        
			// Adjust the loop count.
			count += m_BlockSize;
		}
	}
}
