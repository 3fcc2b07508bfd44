package zaltevo.v1070api16.sam.util;

import zaltevo.trace.Trace;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * Provides a DecimalFormat class with helper methods specific for
 * displaying capacity values.
 */
public class DisplayCapacity
   extends DecimalFormat
{
   // constants for capacity units supported in UI...
   public static final int UNIT_MB = 0;
   public static final int UNIT_GB = 1;
   public static final int UNIT_TB = 2;


   /**
    * Array containing selection of all capacity units supported by UI
    */
   public static final String[] SUPPORTED_CAPACITY_UNITS =
   {
      Resource.getString("CAPACITY_UNITS_MB"),
      Resource.getString("CAPACITY_UNITS_GB"),
      Resource.getString("CAPACITY_UNITS_TB")
   };

   /**
    * Array containing divisors to convert capacity units supported by UI
    * back to bytes.
    * The array is in the same order as SUPPORTED_CAPACITY_UNITS therefore the indices
    * should synchronize.
    */
   public static final long[] SUPPORTED_CAPACITY_UNITS_DIVISORS =
   {
      1048576L /* MB */,
      1073741824L /* GB */,
      1099511627776L /* TB */
   };

   /**
    * The default capacity units to display
    */
   public static final String DEFAULT_CAPACITY_UNITS = Unit.GB.getLabel();

   public static final class Unit {

     public static final Unit MB = new Unit(Resource.getString("CAPACITY_UNITS_MB"), 1048576L);
     public static final Unit GB = new Unit(Resource.getString("CAPACITY_UNITS_GB"), 1073741824L );
     public static final Unit TB = new Unit(Resource.getString("CAPACITY_UNITS_TB"), 1099511627776L );
     // Automatically select the best unit to display a given capacity.
     public static final Unit AUTO = new Unit( "", 1 );

     private String m_Label;
     private long m_ConversionFactor;

     private Unit(String label, long conversionFactor) {
        m_Label = label;
        m_ConversionFactor = conversionFactor;
     }

     public String getLabel() { return m_Label; }
     private long getConversionFactor() { return m_ConversionFactor; }
  }


   private static final Unit[] CONVERT_FROM_INTEGER_TO_UNIT  = new Unit[] {Unit.MB, Unit.GB, Unit.TB, Unit.AUTO };

   private static final int MAX_DECIMAL_DIGITS = 3;
   private static final int MIN_DECIMAL_DIGITS = 3;

   private static final String ONE_SPACE = Resource.getString("ONE_SPACE");
   private static double ROUND_VALUE = (4.999999/Math.pow(10.0,4.0));

   // The unsigned double value this class encapsulates (used by getDoubleValue())
   private double m_DoubleValue = -1;

   //string representation of the capacity with the units being GB (this is used by toString()
   private String m_CapacityGBString;

   //string representation of the capacity with the units being automatically determined (used by
   //toAutoRangeString()
   private String m_CapacityAutoString;

   private Unit m_Unit = Unit.AUTO;

   // Rounding can be disabled. This is useful when strings representing
   // of small floating point capacities (i.e. 0.0001 GB) are to be converted
   // back later to actual numbers.
   private boolean m_UseRounding = true;
   private boolean m_IsUnitDisplayed = true;

   /**
    * Default Constructor
    * Constructs a new DisplayCapacity object for formatting capacity values
    * for display
    */
   public DisplayCapacity()
   {
      super();
      setMinimumFractionDigits(MIN_DECIMAL_DIGITS);
      setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
   }

   /**
    * Constructs a new DisplayCapacity object that formats in the given unit.
    * @param unit the unit to format in
    * @param showUnits whether the unit label is appended
    */
   public DisplayCapacity(Unit unit, boolean showUnits) {
      this();
      m_Unit = unit;
      m_IsUnitDisplayed = showUnits;
   }

   /**
    * Constructs a new DisplayCapacity object for formatting capacity values
    * for display
    * Converts the local variable representing capacity in bytes to the
    * GB std.
    * @param initialCapacity the initial capacity to be formatted which is assumed to be bytes
    */
   public DisplayCapacity(long initialCapacity)
   {
      this((double) initialCapacity);
   }
   /**
    * Constructs a new DisplayCapacity object for formatting capacity values
    * for display
    * Converts the local variable representing capacity in bytes to the
    * GB std.
    * @param initialCapacity the initial capacity to be formatted which is assumed to be bytes
    */
   public DisplayCapacity(double initialCapacity)
   {
      this();
      m_DoubleValue = initialCapacity;
      m_CapacityGBString = toUnitSpecificString(UNIT_GB);
   }

   /**
    * Constructs a new DisplayCapacity object for formatting capacity values
    * for display
    * Converts the local variable representing capacity in bytes to the
    * GB std.
    * @param initialCapacityInGB the initial capacity to be formatted in bytes
    * @param autoSizeUnsignedDoubleValue If false, always use GB to display size.
    */
   public DisplayCapacity(long initialCapacityInGB, boolean autoSizeUnsignedDoubleValue) {
      this( (double) initialCapacityInGB, autoSizeUnsignedDoubleValue );
   }
   public DisplayCapacity(double initialCapacityInGB, boolean autoSizeUnsignedDoubleValue) {
      this(initialCapacityInGB);
      m_Unit = autoSizeUnsignedDoubleValue ? Unit.AUTO : Unit.GB;
   }
   /**
    * Constructs a new DisplayCapacity object for formatting capacity values
    * for display without any rounding.
    * @param unit the unit to format in
    * @param showUnits whether the unit label is appended
    * @return DisplayCapacity
    */
   public static DisplayCapacity getNoRoundingInstance( Unit unit, boolean showUnits) {
      DisplayCapacity dc = new DisplayCapacity(unit, showUnits);
      dc.m_UseRounding = false;
      return dc;
   }

   public StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
        if (number < 0)
        {
            result.delete(0,result.length());
            return result.append(ONE_SPACE);
        }
        Unit unit = getUnit(number);
        number = number / unit.getConversionFactor();
        if (!m_UseRounding) {
           //Used for returning exact capacity values - used in applets
           //using the DisplayCapacity class as input boxes. Rounding must
           //be disabled in order to return the correct capacity numbers. Example:
           //0.001 GB
           number = number - ROUND_VALUE;
           if (number < 0)
              number = 0;
        }
        StringBuffer buf = super.format(number, result, fieldPosition);
        if ( m_IsUnitDisplayed ) {
            buf.append( ONE_SPACE + unit.getLabel() );
        }
        return buf;
   }

   public StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
      return format( (double) number, result, fieldPosition );
   }

   // Note: We assume unsigned numbers
   public Number parse(String text, ParsePosition parsePos) {
       Number number = super.parse(text, parsePos);
       int start = parsePos.getIndex();
       Unit unit = null;
       String unitString;
       if ( parsePos.getErrorIndex() == -1
            && parsePos.getIndex() != 0
            && start < text.length() )
       {
          if ( Character.isWhitespace( text.charAt( start ) ) )
             ++start;
          unitString = Unit.GB.getLabel();
          if ( text.regionMatches(true, start, unitString, 0, unitString.length() ) ) {
             unit = Unit.GB;
          } else {
             unitString = Unit.MB.getLabel();
             if ( text.regionMatches(true, start, unitString, 0, unitString.length() ) ) {
                unit = Unit.MB;
             } else {
                unitString = Unit.TB.getLabel();
                if ( text.regionMatches(true, start, unitString, 0, unitString.length() ) ) {
                   unit = Unit.TB;
                }
             }
          }
          if ( unit != null ) {
             parsePos.setIndex( start + unitString.length() );
             number = new Double( convertFromCapacityUnits( number.doubleValue(), unit ) );
          }
       }
       return number;
    }

    // Note: We assume unsigned numbers
    private Unit getUnit( double number ) {
        Unit unit;
        if ( m_Unit != Unit.AUTO )
            return m_Unit;
        number = Math.abs( number );
        // Automatically compute unit to use to display the given capacity:
        // below 1 GB use MB, below 10 TB use GB, otherwise TB.
        unit = number < Unit.GB.getConversionFactor() ? Unit.MB :
               number < 10 * Unit.TB.getConversionFactor() ? Unit.GB :
               Unit.TB;
        return unit;
    }

    /**
     * Returns the unsigned double value which this instance encapsulates.
     * @return the unsigned double value this instance encapculates.
     */
    public double getDoubleValue() {
        return m_DoubleValue;
    }

   /**
    * Returns the string representation of the capacity in GB
    * @return the string representation of the capacity in GB
    */
   public String toString()
   {
      if ( m_Unit == Unit.AUTO ) {
         return toAutoRangeString();
      } else {
         return m_CapacityGBString;
      }
   }

   /**
    * Returns the string representation of the capacity in the most appropriate units (GB, etc.) along with
    * the units.
    * @return the string representation of the capacity in the most appropriate units (GB, etc.) along with
    * the units.
    */
   public String toAutoRangeString()
   {
      if (m_CapacityAutoString == null)
      {
         boolean isUnitDisplayed = m_IsUnitDisplayed;
         m_IsUnitDisplayed = true;
         m_CapacityAutoString = m_DoubleValue < 0 ? ONE_SPACE : format( m_DoubleValue );
         m_IsUnitDisplayed = isUnitDisplayed;
      }
      return m_CapacityAutoString;
   }

   /**
    * Returns the string representation of the capacity in GB and the units as GB.
    * This string is suitable for display only.
    * @return the string representation of the capacity in GB and the units as GB.
    */
   public String toDisplayableString()
   {
      if ( m_Unit == Unit.AUTO ) {
         return toAutoRangeString();
      } else {
         return m_CapacityGBString + ONE_SPACE + SUPPORTED_CAPACITY_UNITS[UNIT_GB];
      }
   }

   /**
    * Returns a string representation of the capacity in the specified units.
    * This method exists to to take advantage of the DisplayCapacity format
    * methods during the conversion.
    * @param unit
    * @return the capacity in bytes converted to the given unit as a String.
    */
   public String toUnitSpecificString( int unit )
   {
      double divisor;
      String capacityString;
      if ( m_DoubleValue == -1 || unit < 0 || unit >= SUPPORTED_CAPACITY_UNITS_DIVISORS.length ) {
         capacityString = ONE_SPACE;
      } else {
         divisor = SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
         capacityString = super.format( m_DoubleValue / divisor, new StringBuffer(), new FieldPosition(0) ).toString();
      }
      return capacityString;
   }

   /**
    * Converts capacity to specified units
    * @param capacity capacity in bytes to be formatted
    * @param unit as defined in SUPPORTED_CAPACITY_UNITS
    * @return double capacity in the specified units
    */
   public static double convertToUnit( double capacity, int unit )
   {
      if ( unit < 0 || unit >= SUPPORTED_CAPACITY_UNITS_DIVISORS.length ) {
         Trace.println( 79, "DisplayCapacity.convertToUnit - The unit, " + unit + ", is not valid." );
         capacity = -1;
      } else {
          capacity = convertToUnit( capacity, CONVERT_FROM_INTEGER_TO_UNIT[unit] );
      }
       return capacity;
   }

   public static double convertToUnit( double capacity, Unit unit )
   {
      final long divisor = unit.getConversionFactor();
      return capacity / divisor;
   }

   /**
    * Converts capacity to specified units
    * @param unit as defined in SUPPORTED_CAPACITY_UNITS
    * @return double capacity in the specified units
    */
   public double convertToUnit( int unit )
   {
       return convertToUnit( m_DoubleValue, unit );
   }

    /**
     * Converts to GiB (Gibibyte, base-2) only (bytes set to 3 decimal places)
     * @param aNumber The number to be converted to GB (GiB referred to as GB)
     * @return The string containing converted capacity
     */
    public static String convertUnits(double aNumber)
    {
      DecimalFormat capacityDF = new DecimalFormat("####0.###");
      String        capacityS;

      aNumber /= (1024 * 1024 * 1024);

      capacityS = capacityDF.format(aNumber);
      return capacityS;
    }

   /**
    * Returns the default capacity units as string
    * @return the default capacity units as string
    */
   public static String getGBCapacityUnitAsString()
   {
      return Unit.GB.getLabel();
   }

   //common code to convert any to default units of bytes

   /**
    * Converts capacity to bytes
    * @param capacityInGivenUnits Capacity in units of the one supported by the UI
    * @param unit as defined in SUPPORTED_CAPACITY_UNITS
    * @return capacity in bytes
    */
   public static long convertFromCapacityUnits(double capacityInGivenUnits, int unit)
   {
      long capacityInBytes;
      if ( unit < 0 || unit >= SUPPORTED_CAPACITY_UNITS_DIVISORS.length ) {
         Trace.println( 79, "DisplayCapacity.convertFromCapacityUnits - The unit, " + unit + ", is not valid." );
         capacityInBytes = -1;
      } else {
         capacityInBytes = convertFromCapacityUnits(capacityInGivenUnits, CONVERT_FROM_INTEGER_TO_UNIT[unit] );
      }
      return capacityInBytes;
   }
   public static long convertFromCapacityUnits( double capacityInGivenUnits, Unit unit )
   {
      final long multiplier = unit.getConversionFactor();
      return (long) Math.ceil(capacityInGivenUnits * multiplier);
   }
}
