package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.util.HashMap;
import java.util.Map;

/*******************************************************************************
 * This is a class to facilitate plain text list formatting
 */
class TextListHelper
{
   private final static Map m_NumberingStyles = new HashMap(); // Map of NumberingStyles for leaders
   // This static block sets up all possible leaders.
   static
   {
      m_NumberingStyles.put(new Integer(0),new ArabicNumberingStyle());
      m_NumberingStyles.put(new Integer(1),new LowerAlphaNumberingStyle());
      m_NumberingStyles.put(new Integer(2),new UpperAlphaNumberingStyle());
      m_NumberingStyles.put(new Integer(3),new LowerRomanNumberingStyle());
      m_NumberingStyles.put(new Integer(4),new UpperRomanNumberingStyle());
   }
   private NumberingStyle m_NumberingStyle = null;
   private boolean m_Ordered = false;
   private int m_OrderedValue;

   private final static String DASH = "-";
   private final static String PERIOD = ".";
   
   /****************************************************************************
    * Builds a TextListHelper and primes the first element, with list type
    * @param ordered boolean true if the list is ordered (numbers)
    * @param listNumberingType the numbering style of an ordered list
    */
   TextListHelper(boolean ordered,
                  int listNumberingType)
   {
      m_Ordered = ordered;
      if (m_Ordered)
      {
         m_NumberingStyle = (NumberingStyle)m_NumberingStyles.get(new Integer(listNumberingType));
         if (m_NumberingStyle == null)
         {
            if (Trace.isTracing(79))
            {
               Trace.println(79,"TextListHelper.ctor() - " + "invalid " +
                             "numbering style (" + listNumberingType + ") passed in. Defaulting to arabic numbers");
            }
            m_NumberingStyle = (NumberingStyle)m_NumberingStyles.get(new Integer(0));
         }
      }
      m_OrderedValue = 0;
   }

   /****************************************************************************
    * Get the next leader in the chain, eg: 15. for ordered lists, - otherwise.
    */
   String nextAnnotation()
   {
      if (m_Ordered)
      {
         ++m_OrderedValue;
         return m_NumberingStyle.formatValue(m_OrderedValue) + PERIOD;
      }
      return DASH;
   }
   private interface NumberingStyle
   {
      String formatValue(int value);
   }
   
   private static class UpperAlphaNumberingStyle extends LowerAlphaNumberingStyle
   {
      public String formatValue(int value)
      {
         return super.formatValue(value).toUpperCase();
      }
   }
   
   /**************************************************************************
    * Implementation of NumberingStyle which formats numbers in "lower 
    * alphabetic" method.  This can handle numbers as large as defined by
    * MAX_ALPHA_VALUE.
    */
   private static class LowerAlphaNumberingStyle implements NumberingStyle
   {
      private final static int NUM_LETTERS = 26;
      
      private final static char m_Alphabet[] = new char[NUM_LETTERS];
      private final static int m_AlphaValues[] = new int[] { 1,
                                                             NUM_LETTERS,
                                                             NUM_LETTERS*NUM_LETTERS};
      public final static int MAX_ALPHA_VALUE;
      
      static
      {
         char a = 'a';
         int idx = 0;
         
         while (a <= 'z')
         {
            m_Alphabet[idx++] = a++;
         }
         
         int max = 0;
         
         for (int i=0; i < m_AlphaValues.length; i++)
         {
            max = max + NUM_LETTERS * m_AlphaValues[i];
         }
         MAX_ALPHA_VALUE = max;
      }
      
      public String formatValue(int value)
      {
         StringBuffer builtString = new StringBuffer();
         int remainder = value;
         int numPlaces = 0;
         
         if (remainder > MAX_ALPHA_VALUE)
         {
            if (Trace.isTracing(79))
            {
               Trace.println(79,
                             "LowerAlphaNumberingStyle: " +
                             "caller tried to format" +
                             "a value (" + value + ") " +
                             "larger than MAX_ALPHA_VALUE (" +
                             MAX_ALPHA_VALUE + ").");
            }
            return "";
         }
         
         for (int i=0; i < m_AlphaValues.length; i++)
         {
            if (remainder >= m_AlphaValues[i])
            {
               remainder -= m_AlphaValues[i];
               ++numPlaces;
            }
         }
         
         for (int i=numPlaces-1; i >=0; i--)
         {
            int idx = remainder / m_AlphaValues[i];
            builtString.append(m_Alphabet[idx]);
            remainder %= m_AlphaValues[i];
         }
         return builtString.toString();
      }
   }

   private static class ArabicNumberingStyle implements NumberingStyle
   {
      public String formatValue(int value)
      {
         return new Integer(value).toString();
      }
   }

   /**************************************************************************
    * Implementation of NumberingStyle which formats numbers in "upper
    * roman numeral" format.
    */
   private static class UpperRomanNumberingStyle extends LowerRomanNumberingStyle
   {
      public String formatValue(int value)
      {
         return super.formatValue(value).toUpperCase();
      }
   }
   
   /**************************************************************************
    * Implementation of NumberingStyle which formats numbers in "lower 
    * roman numeral" format.  This can handle numbers as large as defined by
    * MAX_ROMAN_VALUE.
    */
   private static class LowerRomanNumberingStyle implements NumberingStyle
   {
      private final static int MAX_ROMAN_VALUE = 3999; // Max values in roman numerals. (See: Rules)
      
      private final static char[] m_RomanNumerals = new char[] {'i', // 1
                                                                'v', // 5
                                                                'x', // 10
                                                                'l', // 50
                                                                'c', // 100
                                                                'd', // 500
                                                                'm'};// 1000
      
      private final static int[] m_RomanValues = new int[] {1,
                                                            5,
                                                            10,
                                                            50,
                                                            100,
                                                            500,
                                                            1000};
      public String formatValue(int value)
      {
         int remainder = value;
         int count = 0;
         
         StringBuffer builtString = new StringBuffer();
         
         // Values above MAX_ROMAN_VALUE are not formatted.
         if (remainder > MAX_ROMAN_VALUE)
         {
            if (Trace.isTracing(79))
            {
               Trace.println(79,
                             "LowerRomanNumberingStyle: " +
                             "caller tried to format " +
                             "a value (" + value + ") " +
                             "larger than MAX_ROMAN_VALUE (" +
                             MAX_ROMAN_VALUE + ").");
            }
            return "";
         }
         
         
         // Start high, and work your way down
         for (int i=m_RomanValues.length-1; i >= 0; i--)
         {
            count = remainder / m_RomanValues[i];
            remainder = remainder % m_RomanValues[i];
            for (int j=0; j < count; j++)
            {
               builtString.append(m_RomanNumerals[i]);
            }
            
            /*
             * make the proper deductions
             *
             *  Rules:
             *
             *  1.  Only one small-value symbol may be subtracted from any large-value symbol.
             *  2.  The symbol I (1) can be subtracted only from V (5) and X(10)
             *  3.  The symbol X can be subtracted only from L(50) and C(100)
             *  4.  The symbol C can be subtracted only from D(500) and M(1000)
             *  5.  No symbol can be subtracted from any symbol that is more than ten times it's own value.
             *      (Exception, given the rules above, this rule is true only of M)
             *  6.  A bar over a symbol signifies a value 1000 times greater than if the symbol had no bar.
             *      e.g. i = 1 "I" = 1000
             *
             *  This method will simply go through and pick the most appropriate combination of
             *  symbols to make up the final value, and then build it in order.
             */
            // find the next lower symbol.
            // We use modulous 2 here because of the way things work
            // i.e. looking at just our array values, we see that in every even
            // case here, we need to go back 2 steps to get the correct values.
            // in the odd cases, we step back 1.  In essence, to arrive at an integer division,
            // with the arrays referenced above, use the modulus 2 represented
            // to determine the next lowest value to subtract.
            //
            int next = i - (2-i%2);
            
            if (i > 0)   // Don't bother continuing if we are at the lowest value
            {
               if (remainder >= m_RomanValues[i] - m_RomanValues[next])
               {
                  builtString.append(m_RomanNumerals[next]);
                  builtString.append(m_RomanNumerals[i]);
                  // Recover our original remainder value.
                  remainder -= (m_RomanValues[i] - m_RomanValues[next]);
               }
            }
         }         
         return builtString.toString();
      }
   }
}// end TextListHelper class
