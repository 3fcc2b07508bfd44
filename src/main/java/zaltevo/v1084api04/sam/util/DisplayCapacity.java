/*
 * Formats byte counts as a number with three fraction digits in KB, MB, GB or TB, and parses such
 * text back into bytes. All formatting shares static state: the unit mode (automatic unless a
 * fixed unit is set), a rounding flag, a unit-label flag, and one shared instance used by the
 * static format methods. Each format path picks the unit with getUnit and divides by its factor.
 * Unless rounding is on, it then subtracts just under half of the last shown digit, so the value
 * is truncated instead of rounded up.
 */
package zaltevo.v1084api04.sam.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

public class DisplayCapacity extends DecimalFormat
{
  private static final int MB_DISPLAYABLE_MIN_BYTES = 1049;
  private static final String ONE_SPACE = Resource.getString("ONE_SPACE");
  /**
   * Just under 0.0005, which is half of the third fraction digit, so rounding becomes truncation:
   * 1.9996 drops to 1.9991 and prints as 1.999, not 2.000.
   */
  private static double ROUND_VALUE = 4.999999/Math.pow(10,4);

  public static final int MAX_DECIMAL_DIGITS = 3;
  public static final int MIN_DECIMAL_DIGITS = 3;
  
  public static final int MIN_FRACTION_DIGITS = 3;
  
  public static final String DEFAULT_CAPACITY_UNITS = Unit.GB.getLabel();

  private static Unit m_Unit = Unit.AUTO;
  private static boolean m_UseRounding = false;
  private static boolean m_IsUnitDisplayed = true;
  private static DisplayCapacity m_instance = new DisplayCapacity();
  
  
  public DisplayCapacity()
  {
    setMinimumFractionDigits(3);
    setMaximumFractionDigits(3);
  }

  public static StringBuffer format(double capacity, boolean isUnitDisplayed)
  {
     // The flag is stored in shared static state, so it also applies to later formatting through
     // any instance.
     m_IsUnitDisplayed = isUnitDisplayed;

     return m_instance.doFormat( capacity);
  }

  /**
   * Formats a number of bytes in the matching capacity unit.
   * @param capacity The number of bytes.
   * @param isUnitDisplayed whether the unit label is appended
   * @param minFraction the minimum number of fraction digits for this call
   * @return the formatted capacity, or a single space if capacity is less than 0.
   */
   public static StringBuffer format( double capacity, boolean isUnitDisplayed, int minFraction)
   {
      // The minimum is set back to three afterwards, so later calls on the shared instance keep
      // the normal digit count.
      m_instance.setMinimumFractionDigits( minFraction);
      m_IsUnitDisplayed = isUnitDisplayed;

      StringBuffer result = m_instance.doFormat( capacity);
      m_instance.setMinimumFractionDigits( MIN_FRACTION_DIGITS);
      return result;
   }

   public StringBuffer format(long value, StringBuffer result, FieldPosition fieldPosition)
    {
        return format( (double) value, result, fieldPosition);
    }


   /**
    * Overrides the DecimalFormat entry point, so formatting through the number-format API also
    * scales and labels the value; a negative value clears the buffer and leaves a single space.
    */
   public StringBuffer format(double capacity, StringBuffer result, FieldPosition fieldPosition)
   {
      if ( capacity < 0)
      {
         result.delete(0, result.length());
         result.append(ONE_SPACE);
         return result;
      }

      Unit unit = getUnit( capacity);

      capacity = capacity / (double) unit.getConversionFactor();

      //keep capacity value as-is if using rounding method
      if ( m_UseRounding == false)
      {
        capacity -= ROUND_VALUE;

        // Clamping keeps small values from printing as negative: 0 bytes picks MB, becomes
        // -0.0005, and is reset to 0.0, giving 0.000 MB.
        if ( capacity < 0)
            capacity = 0.0;
      }

      result = super.format( capacity, result, fieldPosition);

      if (m_IsUnitDisplayed) {
        result.append( ONE_SPACE + unit.getLabel());
      }        

      return result;
   }


   /**
    * Does the same steps as the buffer-based format, but on a fresh buffer.
    */
   private StringBuffer doFormat( double capacity)
   {
       StringBuffer result = new StringBuffer();
       FieldPosition fieldPosition = new FieldPosition(0);
       
       if ( capacity < 0)
       {
           return result.append(ONE_SPACE);
       }

       Unit unit = getUnit( capacity);

       capacity = capacity / (double) unit.getConversionFactor();

       //keep capacity value as-is if using rounding method
       if ( m_UseRounding == false)
       {
        capacity -= ROUND_VALUE;

        if ( capacity < 0)
            capacity = 0.0;
       }

       result = super.format( capacity, result, fieldPosition);

       if (m_IsUnitDisplayed) {
	        result.append( ONE_SPACE + unit.getLabel());
       }        
       
       return result;
   }


  public Number parse(String text, ParsePosition parsePosition)
  {
    Number capacity = super.parse(text, parsePosition);
    int parseIndex = parsePosition.getIndex();
    Unit capacityUnit = null;

    // A unit is looked for only when a number was read and text follows it; one whitespace
    // character between the number and the unit is skipped.
    if (parsePosition.getErrorIndex() == -1 && parsePosition.getIndex() != 0 && parseIndex < text.length())
    {
      if (Character.isWhitespace(text.charAt(parseIndex)))
        parseIndex++;

      // Labels are tried in the order GB, MB, TB, KB, ignoring case, and the first match wins.
      String matchingCapacityUnits = Unit.GB.getLabel();

      if (text.regionMatches(true, parseIndex, matchingCapacityUnits, 0, matchingCapacityUnits.length()))
      {
        capacityUnit = Unit.GB;
      }
      else
      {
        matchingCapacityUnits = Unit.MB.getLabel();

        if (text.regionMatches(true, parseIndex, matchingCapacityUnits, 0, matchingCapacityUnits.length()))
        {
          capacityUnit = Unit.MB;
        }
        else
        {
      	  matchingCapacityUnits = Unit.TB.getLabel();
      
      	  if (text.regionMatches(true, parseIndex, matchingCapacityUnits, 0, matchingCapacityUnits.length()))
      	  {
      		capacityUnit = Unit.TB;
      	  }
      	  else
      	  {
            matchingCapacityUnits = Unit.KB.getLabel();
    
            if (text.regionMatches(true, parseIndex, matchingCapacityUnits, 0, matchingCapacityUnits.length()))
            {
                capacityUnit = Unit.KB;
            }
          }
      	}
      }

      if (capacityUnit != null)
      {
        // For example, "1.5 GB" parses as 1.5, the space is skipped, GB matches, and the result is
        // 1.5 × 1073741824 = 1610612736 bytes, with the position moved past the label. When no
        // label matches, the number is returned as read.
        parseIndex += matchingCapacityUnits.length();
        parsePosition.setIndex(parseIndex);
        capacity = new Double(convertFromCapacityUnits(capacity.doubleValue(), capacityUnit));
      }
    }

    return capacity;
  }



   public static Unit getUnit( double capacityInBytes)
   {
      // A fixed unit overrides the automatic choice
      if (m_Unit != Unit.AUTO)
      {
         return m_Unit;
      }

      // Use the magnitude so that negative values pick the same unit as positive ones.
      capacityInBytes = Math.abs( capacityInBytes);

      // 1049 is the smallest byte count that still shows as 0.001 MB after truncation: 1049 bytes
      // is 0.0010004 MB, minus 0.0005 leaves 0.0005004, which prints as 0.001, while 1048 bytes
      // would print 0.000. Zero bytes goes to MB.
      if (capacityInBytes < MB_DISPLAYABLE_MIN_BYTES && capacityInBytes != 0)
      {
        return Unit.KB;
      }
      else if (capacityInBytes < (double)Unit.GB.getConversionFactor())
      {
         return Unit.MB;
      }
      else if (capacityInBytes < 10L * Unit.TB.getConversionFactor())
      {
         return Unit.GB;
      }
      else
      {
        return Unit.TB;
      }

   }

   public static double convertToUnit( double capacity, Unit unit)
   {
      return capacity / (double) unit.getConversionFactor();
   }

   public static long convertFromCapacityUnits( double capacity, Unit unit)
   {
      // Rounds up to whole bytes, so 0.0001 KB, which is 0.1024 bytes, becomes 1.
      return (long)Math.ceil( capacity * unit.getConversionFactor() );
   }




  public static final class Unit implements Comparable<Unit>
  {
    public static final Unit KB = new Unit(Resource.getString("CAPACITY_UNITS_KB"), 1024);
    public static final Unit MB = new Unit(Resource.getString("CAPACITY_UNITS_MB"), 1024 * 1024);
    public static final Unit GB = new Unit(Resource.getString("CAPACITY_UNITS_GB"), 1024 * 1024 * 1024); 
    public static final Unit TB = new Unit(Resource.getString("CAPACITY_UNITS_TB"), 1024L * 1024 * 1024 * 1024);
    /**
     * When m_Unit is AUTO, getUnit picks the unit from the byte count instead of returning a fixed
     * one.
     */
    public static final Unit AUTO = new Unit("", 1 );

    private String m_Label;
    private long   m_ConversionFactor;

    private Unit(String label, long conversionFactor)
    {
        m_Label = label;
        m_ConversionFactor = conversionFactor;
    }

   public String getLabel()
   {
      return m_Label;
   }

   private long getConversionFactor()
   {
      return m_ConversionFactor;
   }

    /**
     * Orders units by conversion factor, so AUTO sorts before KB.
     */
    public int compareTo(Unit unit)
    {
        if (m_ConversionFactor < unit.getConversionFactor())
            return -1;
        else if (m_ConversionFactor > unit.getConversionFactor())
            return 1;
        else
            return 0;
    }
  }
}
