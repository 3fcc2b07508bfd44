/*
 * Holds a byte count and formats it as a capacity string in MB, GB or TB, using binary divisors of
 * 2^20, 2^30 and 2^40 and a locale-dependent formatter fixed at three fraction digits. The GB
 * figure is computed once in the constructor. toString returns that figure without a unit unless
 * auto-ranging is on, in which case it picks MB below 2^30 bytes, TB from 2^40 up and GB between,
 * and appends the unit name. Static helpers convert raw doubles to and from a unit chosen by index
 * and can cut values off instead of rounding them. compareTo orders instances by their stored byte
 * value.
 */
package zaltevo.v0912api02.sam.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DisplayCapacity implements Comparable
{
	public static final int UNIT_MB = 0;
	public static final int UNIT_GB = 1;
	public static final int UNIT_TB = 2;
	
	public static final String[]  SUPPORTED_CAPACITY_UNITS = {
		Resource.getString("CAPACITY_UNITS_MB"),
		Resource.getString("CAPACITY_UNITS_GB"),
		Resource.getString("CAPACITY_UNITS_TB") };
		
	/**
	 * Indexed by UNIT_MB, UNIT_GB and UNIT_TB, in step with SUPPORTED_CAPACITY_UNITS; these are
	 * 2^20, 2^30 and 2^40.
	 */
	public static final long SUPPORTED_CAPACITY_UNITS_DIVISORS[] = {
		1048576L, 1073741824L, 1099511627776L };
		
	public static final String DEFAULT_CAPACITY_UNITS=SUPPORTED_CAPACITY_UNITS[UNIT_GB];
	private static final int MAX_DECIMAL_DIGITS=3;
	private long m_Capacity;
	private double m_DoubleValue;
	private String m_CapacityGBString;
	private DecimalFormat m_Formatter = null;
	private boolean m_AustoRange = false;
	
	/**
	 * Just under half of one unit in the third fraction digit: 4.999999 / 10^4 = 0.0004999999.
	 */
	private static double ROUND_VALUE = (4.999999 / (Math.pow(10, (MAX_DECIMAL_DIGITS+1))));
	public DisplayCapacity(long capacity)
	{
		super();
		// The formatter must be set up before toUnitSpecificString is called below, since that
		// call uses it to build the cached GB string.
		m_Formatter=(DecimalFormat)NumberFormat.getInstance();
		m_Formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
		m_Formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
		m_Capacity=capacity;
		m_DoubleValue=capacity;
		// Example: 1610612736 bytes / 2^30 gives 1.5, stored as "1.500" (a US locale would also
		// add grouping separators to larger values).
		m_CapacityGBString=toUnitSpecificString(UNIT_GB);
	}
	public DisplayCapacity(long capacity, boolean autoRange)
	{
		super();
		m_Formatter=(DecimalFormat)NumberFormat.getInstance();
		m_Formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
		m_Formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
		m_Capacity=capacity;
		m_DoubleValue=capacity;
		m_CapacityGBString=toUnitSpecificString(UNIT_GB);
		m_AustoRange = autoRange;
	}


	public double getDoubleValue()
	{
		return m_DoubleValue;
	}

	public String toString()
	{
		String oneSpace = Resource.getString("ONE_SPACE");
		if (!m_AustoRange)
		{
			return m_CapacityGBString;
		}
		// Example with auto-range: 536870912 bytes is below 2^30, so the result is "512.000" plus
		// a space and the MB name.
		if (m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB])
		{
			return toUnitSpecificString(UNIT_MB)+oneSpace+SUPPORTED_CAPACITY_UNITS[UNIT_MB];
		}
		else if (m_DoubleValue >= SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB] && m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_TB])
		{
			return m_CapacityGBString+oneSpace+SUPPORTED_CAPACITY_UNITS[UNIT_GB];
		}
		else
		{
			return toUnitSpecificString(UNIT_TB)+oneSpace+SUPPORTED_CAPACITY_UNITS[UNIT_TB];
		}
	}

	public int compareTo (Object other)
	{
		// The argument must be a DisplayCapacity, or the cast throws ClassCastException.
		double otherDoubleValue=((DisplayCapacity)other).getDoubleValue();
		if (m_DoubleValue==otherDoubleValue)
		{
			return 0;
		}
		else if (m_DoubleValue<otherDoubleValue)
		{
			return -1;
		}
		else
		{
			return 1;
		}
	}
	public String toUnitSpecificString(int units)
	{
		String unitString="";
		// -1 is a sentinel returned as "-1" without formatting, even if units is out of range; any
		// other value with a bad unit index gives "".
		if (m_DoubleValue!=-1 && units>=0 && units<SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
		{
			double d=m_DoubleValue/SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
			unitString = m_Formatter.format(d);
		}
		else if (m_DoubleValue==-1)
		{
			unitString = "-1";
		}
		return unitString;
	}

	public static double convertToUnit(double capacity, int units)
	{
		// Returns -1 for a unit index outside 0 to 2.
		double doubleValue=-1;
		if (units>=0 && units<SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
		{
			doubleValue=(capacity/SUPPORTED_CAPACITY_UNITS_DIVISORS[units]);
		}
		return doubleValue;
	}

	public double convertToUnit(int units)
	{
		if(units>=0 && units<SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
		{
			return m_DoubleValue / SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
		}
		else
		{
			return -1;
		}
	}
	
	public static String getCapacityUnitsAsString(int units)
	{
		if(units>=0 && units<SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
		{
			return SUPPORTED_CAPACITY_UNITS[units];
		}
		else
		{
			return "";
		}
	}
	public static String getGBCapacityUnitAsString()
	{
		return SUPPORTED_CAPACITY_UNITS[UNIT_GB];
	}

	public boolean getIsAutoRange()
	{
		return m_AustoRange;
	}
    
    	public static long convertFromCapacityUnits(double Quantity, int units)
    	{
        	// Rounds up to whole bytes, so 0.0000001 MB gives ceil(0.1048576) = 1; units must be 0
        	// to 2, or the array access throws ArrayIndexOutOfBoundsException.
        	return (long)Math.ceil(Quantity*SUPPORTED_CAPACITY_UNITS_DIVISORS[units]);
    	}

        public static String convertToGBString(double capacity)
        {
                return convertToString(capacity, UNIT_GB);
        }

		public static String convertToString(double capacity, int units)
		{
			return convertToString(capacity, units, true);
		}
	
        public static String convertToString(double capacity, int units, boolean actual)
        {
			String quantity = null;
            // No range check on units here either: an index outside 0 to 2 throws
            // ArrayIndexOutOfBoundsException.
            double doubleValue = capacity / SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
            DecimalFormat doubleFormatter = (DecimalFormat)NumberFormat.getInstance();
            doubleFormatter.setMinimumFractionDigits(3);
            doubleFormatter.setMaximumFractionDigits(3);
            //  Unless the actual value is wanted, subtract just under half of the
            //  last shown digit so the value is cut off rather than rounded up.

            if (actual == false)
            {
                // Example: 2.9996 GB would print as "3.000"; minus 0.0004999999 it becomes
                // 2.9991000001, which prints as "2.999".
                doubleValue = doubleValue - ROUND_VALUE;
            }
            quantity = doubleFormatter.format(doubleValue);
            return quantity;
        }

		/**
	   	   Converts given value and capacity unit to a string with appropriate
		   capacity unit attached.
		   @param capacity double representing capacity to convert to string
		   @param units representing capacity units to convert capacity to and attach to end of string
		   @return String representing converted value and capacity unit passed in.
	     */
		public static String convertToStringAndUnit(double capacity, int units)
		{
			String quantity = null;
            double doubleValue = capacity / SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
            DecimalFormat doubleFormatter = (DecimalFormat)NumberFormat.getInstance();
            doubleFormatter.setMinimumFractionDigits(3);
            doubleFormatter.setMaximumFractionDigits(3);
            quantity = doubleFormatter.format(doubleValue);
            // Unlike the other helpers, this one always adds a literal space and the unit name; it
            // does not use the ONE_SPACE resource.
            return quantity + " " + getCapacityUnitsAsString(units);

		}
}
