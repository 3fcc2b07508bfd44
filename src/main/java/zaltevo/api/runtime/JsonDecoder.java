/*
 * Reads JSON text from a Reader to serve the Decoder hooks, sharing one character of lookahead
 * across all reads through m_PeekChar, m_Peeked and m_PeekEnd. peekChar fills the lookahead, and
 * fetchChar and skip use it up before reading the Reader again. Token, string and punctuation
 * helpers build on these three. Structs and unions are read as JSON objects, arrays as JSON
 * arrays, numbers and booleans as bare tokens, longs as quoted integers and enums as name strings.
 * The Context that Decoder passes in decides when a comma must come before an item.
 */
package zaltevo.api.runtime;

import java.io.Reader;

import zaltevo.api.symbolutils.ByteUtils;

public class JsonDecoder extends Decoder {

    private Reader m_In;
    private char m_PeekChar;
    private boolean m_Peeked = false;
    private boolean m_PeekEnd = false;

    private static final int DEFAULT_MAX_STRING_LEN = 1024;
    /**
     * Characters that end a bare token in fetchToken; end of input and '\0' end it too.
     */
    private static final String TOKEN_TERMINATORS ="{}[]:,\"\t\n\r ";

    public JsonDecoder(Reader rdr) {
        m_In = rdr;
    }

    private char peekChar() throws DecodeException {
        try {
            if (!m_Peeked) {
                int readValue = m_In.read();
                m_PeekChar = (char)readValue;
                m_PeekEnd = (readValue == -1);
                m_Peeked = true;
            }
        }
        catch (Exception ex) {
            throw DecodeException.build(ex, "JSON: peek failed");
        }

        return m_PeekChar;
    }

    /**
     * Throws at end of input, whether the end was already seen by peekChar or is met by this read.
     */
    private char fetchChar() throws DecodeException {
        try {
            if (m_Peeked) {
                // Clearing the flag before the end check means a later call reads the Reader
                // again.
                m_Peeked = false;
                if (m_PeekEnd) {
                    throw new Exception();
                }
                return m_PeekChar;
            }
            else {
                int readValue = m_In.read();
                if (readValue == -1) {
                    throw new Exception();
                }
                return (char) readValue;
            }
        }
        catch (Exception ex) {
            throw DecodeException.build(ex, "JSON: fetch failed");
        }
    }

    /**
     * Uses up the lookahead first, so skip(1) after a peek drops that char without reading.
     */
    private void skip(int n) throws DecodeException {
        try {
            for (; n > 0; --n) {
                if (m_Peeked) {
                    m_Peeked = false;
                }
                else {
                    int readValue = m_In.read();
                    if (readValue == -1) {
                        throw new Exception();
                    }
                }
            }
        }
        catch (Exception ex) {
            throw DecodeException.build(ex, "JSON: skip failed");
        }
    }

    /**
     * Leaves the first non-whitespace char as the lookahead. Only space, tab, LF and CR count as
     * whitespace.
     */
    private char peekNonWhite() throws DecodeException {
        while (true) {
            char x = peekChar();
            if ( x == ' ' || x == '\t' || x == '\n' || x == '\r') {
                skip(1);
            }
            else {
                return x;
            }
        }
    }

    private char fetchNonWhite() throws DecodeException {
        char x = peekNonWhite();
        skip(1);
        return x;
    }

    /**
     * For example, "-12" gives -12, while "1.5" or a number beyond the long range throws. The
     * decodeByte, decodeShort and decodeInt hooks narrow by cast, so 300 read as a byte becomes
     * 44.
     */
    private long fetchInt() throws DecodeException {
        String str = fetchToken();
        long result = 0;
        try {
            result = Long.parseLong(str);
        }
        catch(Exception ex) {
            throw DecodeException.build("JSON: bad integer: %s", str);
        }

        return result;
    }

    /**
     * For example, input "true," yields "true" and leaves ',' as the lookahead. An empty token, as
     * when the next char is '"', throws.
     */
    private String fetchToken() throws DecodeException {
        StringBuilder buf = new StringBuilder();
        peekNonWhite();
        while (true) {
            char x = peekChar();
            if (m_PeekEnd || x == '\0' || stringContains(TOKEN_TERMINATORS, x) != -1) {
                break;
            }
            buf.append(x);
            skip(1);
        }

        if (buf.length() == 0) {
            throw new DecodeException("JSON: bad token");
        }

        return buf.toString();
    }

    private double fetchDouble() throws DecodeException {
        String s = fetchToken();
        double result = 0;
        try {
            result = Double.parseDouble(s);
        }
        catch (Exception ex) {
            throw DecodeException.build("JSON: bad floating point: %s", s);
        }

        return result;
    }

    /**
     * Skips whitespace, then requires the exact char.
     */
    private void consumeChar(char desiredChar) throws DecodeException {
        char x = fetchNonWhite();
        if (x != desiredChar) {
            throw new DecodeException("JSON: unexpected character");
        }
    }

    private static int stringContains(String str, char c) {
        for (int i = 0; i < str.length(); ++i) {
            if (str.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads a quoted string. A positive maxLen caps the number of decoded chars, so maxLen 3 and
     * "abcd" throws on the fourth; zero or less means no cap. After a backslash, 'u' takes four
     * hex digits; any other char is kept as is, so \n yields 'n'.
     */
    private String getString(int maxLen) throws DecodeException {
        String exMsg = "JSON: bad string";

        StringBuilder sb = new StringBuilder();

        if (fetchNonWhite() != '\"') {
            throw new DecodeException(exMsg);
        }

        int len = 0;
        char c;
        while ((c = fetchChar()) != '\"') {
            if (maxLen > 0 && len >= maxLen) {
                throw new DecodeException(exMsg);
            }
            if (c == '\\') {
                c = fetchChar();
                if (c == 'u') {
                    c = (char) Integer.parseInt("" + fetchChar() + fetchChar() + fetchChar() + fetchChar(), 16);
                }
            }
            sb.append(c);
            ++len;
        }

        return sb.toString();
    }

    private String getString() throws DecodeException {
        return getString(DEFAULT_MAX_STRING_LEN);
    }

    @Override
    protected String getUnionItem(String enclosingName, Context ctx, UnionSpec objType) throws DecodeException {
        char c = peekNonWhite();
        if (c == '}') {
            return null;
        }

        if (ctx == Context.UNION_NONFIRST && c == ',') {
            skip(1);
        }

        String name = getString();
        consumeChar(':');
        return name;
    }

    @Override
    protected TypeBinding getStructItem(String enclosingName, Context ctx, StructSpec objType) throws DecodeException {
        char c = peekNonWhite();
        if (c == '}') {
            return null;
        }

        if (ctx == Context.STRUCT_NONFIRST && c == ',') {
            skip(1);
        }

        String name = getString();
        consumeChar(':');

        TypeBinding binding = objType.nameMap.get(name);
        if (binding == null) {
            throw DecodeException.build(
                    "%s: bad field name: %s", objType.cls.getCanonicalName(), name);
        }

        return binding;
    }

    @Override
    protected boolean isEndOfArray(String name, Context ctx) throws DecodeException {
        char c = peekNonWhite();
        if (c == ']') {
            return true;
        }

        if (ctx == Context.ARRAY_NONFIRST) {
            consumeChar(',');
        }

        return false;
    }

    @Override
    protected byte decodeByte(String name) throws DecodeException {
        long result = fetchInt();
        return (byte)result;
    }

    @Override
    protected short decodeShort(String name) throws DecodeException {
        long result = fetchInt();
        return (short)result;
    }

    @Override
    protected int decodeInt(String name) throws DecodeException {
        long result = fetchInt();
        return (int)result;
    }

    @Override
    protected long decodeLong(String name) throws DecodeException {
        // Longs must be quoted, as in "12345". fetchToken stops at the closing quote.
        consumeChar('\"');
        long result = fetchInt();
        consumeChar('\"');
        return result;
    }

    @Override
    protected boolean decodeBoolean(String name) throws DecodeException {
        // Only the exact lowercase tokens are accepted.
        String token = fetchToken();
        if (token.equals("true")) {
            return true;
        }
        else if(token.equals("false")) {
            return false;
        }
        else {
            throw new DecodeException("JSON: bad boolean");
        }
    }

    @Override
    protected float decodeFloat(String name) throws DecodeException {
        return (float)fetchDouble();
    }

    @Override
    protected double decodeDouble(String name) throws DecodeException {
        return fetchDouble();
    }

    @Override
    protected String decodeString(String name, int maxLength) throws DecodeException {
        return getString(maxLength);
    }

    @Override
    protected String decodeOpaque(String name, OpaqueSpec typeSpec) throws DecodeException {
        // only binary data is written as hex, two characters per byte; text and addresses are written as they are
        if (typeSpec.dataType != OpaqueSpec.DataType.BINARY) {
            // Non-binary data is read as a string of up to the larger of 1024 and maxLength chars.
            return getString(Math.max(DEFAULT_MAX_STRING_LEN, typeSpec.maxLength));
        }
        // a fixed opaque may hold a version in the dotted form the object graph fetcher gives it, up to four characters a byte
        String result = getString(typeSpec.maxLength * (typeSpec.isVariable ? 2 : 4));
        // A string that ByteUtils.isVersionString accepts is returned without the hex length
        // checks.
        if (ByteUtils.isVersionString(result, typeSpec.maxLength)) {
            return result;
        }
        // Hex needs an even number of chars, so "abc" throws.
        if ((result.length() % 2) != 0) {
            throw new DecodeException("JSON: bad opaque data");
        }
        // Fixed data must fill maxLength exactly. For example, length 4 needs 8 hex chars.
        if (!typeSpec.isVariable && (result.length()/2 != typeSpec.maxLength)) {
            throw new DecodeException("JSON: bad fixed opaque length");
        }
        return result;
    }

    @Override
    protected void decodeArrayStart(String name, Context ctx, boolean isVariable, int maxLength) throws DecodeException {
        consumeChar('[');
    }

    @Override
    protected void decodeArrayEnd(String name, boolean isVariable, int maxLength) throws DecodeException {
        consumeChar(']');
    }

    @Override
    protected boolean decodeStructStart(String name, Context ctx, StructSpec spec) throws DecodeException {
        // A collapsed struct is read without surrounding braces. Both paths return true.
        if (spec.isCollapsed) {
            return true;
        }
        consumeChar('{');
        return true;
    }

    @Override
    protected void decodeStructEnd(String name, StructSpec spec) throws DecodeException {
        if (spec.isCollapsed) {
            return;
        }
        consumeChar('}');
    }

    @Override
    protected boolean decodeUnionStart(String name, Context ctx, UnionSpec spec) throws DecodeException {
        consumeChar('{');
        return true;
    }

    @Override
    protected void decodeUnionEnd(String name, UnionSpec spec) throws DecodeException {
        consumeChar('}');
    }

    @Override
    protected EnumValue decodeEnum(String name, EnumSpec typeSpec) throws DecodeException {
        String label = getString();
        Integer value = typeSpec.nameToValueMap.get(label);

        if (value == null) {
            throw DecodeException.build("JSON: bad enum value %s for %s in %s",
                                        label, typeSpec.cls.getCanonicalName(), name);
        }
        return new EnumValue(label, value);
    }
}
