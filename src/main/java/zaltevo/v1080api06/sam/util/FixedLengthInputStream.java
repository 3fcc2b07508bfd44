package zaltevo.v1080api06.sam.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FixedLengthInputStream is a <tt>FilterInputStream</tt>
 * wrapped around an existing InputStream and limiting the data available
 * (a la <tt>ByteArrayInputStream</tt>) to a fixed length.  
 */
public class FixedLengthInputStream extends FilterInputStream
{
	/** Constant returned to indicate end of file */
	public static final int EOF = -1;
	
	/** Data length */
	protected long m_Length = 0;
	
	/** Data position */
	protected long m_Position = 0;
	
	/** Bytes read at mark */
	protected long m_BytesReadAtMark = 0;
	
	/**
	 * Constructor.
	 *
	 * @param in       <tt>InputStream</tt> to wrap
	 * @param length   maximum data length
	 */
	public FixedLengthInputStream ( InputStream in, long length )
	{
		super ( in );
		m_Length = length;
	}
	
	/**
	 * Reads the next byte of data from this input stream. The value byte is 
	 * returned as an <code>int</code> in the range <code>0</code> to
	 * <code>255</code>. If no byte is available because the end of the stream 
	 * or the fixed length has been reached, the value <code>-1</code> is
	 * returned. This method blocks until input data is available, the end of
	 * the stream is detected, or an exception is thrown.
	 *
	 * @return     the next byte of data, or <code>-1</code> if the end of the 
	 * 		   stream is reached. 
	 * @exception  IOException  if an I/O error occurs.
	 * @see        FilterInputStream#in
	 */
	public int read ()
		throws IOException
	{
		int result = 0;
		
		// test for end of file
		if ( m_Position >= m_Length )
		{
			return EOF;
		}
		
		// delegate operation to wrapped stream		
		result = super.read ();
		
		// increment position
		if ( result != EOF )
		{
			m_Position ++;
		}
		
		return ( result );
	}
	
	/**
	 * Reads some number of bytes from the input stream and stores them into 
	 * the buffer array <code>b</code>. The number of bytes actually read is 
	 * returned as an integer. This method blocks until input data is 
	 * available, end of file is detected, or an exception is thrown.
	 * <p>
	 * This method simply performs <code>read(b, 0, b.length)</code> and returns 
	 * the result.
	 *
	 * @param      b   the data buffer.
	 * @return     the total number of bytes read into the buffer, or 
	 * 		   <code>-1</code> if there is no more data because the end of
	 * 		   the stream has been reached. 
	 * @exception  IOException  if an I/O error occurs.
	 * @see        FilterInputStream#in
	 * @see        FilterInputStream#read(byte[], int, int)
	 */
	public int read ( byte buffer[] )
		throws IOException
	{
		return ( read ( buffer, 0, buffer.length ) );
	}

	/**
	 * Reads up to <code>len</code> bytes of data from the input stream into
	 * an array of bytes. An attempt is made to read as many as
	 * <code>len</code> bytes, but a smaller number may be read. 
	 * The number of bytes actually read is returned as an integer.
	 * <p>
	 * This method blocks until input data is available, end of file is 
	 * detected, or an exception is thrown.
	 * <p>
	 * The requested length is limited to the bytes remaining before
	 * the fixed length is reached.
	 *
	 * @param      buffer   the buffer into which the data is read.
	 * @param      offset   the start offset of the data.
	 * @param      length   the maximum number of bytes to read.
	 * @return     the total number of bytes read into the buffer, or
	 *             <code>-1</code> if there is no more data because the end of
	 *             the stream has been reached. 
	 * @exception  IOException  if an I/O error occurs.
	 * @see        FilterInputStream#in
	 */
	public int read ( byte buffer[], int offset, int length )
		throws IOException
	{
		int result = 0;
		
		// test for end of file
		if ( m_Position >= m_Length )
		{
			return EOF;
		}
		
		int lengthAvailable = bytesAvailableInInt ();
		
		int lengthToRead = Math.min ( length, lengthAvailable );
		
		// delegate operation to wrapped stream
		result = super.read ( buffer, offset, lengthToRead );
		
		// increment position
		if ( result != EOF )
		{
			m_Position += result;
		}
		
		return ( result );
	}
	
	/**
	 * Skips over and discards <code>n</code> bytes of data from the 
	 * input stream. The <code>skip</code> method may, for a variety of 
	 * reasons, end up skipping over some smaller number of bytes, 
	 * possibly <code>0</code>. The actual number of bytes skipped is 
	 * returned.
	 * <p>
	 * The number of bytes to skip is limited to the bytes remaining.
	 *
	 * @param      n   the number of bytes to be skipped.
	 * @return     the actual number of bytes skipped.
	 * @exception  IOException  if an I/O error occurs.
	 * @see        FilterInputStream#in
	 */
	public long skip ( long n )
		throws IOException
	{
		final long delta = 0;
		
		// delegate operation to wrapped stream
		long result = super.skip ( Math.min ( n, bytesAvailableInLong () ) );
		
		// increment position
		m_Position += result;
		
		return ( result );
	}
	
	/**
	 * Returns the number of bytes that can be read (or skipped over) from
	 * this input stream without blocking by the next caller of a method for 
	 * this input stream. The next caller might be the same thread or or 
	 * another thread. 
	 * <p>
	 * The result is limited to the bytes remaining.
	 *
	 * @return     the number of bytes that can be read from the input stream
	 *              without blocking.
	 * @exception  IOException  if an I/O error occurs.
	 * @see        FilterInputStream#in
	 */
	public int available()
		throws IOException
	{
		return ( Math.min ( super.available (), bytesAvailableInInt () ) );
	}
	
	/**
	 * Marks the current position in this input stream. A subsequent call to
	 * the <code>reset</code> method repositions this stream at the last marked 
	 * position.
	 * <p>
	 * The <code>readlimit</code> arguments tells this input stream to allow
	 * that many bytes to be read before the mark position gets invalidated.
	 *
	 * @param   readlimit   the maximum limit of bytes that can be read before the
	 *                      mark position becomes invalid.
	 * @see     FilterInputStream#in
	 * @see     FilterInputStream#reset()
	 */
	public void mark ( int readlimit )
	{
		m_BytesReadAtMark = m_Position;
		super.mark ( readlimit );
	}
	
	/**
	 * Repositions this stream to the position at the time the 
	 * <code>mark</code> method was last called on this input stream.
	 *
	 * @exception  IOException  if the stream has not been marked or if the
	 *               mark has been invalidated.
	 * @see        FilterInputStream#in
	 * @see        FilterInputStream#mark(int)
	 */
	public void reset()
		throws IOException
	{
		super.reset ();
		m_Position = m_BytesReadAtMark;
	}
	
	/** 
	 * @return remaining bytes available
	 */
	protected int bytesAvailableInInt ()
	{
		if ( (m_Length - m_Position) > Integer.MAX_VALUE )
		{
			return ( Integer.MAX_VALUE );
		}
		else
		{
			return ( (int )(m_Length - m_Position) );
		}
	}
	
	/** 
	 * @return remaining bytes available
	 */
	protected long bytesAvailableInLong ()
	{
		return ( m_Length - m_Position );
	}
	
}
