/*
 * Converts between Java strings and US-ASCII bytes, treating a NUL byte as the end of a string.
 */
package zaltevo.v1153api1.symbol;

import java.nio.charset.Charset;

public class AsciiTranslator {
    
    private static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");
    
    private AsciiTranslator() {
        
    }

    public static String getString(byte[] rawData) {
        int stringLength = 0;

        // the string ends at the first NUL byte, if any
        while (stringLength < rawData.length && rawData[stringLength] != 0) {
            stringLength++;
        }

        return new String(rawData, 0, stringLength, ASCII_CHARSET);
    }
    
    public static byte[] getBytes(String string) {
        return string.getBytes(ASCII_CHARSET);
    }
}
