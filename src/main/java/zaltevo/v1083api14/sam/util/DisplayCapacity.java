package zaltevo.v1083api14.sam.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;

/**
 * A DecimalFormat subclass for displaying capacity values. A scaling unit can
 * be specified, either explicitly or implicitly (AUTO) to control the scaling.
 * By default units are displayed.
 */
public class DisplayCapacity extends DecimalFormat {
	public static final String DEFAULT_CAPACITY_UNITS = Unit.GB.getLabel();
	public static final int MAX_DECIMAL_DIGITS = 3;
	public static final int MIN_DECIMAL_DIGITS = 3;
	public static final int MIN_FRACTION_DIGITS = 3;

	// Non-zero capacities below this many bytes are displayed in KB
	private static final int MB_DISPLAYABLE_MIN_BYTES = 1049;
	private static final String ONE_SPACE = Resource.getString( "ONE_SPACE" );
	private static double ROUND_VALUE = 4.999999 / Math.pow( 10, MAX_DECIMAL_DIGITS + 1 );
	private static Unit m_Unit = Unit.AUTO;
	private static boolean m_UseRounding = false;
	private static boolean m_IsUnitDisplayed = true;
	private static DisplayCapacity m_instance;

	static {
		m_instance = new DisplayCapacity();
	}

	/**
	 * Instantiates {@code DisplayCapacity} setting mimimum fraction digits to
	 * 3, and the maximum fraction digits to 3.
	 */
	public DisplayCapacity() {
		setMinimumFractionDigits( MIN_FRACTION_DIGITS );
		setMaximumFractionDigits( MAX_DECIMAL_DIGITS );
	}

	/**
	 * Formats a number representing a capacity to a String.
	 * 
	 * @param capacityValue The capacity to be formatted.
	 * @param isUnitDisplayed {@code true} to display the unit of measurement;
	 * otherwise {@code false}.
	 * @return A representative String of the capacity and optionally the unit
	 * of measurement.
	 */
	public static StringBuffer format( double capacityValue, boolean isUnitDisplayed ) {
		StringBuffer retValue = null;

		m_IsUnitDisplayed = isUnitDisplayed;
		retValue = m_instance.doFormat( capacityValue );

		return retValue;
	}

	/**
	 * Formats a double type that represents a capacity to a String and stores
	 * the result in buffer.
	 * 
	 * @param capacityValue The capacity to be formatted.
	 * @param isUnitDisplayed {@code true} to display the unit of measurement;
	 * otherwise {@code false}.
	 * @param minFractionDigits Minimum amount of fraction digits to display
	 * after the decimal point.
	 * @return A representative String of the capacity and optionally the unit
	 * of measurement.
	 */
	public static StringBuffer format( double capacityValue, boolean isUnitDisplayed, int minFractionDigits ) {
		StringBuffer retValue = null;
		m_instance.setMinimumFractionDigits( minFractionDigits );
		m_IsUnitDisplayed = isUnitDisplayed;
		retValue = m_instance.doFormat( capacityValue );
		m_instance.setMinimumFractionDigits( MIN_DECIMAL_DIGITS );
		m_instance.setMaximumFractionDigits( MAX_DECIMAL_DIGITS );
		return retValue;
	}

	/**
	 * Formats a long type that represents a capacity to a String and stores the
	 * result in buffer. For more precision the parameter is cast to a double.
	 */
	public StringBuffer format( long number, StringBuffer result, FieldPosition fieldPosition ) {
		// Cast the long value to a double value
		return format( (double) number, result, fieldPosition );
	}

	/**
	 * Formats a double type that represents a capacity to a String and stores
	 * the result in buffer. If the value is less than zero, no units string is
	 * appended to the result. The format used for numeric values is specified by
	 * {@code set} methods. By default at least three decimal places and not
	 * more than 3 will be displayed.
	 */
	public StringBuffer format( double number, StringBuffer result, FieldPosition fieldPosition ) {

		if ( number < 0 ) {
			result.delete( 0, result.length() );
			result.append( ONE_SPACE );
			return result;
		}

		Unit unit = getUnit( number );
		number = number / unit.getConversionFactor();

		// Offset the value so the formatted result is truncated rather than rounded up.
		if ( !m_UseRounding ) {
			number = number - ROUND_VALUE;
			if ( number < 0 )
				number = 0;
		}

		StringBuffer formatted = super.format( number, result, fieldPosition );

		if ( m_IsUnitDisplayed == true ) {
			StringBuffer unitStrBuf = new StringBuffer( ONE_SPACE );
			unitStrBuf.append( unit.getLabel() );
			formatted.append( unitStrBuf );
		}
		return formatted;
	}

	/**
	 * Formats a numeric capacity for display. If this capacity is negative,
	 * then " " is returned. Otherwise, a capacity string in the scaled units
	 * with, optionally, the units label will be returned.
	 */
	private StringBuffer doFormat( double capacityValue ) {

		final StringBuffer result = new StringBuffer();
		final FieldPosition fieldPosition = new FieldPosition( DecimalFormat.INTEGER_FIELD );

		if ( capacityValue < 0 ) {
			result.append( ONE_SPACE );
			return result;
		}

		Unit unit = getUnit( capacityValue );
		capacityValue = capacityValue / unit.getConversionFactor();

		if ( !m_UseRounding ) {
			capacityValue = capacityValue - ROUND_VALUE;
			if ( capacityValue < 0 )
				capacityValue = 0;
		}

		StringBuffer formatted = super.format( capacityValue, result, fieldPosition );

		if ( m_IsUnitDisplayed == true ) {
			StringBuffer unitStrBuf = new StringBuffer( ONE_SPACE );
			unitStrBuf.append( unit.getLabel() );
			formatted.append( unitStrBuf );
		}

		return formatted;
	}

	/**
	 * Parses text from a string to produce a Number. If the number is followed
	 * by a GB, MB, TB or KB unit label (case-insensitive), the value is
	 * converted from that unit into bytes. Otherwise, the parsed number is
	 * returned unchanged.
	 * @param text String representing a capacity value.
	 * @param pos ParsePosition object, passed in order to keep track of the
	 * parse position.
	 * @return The value of the parsed string or null based on the value of the
	 * passed in text string.
	 */
	public Number parse( String text, ParsePosition pos ) {
		Number capacity = super.parse( text, pos );
		int currentIdx = pos.getIndex();
		int unitIdx = currentIdx;
		boolean isDoublebyteParsed = false;
		Unit unit = null;
		String unitByteString = null;

		if ( ( pos.getErrorIndex() != -1 ) || ( pos.getIndex() == 0 ) || ( unitIdx >= text.length() ) ) {
			return capacity;
		}

		if ( Character.isWhitespace( text.charAt( unitIdx ) ) ) {
			unitIdx++;
		}

		unitByteString = Unit.GB.getLabel();
		if ( text.regionMatches( true, unitIdx, unitByteString, 0, unitByteString.length() ) ) {
			isDoublebyteParsed = true;
			unit = Unit.GB;
		}
		else {
			unitByteString = Unit.MB.getLabel();
			if ( text.regionMatches( true, unitIdx, unitByteString, 0, unitByteString.length() ) ) {
				isDoublebyteParsed = true;
				unit = Unit.MB;
			}
			else {
				unitByteString = Unit.TB.getLabel();
				if ( text.regionMatches( true, unitIdx, unitByteString, 0, unitByteString.length() ) ) {
					isDoublebyteParsed = true;
					unit = Unit.TB;
				}
				else {
					unitByteString = Unit.KB.getLabel();
					if ( text.regionMatches( true, unitIdx, unitByteString, 0, unitByteString.length() ) ) {
						isDoublebyteParsed = true;
						unit = Unit.KB;
					}
				}
			}
		}

		if ( isDoublebyteParsed ) {
			// Move the parse position past the unit label
			pos.setIndex( unitIdx + unitByteString.length() );
			capacity = new Double( convertFromCapacityUnits( capacity.doubleValue(), unit ) );
		}

		return capacity;
	}

	/**
	 * Gets the unit to use for displaying the specified capacity if the unit is
	 * currently set to {@code Unit.AUTO}. Otherwise the current unit setting
	 * will be returned, regardless of the specified capacity's value. A
	 * capacity of zero will have a unit of MB.
	 */
	public static Unit getUnit( double number ) {
		// If the units are set to auto, then determine the display units.
		if ( m_Unit != Unit.AUTO )
			return m_Unit;

		double absNumber = Math.abs( number );
		if ( ( absNumber < MB_DISPLAYABLE_MIN_BYTES ) && ( absNumber != 0 ) )
			return Unit.KB;
		else
			if ( absNumber < Unit.GB.getConversionFactor() )
				return Unit.MB;
			else
				if ( absNumber < 10 * Unit.TB.getConversionFactor() ) {
					return Unit.GB;
				}
		return Unit.TB;
	}

	/**
	 * Converts a capacity in bytes into the specified scaling units.
	 */
	public static double convertToUnit( double number, Unit unit ) {
		return number / unit.getConversionFactor();
	}

	/**
	 * Converts capacity in the specified scaling units into bytes.
	 */
	public static long convertFromCapacityUnits( double number, Unit unit ) {
		return (long) Math.ceil( number * unit.getConversionFactor() );
	}

	/**
	 * Class for specifying scaling units.
	 */
	public final static class Unit implements Comparable<Unit> {
		// Scaling units
		public final static Unit KB = new Unit( Resource.getString( "CAPACITY_UNITS_KB" ), 1024 );
		public final static Unit MB = new Unit( Resource.getString( "CAPACITY_UNITS_MB" ), 1024 * 1024 );
		public final static Unit GB = new Unit( Resource.getString( "CAPACITY_UNITS_GB" ), 1024 * 1024 * 1024 );
		public final static Unit TB = new Unit( Resource.getString( "CAPACITY_UNITS_TB" ), 1024L * 1024L * 1024L
				* 1024L );

		// Auto units is a special case. It's not really a unit
		public final static Unit AUTO = new Unit( "", 1 );

		// Member objects
		private String m_Label;
		private long m_ConversionFactor;

		private Unit( String unitsLabel, long conversionFactor ) {
			m_Label = unitsLabel;
			m_ConversionFactor = conversionFactor;
		}

		/**
		 * Gets the units label associated with this unit.
		 * @return The String representing this unit's label
		 */
		public String getLabel() {
			return m_Label;
		}

		/**
		 * Gets the conversion factor used to convert bytes into these scaling
		 * units
		 */
		private long getConversionFactor() {
			return m_ConversionFactor;
		}

		/**
		 * Compares this unit to the specified unit by conversion factor.
		 * Returns a negative value, zero or a positive value if this unit is
		 * smaller than, equal to or larger than the specified unit.
		 */
		public int compareTo( Unit unit ) {
			if ( m_ConversionFactor < unit.getConversionFactor() )
				return -1;
			if ( m_ConversionFactor > unit.getConversionFactor() )
				return 1;
			return 0;
		}
	}

}
