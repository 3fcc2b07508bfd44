package zaltevo.v1142api8.symbol;

import java.nio.charset.Charset;

/**
 * Translates byte slices into {@link String}s or vice versa.
 */
public class AsciiTranslator {
    
    private static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");
    
    private AsciiTranslator() {};
    
    /**
     * Returns an ASCII string holding the bytes in the array.
     * Any bytes after a 0 (null) are ignored (and dropped).
     */
    public static String getString(final byte[] rawData) {
        int stringLength;
        
        for(stringLength = 0; stringLength < rawData.length && rawData[stringLength] != 0; stringLength++) {
        }
        
        return new String(rawData, 0, stringLength, ASCII_CHARSET);
    }
    
    /**
     * Returns an array of {@code byte}s encoding the string in ASCII
     */
    public static byte[] getBytes(final String string) {
        return string.getBytes(ASCII_CHARSET);
    }

}
