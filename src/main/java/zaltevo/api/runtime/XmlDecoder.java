package zaltevo.api.runtime;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import zaltevo.api.symbolutils.ByteUtils;

public class XmlDecoder extends Decoder {
	// Maximum string length, if not overridden (no max length given)
	// Limiting the maximum length helps avoid greedy gluttony 
	private static final int DEFAULT_MAX_STRING_LEN = 1024;
	
	
	private static class DecoderContext {
		ArrayList<Element> elements = null;
		int pos = 0;
	}
	
	private Document m_Doc; // XML DOM representation
	private Element m_CurrentElement; // current element of interest
	private LinkedList<DecoderContext> m_ContextList = new LinkedList<DecoderContext>();
	
	
	/**
	 * Constructor. Use the stream and set up object for decoding.
	 * @param inStream source stream
	 * @throws DecodeException 
	 */
	public XmlDecoder(InputStream inStream) throws DecodeException {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Reject DOCTYPE declarations so no external entities are resolved
			dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			dbFactory.setXIncludeAware(false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder;		
			dBuilder = dbFactory.newDocumentBuilder();
			m_Doc = dBuilder.parse(inStream);
			m_Doc.getDocumentElement().normalize();
		} catch (Exception ex) {
			throw DecodeException.build(ex, "XML setup error");
		}
		m_CurrentElement = m_Doc.getDocumentElement();
	}
	
	
	/**
	 * Get child elements of specified element as an array-friendly list
	 * @param elt
	 * @return list of elements
	 */
	private static ArrayList<Element> getChildElements(Element elt) {
		ArrayList<Element> list = new ArrayList<Element>();
		NodeList nodes = elt.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) node);
			}
		}
		return list;
	}
	
	/**
	 * Get string from current element with specified max length. This method
	 * doesn't walk the DOM, it just extracts the desired string.
	 * @param maxLen max desired string length
	 * @return string
	 * @throws DecodeException
	 */
	private String fetchString(int maxLen) throws DecodeException {
		String s = m_CurrentElement.getTextContent();
		if (s.length() > maxLen) {
			throw new DecodeException("XML: string too long");
		}
		return s;
	}

	/**
	 * Get string from current element with default max length. This method
	 * doesn't walk the DOM, it just extracts the desired string.
	 * @return string
	 * @throws DecodeException
	 */
	private String fetchString() throws DecodeException {
		return fetchString(DEFAULT_MAX_STRING_LEN);
	}
	
	/**
	 * Get a double value from the current element. This method
	 * doesn't walk the DOM, it just extracts the desired string.
	 * @return double
	 * @throws DecodeException
	 */
	private double fetchDouble() throws DecodeException {
		String s = fetchString();
		double result = 0.0;
		try {
			result = Double.parseDouble(s);
		} catch (Exception ex) {
			throw DecodeException.build(ex, "XML: bad floating point");
		}
		
		return result;
	}

	
	/**
	 * Get a long int value from the current element. This method
	 * doesn't walk the DOM, it just extracts the desired string.
	 * @return long int
	 * @throws DecodeException
	 */
	private long fetchInt() throws DecodeException {
		String s = fetchString();
		long result = 0;
		try {
			result = Long.parseLong(s);
		} catch (Exception ex) {
			throw DecodeException.build(ex, "XML: bad integer");
		}
		
		return result;
	}
	
	// Get the name of the next element in the current context.
	private String getName() throws DecodeException {
		DecoderContext decCtx = m_ContextList.getLast();
		if (decCtx.pos >= decCtx.elements.size()) {
			// No more elements
			return null;
		}
		
		// Store next item and return its name
		m_CurrentElement = decCtx.elements.get(decCtx.pos++);
		return m_CurrentElement.getNodeName();
	}
	
	@Override
	protected String getUnionItem(String enclosingName, Decoder.Context ctx, UnionSpec objType) throws DecodeException {
		return getName();	
	}

	
	@Override
	protected TypeBinding getStructItem(String enclosingName, Context ctx, StructSpec objType) throws DecodeException {
		String name = getName();
		if (name == null) {
			// No more items remaining
			return null;
		}
		
		// Try to get corresponding binding
		TypeBinding binding = objType.nameMap.get(name);
		if (binding == null) {
			throw DecodeException.build("XML: bad field name '%s' for class '%s'", name, objType.cls.getCanonicalName());
		}

		return binding;
	}

	@Override
	protected byte decodeByte(String name) throws DecodeException {
		long result = fetchInt();
		return (byte) result;
	}

	@Override
	protected short decodeShort(String name) throws DecodeException {
		long result = fetchInt();
		return (short) result;
	}

	@Override
	protected int decodeInt(String name) throws DecodeException {
		long result = fetchInt();
		return (int) result;
	}
	
	
	@Override
	protected boolean isEndOfArray(String name, Context ctx) throws DecodeException {
		if (ctx == Decoder.Context.ARRAY_FIRST) {
			// Always OK for first element
			return false;
		}
		
		DecoderContext decCtx = m_ContextList.getLast();
		if (decCtx.pos >= decCtx.elements.size()) {
			// No more elements
			return true;
		}
		
		// Fetch next element if its name matches. Reject otherwise.
		Element nextElt = decCtx.elements.get(decCtx.pos);
		if (!name.equals(nextElt.getNodeName())) {
			return true;
		}
		
		m_CurrentElement = nextElt;
		decCtx.pos++;
		return false;
	}

	
	@Override
	protected long decodeLong(String name) throws DecodeException {
		return fetchInt();
	}

	@Override
	protected boolean decodeBoolean(String name) throws DecodeException {
		String value = fetchString();
		if (value.equals("true")) {
			return true;
		}
		if (value.equals("false")) {
			return false;
		}
		throw new DecodeException("XML: bad boolean");
	}

	@Override
	protected float decodeFloat(String name) throws DecodeException {
		return (float) fetchDouble();
	}

	@Override
	protected double decodeDouble(String name) throws DecodeException {
		return fetchDouble();
	}

	@Override
	protected String decodeString(String name, int maxLength) throws DecodeException {
		return fetchString(maxLength);
	}

	
	@Override
	protected String decodeOpaque(String name, OpaqueSpec typeSpec) throws DecodeException {
		int maxLen = typeSpec.maxLength;
		if (typeSpec.dataType == OpaqueSpec.DataType.BINARY) {
			maxLen = maxLen > Integer.MAX_VALUE / 2 ? Integer.MAX_VALUE : 2 * maxLen;
		}
		String result = fetchString(Math.max(DEFAULT_MAX_STRING_LEN, maxLen));
		// only binary data is written as hex, two characters per byte; text and addresses are written as they are
		if (typeSpec.dataType != OpaqueSpec.DataType.BINARY) {
			return result;
		}
		// a fixed opaque may hold a version in the dotted form the object graph fetcher gives it
		if (ByteUtils.isVersionString(result, typeSpec.maxLength)) {
			return result;
		}
		if (result.length() %2 != 0) {
			throw new DecodeException("XML: bad opaque data");
		}
		if (!typeSpec.isVariable && result.length()/2 != typeSpec.maxLength) {
			throw new DecodeException("XML: bad fixed opaque length");
		}
		
		return result;
	}

	@Override
	protected void decodeArrayStart(String name, Context ctx, boolean isVariable, int maxLength) throws DecodeException {
	}

	@Override
	protected void decodeArrayEnd(String name, boolean isVariable, int maxLength) throws DecodeException {
	}

	@Override
	protected boolean decodeStructStart(String name, Context ctx, StructSpec spec) throws DecodeException {
		if (spec.isCollapsed) {
			// Unwrapped sub-structure. Nothing to do here.
			// Just keep going using current decoder state.
			return true;
		}

		DecoderContext newCtx = new DecoderContext();
		
		// Set up stack element for walking through this structure
		newCtx.pos = 0;
		newCtx.elements = getChildElements(m_CurrentElement);
		m_ContextList.add(newCtx);
		
		return true;
	}

	@Override
	protected void decodeStructEnd(String name, StructSpec spec) throws DecodeException {
		if (spec.isCollapsed) {
			// Just keep going using current decoder state.
			return;
		}

		m_ContextList.removeLast();
	}
	@Override
	protected boolean decodeUnionStart(String name, Context ctx, UnionSpec spec) throws DecodeException {
		DecoderContext newCtx = new DecoderContext();
		
		// Set up stack element for walking through this union
		newCtx.pos = 0;
		newCtx.elements = getChildElements(m_CurrentElement);
		m_ContextList.add(newCtx);

		return true;
	}


	@Override
	protected void decodeUnionEnd(String name, UnionSpec spec) throws DecodeException {
		m_ContextList.removeLast();
	}


	@Override
	protected EnumValue decodeEnum(String name, EnumSpec typeSpec) throws DecodeException {
		String label = fetchString();
		Integer value = typeSpec.nameToValueMap.get(label);
		if (value == null) {
			throw DecodeException.build("XML: bad enum value %s for %s in %s", label, typeSpec.cls.getCanonicalName(), name);
		}
		return new EnumValue(label,value);
	}
}
