package zaltevo.v0912api03.sam.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 
 *  This class is used to standardize the capacity in bytes to GB by default. It retains the value in bytes as long data type, 
    and is associated with a label that can display its value in GB when toString is called. 
 *
 */
public class DisplayCapacity implements Comparable
{
	public static final int UNIT_MB = 0;
	public static final int UNIT_GB = 1;
	public static final int UNIT_TB = 2;
	
	/**  
	 * Ordered list indicating the label to be used when displaying capacity against a given unit
	 */
    public static final String[] SUPPORTED_CAPACITY_UNITS = {Resource.getString("CAPACITY_UNITS_MB"),
            Resource.getString("CAPACITY_UNITS_GB"),
            Resource.getString("CAPACITY_UNITS_TB")};

    public static final long[] SUPPORTED_CAPACITY_UNITS_DIVISORS = {1024L*1024L, 1024L*1024L*1024L, 1024L*1024L*1024L*1024L}; 
	
	public static final String DEFAULT_CAPACITY_UNITS =  SUPPORTED_CAPACITY_UNITS[UNIT_GB];

	private double m_DoubleValue;
	private static double ROUND_VALUE = 4.999999 / Math.pow(10, 4);

	private long m_Capacity;
    private String m_CapacityGBString;
    
    private DecimalFormat m_Formatter = null;
    private boolean m_AustoRange = false;
    
    /**
     * This constructor performs the following conversions
     * a. rounding 
     * b. converting the number to GB string
     * c. the original number is retained in long format, as bytes
     * 
	 * @param capacityInBytes in bytes
	 */
    public DisplayCapacity( long capacityInBytes)
	{
        m_Formatter = (DecimalFormat)NumberFormat.getInstance(  );
        m_Formatter.setMinimumFractionDigits(3);
        m_Formatter.setMaximumFractionDigits(3);

        m_Capacity = capacityInBytes;	
        m_DoubleValue = capacityInBytes;
        // GB is the default unit 
        m_CapacityGBString = toUnitSpecificString(UNIT_GB);

	}

    /**
     * This constructor performs the following conversions
     * a. rounding 
     * b. converting the number to GB string
     * c. the original number is retained in long format, as bytes
     * 
	 * @param capacityInBytes in bytes
	 * @param autoRange whether toString picks the unit by the size
	 */
    public DisplayCapacity( long capacityInBytes, boolean autoRange)
	{
        m_Formatter = (DecimalFormat)NumberFormat.getInstance(  );

        m_Formatter.setMinimumFractionDigits(3);
        m_Formatter.setMaximumFractionDigits(3);

        m_Capacity = capacityInBytes;	
        m_DoubleValue = capacityInBytes;
        // GB is the default unit 
        m_CapacityGBString = toUnitSpecificString(UNIT_GB);
        m_AustoRange = autoRange;

	}

	
	public double getDoubleValue() {
		return m_DoubleValue;
	}
	
	public String toString()
	{
		String space = Resource.getString("ONE_SPACE");
		if( !m_AustoRange )
			return m_CapacityGBString;
		else 
		{
			if( m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB] )
			{
				return toUnitSpecificString(UNIT_MB) + space + SUPPORTED_CAPACITY_UNITS[UNIT_MB]; 
			}
			else if( m_DoubleValue >= SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_GB] && m_DoubleValue < SUPPORTED_CAPACITY_UNITS_DIVISORS[UNIT_TB] )
			{
				return m_CapacityGBString + space + SUPPORTED_CAPACITY_UNITS[UNIT_GB];
			}	
			else 	// the value is >= 1 TB
			{
				return toUnitSpecificString(UNIT_TB) + space + SUPPORTED_CAPACITY_UNITS[UNIT_TB]; 
			}
		}
	}

	public int compareTo(Object o)
	{
		double localDouble = m_DoubleValue;
		double compDouble = ((DisplayCapacity)o).getDoubleValue();
		
		if( localDouble == compDouble)
			return 0;
		else if( localDouble < compDouble)
			return -1;
		else
			return 1;
	}
	
	/****************************Capacity Conversion utility functions ********************************/ 
	
    public String toUnitSpecificString(int units)
    {
    	if( m_DoubleValue == -1 )
    		return "-1";
        else if ( (m_DoubleValue != -1) && units >= 0 && units < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
        {
        	// the m_Formatter rounds the number too
            double toUnit = (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
            return m_Formatter.format( m_DoubleValue / toUnit );
        }
        else
        {
            return "";
        }
    }
    
    /**
     * static way to convert a value in bytes to any of the supported units
     * Returns -1 for unknow unit
     * It is your responsibility to make sure doVal is a valid value in bytes. 
     * 
     * @param doVal capacity in bytes
     * @param units is the index- one of 0 (MB), 1(GB) or 2(TB)
     * @return the value in the given unit
     */
    public static double convertToUnit(double doVal, int units)
    {
    	double retVal = -1;
    	if( units >=0 && units < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
    		retVal = doVal / (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
    	return retVal;
    }
    
    /**
     * non-static way to convert a value in bytes to any of the supported units
     * Returns -1 for unknow unit
     * 
     * @param units is the index- one of 0 (MB), 1(GB) or 2(TB)
     * @return the value in the given unit
     */
    public double convertToUnit(int units)
    {
    	if( units >=0 && units < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
    		return m_DoubleValue / (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
    	else
    		return -1;
    }

	public static String getCapacityUnitsAsString(int u)
	{
		if( u >=0 && u < SUPPORTED_CAPACITY_UNITS_DIVISORS.length)
			return SUPPORTED_CAPACITY_UNITS[u];
		else 
			return "";
	}
	
	public  static String getGBCapacityUnitAsString()
	{
		return SUPPORTED_CAPACITY_UNITS[UNIT_GB];
	}

    public boolean getIsAutoRange()
    {
    	return (m_AustoRange);
    }

    /**
     * Utility method to convert the numbers entered by the user in the UI to a long bytes value
     * For ex. converting 4.5 gb to bytes value
     * 
     * @param doVal value in the given unit
     * @param inputToUnits index of the unit
     * @return the value in bytes, rounded up
     */
    public static long convertFromCapacityUnits( double doVal, int inputToUnits )
    {
        
        double size = doVal * (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[inputToUnits];

        return (long)Math.ceil(size);
    }

    /**
     * Wrapper method to convert bytes field to GB value string
     * 
     * @param capacity in bytes
     * @return string value in GB
     */
    public static String convertToGBString( double capacity )
    {
		return convertToString( capacity, UNIT_GB );
    }

    public static String convertToString( double capacity, int units)
    {
    	return convertToString(capacity, units, true);
    }
    
    /**
     * Method that forms a string representation of a number
     * 
     * This method is for ex. convert bytes to GB with a max digit count of 3
     * 
     * @param capacity in bytes
     * @param units index of the unit
     * @param round when false, the value is nudged down before formatting
     * @return the formatted value
     */
    public static String convertToString( double capacity, int units, boolean round)
    {
    	double doVal = (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
    	
    	DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(  );
        int maxDigCount = 3;
        formatter.setMinimumFractionDigits(maxDigCount);
        formatter.setMaximumFractionDigits(maxDigCount);
        
        doVal = capacity / doVal;
        
        if ( !round )
        	doVal += -ROUND_VALUE; 
        
        return formatter.format(doVal);
    }
    
    /**
     * Method that forms a string representation of a number followed by its unit
     * 
     * This method is for ex. convert bytes to GB with a max digit count of 3
     * 
     * @param capacity in bytes
     * @param units index of the unit
     * @return the formatted value and unit label
     */
    public static String convertToStringAndUnit( double capacity, int units)
    {
    	double doVal = (double) SUPPORTED_CAPACITY_UNITS_DIVISORS[units];
    	
    	DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(  );
        int maxDigCount = 3;
        formatter.setMinimumFractionDigits(maxDigCount);
        formatter.setMaximumFractionDigits(maxDigCount);
        
        doVal = capacity / doVal;
        
        StringBuffer result = new StringBuffer();
		result.append(formatter.format(doVal));
		result.append( " ");
		result.append(getCapacityUnitsAsString(units));
		
        return result.toString(); 
    }

}
