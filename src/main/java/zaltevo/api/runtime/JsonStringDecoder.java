package zaltevo.api.runtime;

import java.io.StringReader;

/**
 * An implementation of Decoder to handle JSON data.
 *
 */
public class JsonStringDecoder extends JsonDecoder {

	/**
	 * Creates a JsonStringDecoder for the provided data.
	 *
	 * @param data JSON string data
	 */
	public JsonStringDecoder(String data) {
		super(new StringReader(data));
	}
}
