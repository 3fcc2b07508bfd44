/*
 * Holds a byte count and formats it as megabytes, gigabytes or terabytes. It uses binary divisors
 * (1024², 1024³ and 1024⁴) and exactly three fraction digits in the default locale number format.
 * Each instance computes its gigabyte text at construction. toString returns that text bare, or in
 * auto-range mode picks the unit from the size and appends the unit label. The value -1 is passed
 * through as the text "-1", and static helpers convert between bytes and units and format any byte
 * count, optionally truncating instead of rounding.
 */
package zaltevo.v0912api04.sam.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Instances are ordered by their byte value, so they sort by capacity.
 */
public class DisplayCapacity implements java.lang.Comparable
{
    public static final int UNIT_MB = 0; 
    public static final int UNIT_GB = 1;
    public static final int UNIT_TB = 2;
    
    public static final String[] SUPPORTED_CAPACITY_UNITS = { Resource.getString("CAPACITY_UNITS_MB"),
                                                              Resource.getString("CAPACITY_UNITS_GB"),
                                                              Resource.getString("CAPACITY_UNITS_TB") };
                                                              
    /**
     * Labels and divisors line up by the UNIT_ constants; for example, index 1 pairs the GB label
     * with 1073741824.
     */
    public static final long[] SUPPORTED_CAPACITY_UNITS_DIVISORS = { 1024l*1024,
                                                                      1024l*1024*1024,
                                                                      1024l*1024*1024*1024 };
                                                                      
    public static final String DEFAULT_CAPACITY_UNITS = SUPPORTED_CAPACITY_UNITS[1];
    private static final int MAX_DECIMAL_DIGITS = 3;
    private double m_DoubleValue;
    /**
     * 4.999999 / 10^4 is about 0.0005, just under half of the last shown digit. Subtracting it
     * makes the formatter's half-even rounding act close to truncation: 1.2346 becomes 1.2341 and
     * shows as 1.234, not 1.235.
     */
    private static double ROUND_VALUE = 4.999999 / java.lang.Math.pow(10, MAX_DECIMAL_DIGITS + 1);
    private long m_Capacity;
    private String m_CapacityGBString;
    private DecimalFormat m_Formatter = null;
    /**
     * False unless the two-argument constructor sets it. It decides whether toString picks a unit
     * and adds a label.
     */
    private boolean m_AustoRange = false;;
    
    public DisplayCapacity(long capacity)
    {

        m_Formatter = (DecimalFormat)NumberFormat.getInstance();
        m_Formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
        m_Formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
        m_Capacity = capacity;
        m_DoubleValue = (double) capacity;
        // The GB text is computed once here and reused by toString.
        m_CapacityGBString = toUnitSpecificString(DisplayCapacity.UNIT_GB);

    }
    
    public DisplayCapacity(long capacity, boolean autoRange)
    {
        m_Formatter = (DecimalFormat)NumberFormat.getInstance();
        m_Formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
        m_Formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);

        m_Capacity = capacity;
        m_DoubleValue = (double) capacity;
        m_CapacityGBString = toUnitSpecificString(DisplayCapacity.UNIT_GB);
        m_AustoRange = autoRange;
    }
    
    public double getDoubleValue()
    {
        return m_DoubleValue;
    }
    
    /**
     * In auto-range mode, 536870912 bytes is below 1 GiB and gives "512.000" plus a space and the
     * MB label, while 2 TiB gives "2.000" with the TB label. A value of -1 falls into the MB
     * branch and shows as "-1" with the MB label.
     */
    public String toString()
    {
        
       String space = Resource.getString("ONE_SPACE");
        
        // default is to return GB
        if(m_AustoRange == false)
            return m_CapacityGBString;
        
        // If the capacity is less than 1GB return in MB
        if(m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB])
           return (toUnitSpecificString(DisplayCapacity.UNIT_MB) + space + 
                   SUPPORTED_CAPACITY_UNITS[UNIT_MB]);
           
       else if(m_DoubleValue >= SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB]
               && m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_TB])
           return (m_CapacityGBString + space + SUPPORTED_CAPACITY_UNITS[UNIT_GB]);
       else
           return (toUnitSpecificString(DisplayCapacity.UNIT_TB) + space + 
                   SUPPORTED_CAPACITY_UNITS[UNIT_TB]);
            
    }
    
    /**
     * The argument is cast, so an argument that is not a DisplayCapacity throws
     * ClassCastException.
     */
    public int compareTo(Object o)
    {
        double otherValue = ((DisplayCapacity)o).getDoubleValue();

        if(m_DoubleValue == otherValue)
            return 0;
        else if(m_DoubleValue < otherValue)
            return -1;
        else
            return 1;
    }
    
    /**
     * Returns a string representing the capacity in the unit specified.
     * An empty string will be returned if a valid unit was not specified.
     */
    public String toUnitSpecificString(int unit)
    {       
        // -1 is checked before the unit, so it gives "-1" for any unit. Other values with a unit
        // outside 0 to 2 give an empty string.
        if(m_DoubleValue != -1 && unit >= 0 && unit < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
        {
            double divisor = SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
            return m_Formatter.format(m_DoubleValue / divisor);
        }
        else if(m_DoubleValue == -1)
            return "-1";
        else
            return "";
    }
    
    /**
     * Returns -1 for a unit outside 0 to 2.
     */
    public static double convertToUnit(double value, int unit)
    {
        if(unit >= 0 && unit < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
            return value / SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
        else
            return -1;
    }
    public double convertToUnit(int unit)
    {
        if(unit >= 0 && unit < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
            return m_DoubleValue / SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
        else
            return -1;
    }
    
    /**
     * Returns a string of the capacity units at the index specified.
     * If a valid index is not specified an empty string will be returned.
     */
    public static String getCapacityUnitsAsString(int unitIndex)
    {
        // The bounds come from the divisor array, which has the same length as the label array.
        if(unitIndex >= 0 && unitIndex < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
            return SUPPORTED_CAPACITY_UNITS[unitIndex];
        else
            return "";
    }
    
    public static String getGBCapacityUnitAsString()
    {
        return SUPPORTED_CAPACITY_UNITS[UNIT_GB];
    }
    
    
    public boolean getIsAutoRange()
    {
        return m_AustoRange;
    }
    
    // Takes in a number of units and returns the coresponding amount of bytes(long)
    public static long convertFromCapacityUnits(double capacity, int units)
    {
        // Rounds up to whole bytes; for example, 1.5 GB gives 1610612736. units is not
        // range-checked, so an invalid index throws ArrayIndexOutOfBoundsException.
        return (long) java.lang.Math.ceil(capacity * DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[units]);
      
    }
    
    public static String convertToGBString(double capacity) 
    {
        return convertToString( capacity, UNIT_GB );
    }
    
    public static String convertToString(double capacityInBytes, int units)
    {
        return (convertToString(capacityInBytes, units, true));
    }

    public static String convertToString(double capacityInBytes, int units, boolean doRounding)
    {
        String result = null;
        // units is not checked here either; an index outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException. A new formatter is made for each call, so the static
        // helpers share no formatting state.
        double capacity = capacityInBytes / DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[units];

        DecimalFormat numberFormatter = (DecimalFormat)NumberFormat.getInstance();
        numberFormatter.setMinimumFractionDigits(3);
        numberFormatter.setMaximumFractionDigits(3);
        
        //if not rounding the value then subtract the rounding value so that it rounds
        //appropriately 
        
        if(doRounding == false)
            capacity = capacity - ROUND_VALUE;
            
        result = numberFormatter.format(capacity);

        return (result);

    }
    
    public static String convertToStringAndUnit(double capacityInBytes, int units)
    {
        String result = null;
        double capacity = capacityInBytes / DisplayCapacity.SUPPORTED_CAPACITY_UNITS_DIVISORS[units];

        DecimalFormat numberFormatter = (DecimalFormat)NumberFormat.getInstance();
        numberFormatter.setMinimumFractionDigits(3);
        numberFormatter.setMaximumFractionDigits(3);

        // Always rounds, and joins the number and the label with a literal space rather than the
        // ONE_SPACE resource that toString uses.
        result = numberFormatter.format(capacity) + " " + getCapacityUnitsAsString(units);

        return (result);
    }
}
