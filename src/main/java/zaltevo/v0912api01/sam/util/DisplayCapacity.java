package zaltevo.v0912api01.sam.util;

import java.text.DecimalFormat;

/**
 * Utility class for displaying volume size using different units
 */
public class DisplayCapacity implements Comparable
{

    /**
     * Capacity units symbols
     */
    public static final int UNIT_MB = 0;
    public static final int UNIT_GB = 1;
    public static final int UNIT_TB = 2;

    /**
     * Capacity units that are supported
     * These divisors are based of the binary definition of a GigaByte: 1073741824(1024 cubed)
     * make sure the divisors are of type Long otherwise capacities greater
     * than 2GB won't be calculated correctly.
     **/
    public static final String[] SUPPORTED_CAPACITY_UNITS =
    {
        Resource.getString ("CAPACITY_UNITS_MB"),
        Resource.getString ("CAPACITY_UNITS_GB"),
        Resource.getString ("CAPACITY_UNITS_TB")
    };

    /**
     * @see SUPPORTED_CAPACITY_UNITS for the human-readable definitions of MegaByte(MB), GigaByte(GB), TeraByte(TB)
     */
    public static final long[] SUPPORTED_CAPACITY_UNITS_DIVISORS =
    {
        1048576L,
        1073741824L,
        1099511627776L
    };

    /**
     * Default capacity units when not specified
     */
    public static final String DEFAULT_CAPACITY_UNITS = SUPPORTED_CAPACITY_UNITS[1];


    private static final int MAX_DECIMAL_DIGITS = 3;
    private double m_DoubleValue;
    private static double ROUND_VALUE = (4.999999 / Math.pow (10, MAX_DECIMAL_DIGITS + 1));

    /**
     * Volume Capacity numeric value (in bytes)
     */
    private long m_Capacity;

    /**
     * Volume Capacity string representation (in GB)
     */
    private String m_CapacityGBString;
    private DecimalFormat m_Formatter = null;

    /** indicates rather we should fiddle the units to get a capacity that is epsessed in the most meainigful units */
    private boolean m_AustoRange = false;

    /**
     * Volume Capacity constructor
     * @param capacity capacity number (in bytes)
     */
    public DisplayCapacity (long capacity)
    {
        m_Formatter = (DecimalFormat) DecimalFormat.getInstance();
        m_Formatter.setMinimumFractionDigits (3); //always show 3 decimal places
        m_Formatter.setMaximumFractionDigits (3); //always show 3 decimal places

        m_Capacity = capacity;
        m_DoubleValue = (double) m_Capacity; // automatically translates to double
        m_CapacityGBString = toUnitSpecificString (UNIT_GB);
    }

    public DisplayCapacity (long capacity, boolean autoRange)
    {
        m_Formatter = (DecimalFormat) DecimalFormat.getInstance();
        m_Formatter.setMinimumFractionDigits (3); //always show 3 decimal places
        m_Formatter.setMaximumFractionDigits (3); //always show 3 decimal places

        m_Capacity = capacity;
        m_DoubleValue = (double) m_Capacity; // automatically translates to double
        m_CapacityGBString = toUnitSpecificString (UNIT_GB);
        m_AustoRange = autoRange;
    }


    public double getDoubleValue()
    {
        return m_DoubleValue;
    }

    /**
     * Capacity in GB, or with its units in the most fitting units when auto-ranging
     */
    public String toString ()
    {
        String result = Resource.getString ("ONE_SPACE");

        if (!m_AustoRange)
        {
            result = m_CapacityGBString;
        }
        else
        {
            if (m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB])
            {
                result = toUnitSpecificString (UNIT_MB) + result + SUPPORTED_CAPACITY_UNITS[UNIT_MB];
            }
            else
            {
                if ((m_DoubleValue >= SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB]) && (m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_TB]))
                {
                    result = m_CapacityGBString + result + SUPPORTED_CAPACITY_UNITS[UNIT_GB];
                }
                else
                {
                    result = toUnitSpecificString (UNIT_TB) + result + SUPPORTED_CAPACITY_UNITS[UNIT_TB];
                }
            }
        }

        return (result);
    }

    public int compareTo (Object obj)
    {
        DisplayCapacity volTwo = (DisplayCapacity) obj;
        double volTwoCapacity = volTwo.getDoubleValue();

        if (m_DoubleValue == volTwoCapacity)
        {
            return 0;
        }
        return m_DoubleValue < volTwoCapacity ? -1 : 1;
    }

    /**
     * Get capacity based on unit, formatted to 3 decimal places
     * @param unit capacity units
     * @return a capacity string in the specified units, unit may be UNIT_MB, UNIT_GB or UNIT_TB
     */
    public String toUnitSpecificString (int unit)
    {
        String result;

        if ((m_DoubleValue == -1) || (unit < 0) || (unit >= SUPPORTED_CAPACITY_UNITS_DIVISORS.length))
        {
            if (m_DoubleValue == -1)
            {
                result = "-1";
            }
            else
            {
                result = "";
            }
        }
        else
        {
            double multiplier = SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];


            //divide the bytes by the multiplier to get capacity for the specified unit,
            // then format this out to 3 decimal places
            result = m_Formatter.format (m_DoubleValue / multiplier);
        }
        return result;
    }

    /**
     * Convert capacity in bytes to get capacity in units
     * @param capacityInBytes      capacity in bytes
     * @param unit                 capacity units
     * @return the value in the specified capacity units, unit may be UNIT_MB, UNIT_GB or UNIT_TB; -1 for an unknown unit
     */
    public static double convertToUnit (double capacityInBytes, int unit)
    {
        double result;

        if ((unit < 0) || (unit >= SUPPORTED_CAPACITY_UNITS_DIVISORS.length))
        {
            result = -1;
        }
        else
        {
            double multiplier = SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
            result = capacityInBytes / multiplier;
        }
        return result;
    }

    /**
     * Convert object's capacity in bytes to get capacity in units,
     * @param unit                 capacity units
     * @return the value in the specified capacity units, unit may be UNIT_MB, UNIT_GB or UNIT_TB; -1 for an unknown unit
     */
    public double convertToUnit (int unit)
    {
        double result;

        if ((unit < 0) || (unit >= SUPPORTED_CAPACITY_UNITS_DIVISORS.length))
        {
            result = -1;
        }
        else
        {
            double multiplier = SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
            result = m_DoubleValue / multiplier;
        }

        return (result);
    }

    public static String getCapacityUnitsAsString (int unit)
    {
        String result = "";

        if ((unit >= 0) && (unit < SUPPORTED_CAPACITY_UNITS_DIVISORS.length))
        {
            result = SUPPORTED_CAPACITY_UNITS[unit];
        }

        return result;
    }

    public static String getGBCapacityUnitAsString ()
    {
        return SUPPORTED_CAPACITY_UNITS[UNIT_GB];
    }

    public boolean getIsAutoRange ()
    {
        return (m_AustoRange);
    }

    /**
     * Convert specified value in specifed units into a long integer corresponding to the value in bytes
     * @param capacityInUnits          capacity in units
     * @param unit                     capacity units
     * @return bytes long value corresponding to the specified capacity and units
     */
    public static long convertFromCapacityUnits (double capacityInUnits, int unit)
    {
        double result;

        result = capacityInUnits * SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];
        return ((long) Math.ceil (result));
    }

    public static String convertToGBString (double capacity)
    {
        return (convertToString (capacity, UNIT_GB));
    }

    /**
     * Generate string representation of a given capacity.
     * Capacity is formatted to 3 decimal places in the specified
     * units.  The string is automatically formatted with the localized Locale decimal point
     * character.
     * @param capacity    value in bytes
     * @param unit        capacity units
     * @return A String denoting the given value in the specified capacity units
     */
    public static String convertToString (double capacity, int unit)
    {
        return (convertToString (capacity, unit, true));
    }

    public static String convertToString (double capacity, int unit, boolean forDisplay)
    {
        DecimalFormat formatter = null;
        double adjustedCapacity = capacity / SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];

        formatter = (DecimalFormat) DecimalFormat.getInstance();
        formatter.setMinimumFractionDigits (3); //always show 3 decimal places
        formatter.setMaximumFractionDigits (3); //always show 3 decimal places
        if (!forDisplay)
        {
            adjustedCapacity = adjustedCapacity - (ROUND_VALUE);
        }

        return (formatter.format (adjustedCapacity));
    }

    public static String convertToStringAndUnit (double capacity, int unit)
    {
        DecimalFormat formatter = null;
        double adjustedCapacity = capacity / SUPPORTED_CAPACITY_UNITS_DIVISORS[unit];

        formatter = (DecimalFormat) DecimalFormat.getInstance();
        formatter.setMinimumFractionDigits (3); //always show 3 decimal places
        formatter.setMaximumFractionDigits (3); //always show 3 decimal places

        return (new StringBuffer().append (formatter.format (adjustedCapacity)).append (" ").append (getCapacityUnitsAsString (unit)).toString());
    }
}
