/*
 * Serialises values as XML elements into a Writer, wrapping an OutputStream in a UTF-8 writer when
 * given one. Each scalar becomes <name>value</name>. Structs and unions open and close an element
 * around their members, while arrays and pointer prefixes write nothing of their own. Every write
 * passes through emitString, which turns I/O failures into EncodeException. Output may sit in the
 * writer's buffer until flush or getWriter is called.
 */
package zaltevo.api.runtime;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class XmlEncoder extends Encoder {

	/**
	 * Sole destination of all output, set once in a constructor.
	 */
	private Writer m_Out;
		
	
	public XmlEncoder(Writer writer) {
		m_Out = writer;
	}
	
	
	public XmlEncoder(OutputStream out) {
		this(new OutputStreamWriter(out,StandardCharsets.UTF_8));
	}
	
	
	@Override
	protected void flush() throws EncodeException {
		try {
			m_Out.flush();
		} catch (Exception ex) {
			throw EncodeException.build(ex, "Can't flush XML stream");
		}
	}
	
	
	public Writer getWriter() throws IOException {
		// Flushing first means text already appended reaches the target before the caller writes
		// to it directly, so the order is kept.
		m_Out.flush();  // flush and return writer
		return m_Out;
	}

	
	private void emitString(String s) throws EncodeException {
		try {
			m_Out.append(s);
		} catch (Exception ex) {
			throw EncodeException.build(ex, "Can't emit string");
		}
	}

	
	// Escape XML markup characters in element text
	private static String escapeText(String s) {
		if (s == null) {
			return null;
		}
		// Ampersand must be replaced first, or the & inside &lt; would become &amp;lt;; for
		// example "a<&b" gives "a&lt;&amp;b".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	
	private void putOpenElement(String eltName) throws EncodeException {
		// The name is inserted as given, so it must already be a legal XML name.
		emitString(String.format("<%1$s>", eltName));
	}
	
	
	private void putCloseElement(String eltName) throws EncodeException {
		emitString(String.format("</%1$s>", eltName));
	}

	
	private void putElement(String eltName, String eltValue) throws EncodeException {
		// %1$s is reused so the closing tag matches the opening one; eltValue is written as given,
		// so only escaped text should reach it.
		emitString(String.format("<%1$s>%2$s</%1$s>", eltName, eltValue));
	}
	
		
	@Override
	protected void encodeByte(byte obj, String name, Encoder.Context ctx)throws EncodeException {
		// Byte and short widen to int so all integers share one decimal form, e.g. byte -5 gives
		// <n>-5</n>.
		encodeInt(obj, name, ctx);
	}

	@Override
	protected void encodeShort(short obj, String name, Encoder.Context ctx)throws EncodeException {
		encodeInt(obj, name, ctx);
	}

	@Override
	protected void encodeInt(int obj, String name, Encoder.Context ctx)throws EncodeException {
		putElement(name, Integer.toString(obj));
	}

	@Override
	protected void encodeLong(long obj, String name, Encoder.Context ctx)throws EncodeException {
		putElement(name, Long.toString(obj));	
	}

	@Override
	protected void encodeBoolean(boolean obj, String name, Encoder.Context ctx)throws EncodeException {
		putElement(name, (obj) ? "true" : "false");
	}

	@Override
	protected void encodeFloat(float obj, String name, Encoder.Context ctx)throws EncodeException {
		putElement(name, Float.toString(obj));
	}

	@Override
	protected void encodeDouble(double obj, String name, Encoder.Context ctx)throws EncodeException {
		putElement(name, Double.toString(obj));
	}

	@Override
	protected void encodeString(String obj, String name, Encoder.Context ctx, int maxLength)throws EncodeException {
		// String length is not an encoded artifact in XML. 
		// Therefore we can just place it here.
		putElement(name, escapeText(obj));
	}

	
	@Override
	protected void encodeOpaque(String data, String name, Encoder.Context ctx, OpaqueSpec typeSpec)throws EncodeException {
		// Opaque fixedness/variableness is not an encoded artifact in XML. 
		// Therefore we can just place it here.
		putElement(name, escapeText(data));
	}

	/**
	 * No wrapper element and no length are written, so array items appear as repeated sibling
	 * elements.
	 */
	@Override
	protected void encodeArrayStart(String name, Encoder.Context ctx, boolean isVariable, int actualLength)throws EncodeException {
	}

	
	@Override
	protected void encodeArrayEnd(String name, Encoder.Context ctx, boolean isVariable, int actualLength)throws EncodeException {
	}

	
	@Override
	protected void encodeStructStart(String name, Encoder.Context ctx, StructSpec spec)throws EncodeException {
		
		// A collapsed struct writes no element, and its members land directly in the parent;
		// encodeStructEnd performs the same check so the tags stay balanced.
		if (spec.isCollapsed) {
			// Unwrapped sub-structure. Nothing to do here.
			return;
		}
		
		putOpenElement(name);
	}

	
	@Override
	protected void encodeStructEnd(String name, Encoder.Context ctx, StructSpec spec) throws EncodeException {
		if (spec.isCollapsed) {
			// Unwrapped sub-structure. Nothing to do here.
			return;
		}

		putCloseElement(name);
	}

	
	@Override
	protected void encodePointerPrefix(String targetName, Encoder.Context ctx, boolean isNull) {
		// Nothing to do here, as XML can just omit the element
	}

	
	@Override
	protected void encodeUnionStart(String name, Encoder.Context ctx, UnionSpec spec, EnumValue discrimVal) throws EncodeException {
		putOpenElement(name);
		// The discriminator is written as the first child of the union element, using Context.NONE
		// rather than the caller's ctx.
		encodeEnum(discrimVal, spec.discrimName, Context.NONE);
	}

	
	@Override
	protected void encodeUnionEnd(String name, Encoder.Context ctx, UnionSpec spec) throws EncodeException {
		putCloseElement(name);
	}

	
	@Override
	protected void encodeEnum(EnumValue enumVal, String name, Encoder.Context ctx) throws EncodeException {
		// With name "kind", value 2 and name "RED", this writes <kind value='2'>RED</kind>.
		emitString(String.format("<%1$s value='%2$d'>%3$s</%1$s>", name, enumVal.value, enumVal.name));
	}
}
