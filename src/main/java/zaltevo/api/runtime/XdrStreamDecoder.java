package zaltevo.api.runtime;

import java.io.InputStream;

public class XdrStreamDecoder extends XdrDecoder {

	/**
	 * Constructor. Use the stream and set up object for decoding.
	 * @param is source stream
	 * @throws DecodeException
	 */
	public XdrStreamDecoder(InputStream is) throws DecodeException {
		super(extractMsg(is));
	}
	
	/**
	 * Read the input stream until it's exhausted. 
	 * @param is input stream
	 * @return XdrMessage containing all buffers, and total buffer size in message size
	 * @throws DecodeException
	 */
	private static XdrMessage extractMsg(InputStream is) throws DecodeException {
		final int bufSize = 8192;
		
		try {
			int amt; // amount read during read()
			XdrMessage msg = new XdrMessage();
			byte [] buf =  new byte[bufSize];
			int offset = 0; // next place to store input data in buffer
			
			// Read into buffer until EOF is reached
			while(0 <= (amt = is.read(buf, offset, buf.length - offset))) {
				offset += amt;
				if (offset == buf.length) {
					// Buffer is now full. Store it and allocate new one
					msg.addBuffer(buf);
					buf = new byte[bufSize];
					offset = 0;
				}
			}
			
			// Store last buffer that is not empty
			if (offset > 0) {
				msg.addBuffer(buf, offset);
			}
			
			return msg;
		} catch (Exception ex) {
			throw DecodeException.build(ex, "Can't read input stream");
		}
	}
}
