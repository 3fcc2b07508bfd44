package zaltevo.v0914api00.sam.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/* A utility class for easy conversion of capacity to strings. */

public class DisplayCapacity implements Comparable
{
	public static final int UNIT_MB = 0;
	public static final int UNIT_GB = 1;
	public static final int UNIT_TB = 2;

	public static final String[] SUPPORTED_CAPACITY_UNITS = { Resource.getString("CAPACITY_UNITS_MB"),
											Resource.getString("CAPACITY_UNITS_GB"), Resource.getString("CAPACITY_UNITS_TB") };
	public static final long[] SUPPORTED_CAPACITY_UNITS_DIVISORS = { 1024*1024, 1024*1024*1024, 1024*1024*1024*(long)1024};
	public static final String DEFAULT_CAPACITY_UNITS = SUPPORTED_CAPACITY_UNITS[1];

	private static final int MAX_DECIMAL_DIGITS = 3;
	private static final String ONE_SPACE = Resource.getString("ONE_SPACE");

	// auto-range flag
	private boolean m_AutoRange = false;

	// double value being represented
	private double m_DoubleValue;

	// NumberFormat used to format the double. Its min/max digits after decimal point is set to 3.
	private DecimalFormat m_Formatter = null;

	// value formatted in GB
	private String m_CapacityGBString;

	// this rounding value causes the floor function
	// to be implemented with only 3 decimal places
	private static double ROUND_VALUE = 4.999999/Math.pow(10, 4);

	public DisplayCapacity(long value)
	{
		// Create NumberFormatter.
		m_Formatter = (DecimalFormat)NumberFormat.getInstance();
		// set the digits after decimal point
		m_Formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
		m_Formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);

		// set up the value in double
		m_DoubleValue = (double) value;

		m_CapacityGBString = toUnitSpecificString(UNIT_GB);
	}


	public DisplayCapacity(long value, boolean autoRangeEnable)
	{
		// Create NumberFormatter.
		m_Formatter = (DecimalFormat)NumberFormat.getInstance();
		// set the digits after decimal point
		m_Formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
		m_Formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);

		// set up the value in double
		m_DoubleValue = (double) value;

		m_CapacityGBString = toUnitSpecificString(UNIT_GB);

		// set auto range
		m_AutoRange = autoRangeEnable;
	}

	public double getDoubleValue()
	{
		return m_DoubleValue;
	}

	public String toString()
	{
		// with auto-range the string is shown in MB, GB or TB depending on the value
		if (m_AutoRange)
		{
			if (m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB] &&
				m_DoubleValue >= 0)
			{
				return toUnitSpecificString(UNIT_MB) + ONE_SPACE + SUPPORTED_CAPACITY_UNITS[UNIT_MB];
			}
			else if (m_DoubleValue >= SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB] &&
				m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_TB])
			{
				return m_CapacityGBString + ONE_SPACE + SUPPORTED_CAPACITY_UNITS[UNIT_GB];
			}
			else if (m_DoubleValue < 0)
			{
				return ONE_SPACE;
			}
			else
			{
				return toUnitSpecificString(UNIT_TB) + ONE_SPACE + SUPPORTED_CAPACITY_UNITS[UNIT_TB];
			}
		}
		else
		{
			// by default the representation is in GB.
			return m_CapacityGBString;
		}
	}

	public int compareTo(Object o)
	{
		if (m_DoubleValue == ((DisplayCapacity)o).getDoubleValue())
			return 0;
		else if (m_DoubleValue < ((DisplayCapacity)o).getDoubleValue())
			return -1;
		else
			return 1;
	}

	public String toUnitSpecificString(int unit)
	{
		if (m_DoubleValue != -1 && unit >=0 && unit < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
		{
			double divisor = (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
			return m_Formatter.format(m_DoubleValue/divisor);
		}
		return ONE_SPACE;
	}

	// allow conversion withOUT actually instantiating a DisplayCapacity
	public static double convertToUnit(double sizeIn, int unit)
	{
		if (unit >=0 && unit < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
		{
			double divisor = (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
			return (sizeIn/divisor);
		}
		return -1;
	}

	// conversion using a DisplayCapacity
	public double convertToUnit(int unit)
	{
		if (unit >= 0 && unit < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
		{
			double divisor = (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
			return (m_DoubleValue/divisor);
		}
		return -1;
	}

	public static String getCapacityUnitsAsString(int unit)
	{
		if ((unit>=0) && (unit<SUPPORTED_CAPACITY_UNITS_DIVISORS.length))
		{
			return SUPPORTED_CAPACITY_UNITS[unit];
		}
		return ONE_SPACE;
	}

	public static String getGBCapacityUnitAsString()
	{
		return SUPPORTED_CAPACITY_UNITS[UNIT_GB];
	}

	public boolean getIsAutoRange()
	{
		return m_AutoRange;
	}

	public static long convertFromCapacityUnits(double value, int unit)
	{
		return (long)Math.ceil(value * (SUPPORTED_CAPACITY_UNITS_DIVISORS[unit]));
	}

/* This is a static method that converts the passed in size to a GB string there by saving the
	overhead of creating a new DisplayCapacity object. */

	public static String convertToGBString(double value)
	{
		return convertToString(value, UNIT_GB);
	}

/* convert the passed in value into a representation in the passed in units.
	The value is assumed to be in bytes. */

	public static String convertToString(double value, int unit)
	{
		return convertToString(value, unit, true);
	}

	public static String convertToString(double value, int unit, boolean decimal)
	{
		double doubleValue = value/SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();
		formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
		formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
		if(!decimal)
		{
            doubleValue = doubleValue - ROUND_VALUE;
            if(doubleValue < 0.0)
                doubleValue = 0.0;
        }
		return formatter.format(doubleValue);
	}

	public static String convertToStringAndUnit(double value, int unit)
	{
		double doubleValue = value/SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
		DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance();
		formatter.setMinimumFractionDigits(MAX_DECIMAL_DIGITS);
		formatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
		return formatter.format(doubleValue) + ONE_SPACE + getCapacityUnitsAsString(unit);
	}
}
