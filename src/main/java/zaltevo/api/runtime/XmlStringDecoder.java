package zaltevo.api.runtime;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

public class XmlStringDecoder extends XmlDecoder {

	/**
	 * Constructor. Use the string and set up object for decoding.
	 * @param data source XML text
	 * @throws DecodeException 
	 * @throws UnsupportedEncodingException 
	 */
	public XmlStringDecoder(String data) throws DecodeException, UnsupportedEncodingException {
		super(new ByteArrayInputStream(data.getBytes("UTF-8")));
	}
}
