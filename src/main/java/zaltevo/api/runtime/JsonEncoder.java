package zaltevo.api.runtime;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * An encoder which writes out JSON streams.
 *
 */
public class JsonEncoder extends Encoder {

	/**
	 * The {@link Writer} to which encoded data is to be written.
	 */
	private Writer m_Out;

	/**
	 * Creates an JsonEncoder using the supplied {@link Writer}.
	 *
	 * @param writer The {@link Writer} to be used.
	 */
	public JsonEncoder(Writer writer) {
		m_Out = writer;
	}

	/**
	 * Creates an JsonEncoder using the supplied {@link OutputStream}.
	 *
	 * @param out The {@link OutputStream} to be used.
	 */
	public JsonEncoder(OutputStream out) {
		this(new OutputStreamWriter(out, StandardCharsets.UTF_8));
	}

	/**
	 * Flushes the encoded data from the internal buffers managed by this encoder.
	 *
	 * @throws EncodeException
	 */
	@Override
	protected void flush() throws EncodeException{
		try {
			m_Out.flush();
		}
		catch (Exception ex) {
			throw EncodeException.build(ex, "Can't flush JSON stream");
		}
	}

	/**
	 * Flushes and returns the underlying {@link Writer}.
	 *
	 * @return The {@link Writer}
	 * @throws IOException on I/O errors
	 */
	public Writer getWriter() throws IOException{
		m_Out.flush();
		return m_Out;
	}

	/**
	 * Writes a single character into the output stream.
	 *
	 * @param c The character to be written into the stream.
	 * @throws EncodeException
	 */
	private void emitChar(char c) throws EncodeException {
		try {
			m_Out.append(c);
		}
		catch (Exception ex) {
			throw EncodeException.build(ex, "Can't emit char");
		}
	}

	/**
	 * Writes Strings into the output stream.
	 *
	 * @param arr The Strings to be written into the stream.
	 * @throws EncodeException
	 */
	private void putRawString(String ... arr) throws EncodeException {
		try {
			for (String s : arr) {
				m_Out.append(s);
			}
		}
		catch (Exception ex) {
			throw EncodeException.build(ex, "Can't put raw string");
		}
	}

	/**
	 * Writes a quoted string into the output stream.
	 *
	 * @param s The String to be written into the stream.
	 * @throws EncodeException
	 */
	private void putQuotedString(String s) throws EncodeException {
		emitChar('"');
		String v = String.valueOf(s);
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			if (c == '"' || c == '\\') {
				emitChar('\\');
				emitChar(c);
			} else if (c < 0x20) {
				putRawString(String.format("\\u%04x", (int) c));
			} else {
				emitChar(c);
			}
		}
		emitChar('"');
	}

	/**
	 * Writes any prefix required for the specified item.
	 *
	 * @param name The name of the item for which the separator is being written.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @throws EncodeException
	 */
	private void putPrefix(String name, Context ctx) throws EncodeException {
		switch(ctx) {
			case ARRAY_FIRST:
				break;

			case ARRAY_NONFIRST:
				emitChar(',');
				break;

			case STRUCT_FIRST:
				putQuotedString(name);
				emitChar(':');
				break;

			case STRUCT_NONFIRST:
			case UNION_ALTERNATE:
				emitChar(',');
				putQuotedString(name);
				emitChar(':');
				break;

			default:
				// Other contexts need no prefix
				break;
		}
	}

	/**
	 * Pointers need no prefix in JSON.
	 */
	@Override
	protected void encodePointerPrefix(String name, Context ctx, boolean isNull) throws EncodeException {
	}

	/**
	 * Encodes an item of a particular type into the output stream backing this encoder. To be overridden by encoders for each
	 * supported data type.
	 *
	 * @param obj A wrapper to hold the type.
	 * @param name The name of the item or field in a structure.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeByte(byte obj, String name, Context ctx) throws EncodeException {
		encodeInt(obj, name, ctx);
	}

	@Override
	protected void encodeShort(short obj, String name, Context ctx) throws EncodeException {
		encodeInt(obj, name, ctx);
	}

	@Override
	protected void encodeInt(int obj, String name, Context ctx) throws EncodeException {
		putPrefix(name, ctx);
		putRawString(Integer.toString(obj));
	}

	@Override
	protected void encodeLong(long obj, String name, Context ctx) throws EncodeException {
		putPrefix(name, ctx);
		putQuotedString(Long.toString(obj));
	}

	@Override
	protected void encodeBoolean(boolean obj, String name, Context ctx) throws EncodeException {
		putPrefix(name, ctx);
		putRawString((obj) ? "true" : "false");
	}

	@Override
	protected void encodeFloat(float obj, String name, Context ctx) throws EncodeException {
		putPrefix(name, ctx);
		putRawString(Float.toString(obj));
	}

	@Override
	protected void encodeDouble(double obj, String name, Context ctx) throws EncodeException {
		putPrefix(name, ctx);
		putRawString(Double.toString(obj));
	}

	/**
	 * Writes a String into the output stream backing this encoder.
	 *
	 * @param obj The String to be written into the stream.
	 * @param name The name of the item or field in a structure.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @param maxLength The maximum length of the String.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeString(String obj, String name, Context ctx, int maxLength) throws EncodeException {
		putPrefix(name, ctx);
		putQuotedString(obj);
	}

	@Override
	protected void encodeOpaque(String data, String name, Context ctx, OpaqueSpec typeSpec) throws EncodeException {
		putPrefix(name, ctx);
		putQuotedString(data);
	}


	/**
	 * Encodes the start of an array.
	 *
	 * @param name The name of the array or of the struct including the array.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @param isVariable <code>true</code> if the array is variable length;
	 *   <code>false</code> if the array is fixed length.
	 * @param actualLength If the array is fixed length, this is the exact number
	 *   of elements which must be encoded in the array.  If the array is
	 *   variable length, this is the number of elements which the
	 *   {@link Encoder} should expect to encode into the array.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeArrayStart(String name, Context ctx, boolean isVariable, int actualLength) throws EncodeException {
		putPrefix(name, ctx);
		emitChar('[');
	}

	/**
	 * Encodes the end of an array.
	 *
	 * @param name The name of the array or of the struct including the array.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @param isVariable <code>true</code> if the array is variable length;
	 *   <code>false</code> if the array is fixed length.
	 * @param actualLength If the array is fixed length, this is the exact number
	 *   of elements which must be encoded in the array.  If the array is
	 *   variable length, this is the number of elements which the
	 *   {@link Encoder} should expect to encode into the array.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeArrayEnd(String name, Context ctx, boolean isVariable, int actualLength) throws EncodeException {
		emitChar(']');
	}

	/**
	 * Encodes the start of a struct.
	 *
	 * @param name The name of the struct to be encoded.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @param spec {@link StructSpec} describing the struct.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeStructStart(String name, Context ctx, StructSpec spec) throws EncodeException {
		if (spec.isCollapsed) {
			return;
		}
		putPrefix(name, ctx);
		emitChar('{');
	}

	/**
	 * Encodes the end of a struct.
	 *
	 * @param name The name of the struct to be encoded.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @param spec {@link StructSpec} describing the struct.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeStructEnd(String name, Context ctx, StructSpec spec) throws EncodeException {
		if (spec.isCollapsed) {
			return;
		}
		emitChar('}');
	}

	/**
	 * Encodes the start of a union, including the discriminator field.  After this
	 * call, the {@link Encoder} will encode the value of the alternate implied by
	 * the <code>discrimVal</code>.
	 *
	 * @param name The name of the union to be encoded.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @param spec {@link UnionSpec} describing the union.
	 * @param discrimVal The value of the discriminator indicating which struct
	 *   alternate in the union is active.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeUnionStart(String name, Context ctx, UnionSpec spec, EnumValue discrimVal) throws EncodeException {
		putPrefix(name, ctx);
		emitChar('{');
		encodeEnum(discrimVal, spec.discrimName, Context.STRUCT_FIRST);
	}

	/**
	 * Encodes the end of a union.
	 *
	 * @param name The name of the union to be encoded.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @param spec {@link UnionSpec} describing the union.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeUnionEnd(String name, Context ctx, UnionSpec spec) throws EncodeException {
		emitChar('}');
	}

	/**
	 * Encodes the valid enum values provided.
	 *
	 * @param value The particular enum alternate which is currently valid.
	 * @param name The name of the enum to be encoded.
	 * @param ctx Whether the item is the first item or a subsequent item.
	 * @throws EncodeException
	 */
	@Override
	protected void encodeEnum(EnumValue value, String name, Context ctx) throws EncodeException {
		putPrefix(name, ctx);
		putQuotedString(value.name);
	}
}
