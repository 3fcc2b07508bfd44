package zaltevo.api.runtime;

import java.io.IOException;
import java.io.StringWriter;

/**
 * An implementation of JsonEncoder to handle JSON output.
 *
 */
public class JsonStringEncoder extends JsonEncoder {

	StringWriter m_Writer;

	/**
	 * @throws IOException I/O errors
	 *
	 */
	public JsonStringEncoder() throws IOException {
		super(new StringWriter());

		m_Writer = (StringWriter) super.getWriter();
	}

	public String getString() throws IOException {
		return m_Writer.toString();
	}
}
