package zaltevo.logger.windows;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This is an output stream that writes to the windows event log.
 */
public class EventLogOutputStream extends OutputStream
{
	// Constants
	private static final int WRITE_BUFFER_SIZE_INCREMENT = 1024;  // Increment to make the buffer if the size is exceeded
	private static final String EVENT_SOURCE_NAME = "SMagent"; // Event log source of the host agent service
	// Data Members
	byte[] m_WriteBuffer = new byte[WRITE_BUFFER_SIZE_INCREMENT]; // Buffer to store bytes until flushed.
	int m_BufferPosition = 0; // Current write position in m_WriteBuffer
	int m_LogDestination; // Event log type passed to the logger
	WindowsEventLogger m_EventLogger; // Outputs messages to EventLog
	/**
	 * Constructor
	 * @param logDestination
	 */
	public EventLogOutputStream(int logDestination)
	{
		m_LogDestination = logDestination;
		m_EventLogger = new WindowsEventLogger(EVENT_SOURCE_NAME);
	}
	/**
	 * Write the specified value to the output stream.
	 * @param value The value to write. Only the least significant 8 bits are written.
	 * @throws IOException
	 */
	@Override
	public void write(int value) throws IOException
	{
		byte[] newBuffer = null;
		int currentLength = m_WriteBuffer.length;
		if (m_BufferPosition >= currentLength)
		{
			// If we're out of room, make a bigger buffer and copy the old stuff
			newBuffer = new byte[currentLength + WRITE_BUFFER_SIZE_INCREMENT];
			System.arraycopy(m_WriteBuffer, 0, newBuffer, 0, currentLength);
			m_WriteBuffer = newBuffer;
		}
		m_WriteBuffer[m_BufferPosition] = (byte) value;
		m_BufferPosition++;
	}
	/**
	 * Flush the output stream, writing its contents to the output.
	 * @throws IOException
	 */
	@Override
	public void flush() throws IOException
	{
		String text = new String(m_WriteBuffer, 0, m_BufferPosition);
		m_EventLogger.log(text, m_LogDestination);
		// Discard everything in the buffer
		m_BufferPosition = 0;
		m_WriteBuffer = new byte[WRITE_BUFFER_SIZE_INCREMENT];
	}
}
