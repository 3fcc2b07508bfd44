package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * Normally, a bulleted list is what one thinks of when talking about a
 * list, but ordered lists with different options for numbering the values
 * are also supported. This class deals with formatting each item in a list
 * by providing an interface to get the next formatted value for the list's
 * numbering style.
 * 
 * One instance is used per list, so nested lists each keep their own count.
 */
class TextListHelper
    {
        // Used for items of unordered lists.
        private static final String DASH = "-";
        
        // Appended to the number of items in ordered lists.
        private static final String PERIOD = ".";
        
        // Map of numbering style values to formatters.
        private static final Map m_NumberingStyles;
        
        static
            {
            m_NumberingStyles = new HashMap();
            
            m_NumberingStyles.put(new Integer(0), new ArabicNumberingStyle());
            m_NumberingStyles.put(new Integer(1), new LowerAlphaNumberingStyle());
            m_NumberingStyles.put(new Integer(2), new UpperAlphaNumberingStyle());
            m_NumberingStyles.put(new Integer(3), new LowerRomanNumberingStyle());
            m_NumberingStyles.put(new Integer(4), new UpperRomanNumberingStyle());
            }
        
        // Maintains the numbering style currently in effect (may be null).
        private NumberingStyle m_NumberingStyle = null;
        
        // Is this list a bulleted or an ordered list?
        private boolean m_Ordered;
        
        // Used to hold the last number generated from this numbering style.
        private int m_OrderedValue;
        
        
        /**
         * Constructor for this class.
         * 
         * @param ordered is this an ordered list?
         * @param numberingStyle the style of the numbering scheme (if ordered)      
         */
        TextListHelper(boolean ordered, int numberingStyle)
            {
            m_Ordered       = ordered;

            // Set up an appropriate NumberingStyle object to handle formatting within
            // this helper.
            if(m_Ordered)
                {
                // Obtain the numbering NumberingStyle for the given list type.
                m_NumberingStyle = (NumberingStyle)m_NumberingStyles.get(new Integer(numberingStyle));
                
                // We really shouldn't get here, but if we do, better to log the fact and 
                // provide some fall back functionality.
                if(m_NumberingStyle == null)
                    {
                    if(Trace.isTracing(79))
                        {
                        Trace.println(79,
                                      "TextListHelper.ctor() - invalid numbering style (" + 
                                       numberingStyle + ") passed in. Defaulting to arabic numbers");
                        }
                        
                    // Default to arabic numbering.
                    m_NumberingStyle = (NumberingStyle)m_NumberingStyles.get(new Integer(0));
                    }
                }
                
            m_OrderedValue  = 0;
            }
            
        
        /**
         * Returns the next formatted value (as a String) for the given list type.
         * 
         * @return a formatted value corresponding to the list type this class was constructed with.
         */
        String nextAnnotation()
            {
            if(m_Ordered)
                {
                m_OrderedValue++;
                return m_NumberingStyle.formatValue(m_OrderedValue) + PERIOD;
                }

            else
                {
                return DASH;
                }
            }
        
        

        /**
         * Inner class which provides a mechanism to provide formatted values
         * for a given set of numbering attributes and a given value.
         */
        private interface NumberingStyle
            {
            /**
             * Returns a formatted value for this NumberingStyle for the given integer value.
             * 
             * @param value the next value in the list
             * 
             * @return this NumberingStyle's corresponding formatted value for the given value.
             */
            String formatValue(int value);
            }
        

        /**
         * This class simply uses the value it was given. 1, 2, 3, etc.
         */
        private static class ArabicNumberingStyle implements NumberingStyle
            {
            public String formatValue(int value)
                {
                return (new Integer(value)).toString();
                }
            }
        

        /**
         * This class uses the alphabet to generate its values. Like enumerating
         * columns in some spreadsheets, this class "rolls over" past 26 into
         * two characters. In other words, 27 will be aa instead of an extended 
         * symbol character.
         */
        private static class LowerAlphaNumberingStyle implements NumberingStyle
            {
            // The number of letters in the ASCII alphabet, a-z.
            private static final int NUM_LETTERS = 26;
            
            // An array to hold all the lower-case letters of the alphabet.
            private static final char[] m_Alphabet = new char[NUM_LETTERS];
            
            // The base-26 place values for the first three places (ones,
            // twenty-sixes and six hundred seventy-sixes), so values of up
            // to three letters can be generated.
            private static final int[] m_AlphaValues = {1, NUM_LETTERS, NUM_LETTERS * NUM_LETTERS};
            
            // The max value that is supported by this numbering scheme. Values
            // past this number are traced and an empty string is returned.
            public static final int MAX_ALPHA_VALUE;
                    
            static
                {
                for(int index = 0, ascii = 'a'; ascii <= 'z'; ascii++)
                    {
                    m_Alphabet[index++] = (char)ascii;
                    }
                
                // The sum of the place values multiplied by the number of
                // letters is the largest value that fits into three letters ("zzz").
                MAX_ALPHA_VALUE = (1 + m_AlphaValues[1] + m_AlphaValues[2]) * 
                                  NUM_LETTERS;
                }
            
            
            /**
             * @see TextListHelper.NumberingStyle#formatValue(int)
             */
            public String formatValue(int value)
                {
                StringBuffer result    = new StringBuffer();
                int          remainder = value;
                int          numPlaces = 0;
                
                // Check against max value.
                if(remainder > MAX_ALPHA_VALUE)
                    {
                    if(Trace.isTracing(79))
                        {
                        Trace.println(79,
                                      "LowerAlphaNumberingStyle: caller tried to format" +
                                      "a value (" + value + ") larger than " +
                                      "MAX_ALPHA_VALUE (" + MAX_ALPHA_VALUE + ").");                        
                        }                        
                    
                    return "";
                    }
                    
                // Count the number of letters needed by subtracting each place value
                // that still fits; what is left is the zero-based offset within
                // the values of that many letters.
                for(int index = 0; index < m_AlphaValues.length; index++)
                    {
                    if(remainder >= m_AlphaValues[index])
                        {
                        remainder -= m_AlphaValues[index];
                        numPlaces++;
                        }
                    }
                    
                // Select the letter for each place, from the highest place down.
                for(int index = numPlaces - 1; index >= 0; index--)
                    {
                    result.append(m_Alphabet[remainder / m_AlphaValues[index]]);
                    remainder = remainder % m_AlphaValues[index];
                    }
                    
                return result.toString();
                }
            }
        

        /**
         * Uses the LowerAlphaNumberingStyle to generate values, then returns 
         * that value in uppercase.
         */
        private static class UpperAlphaNumberingStyle extends LowerAlphaNumberingStyle
            {
            /**
             * @see TextListHelper.NumberingStyle#formatValue(int)
             */
            public String formatValue(int value)
                {
                return super.formatValue(value).toUpperCase();
                }
            }
        

        /**
         * This class provides a way to generate roman values for a value 
         * between 1 and 3,999 ('mmmcmxcix'), the largest value that can be
         * written with the symbols below.
         */
        private static class LowerRomanNumberingStyle implements NumberingStyle
            {        
            // The highest value supported; there is no symbol above 'm' (1000),
            // so at most three of them can be used.
            private static final int MAX_ROMAN_VALUE = 3999;
            
            // The roman numeral symbols, from smallest to largest.
            private static final char[] m_RomanNumerals = {'i', 'v', 'x', 'l', 'c', 'd', 'm'};
            
            // The values that correspond to the symbols above.
            private static final int[] m_RomanValues = {1, 5, 10, 50, 100, 500, 1000};

            
            /**
             * @see TextListHelper.NumberingStyle#formatValue(int)
             */
            public String formatValue(int value)
                {
                int    remainder    = value;
                
                StringBuffer result = new StringBuffer();
                
                // Check against max roman value.
                if(remainder > MAX_ROMAN_VALUE)
                    {
                    if(Trace.isTracing(79))
                        {
                        Trace.println(79,
                                      "LowerRomanNumberingStyle: caller tried to format " +
                                      "a value (" + value + ") larger than " +
                                      "MAX_ROMAN_VALUE (" + MAX_ROMAN_VALUE + ").");                        
                        }
                    
                    return "";
                    }
                    
                // Work from the largest symbol down, writing each symbol as many
                // times as its value fits into what remains.
                for(int index = m_RomanValues.length - 1; index >= 0; index--)
                    {
                    int quotient = remainder / m_RomanValues[index];
                    
                    // Keep only what is left below the current symbol's value.
                    remainder = remainder % m_RomanValues[index];
                    
                    // Add roman numeral symbol according to number of times it 
                    // has to be used.
                    for(int repeatCount = 0; repeatCount < quotient; repeatCount++)
                        {
                        result.append(m_RomanNumerals[index]);
                        }
                    
                    // Index of the power-of-ten symbol that may be written before
                    // the current one in subtractive form (e.g. 'i' for 'v' and 'x',
                    // 'x' for 'l' and 'c', 'c' for 'd' and 'm').
                    int prevHighestIndex = index - (2 - (index % 2));
                    
                    // Use the subtractive form (4, 9, 40, 90, ...) when the
                    // remainder is large enough.
                    if((index > 0) && (remainder >= m_RomanValues[index] - m_RomanValues[prevHighestIndex]))
                        {
                        result.append(m_RomanNumerals[prevHighestIndex]);
                        result.append(m_RomanNumerals[index]);
                        remainder = remainder - (m_RomanValues[index] - m_RomanValues[prevHighestIndex]);
                        }
                    }

                return result.toString();
                }
            }
        

        /**
         * We use the LowerRomanNumberingStyle to generate the roman numeral 
         * for a value, then convert the numeral into uppercase.
         */
        private static class UpperRomanNumberingStyle extends LowerRomanNumberingStyle
            {
            /**
             * @see TextListHelper.NumberingStyle#formatValue(int)
             */
            public String formatValue(int value)
                {
                return super.formatValue(value).toUpperCase();
                }
            }
    }
