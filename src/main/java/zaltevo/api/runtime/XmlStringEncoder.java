package zaltevo.api.runtime;

import java.io.IOException;
import java.io.StringWriter;

public class XmlStringEncoder extends XmlEncoder {

	StringWriter m_Writer;
	
	/**
	 * Constructor. Encodes into an internal string; see getString().
	 * @throws IOException 
	 */
	public XmlStringEncoder() throws IOException {
		super(new StringWriter());
		m_Writer = (StringWriter) super.getWriter();
	}

	/**
	 * Get the encoded results as a string. May be called multiple times.
	 * @throws IOException 
	 */
	public String getString() throws IOException {
		return m_Writer.toString();
	}
}
