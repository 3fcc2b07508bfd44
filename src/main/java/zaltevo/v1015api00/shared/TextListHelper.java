package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides functionality to format lists in TextFormatter. The
 * primary functionality provided by this class includes maintaining the
 * numbering style and next value for a block of list elements separated by
 * ordinary non-list text. The constructor for a TextListHelper object expects
 * the boolean type of list (true==ordered). One of five styles of numbering
 * styles is allowed (arabic (default), lower case alphabetical, upper case
 * alphabetical, lower case roman numerals, and upper case roman numerals). The
 * number of lists supported in the five styles is not unlimited. As implemented
 * the arabic numbering style is limited to integers values. The other styles
 * are limited by the implementation. As list values max-out an empty string is
 * returned, and error trace messages are posted.
 */
class TextListHelper {
    private NumberingStyle m_NumberingStyle = null;
    private final boolean m_Ordered;
    private int m_OrderedValue;    // Used to track ordered list element numbers.

    private static final String PERIOD = ".";
    private static final String DASH = "-";

    /*
     * The following private static final map is used as a lookup table to get a
     * reference to a NumberingStyle impementation given the specified
     * numbering style id.
     */
    private final static Map m_NumberingStyles = new HashMap();

    /*
     * This static block initializes the m_NumberingStyles map with a mapping
     * between the valid numbering style ids and the respective NumberingStyle
     * implementation. If a new implementation of the NumberingStyle interface
     * is created the entry must be added to this block.
     */
    static {
        m_NumberingStyles.put(new Integer(0), new ArabicNumberingStyle());
        m_NumberingStyles.put(new Integer(1), new LowerAlphaNumberingStyle());
        m_NumberingStyles.put(new Integer(2), new UpperAlphaNumberingStyle());
        m_NumberingStyles.put(new Integer(3), new LowerRomanNumberingStyle());
        m_NumberingStyles.put(new Integer(4), new UpperRomanNumberingStyle());
    }

    /**
     * This constructor sets the m_Ordered and m_OrderedValue member variables,
     * and gets a NumberingStyle reference from the m_NumberingStyles static
     * Map. If the passed in style is not a valid style, an error is traced,
     * and the default ArabicNumberingStyle is selected.
     */
    TextListHelper(boolean ordered, int style) {
        m_Ordered = ordered;
        if (m_Ordered) {
            m_NumberingStyle = (NumberingStyle) m_NumberingStyles.get(new Integer(style));
            if (m_NumberingStyle == null) {
                if (Trace.isTracing(79)) {
                    Trace.println(
                            79,
                            "TextListHelper.ctor() - invalid " + "numbering style (" + style
                                    + ") passed in. Defaulting to arabic numbers");
                }
                m_NumberingStyle = (NumberingStyle) m_NumberingStyles.get(new Integer(0));
            }
        }
        m_OrderedValue = 0;
    }

    /**
     * This method returns the next value of the list appropriate for the type
     * and style of list. Spaces are not added to pad the values.
     */
    String nextAnnotation() {
        if (m_Ordered) {
            m_OrderedValue++;
            return m_NumberingStyle.formatValue(m_OrderedValue) + PERIOD;
        } else {
            return DASH;
        }
    }

    /*
     * The following private static interface defines the interface for the
     * strategy objects used by this pattern.
     */
    private interface NumberingStyle {
        String formatValue(int value);
    }

    /*
     * The following private static class implements the NumberingStyle
     * interface.
     */
    private static class UpperRomanNumberingStyle extends LowerRomanNumberingStyle {
        public String formatValue(int value) {
            return super.formatValue(value).toUpperCase();
        }
    }

    /*
     * The following private static class implements the NumberingStyle
     * interface.
     */
    private static class LowerRomanNumberingStyle implements NumberingStyle {
        private static final char[] m_RomanNumerals = {
            'i', 'v', 'x', 'l', 'c', 'd', 'm'
        };

        private static final int[] m_RomanValues = {
            1, 5, 10, 50, 100, 500, 1000
        };

        private static final int MAX_ROMAN_VALUE = 3999;

        public String formatValue(int value) {
            int localValue = value;
            StringBuffer returnString = new StringBuffer();

            // We can only output up to MAX_ROMAN_VALUE.
            if (localValue > MAX_ROMAN_VALUE) {
                if (Trace.isTracing(79)) {
                    Trace.println(
                            79,
                            "LowerRomanNumberingStyle: caller " + "tried to format a value (" + value
                                    + ") larger than MAX_ROMAN_VALUE (" + MAX_ROMAN_VALUE + ").");
                }
                return "";
            }

            for (int i = m_RomanValues.length - 1; i >= 0; i--) {
                int remainder;

                remainder = localValue / m_RomanValues[i];
                localValue = localValue % m_RomanValues[i];

                for (int j = 0; j < remainder; j++) {
                    returnString.append(m_RomanNumerals[i]);
                }

                int lowValue = i - (2 - (i % 2));
                if (i > 0 && localValue >= (m_RomanValues[i] - m_RomanValues[lowValue])) {
                    returnString.append(m_RomanNumerals[lowValue]);
                    returnString.append(m_RomanNumerals[i]);
                    localValue -= (m_RomanValues[i] - m_RomanValues[lowValue]);
                }
            }

            return returnString.toString();
        }
    }

    /*
     * The following private static class implements the NumberingStyle
     * interface.
     */
    private static class UpperAlphaNumberingStyle extends LowerAlphaNumberingStyle {
        public String formatValue(int value) {
            return super.formatValue(value).toUpperCase();
        }
    }

    /*
     * The following private static class implements the NumberingStyle
     * interface.
     */
    private static class LowerAlphaNumberingStyle implements NumberingStyle {
        private final static int NUM_LETTERS = 'z' - 'a' + 1;

        public final static int MAX_ALPHA_VALUE;

        private static final char[] m_Alphabet = new char[NUM_LETTERS];

        private static final int[] m_AlphaValues = {
            1, NUM_LETTERS, NUM_LETTERS * NUM_LETTERS
        };

        // Simple static block to initialize the alphabet and MAX_ALPHA_VALUE.
        static {
            int j = 0;
            for (char i = 'a'; i <= 'z'; i++) {
                m_Alphabet[j++] = i;
            }

            int tempAlphaValue = 0;
            for (int i = 0; i < m_AlphaValues.length; i++) {
                tempAlphaValue += NUM_LETTERS * m_AlphaValues[i];
            }
            MAX_ALPHA_VALUE = tempAlphaValue;
        }

        public String formatValue(int value) {
            StringBuffer returnString = new StringBuffer();

            int local_value = value;
            int numCharacters = 0;
            int i, j;

            if (local_value > MAX_ALPHA_VALUE) {
                if (Trace.isTracing(79)) {
                    Trace.println(
                            79,
                            "LowerAlphaNumberingStyle: caller "
                                    + "tried to formata value (" + value + ") larger than MAX_ALPHA_VALUE ("
                                    + MAX_ALPHA_VALUE + ").");
                }
                return "";
            }

            for (i = 0; i < m_AlphaValues.length; i++) {
                if (local_value >= m_AlphaValues[i]) {
                    local_value -= m_AlphaValues[i];
                    numCharacters++;
                }
            }

            for (i = numCharacters - 1; i >= 0; i--) {
                j = local_value / m_AlphaValues[i];
                returnString.append(m_Alphabet[j]);
                local_value = local_value % m_AlphaValues[i];
            }

            return returnString.toString();
        }
    }

    /*
     * The following private static class implements the NumberingStyle
     * interface.
     */
    private static class ArabicNumberingStyle implements NumberingStyle {
        public String formatValue(int value) {
            return new Integer(value).toString();
        }
    }
}
