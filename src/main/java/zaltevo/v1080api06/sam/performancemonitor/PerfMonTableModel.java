/*
 * Supplies the data for the performance monitor table: each row is a RowData object, and each of
 * eight fixed columns maps to one of its getters. The constructor builds the localized headings
 * and four DecimalFormat instances, then hands the row array to the inherited setData. getColumnAt
 * returns raw boxed values for typing and sorting, while getFormattedValueAt and
 * getFormattedValueWithoutCommaAt turn the same getters into display strings through different
 * patterns.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.v1080api06.shared.SortEnabledTableModel;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * This class models the table data of the performance monitor table.
 */
class PerfMonTableModel extends SortEnabledTableModel
{
	/**
	 * Column indexes 0 to 7 must stay in the same order as m_ColumnHeadings, since getColumnName
	 * reads that array while the switches below use these constants.
	 */
	public static final int COLUMN_DEVICENAME			= 0;
	public static final int COLUMN_TOTALIOS				= 1;
	public static final int COLUMN_READPERCENT			= 2;
	public static final int COLUMN_CACHEHITS			= 3;
	public static final int COLUMN_KBPERSECOND			= 4;
	public static final int COLUMN_MAXKBPERSECOND		= 5;
	public static final int COLUMN_IOSPERSECOND			= 6;
	public static final int COLUMN_MAXIOSPERSECOND		= 7;
		
	/**
	 * Its length sets getColumnCount, so adding a column means adding a heading here and a case in
	 * every switch.
	 */
	private final String[] m_ColumnHeadings = {	Resource.getString("PERF_DATA_TABLE_COLUMN_DEVICENAME_HEADER"), 
												Resource.getString("PERF_DATA_TABLE_COLUMN_TOTALIOS_HEADER"), 
												Resource.getString("PERF_DATA_TABLE_COLUMN_READPERCENT_HEADER"), 
												Resource.getString("PERF_DATA_TABLE_COLUMN_CACHEHITS_HEADER"), 
												Resource.getString("PERF_DATA_TABLE_COLUMN_KBPERSECOND_HEADER"), 
												Resource.getString("PERF_DATA_TABLE_COLUMN_MAXKBPERSECOND_HEADER"), 
												Resource.getString("PERF_DATA_TABLE_COLUMN_IOSPERSECOND_HEADER"), 
												Resource.getString("PERF_DATA_TABLE_COLUMN_MAXIOSPERSECOND_HEADER")
												};
	
	private RowData[] m_TableData = null;
	
	private DecimalFormat m_FloatNumberFormatter;
	private DecimalFormat m_IntNumberFormatter;
	/**
	 * Only this formatter comes from DecimalFormat.getInstance(Locale.ENGLISH), so its decimal
	 * separator is a dot whatever the default locale; the other three use the default locale's
	 * symbols.
	 */
	private DecimalFormat m_FloatNumberFormatterWithoutComma;
	private DecimalFormat m_IntNumberFormatterWithoutComma;
	
	public PerfMonTableModel(RowData[] data)
	{
		super();
		m_TableData = data;
		m_FloatNumberFormatter = new DecimalFormat( Resource.getString("FLOAT_FORMATTER_STRING") );
		m_IntNumberFormatter	= new DecimalFormat( Resource.getString("INTEGER_FORMATTER_STRING") );
		m_FloatNumberFormatterWithoutComma = (DecimalFormat)DecimalFormat.getInstance(Locale.ENGLISH);
		
		// Applying the pattern after getInstance replaces only the pattern and keeps the English
		// symbols.
		m_FloatNumberFormatterWithoutComma.applyPattern( Resource.getString("FLOAT_FORMATTER_STRING_WITHOUT_COMMA"));
		m_IntNumberFormatterWithoutComma	= new DecimalFormat( Resource.getString("INTEGER_FORMATTER_STRING_WITHOUT_COMMA") );
		
		// Arrays.asList gives a fixed-size list backed by m_TableData, so the model and the array
		// hold the same RowData objects.
		setData(Arrays.asList(m_TableData));
	}
	
	/**
	 * The class is taken from the value in row 0, so column 1 reports Long and column 3 reports
	 * Double; with a null or empty array it falls back to String.
	 */
	public Class getColumnClass(int columnIndex)
	{
		Object o = null;
		Class returnValue = null;
		if((m_TableData != null) && (m_TableData.length > 0))
		{
			// get an object of the column from the first row and ask it for its class
			returnValue = getValueAt(0,columnIndex).getClass(); 
		}
		else
		{
			// make sure there is no null pointer exception thrown in case the column is asked for a class type and the table has no data yet.
			returnValue = String.class;
		}
		return returnValue;
	}
	
	public int getColumnCount()
	{
		return m_ColumnHeadings.length;
	}
	
	/**
	 * An index outside 0..7 matches no case and returns null; the device name is copied with new
	 * String, which throws NullPointerException on a null name.
	 */
	public Object getColumnAt(Object rowObjectAlgebraic, int columnIndex)
	{
		Object returnValue = null;
		RowData values = (RowData)rowObjectAlgebraic;
		
		switch(columnIndex)
		{
			case COLUMN_DEVICENAME: 	returnValue = new String(values.getDeviceName()); break;
			case COLUMN_TOTALIOS:		returnValue = new Long(values.getTotalIOs()); break;
			
			case COLUMN_READPERCENT: 	returnValue = new Double(values.getReadPercentage()); break;
			case COLUMN_CACHEHITS: 		returnValue = new Double(values.getCacheHitPercentage()); break;
			
			case COLUMN_KBPERSECOND:	returnValue = new Double(values.getCurrentKBperSecond()); break;
			case COLUMN_MAXKBPERSECOND:	returnValue = new Double(values.getMaximumKBperSecond()); break;
			case COLUMN_IOSPERSECOND:	returnValue = new Double(values.getCurrentIOsPerSecond()); break;
			case COLUMN_MAXIOSPERSECOND:returnValue = new Double(values.getMaximumIOsPerSecond()); break;
		}
		
		return returnValue;
	}
	
	/**
	 * This function performs formatting on the returned column values
	 */
	public String getFormattedValueAt(Object rowObjectAlgebraic, int columnIndex)
	{
		String returnValue = null;
		RowData values = (RowData)rowObjectAlgebraic;
		
		switch(columnIndex)
		{
			case COLUMN_DEVICENAME: 	returnValue = new String(values.getDeviceName()); break;
			// Total I/Os is a long and uses the integer pattern; every other numeric column is a
			// double and uses the float pattern.
			case COLUMN_TOTALIOS:		returnValue = m_IntNumberFormatter.format(values.getTotalIOs()); break;
			
			case COLUMN_READPERCENT: 	returnValue = m_FloatNumberFormatter.format(values.getReadPercentage()); break;
			case COLUMN_CACHEHITS: 		returnValue = m_FloatNumberFormatter.format(values.getCacheHitPercentage()); break;
			
			case COLUMN_KBPERSECOND:	returnValue = m_FloatNumberFormatter.format(values.getCurrentKBperSecond()); break;
			case COLUMN_MAXKBPERSECOND:	returnValue = m_FloatNumberFormatter.format(values.getMaximumKBperSecond()); break;
			case COLUMN_IOSPERSECOND:	returnValue = m_FloatNumberFormatter.format(values.getCurrentIOsPerSecond()); break;
			case COLUMN_MAXIOSPERSECOND:returnValue = m_FloatNumberFormatter.format(values.getMaximumIOsPerSecond()); break;
		}
		return returnValue;
	}
	/**
	 * Same column mapping as getFormattedValueAt but with the WITHOUT_COMMA formatters; unknown
	 * columns also give null.
	 */
	public String getFormattedValueWithoutCommaAt(Object rowObjectAlgebraic, int columnIndex)
	{
		String returnValue = null;
		RowData values = (RowData)rowObjectAlgebraic;
		
		switch(columnIndex)
		{
			case PerfMonTableModel.COLUMN_DEVICENAME: 	returnValue = new String(values.getDeviceName()); break;
			case PerfMonTableModel.COLUMN_TOTALIOS:		returnValue = m_IntNumberFormatterWithoutComma.format(values.getTotalIOs()); break;
			
			case PerfMonTableModel.COLUMN_READPERCENT: 	returnValue = m_FloatNumberFormatterWithoutComma.format(values.getReadPercentage()); break;
			case PerfMonTableModel.COLUMN_CACHEHITS: 	returnValue = m_FloatNumberFormatterWithoutComma.format(values.getCacheHitPercentage()); break;
			
			case PerfMonTableModel.COLUMN_KBPERSECOND:	returnValue = m_FloatNumberFormatterWithoutComma.format(values.getCurrentKBperSecond()); break;
			case PerfMonTableModel.COLUMN_MAXKBPERSECOND:	returnValue = m_FloatNumberFormatterWithoutComma.format(values.getMaximumKBperSecond()); break;
			case PerfMonTableModel.COLUMN_IOSPERSECOND:	returnValue = m_FloatNumberFormatterWithoutComma.format(values.getCurrentIOsPerSecond()); break;
			case PerfMonTableModel.COLUMN_MAXIOSPERSECOND:returnValue = m_FloatNumberFormatterWithoutComma.format(values.getMaximumIOsPerSecond()); break;
		}
		return returnValue;
	}
	/**
	 * Indexes the heading array directly, so a column outside 0..7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getColumnName(int column)
	{
		return m_ColumnHeadings[column];
	}
}
