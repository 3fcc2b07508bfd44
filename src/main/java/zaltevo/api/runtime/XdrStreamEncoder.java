package zaltevo.api.runtime;

import java.io.IOException;
import java.io.OutputStream;

public class XdrStreamEncoder extends XdrEncoder {

	private boolean m_Flushed = false;
	private boolean m_Closed = false;
	private OutputStream m_Out;
	
	/**
	 * Constructor. Set up to write the encoded message to the stream
	 * @param os destination stream
	 */
	public XdrStreamEncoder(OutputStream os) {
		m_Out = os;
	}

	
	/**
	 * Write the message using the stream. Must be called
	 * before reading encoded results. Should be called only once.
	 */
	@Override
	protected void flush() throws EncodeException {
		if (m_Flushed) {
			throw EncodeException.build("Multiple flush() calls not allowed");
		}
		m_Flushed = true;
		
		XdrMessage msg = getMessage();
		try {
			int residual = msg.getMessageSize();
			int bufNum = 0;
			while (residual > 0) {
				byte [] buf = msg.getBuffer(bufNum++);
				int amt = Math.min(residual, buf.length);
				if (amt == buf.length) {
					m_Out.write(buf);
				} else {
					m_Out.write(buf, 0, amt);
				}
				residual -= amt;
			}
			m_Out.flush();
		} catch (Exception ex) {
			throw EncodeException.build(ex, "Can't write output stream");
		}
	}

	public void close() throws IOException, EncodeException {
		if (m_Closed) {
			// Already done
			return;
		}
		
		if (!m_Flushed) {
			// Finish up
			flush();
		}
		
		m_Closed = true;
		
		// Finish outer stream
		m_Out.close();
	}
}
