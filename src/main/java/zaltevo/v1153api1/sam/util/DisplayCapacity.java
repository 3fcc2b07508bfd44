package zaltevo.v1153api1.sam.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Extension of the DecimalFormat specifically for use in Storage
 * Array Manager for displaying capacities on the GUI.
 */
public class DisplayCapacity extends DecimalFormat
{
    // Minimum number of digits displayed to the right of the decimal point
    public static final int MIN_DECIMAL_DIGITS = 3;

    // Maximum number of digits displayed to the right of the decimal point
    public static final int MAX_DECIMAL_DIGITS = 3;

    public static final int MIN_FRACTION_DIGITS = 3;

    private static final String ONE_SPACE =
        Resource.getString("ONE_SPACE");

    // Condensed moniker for the GB unit
    public static final String DEFAULT_CAPACITY_UNITS =
        Unit.GB.getLabel();

    /** Capacity in bytes below which the KB scale is used
     */
    private static final int MB_DISPLAYABLE_MIN_BYTES = 1049;

    //  Don't forget to change the number of digits in ROUND_VALUE if you change MIN_DECIMAL_DIGITS !!
    private static double ROUND_VALUE = (4.999999) / (Math.pow(10, MIN_DECIMAL_DIGITS + 1));
    
    private static Unit m_Unit = Unit.AUTO;

    private boolean m_UseRounding = false;
    
    private static DisplayCapacity m_instance = new DisplayCapacity();

    /**
     * Format to the default Labels without unit (e.g., \"20.000\").
     *
     * @param capacity               Double value to be formatted.
     * @param isUnitDisplayed        Flag that determines whether to display the units.
     */
    public static StringBuffer format(double capacity, boolean isUnitDisplayed)
    {
        return format(capacity, isUnitDisplayed, MIN_FRACTION_DIGITS);
    }

    /**
     * Format to the default or current units.  The user specifies the minimum
     * number of fractional digits.
     *
     * @param capacity               Double value to be formatted.
     * @param isUnitDisplayed        Flag that determines whether to display the units.
     * @param minimumFractionDigits  The minimum number of fractional digits to display.
     */
    public static StringBuffer format(double capacity, boolean isUnitDisplayed, int minimumFractionDigits)
    {
        return format(capacity, isUnitDisplayed, minimumFractionDigits, MAX_DECIMAL_DIGITS);
    }

    /**
     * Format to the default or current units.  The user specifies the minimum
     * and maximum number of fractional digits.
     *
     * @param capacity               Double value to be formatted.
     * @param  isUnitDisplayed       Flag that determines whether to display the units.
     * @param minimumFractionDigits  The minimum number of fractional digits to display.
     * @param maximumFractionDigits  The maximum number of fractional digits to display.
     */
    public static synchronized StringBuffer format(double capacity, boolean isUnitDisplayed, int minimumFractionDigits,
        int maximumFractionDigits)
    {
        m_instance.setMinimumFractionDigits(minimumFractionDigits);
        m_instance.setMaximumFractionDigits(maximumFractionDigits);
        return m_instance.doFormat(capacity, isUnitDisplayed);
    }

    /**
     * Format with the given field position, always displaying the units.
     */
    public static synchronized StringBuffer format(long capacity, StringBuffer result, int fieldPosition)
    {
        m_instance.setMinimumFractionDigits(MIN_FRACTION_DIGITS);
        m_instance.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
        return m_instance.format((double)capacity, result, fieldPosition);
    }

    /**
     * Formats a capacity of bytes for NumberFormat.format(long), always displaying the units.
     */
    public StringBuffer format(long capacity, StringBuffer result, FieldPosition fieldPosition)
    {
        return format((double)capacity, result, fieldPosition.getField());
    }

    /**
     * Format with the given field position, always displaying the units.
     */
    public StringBuffer format(double capacity, StringBuffer result, int fieldPosition)
    {
        FieldPosition fp = new FieldPosition(fieldPosition);

        // If the number is negative the user has not entered any text -
        //     leave a blank field
        if (capacity < 0.0)
        {
            result.delete(0, result.length());
            return result.append(ONE_SPACE);
        }

        final Unit unit = getUnit(capacity);
        double convertedCapacity = capacity / (double) unit.getConversionFactor();
        if (m_UseRounding == false)
        {
            convertedCapacity -= ROUND_VALUE;
            if (convertedCapacity < 0)
                convertedCapacity = 0;
        }

        result = super.format(convertedCapacity, result, fp);

        result.append(ONE_SPACE + unit.getLabel());
        return result;
    }

    /**
     * Format a capacity of bytes in the unit chosen by getUnit.
     *
     * @param capacity               Capacity in bytes
     * @param isUnitDisplayed      Flag that determines whether to display the units.
     *
     * @return                       The formatted capacity
     */
    private StringBuffer doFormat(double capacity, boolean isUnitDisplayed)
    {
        StringBuffer result = new StringBuffer();
        FieldPosition fieldPosition = new FieldPosition(0);

        // If the number is negative the user has not entered any text -
        //     leave a blank field
        if (capacity < 0.0)
        {
            return result.append(ONE_SPACE);
        }
        Unit unit = getUnit(capacity);
        double convertedCapacity = convertToUnit(capacity, unit); 
        if (m_UseRounding == false)
        {
            convertedCapacity -= ROUND_VALUE;
            if (convertedCapacity < 0)
                convertedCapacity = 0;
        }

        //  format the value
        result = super.format(convertedCapacity, result, fieldPosition);

        //  add the units if needed
        if (isUnitDisplayed)
            result.append(ONE_SPACE + unit.getLabel());

        return result;
    }


    /**
     * Overrides the parse() method to handle trailing of spaces and units.
     *
     * @param text The text to parse.
     * @param pos Position in the text where parsing should begin.  Updated
     * to reflect position where parsing ended.
     *
     * @return the number, or null is the text could not be parsed.
     */

    public Number parse(String text, ParsePosition pos)
    {
        Number retValue = super.parse(text, pos);
        int index = pos.getIndex();
        Unit unit = null;

        if (pos.getErrorIndex() == -1
            && pos.getIndex() != 0
            && index < text.length())
        {
            if (Character.isWhitespace(text.charAt(index)))
                index++;
            String label = Unit.GB.getLabel();
            if (text.regionMatches(true, index, label, 0, label.length()))
            {
                unit = Unit.GB; 
            }
            else
            {
                label = Unit.MB.getLabel();
                if (text.regionMatches(true, index, label, 0, label.length()))
                {
                    unit = Unit.MB; 
                }
                else
                {
                    label = Unit.TB.getLabel();
                    if (text.regionMatches(true, index, label, 0, label.length()))
                    {
                        unit = Unit.TB; 
                    }
                    else
                    {
                        label = Unit.KB.getLabel();
                        if (text.regionMatches(true, index, label, 0, label.length()))
                        {
                            unit = Unit.KB; 
                        }
                    }
                }
            }
 
            if (unit != null)
            {
                pos.setIndex(index + label.length());
                retValue = new Double(convertFromCapacityUnits(retValue.doubleValue(), unit));
            }
        }
        
        return retValue;
        
    }


    /**
     * Returns the Unit used for the given capacity, or MB if the capacity
     * is zero.
     * @param capacity a capacity value in bytes
     * @return the appropriate Unit
     */
    public static Unit getUnit(double capacity)
    {
        if (m_Unit != Unit.AUTO)
         return m_Unit;
 
        double absoluteCapacity = Math.abs(capacity);

        if (absoluteCapacity < MB_DISPLAYABLE_MIN_BYTES && absoluteCapacity != 0)
        {
            return Unit.KB;
        }
        else if (absoluteCapacity < Unit.GB.getConversionFactor())
        {
            return Unit.MB;
        } 
        else if (absoluteCapacity < 10 * Unit.TB.getConversionFactor())
        {
            return Unit.GB;
        }
        else
        {
            return Unit.TB;
        }
    }

    /**
     * Format a capacity of bytes in the given unit, without the unit label.
     *
     * @param capacity  Capacity in bytes
     * @param unit      The unit to show the capacity in
     */
    public static String convertToString(double capacity, Unit unit)
    {
        return convertToString(capacity, unit, true);
    }

    /**
     * Format a capacity of bytes in the given unit, without the unit label.
     *
     * @param capacity    Capacity in bytes
     * @param unit        The unit to show the capacity in
     * @param doRounding  false to cut the value to the digits shown instead of rounding it
     */
    public static String convertToString(double capacity, Unit unit, boolean doRounding)
    {
        double convertedCapacity = convertToUnit(capacity, unit);
        if (doRounding == false)
            convertedCapacity -= ROUND_VALUE;

        DecimalFormat numberFormatter = (DecimalFormat) NumberFormat.getInstance();
        numberFormatter.setMinimumFractionDigits(MIN_FRACTION_DIGITS);
        numberFormatter.setMaximumFractionDigits(MAX_DECIMAL_DIGITS);
        return numberFormatter.format(convertedCapacity);
    }

    /** Convert a capacity value to a given unit.
     *
     * @param capacity the capacity to convert
     * @param unit the unit that the capacity should be converted to
     *
     * @return the capacity value in the given unit
     */
    public static double convertToUnit(double capacity, Unit unit)
    {
        return capacity / (double) unit.getConversionFactor();
    }

    /**
     * Converts capacity units and byte count into bytes
     * @param val the capacity value to convert
     * @param unit the unit of the supplied capacity value 
     * @return the equivalent number of bytes
     */
    public static long convertFromCapacityUnits(double val, Unit unit)
    {
        return (long) Math.ceil(val * unit.getConversionFactor());
    }

    /**
     * An enumeration representing the units used for capacities.
     */
     public static final class Unit implements Comparable<Unit>
    {
        public static final Unit KB = new Unit("CAPACITY_UNITS_KB", 1024);
        public static final Unit MB = new Unit("CAPACITY_UNITS_MB", 1024 * 1024);
        public static final Unit GB = new Unit("CAPACITY_UNITS_GB", 1024 * 1024 * 1024);
        public static final Unit TB = new Unit("CAPACITY_UNITS_TB", (long)1024 * 1024 * 1024 * 1024);
        public static final Unit AUTO = new Unit("", 1);

        private String m_LabelResource;
        private long m_ConversionFactor;

        private Unit(String labelResource, long conversionFactor)
        {
            m_LabelResource = labelResource;
            m_ConversionFactor = conversionFactor;
        }

        public String getLabel()
        {
            return Resource.getString(m_LabelResource);
        }
        
        private long getConversionFactor()
        {
            return m_ConversionFactor;
        }
        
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
